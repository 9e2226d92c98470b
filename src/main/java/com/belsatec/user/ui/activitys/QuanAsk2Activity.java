package com.belsatec.user.ui.activitys;

import android.os.Bundle;

import com.belsatec.user.R;
import com.belsatec.user.refreshview.base.BaseActivity;

/**
 * Shows the answer "mark_id"; opened from QuanAsk1Activity. Only the screen is here, so that its
 * caller compiles and starts it: the Q&A job itself belongs to the publishing issue.
 */
public class QuanAsk2Activity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_quan_ask2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("回答详情");
    }
}
