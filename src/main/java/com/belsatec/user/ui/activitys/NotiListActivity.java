/*
 * Shows the announcement list. initView attaches an adapter that shares the mNotiListModels list,
 * registers a tap handler that opens NotiInfoActivity with the tapped item's id, and then fetches
 * the list once. The fetch callback replaces the list contents in place and notifies the adapter,
 * so the activity and the adapter keep working on the same list object.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.NotiListAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NotiListModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.net.InterApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotiListActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * This list is handed to the adapter and is only cleared and refilled, never reassigned, which
     * keeps the adapter's reference pointing at the current data.
     */
    private List<NotiListModel> mNotiListModels=new ArrayList<>();
    private NotiListAdapter mCarsListAdapter;
    @Override
    public int getContentLayout() {
        return R.layout.activity_noti_list;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("公告列表");
        mCarsListAdapter=new NotiListAdapter(mNotiListModels,mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mCarsListAdapter);
        mCarsListAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickMoreListener<NotiListModel>() {
            @Override
            public void onClickText(View mView, int typeSwitch, NotiListModel mModel, int posit) {
                Intent intent=new Intent(mContext,NotiInfoActivity.class);
                // NotiInfoActivity reads the id back under this same "item_id" key.
                intent.putExtra("item_id",mModel.getId());
                startAct(intent);
            }
        });
        // The fetch starts only after the adapter is attached, so the notify call in the callback
        // reaches a RecyclerView that is already showing this adapter.
        initNotiListDate();
    }

    /**
     * 获取公告列表
     */
    private void initNotiListDate() {
        setLoaddingMsg(true,"获取公告列表");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).notiList().enqueue(
                new Callback<BaseResponse<List<NotiListModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<NotiListModel>>> call, Response<BaseResponse<List<NotiListModel>>> response) {
                        setLoaddingDimiss();
                        // A null body ends here without a message and leaves the current rows
                        // unchanged.
                        if (response==null||response.body()==null){
                            return;
                        }
                        if (response.body().getCode()==200||response.body().getCode()==251){
                            List<NotiListModel> mData=response.body().getData();
                            // Clearing before the null and size check means a success with a null
                            // or empty list empties the screen instead of keeping the old rows.
                            mNotiListModels.clear();
                            if (mData!=null&&mData.size()>0) {
                                mNotiListModels.addAll(mData);
                            }
                            // The notify call runs in every success case, including the empty one,
                            // so the cleared list is actually redrawn.
                            mCarsListAdapter.notifyDataSetChanged();
                        }else{
                            showMsg("请求失败："+response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<NotiListModel>>> call, Throwable t) {
                        setLoaddingDimiss();
                        // On failure the list keeps its previous rows and only the error text is
                        // shown.
                        showMsg("请求异常："+t.getMessage());
                    }
                });
    }
}
