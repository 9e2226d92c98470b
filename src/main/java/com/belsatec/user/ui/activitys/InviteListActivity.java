/*
 * Shows the referral summary: three amounts from inviteInfo, their total, and one list made of the
 * parent and grand relation users. initView configures the title bar with a withdraw action,
 * underlines the two clickable totals, attaches InviteListAdapter to mObjects1, and then starts
 * the request. A good response fills mDataBean, which the withdraw action needs before it does
 * anything, and writes the four amount views. Taps on tv_invite_top0 and tv_invite_top1 reach
 * onTextClick through the click binding and open InviteList1Activity or InviteList2Activity.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.InviteListAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.InviteListBean;
import com.belsatec.user.net.InterApi;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteListActivity extends BaseActivity {

    @BindView(R.id.tv_invite_top0)
    TextView mTvInviteTop0;
    @BindView(R.id.tv_invite_top1)
    TextView mTvInviteTop1;
    @BindView(R.id.tv_invite_top2)
    TextView mTvInviteTop2;
    @BindView(R.id.tv_invite_top3)
    TextView mTvInviteTop3;
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;

    /**
     * Null until a 200 response with data arrives; the withdraw action reads its pending amount
     * and does nothing while this is null.
     */
    private InviteListBean mDataBean;

    /**
     * Holds parent users followed by grand users, refilled in place on each successful response.
     */
    private ArrayList<InviteListBean.UserBean> mObjects1 = new ArrayList<>();
    private InviteListAdapter mListAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_invite_list;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("我的推荐");
        setImageViewSub("立即提现", R.color.color_green, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the data arrives, or after a failed request, are ignored.
                if (mDataBean != null) {
                    Intent intent = new Intent(mContext, InvitePaysActivity.class);
                    // The pending amount goes over as the invite_nums extra; InvitePaysActivity
                    // reads it with getStringExtra and puts it in the amount hint.
                    intent.putExtra("invite_nums", mDataBean.getPending_amount());
                    startAct(intent);
                }
            }
        });
        // Only the two totals that onTextClick handles are underlined.
        mTvInviteTop0.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvInviteTop1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mListAdapter = new InviteListAdapter(mObjects1, mContext);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView1.setAdapter(mListAdapter);

        initCbaoListDate();
    }


    private void initCbaoListDate() {
        // Unlike the two detail lists, this screen passes the map from getHashMap to the endpoint
        // as request parameters.
        HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
        setLoaddingMsg(true, "获取我的推荐");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .inviteInfo(hashMapArp)
                .enqueue(new Callback<BaseResponse<InviteListBean>>() {

                    @Override
                    public void onResponse(Call<BaseResponse<InviteListBean>> call, Response<BaseResponse<InviteListBean>> response) {
                        setLoaddingDimiss();

                        // With no body, nothing on screen changes apart from the loading indicator
                        // closing.
                        if (response != null && null != response.body()) {
                            if (response.body().getCode() == 200 && null != response.body().getData()) {
                                InviteListBean listBean = response.body().getData();

                                mDataBean = listBean;
                                //总佣金
                                double num0 = Double.parseDouble(listBean.getWithdraw_amount());
                                double num1 = Double.parseDouble(listBean.getWithdrawing_amount());
                                double num2 = Double.parseDouble(listBean.getPending_amount());
                                // The sum is exact decimal addition, e.g. "10.5" + "2" + "0.3"
                                // gives 12.8; Double.parseDouble throws on a null or non-numeric
                                // amount.
                                mTvInviteTop0.setText(BigDecimal.valueOf(num0).add(BigDecimal.valueOf(num1))
                                        .add(BigDecimal.valueOf(num2)).toPlainString());
                                // The three parts show the raw strings from the response, while
                                // the total above is the BigDecimal sum. For example, parts 5, 2.5
                                // and 1 display as given, and the total is 5.0 + 2.5 + 1.0, shown
                                // as 8.5.
                                mTvInviteTop1.setText(listBean.getWithdraw_amount());
                                mTvInviteTop2.setText(listBean.getWithdrawing_amount());
                                mTvInviteTop3.setText(listBean.getPending_amount());
                                // Clearing first keeps only this response's users. For example, 2
                                // parents and 3 grands give 5 rows, with the parents first.
                                mObjects1.clear();
                                List<InviteListBean.UserBean> userBean0 = listBean.getUser_relation_parent();
                                // A null or empty group is skipped, so either group may be absent
                                // without affecting the other.
                                if (userBean0 != null && userBean0.size() != 0) {
                                    mObjects1.addAll(userBean0);
                                }
                                List<InviteListBean.UserBean> userBean1 = listBean.getUser_relation_grand();
                                if (userBean1 != null && userBean1.size() != 0) {
                                    mObjects1.addAll(userBean1);
                                }

                                mListAdapter.notifyDataSetChanged();

                            } else {
                                // A non-200 code, or a 200 with null data, shows the body's
                                // message and leaves the amounts and list as they were.
                                showMsg(response.body().getMessage());
                            }

                        }
                    }


                    @Override
                    public void onFailure(Call<BaseResponse<InviteListBean>> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg("请求异常：" + t.getMessage());
                    }
                });

    }

    /**
     * Reached for both totals through the view binding; the view's id picks the screen, top0
     * opening InviteList1Activity and top1 opening InviteList2Activity.
     */
    @OnClick({R.id.tv_invite_top0, R.id.tv_invite_top1})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.tv_invite_top0:
                Intent intent = new Intent(mContext, InviteList1Activity.class);
                startAct(intent);
                break;
            case R.id.tv_invite_top1:
                Intent intent1 = new Intent(mContext, InviteList2Activity.class);
                startAct(intent1);
                break;
        }
    }
}
