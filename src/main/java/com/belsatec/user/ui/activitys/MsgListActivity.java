package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.utils.SpUtils;

/**
 * 消息中心
 */

public class MsgListActivity extends BaseActivity {


    @BindView(R.id.ll_system)
    RelativeLayout mRelativeLayoutSy;
    @BindView(R.id.ll_activity)
    RelativeLayout mRelativeLayoutAC;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("消息中心");
    }

    /**
     * Child 1 of each row is the hint text and child 2 the count badge; the layout must keep that
     * order and those types.
     */
    private void setMessTotal() {
        String systemTotal = SpUtils.getmSpUtils(mContext).getValuesByKey("main_code_system_total");
        // An empty or "0" count hides the badge and blanks the hint.
        if (TextUtils.isEmpty(systemTotal) || "0".equals(systemTotal)) {
            ((TextView) mRelativeLayoutSy.getChildAt(1)).setText("");
            ((TextView) mRelativeLayoutSy.getChildAt(2)).setVisibility(View.GONE);
        } else {
            ((TextView) mRelativeLayoutSy.getChildAt(1)).setText("您有新的消息");
            ((TextView) mRelativeLayoutSy.getChildAt(2)).setVisibility(View.VISIBLE);
            ((TextView) mRelativeLayoutSy.getChildAt(2)).setText(systemTotal);
        }
        String main_code_coupon_total = SpUtils.getmSpUtils(mContext).getValuesByKey("main_code_coupon_total");
        if (TextUtils.isEmpty(main_code_coupon_total) || "0".equals(main_code_coupon_total)) {
            ((TextView) mRelativeLayoutAC.getChildAt(1)).setText("");
            ((TextView) mRelativeLayoutAC.getChildAt(2)).setVisibility(View.GONE);
        } else {
            ((TextView) mRelativeLayoutAC.getChildAt(1)).setText("您有新的活动消息");
            ((TextView) mRelativeLayoutAC.getChildAt(2)).setVisibility(View.VISIBLE);
            ((TextView) mRelativeLayoutAC.getChildAt(2)).setText(main_code_coupon_total);
        }
        // The combined "main_code_total" key is removed only when both counts are empty or "0".
        if ((TextUtils.isEmpty(systemTotal) || "0".equals(systemTotal)) && (TextUtils.isEmpty(main_code_coupon_total) || "0".equals(main_code_coupon_total))) {
            SpUtils.getmSpUtils(mContext).remove("main_code_total");
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_msg_list;
    }


    @OnClick({R.id.ll_system, R.id.ll_activity, R.id.ll_call})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.ll_system: {
                // Only system messages need login; activity messages open without it.
                if (isLoginBase()) {
                    Intent intent = new Intent(mContext, MessageListActivity.class);
                    intent.putExtra("index", 0);
                    startAct(intent);
                } else {
                    startAct(new Intent(mContext, LoginActivity.class));
                }
            }

            break;
            case R.id.ll_activity: {
                Intent intent = new Intent(mContext, MessageListActivity.class);
                // The activity row opens index 2, not 1.
                intent.putExtra("index", 2);
                startAct(intent);
            }
            break;
            case R.id.ll_call: {
                startAct(new Intent(mContext, OnlineSystemActivity.class));
            }
            break;

        }

    }

    @Override
    protected void onResume() {
        // Runs on every resume so counts cleared in another screen show up when the user returns.
        setMessTotal();
        super.onResume();
    }
}
