/*
 * Shows a list of InviteList1Bean rows fetched from the rebateList endpoint, with an empty-state
 * text when there is nothing to show. initView sets up the title bar and hands mObjects1 to a new
 * InviteList1Adapter attached to the RecyclerView. Only after that does it start the request, so
 * the adapter exists before the callback calls notifyDataSetChanged on it. The Retrofit callback
 * first hides the loading indicator. It then refills mObjects1 in place and toggles the empty
 * text, or shows the server message or the failure message.
 */
package com.belsatec.user.ui.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.InviteList1Adapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.InviteList1Bean;
import com.belsatec.user.net.InterApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteList1Activity extends BaseActivity {

    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.tv_mine_kong)
    TextView mTvMineKong;

    /**
     * Never reassigned: the callback clears and refills this same instance, which is the one
     * passed to the adapter constructor in initView.
     */
    private ArrayList<InviteList1Bean> mObjects1 = new ArrayList<>();
    private InviteList1Adapter mListAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite_list1;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("总佣金");

        mListAdapter = new InviteList1Adapter(mObjects1, mContext);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView1.setAdapter(mListAdapter);

        initCbaoListDate();
    }


    /**
     * The callback uses mTvMineKong and mListAdapter, so both must be set before the response
     * arrives.
     */
    private void initCbaoListDate() {
        BaseNetManager.getmBaseNetManager().getHashMap();
        setLoaddingMsg(true, "获取提成明细");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .rebateList()
                .enqueue(new Callback<BaseResponse<List<InviteList1Bean>>>() {

                    @Override
                    public void onResponse(Call<BaseResponse<List<InviteList1Bean>>> call, Response<BaseResponse<List<InviteList1Bean>>> response) {
                        setLoaddingDimiss();
                        if (response != null && null != response.body()) {
                            // A code of 200 with null data also takes the else branch, so only the
                            // body's message is shown and the list keeps its earlier rows.
                            if (response.body().getCode() == 200 && null != response.body().getData()) {
                                List<InviteList1Bean> listBean = response.body().getData();

                                // Clearing comes before the size check, so an empty result also
                                // removes earlier rows. For example, 3 old rows and 0 new ones
                                // leave 0 rows and show the empty text.
                                mObjects1.clear();
                                if (listBean == null || listBean.size() == 0) {
                                    mTvMineKong.setVisibility(View.VISIBLE);
                                } else {
                                    mTvMineKong.setVisibility(View.GONE);
                                    mObjects1.addAll(listBean);
                                }

                                mListAdapter.notifyDataSetChanged();

                            } else {
                                showMsg(response.body().getMessage());
                            }

                        } else {
                            // A missing body shows the empty text but leaves mObjects1 and the
                            // adapter untouched.
                            mTvMineKong.setVisibility(View.VISIBLE);
                        }
                    }


                    @Override
                    public void onFailure(Call<BaseResponse<List<InviteList1Bean>>> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });

    }
}
