package com.belsatec.user.ui.activitys;

import android.os.Bundle;

import com.belsatec.user.R;
import com.belsatec.user.refreshview.base.BaseActivity;

/**
 * Writes an answer to the question "mark_id"; opened from QuanAsk1Activity. Only the screen is here, so that its
 * caller compiles and starts it: the Q&A job itself belongs to the publishing issue.
 */
public class QuanAskdActivity extends BaseActivity {

    @Override
    protected int getViewId() {
        return R.layout.activity_quan_askd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("写回答");
    }
}
