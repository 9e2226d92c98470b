/*
 * Lists the user's saved addresses and, when started with the "select" extra set to true, acts as
 * a picker that hands one address back to its caller. initView wires the add button, the edit
 * button and row taps to MineAddrInfoActivity, each launched with request code 0. onResume reloads
 * the list from the server every time the screen comes to the front, so changes made on the
 * details screen show up. In picker mode, either a direct row tap or a result from
 * MineAddrInfoActivity ends this screen with result code 0 and the address in the "data" extra.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.MineAddrAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.MineAddrBean;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.net.InterApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineAddrActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private List<MineAddrBean> mListBeen = new ArrayList<>();
    private MineAddrAdapter mListAdapter;
    /**
     * True only when opened as a picker; forwarded as "isSelect" to every MineAddrInfoActivity
     * launch so that screen can act the same way.
     */
    private boolean isSelect = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_addr;
    }

    @Override
    public void initView() {
        isSelect = getIntent().getBooleanExtra("select",false);
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("我的地址");
        setImageViewSub("新增地址", R.color.color_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MineAddrInfoActivity.class);
                intent.putExtra("isSelect",isSelect);
                // Request code 0 is the one that onActivityResult checks.
                startAct(intent, 0);
            }
        });
        mListAdapter = new MineAddrAdapter(mListBeen, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mListAdapter);
        mListAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickMoreListener<MineAddrBean>() {
            @Override
            public void onClickText(View view, int id, MineAddrBean mineAddrBean, int position) {
                // Edit opens the details screen with "isSave" false and the address; any other
                // clickable id on the row is treated as choosing the address.
                if (id == R.id.tv_addr_edit) {
                    Intent i = new Intent(mContext, MineAddrInfoActivity.class);
                    i.putExtra("isSave", false);
                    i.putExtra("data", mineAddrBean);
                    i.putExtra("isSelect",isSelect);
                    startAct(i, 0);
                } else {
                    if(isSelect){
                        Intent intent = new Intent();
                        intent.putExtra("data", mineAddrBean);
                        // Result code 0 has the same value as Activity.RESULT_CANCELED, so callers
                        // tell a pick from a back press by whether "data" is present.
                        setResult(0, intent);
                        finishAct();
                    }else {
                        Intent i = new Intent(mContext, MineAddrInfoActivity.class);
                        i.putExtra("data", mineAddrBean);
                        i.putExtra("isSave", false);
                        i.putExtra("isSelect",isSelect);
                        startAct(i, 0);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initView also covers the first display, because onResume
        // follows the create callbacks.
        initMineAddrData();
    }

    private void initMineAddrData() {
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .addrIndex()
                .enqueue(new Callback<BaseResponse<List<MineAddrBean>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<MineAddrBean>>> call, Response<BaseResponse<List<MineAddrBean>>> response) {
                        if (response != null && response.body() != null) {
                            // Only code 200 counts as success here; any other code shows the
                            // server message and leaves the current list untouched.
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                List<MineAddrBean> data = response.body().getData();
                                // Clearing before adding makes a reload replace the rows rather
                                // than append to them; an empty reply leaves an empty list.
                                mListBeen.clear();
                                if (data != null && data.size() != 0) {
                                    mListBeen.addAll(data);
                                }
                                mListAdapter.notifyDataSetChanged();
                            } else {
                                showMsg(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<MineAddrBean>>> call, Throwable t) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // In picker mode, an address chosen on the details screen passes straight through to this
        // screen's caller. Results without a serializable "data" extra, such as a plain back
        // press, leave the list open.
        if(isSelect&&requestCode==0&&resultCode==0&&data!=null&&data.getSerializableExtra("data")!=null){
            setResult(0,data);
            finishAct();
        }
    }
}
