/*
 * Shows the user's oil cards in a list that is filled first from the cached "home_oil_list_card"
 * entry in SpUtils and then refreshed from the server whenever the activity resumes. Each
 * successful refresh overwrites that cache and the shown list, so OilConfirmActivity, which reads
 * the same key, sees the same cards. Swiping a row to delete sends a delete request and then
 * reloads the whole list. In select mode, tapping a row returns that card to the caller with
 * result code 0. A card added through AddOilCardActivity is passed back to the caller the same
 * way.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.belsatec.user.R;
import com.belsatec.user.adapter.OilCardListAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.OilCardListModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OilCardListActivity extends BaseActivity implements OilCardListAdapter.OnClickText, AdapterView.OnItemClickListener {
    private OilCardListAdapter mOilCardListAdapter;
    /**
     * This is the adapter's backing list. It is cleared and refilled in place, never replaced, so
     * the adapter keeps the same instance and notifyDataSetChanged is enough to redraw it.
     */
    private List<OilCardListModel> mOilCardListModels = new ArrayList<>();
    @BindView(R.id.recycler_view)
    ListView mRecyclerView;
    /**
     * Read in initView with a default of true, so a caller that passes no "isSelect" extra still
     * gets select mode.
     */
    private boolean isSelect;

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("加油卡");
        isSelect = getIntent().getBooleanExtra("isSelect", true);
        // Cached cards make the list appear at once. The loader is shown only when the cache is
        // missing or empty, because onResume fetches the list in every case.
        List<OilCardListModel> cards = (List<OilCardListModel>) SpUtils.getmSpUtils(mContext).getObjectByInput("home_oil_list_card");
        if (cards != null && cards.size() > 0) {
            mOilCardListModels.addAll(cards);
        } else {
            // getOilList dismisses this loader in both its success and failure callbacks.
            setLoaddingMsg(true, "正在查询...");
        }
        mOilCardListAdapter = new OilCardListAdapter(mOilCardListModels, mContext, false);
        mRecyclerView.setAdapter(mOilCardListAdapter);
        // The adapter reports swipe-button taps through OnClickText.
        mOilCardListAdapter.setBankListModelAdapterClickListener(this);
        mRecyclerView.setOnItemClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        getOilList();
    }

    /**
     * Opens AddOilCardActivity with request code 0 and "isSave" set to false. Its result is
     * handled in onActivityResult.
     */
    @OnClick({R.id.text_add})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.text_add:
                Intent intent = new Intent(mContext, AddOilCardActivity.class);
                intent.putExtra("isSave", false);
                startAct(intent, 0);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 with result 0 and non-null data is acted on. The new card in the "data"
        // extra becomes this activity's own result and the screen closes, so the caller receives
        // it as if the row had been tapped. Any other result leaves the screen open, and onResume
        // refreshes it.
        if (requestCode == 0 && resultCode == 0) {
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra("data", data.getSerializableExtra("data"));
                setResult(0, intent);
                finishAct();
            }
        }
    }


    /**
     * A null response or body shows a network toast. Code 250 clears "userInfo" and "u_token",
     * calls remoteAll and starts MainActivity. Codes 200 and 251 with data replace the list. Any
     * other code, and a null data field, leave the list unchanged without a message.
     */
    private void getOilList() {
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getOilListCard().enqueue(new retrofit2.Callback<BaseResponse<List<OilCardListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<OilCardListModel>>> call, Response<BaseResponse<List<OilCardListModel>>> response) {
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                    showMsg("请检查网络配置!");
                    return;
                }
                if (response.body().getCode()==250){
                    showMsg(response.body().getMessage()+"");
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, MainActivity.class));
                }else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                    if (response.body().getData() == null) {
                        return;
                    }
                    List<OilCardListModel> datas = response.body().getData();
                    // The cache is written before the list changes, so it always holds what is
                    // about to be shown.
                    SpUtils.getmSpUtils(mContext).putObjectByInput("home_oil_list_card", datas);
                    mOilCardListModels.clear();
                    mOilCardListModels.addAll(datas);
                    mOilCardListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<List<OilCardListModel>>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_oil_card_list;
    }

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void OnClickText(SwipeLayout view, int id, OilCardListModel OilCardListModel, int pos) {
        switch (id) {
            case com.belsatec.user.R.id.swipe_delete:
                view.close();
                del(OilCardListModel.getId());
                break;
            default:
                break;
        }
    }

    /**
     * The card id is sent as "cid" in the map from getHashMap. On 200 or 251 the whole list is
     * re-fetched instead of the row being removed locally, so the screen shows the server's list.
     * Other codes show the server's message.
     */
    private void del(String id) {
        setLoaddingMsg(true, "正在删除...");
        HashMap<String,String> hashMap=BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("cid",id);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).delCard(hashMap).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                    showMsg("请检查网络配置!");
                    return;
                }
                if (response.body().getCode()==250){
                    showMsg(response.body().getMessage()+"");
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, MainActivity.class));
                }else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                    getOilList();
                } else {
                    showMsg(response.body().getMessage() + "");
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Outside select mode, taps do nothing. The position indexes mOilCardListModels directly,
        // which is valid because that same list backs the adapter.
        if (isSelect) {
            Intent intent = new Intent();
            intent.putExtra("data", mOilCardListModels.get(position));
            setResult(0, intent);
            finishAct();
        }
    }
}
