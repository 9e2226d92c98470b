/*
 * Shows a bill list and totals for one month or one year, chosen by the isMoth flag. initView
 * builds the list and the picker builder, then calls initTime with the current date. initTime
 * turns a date into start_time and end_time and calls getWallet. getWallet posts that range and,
 * on response, refills the shared mListBeans list and the totals line. Tapping text_trans flips
 * isMoth and reloads for today. Tapping text_mouth opens a picker rebuilt by getTimePreview, whose
 * confirmed date comes back through onTimeSelect and reloads that period.
 */
package com.belsatec.user.ui.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belsatec.user.R;
import com.belsatec.user.adapter.WalletRecordAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetWalletRecordModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 账单
 */

public class WalletRecordActivity extends BaseActivity implements OnTimeSelectListener {

    @BindView(R.id.text_trans) TextView mTextViewTrans;
    @BindView(R.id.text_mouth) TextView text_mouth;
    @BindView(R.id.text_total) TextView text_total;
    @BindView(R.id.text_tip) TextView mTextViewTip;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    private TimePickerBuilder mTimePickerBuilder;
    private TimePickerView pvTime;

    private WalletRecordAdapter mWalletRecordAdapter;
    /**
     * This list is the same instance handed to WalletRecordAdapter, so getWallet must clear and
     * refill it in place and then notify; assigning a new list would leave the adapter showing the
     * old one.
     */
    private List<NetWalletRecordModel.ListBean> mListBeans = new ArrayList<>();
    /**
     * True means month mode and false means year mode. It decides the label format, the picker
     * columns and how far initTime moves end_time.
     */
    private boolean isMoth = true;

    /**
     * Written by initTime as yyyy-MM-dd strings and read by getWallet as the request's startDate
     * and endDate.
     */
    private String start_time, end_time;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("账单");
        text_mouth.setText(isMoth ?SystemUtils.getFileTime(System.currentTimeMillis() / 1000, "yyyy年MM月") : SystemUtils.getFileTime(System.currentTimeMillis() / 1000, "yyyy年"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The loading message shown here is dismissed in both getWallet callbacks through
        // setLoaddingDimiss.
        setLoaddingMsg(true, "正在查询...");
        mWalletRecordAdapter = new WalletRecordAdapter(mListBeans, mContext);
        mRecyclerView.setAdapter(mWalletRecordAdapter);
        // initTimeDialog must run before any tap on text_mouth, because getTimePreview reuses
        // mTimePickerBuilder and would fail on null.
        initTimeDialog();
        initTime(new Date());
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_wallet_record;
    }

    @OnClick({R.id.text_mouth, R.id.text_trans})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.text_mouth:
                // getTimePreview rebuilds pvTime with columns for the current mode and assigns it,
                // so it must come before show().
                getTimePreview(isMoth);
                pvTime.show();
                break;
            case R.id.text_trans:
                // After the flip, the button text names the other mode, the one a further tap
                // would switch to.
                isMoth = isMoth ? false : true;
                mTextViewTrans.setText(isMoth ? "年账单" : "月账单");
                text_mouth.setText(isMoth ? SystemUtils.getFileTime(System.currentTimeMillis() / 1000, "yyyy年MM月") : SystemUtils.getFileTime(System.currentTimeMillis() / 1000, "yyyy年"));
                initTime(new Date());
                break;
        }
    }

    private void initTimeDialog() {
        // Passing this as the listener routes the confirmed date to onTimeSelect. This type array
        // shows only year and month, but getTimePreview replaces it before every build.
        mTimePickerBuilder = new TimePickerBuilder(this, this)
                .setType(new boolean[]{true, true, false, false, false, false}).setCancelText("取消").setSubmitText("确认").setOutSideCancelable(false)
                .isCyclic(true).setSubmitColor(R.color.text_split).setCancelColor(R.color.base_color)
                .setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).isDialog(true);
    }
    /**
     * The range runs from the first day of the period holding date1 to the first day of the next
     * period. For a date in March, month mode gives yyyy-03-01 to yyyy-04-01. Year mode gives
     * yyyy-01-01 to the next year's -01-01.
     */
    private void initTime(Date date1) {
        Calendar date = Calendar.getInstance();
        date.setTime(date1);
        if (isMoth) {
            // Calendar.add rolls the year over, so a December date gets an end_time in January of
            // the following year.
            date.add(Calendar.MONTH, +1);
            // getFileTime receives seconds, since the millisecond value is divided by 1000, and
            // "-01" pins the day to the first of the month.
            start_time = SystemUtils.getFileTime(date1.getTime() / 1000, "yyyy-MM") + "-01";
            end_time=SystemUtils.getFileTime(date.getTimeInMillis() / 1000, "yyyy-MM") + "-01";
        } else {
            date.add(Calendar.YEAR, +1);
            start_time = SystemUtils.getFileTime(date1.getTime() / 1000, "yyyy") + "-01-01";
            end_time=SystemUtils.getFileTime(date.getTimeInMillis() / 1000, "yyyy") + "-01-01";
        }
        getWallet();
    }

    private void getWallet() {
        // startDate and endDate are added to the map that BaseNetManager supplies, so any entries
        // it already holds go out with the request.
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("startDate",start_time);
        hashMap.put("endDate",end_time);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getPaymentInfo(hashMap).enqueue(new Callback<BaseResponse<NetWalletRecordModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetWalletRecordModel>> call, Response<BaseResponse<NetWalletRecordModel>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Code 250 clears the stored userInfo and u_token entries, calls remoteAll and
                    // starts MainActivity instead of showing data.
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, MainActivity.class));
                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        if (response.body().getData() != null) {
                            NetWalletRecordModel dataBean = response.body().getData();
                            List<NetWalletRecordModel.ListBean> listBeans = dataBean.getList();
                            NetWalletRecordModel.CountBean countBean = dataBean.getCount();
                            // Without a count object, text_total keeps whatever the previous
                            // request wrote.
                            if (countBean != null) {
                                text_total.setText("支出 ¥" + countBean.getPay() + "      收入 ¥" + countBean.getIncome());
                            }

                            // Clearing first makes each response replace the previous period's
                            // rows rather than append to them. An empty or null list leaves the
                            // table empty and shows the tip.
                            mListBeans.clear();
                            if (listBeans != null && listBeans.size() != 0) {
                                mListBeans.addAll(listBeans);
                                mTextViewTip.setVisibility(View.GONE);
                            } else {
                                mTextViewTip.setVisibility(View.VISIBLE);
                            }
                            mWalletRecordAdapter.notifyDataSetChanged();
                        } else {
                            mTextViewTip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mTextViewTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTextViewTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetWalletRecordModel>> call, Throwable t) {
                setLoaddingDimiss();
                mTextViewTip.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. The month column is shown only when it is
     * true, so year mode picks a year alone.
     */
    private void getTimePreview(boolean isMoth) {
        mTimePickerBuilder.setType(new boolean[]{true, isMoth, false, false, false, false});
        // A new TimePickerView is built on every call, so changes to the builder take effect the
        // next time the dialog opens.
        pvTime = mTimePickerBuilder.build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            // The container is stretched to full width and anchored to the bottom with zero side
            // margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            // The window is also set to full width at the bottom, with a slide animation and a
            // light 0.1 dim behind it.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // The label is formatted from the chosen date in the current mode before initTime reloads
        // the bills for that period.
        text_mouth.setText(isMoth ? SystemUtils.getFileTime(date.getTime() / 1000, "yyyy年MM月") : SystemUtils.getFileTime(date.getTime() / 1000, "yyyy年"));
        initTime(date);
    }
}
