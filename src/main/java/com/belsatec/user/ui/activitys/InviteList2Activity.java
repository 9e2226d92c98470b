/*
 * Shows a list of InviteList2Bean rows fetched from the transferList endpoint, with an empty-state
 * text when there is nothing to show. initView configures the title bar, wires an
 * InviteList2Adapter over mObjects1 into the RecyclerView, and then sends the request. The order
 * matters because the callback notifies mListAdapter. On a response the loading indicator is
 * hidden first. Then either the list is rebuilt in place and the empty text toggled, or the body's
 * message or the failure text is shown.
 */
package com.belsatec.user.ui.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.InviteList2Adapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.InviteList2Bean;
import com.belsatec.user.net.InterApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteList2Activity extends BaseActivity {

    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.tv_mine_kong)
    TextView mTvMineKong;

    /**
     * The same instance is given to the adapter in initView and is only cleared and refilled
     * afterwards, never replaced.
     */
    private ArrayList<InviteList2Bean> mObjects1 = new ArrayList<>();
    private InviteList2Adapter mListAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite_list2;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("已提现");

        mListAdapter = new InviteList2Adapter(mObjects1, mContext);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView1.setAdapter(mListAdapter);

        initCbaoListDate();
    }


    /**
     * Must run after mListAdapter and mTvMineKong are set, since the callback uses both.
     */
    private void initCbaoListDate() {
        BaseNetManager.getmBaseNetManager().getHashMap();
        setLoaddingMsg(true, "获取提现明细");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .transferList()
                .enqueue(new Callback<BaseResponse<List<InviteList2Bean>>>() {

                    @Override
                    public void onResponse(Call<BaseResponse<List<InviteList2Bean>>> call, Response<BaseResponse<List<InviteList2Bean>>> response) {
                        setLoaddingDimiss();
                        if (response != null && null != response.body()) {
                            // Data that is null under a 200 code falls to the else branch and
                            // shows the body's message, leaving the rows unchanged.
                            if (response.body().getCode() == 200 && null != response.body().getData()) {
                                List<InviteList2Bean> listBean = response.body().getData();

                                // The rows are cleared whatever the new size is. For example, 4
                                // shown rows followed by an empty reply leave 0 rows and reveal
                                // the empty text.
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
                            // Without a body only the empty text is shown; any earlier rows stay
                            // in mObjects1.
                            mTvMineKong.setVisibility(View.VISIBLE);
                        }
                    }


                    @Override
                    public void onFailure(Call<BaseResponse<List<InviteList2Bean>>> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });

    }
}
