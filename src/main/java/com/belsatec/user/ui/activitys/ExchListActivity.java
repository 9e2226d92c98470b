/*
 * Shows the user's card redemption history in a vertical list. initView attaches ExchListAdapter
 * to mObjects and starts one request. The callback either refills mObjects and notifies the
 * adapter, or reveals the mTvMineKong empty-state text.
 */
package com.belsatec.user.ui.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.ExchListAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetExchListModel;
import com.belsatec.user.net.InterApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExchListActivity extends BaseActivity {

    @BindView(R.id.tv_mine_kong)
    TextView mTvMineKong;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ExchListAdapter mExchListAdapter;
    /**
     * Handed to the adapter once and only refilled in place, so the adapter's list and this field
     * stay the same instance.
     */
    private ArrayList<NetExchListModel> mObjects=new ArrayList<>();
    @Override
    public int getContentLayout() {
        return R.layout.activity_exch_list;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("兑换记录");

        mExchListAdapter = new ExchListAdapter(mObjects,mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mExchListAdapter);
        // This is the only place here that loads the records.
        initExchListDate();
    }

    /**
     * 初始化兑换记录
     */
    private void initExchListDate() {
        setLoaddingMsg(true,"获取兑换记录");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .qmbHistory().enqueue(new Callback<BaseResponse<List<NetExchListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NetExchListModel>>> call, Response<BaseResponse<List<NetExchListModel>>> response) {
                setLoaddingDimiss();
                if(response!=null&&response.body()!=null){
                    if(response.body().getCode()==200&&response.body().getData()!=null){
                       List<NetExchListModel> exchListModel = response.body().getData();
                        // With a null or empty result mObjects is not cleared; only the
                        // empty-state text is made visible.
                        if(exchListModel!=null&&exchListModel.size()!=0){
                            // The empty-state text is hidden only on this branch. Every other
                            // outcome makes it visible: an empty list, a non-200 code, a null body
                            // and a network failure.
                            mTvMineKong.setVisibility(View.GONE);
                            mObjects.clear();
                            mObjects.addAll(exchListModel);
                            mExchListAdapter.notifyDataSetChanged();
                        }else{
                            mTvMineKong.setVisibility(View.VISIBLE);
                        }
                    }else{
                        mTvMineKong.setVisibility(View.VISIBLE);
                        showMsg("请求失败："+response.body().getMessage());
                    }
                }else{
                    mTvMineKong.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Call<BaseResponse<List<NetExchListModel>>> call, Throwable t) {
                setLoaddingDimiss();
                mTvMineKong.setVisibility(View.VISIBLE);
                showMsg("请求异常："+t.getMessage());
            }
        });
    }
}
