/*
 * Menu screen for one OBD device. It reads the device id from the "obd_id" extra and closes itself
 * when that id is empty. Each of the four bound menu taps starts a different screen and passes the
 * id along.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;

public class OBDSActivity extends BaseActivity {
    private String obdId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("OBD检测");

        obdId = getIntent().getStringExtra("obd_id");
        // TextUtils.isEmpty treats a missing extra (null) and an empty string the same way, so
        // both close the screen.
        if (TextUtils.isEmpty(obdId)) {
            finishAct();
        }
    }

    @OnClick({R.id.text_menu_2, R.id.text_menu_1, R.id.text_gz, R.id.text_v_t})
    public void onTextClick(View view) {
        Intent intent;
        // Only the four ids listed in @OnClick reach this switch, and each of them starts exactly
        // one screen.
        switch (view.getId()) {
            case R.id.text_gz:
                intent = new Intent(mContext, OBDTestPinActivity.class);
                // OBDTestPinActivity reads the id under "obd_id"; the other three targets receive
                // it under the key "obdId" instead.
                intent.putExtra("obd_id", obdId);
                startAct(intent);
                break;
            case R.id.text_menu_1:
                intent = new Intent(mContext, CarTrackerActivity.class);
                intent.putExtra("obdId", obdId);
                startAct(intent);
                break;
            case R.id.text_menu_2:
                intent = new Intent(mContext, TextCarActivity.class);
                intent.putExtra("obdId", obdId);
                startAct(intent);
                break;
            case R.id.text_v_t:
                intent = new Intent(mContext, VoltageActivity.class);
                intent.putExtra("obdId", obdId);
                startAct(intent);
                break;
        }
    }
}
