/*
 * Shows the user's saved cars, seeding the list from the copy cached under "mine_car_list" and
 * then replacing it from the carIndex request on every onResume. A successful response is written
 * back to that cache. The boolean "select" extra picks one of two modes. In select mode, tapping a
 * row, or choosing a car in MineCarDeailsActivity, hands the car back to the caller as result code
 * 0 and closes this screen. Otherwise, rows and the title button open MineCarDeailsActivity for
 * editing or adding.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.CarsListAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.CarsListModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineCarsActivity extends BaseActivity implements AdapterClickMoreListener<CarsListModel> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private List<CarsListModel> mCarsListModels = new ArrayList<>();
    /**
     * Set once in initView from the "select" extra; it is forwarded to every details screen and
     * decides whether row taps and returned results end this activity.
     */
    private boolean isSelect = false;

    private CarsListAdapter mCarsListAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_cars;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCars();
    }

    @Override
    public void initView() {
        isSelect = getIntent().getBooleanExtra("select", false);
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("我的车辆");
        setImageViewSub("新增车辆", R.color.color_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MineCarDeailsActivity.class);
                intent.putExtra("isSelect", isSelect);
                startAct(intent, 0);
            }
        });
        // The cached object is cast unchecked to a list; a missing or empty cache leaves the list
        // empty until getCars answers.
        List<CarsListModel> carsListModels = (List<CarsListModel>) SpUtils.getmSpUtils(mContext).getObjectByInput("mine_car_list");
        if (carsListModels != null && carsListModels.size() > 0) {
            mCarsListModels.addAll(carsListModels);
        }
        // The adapter is built on mCarsListModels, which getCars later clears and refills in place
        // before calling notifyDataSetChanged.
        mCarsListAdapter = new CarsListAdapter(mCarsListModels, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mCarsListAdapter);

        mCarsListAdapter.setMainOrderListModelAdapterClickListener(this);
    }

    @Override
    public void onClickText(View v, int position, CarsListModel data, int groupPos) {
        switch (position) {
            case R.id.tv_cars_edit:
                Intent i = new Intent(mContext, MineCarDeailsActivity.class);
                i.putExtra("isSave", false);
                i.putExtra("data", data);
                i.putExtra("isSelect", isSelect);
                startAct(i, 0);
                break;
            default:
                if (isSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("data", data);
                    // Result code 0 carrying "data" is what the caller receives; onActivityResult
                    // uses the same code to pass a car up from the details screen.
                    setResult(0, intent);
                    finishAct();
                } else {
                    Intent i1 = new Intent(mContext, MineCarDeailsActivity.class);
                    i1.putExtra("data", data);
                    i1.putExtra("isSave", false);
                    i1.putExtra("isSelect", isSelect);
                    startAct(i1, 0);
                }
                break;
        }
    }

    /**
     * Runs on every onResume, so returning from the details screen reloads the list after an add
     * or edit.
     */
    private void getCars() {
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).carIndex().enqueue(new Callback<BaseResponse<List<CarsListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<CarsListModel>>> call, Response<BaseResponse<List<CarsListModel>>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Codes 200 and 251 are both handled as success. Any other code only shows the
                    // server message and leaves the list unchanged.
                    if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        List<CarsListModel> carsListModels = response.body().getData();
                        // Clearing before adding means a null or empty data list empties the
                        // screen and the cache rather than keeping stale cars.
                        mCarsListModels.clear();
                        if (carsListModels != null && carsListModels.size() > 0) {
                            mCarsListModels.addAll(carsListModels);
                        }
                        mCarsListAdapter.notifyDataSetChanged();
                        SpUtils.getmSpUtils(mContext).putObjectByInput("mine_car_list", mCarsListModels);
                    } else {
                        showMsg("" + response.body().getMessage());
                    }
                }
            }

            // On failure, nothing changes, so the cached or previous list stays on screen.
            @Override
            public void onFailure(Call<BaseResponse<List<CarsListModel>>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only in select mode is a result from the details screen forwarded. It needs request 0,
        // result 0 and a non-null serializable "data"; the whole Intent is then passed on to this
        // activity's caller.
        if (isSelect) {
            if (requestCode == 0 && resultCode == 0 && data != null && data.getSerializableExtra("data") != null) {
                setResult(0, data);
                finishAct();
            }
        }
    }
}
