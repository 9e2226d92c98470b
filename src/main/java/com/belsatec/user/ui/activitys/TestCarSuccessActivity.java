/*
 * Shows the outcome of a vehicle check passed as the "data" extra, giving six system rows a status
 * color and label plus a score. With no data each row gets a fixed color and empty label and a
 * hint asks to check the OBD connection; with error_no "0" each row takes its color from getC and
 * label from getT and the score is shown; otherwise rows get only colors and the mark view shows
 * error_msg. getT lowers the shared mark field as it runs, so the score depends on one call per
 * row.
 */
package com.belsatec.user.ui.activitys;

import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.model.ObdTextSuccessModel;
import com.belsatec.user.utils.SystemUtils;

public class TestCarSuccessActivity extends BaseActivity {

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("检测结果");
        mObdTextSuccessModel = (ObdTextSuccessModel) getIntent().getSerializableExtra("data");
        if (null == mObdTextSuccessModel) {
            mTextViewMsg.setText(SystemUtils.getTextHtml("怠速转速    ", "#ff0000", ""));
            mTextViewMsg1.setText(SystemUtils.getTextHtml("冷却系统    ", "#00ff00", ""));
            mTextViewMsg2.setText(SystemUtils.getTextHtml("排放系统    ", "#FF9B2F", ""));
            mTextViewMsg3.setText(SystemUtils.getTextHtml("节气门开度    ", "#FF9B2F", ""));
            mTextViewMsg4.setText(SystemUtils.getTextHtml("电源电路    ", "#FF9B2F", ""));
            mTextViewMsg5.setText(SystemUtils.getTextHtml("发动机系统    ", "#FF9B2F", ""));
            mTextViewMark.setText("");
            mTextViewError.setText("请检查OBD是否插好位置并且怠速状态");
            return;
        }
        // Only the exact string "0" counts as success; a null error_no takes the else branch.
        if ("0".equals(mObdTextSuccessModel.getError_no())) {
            mTextViewMsg.setText(SystemUtils.getTextHtml("怠速转速    ", getC(mObdTextSuccessModel.getIdle_speed_status()), getT(mObdTextSuccessModel.getIdle_speed_status())));
            mTextViewMsg1.setText(SystemUtils.getTextHtml("冷却系统    ", getC(mObdTextSuccessModel.getCooling_system_status()), getT(mObdTextSuccessModel.getCooling_system_status())));
            mTextViewMsg2.setText(SystemUtils.getTextHtml("排放系统    ", getC(mObdTextSuccessModel.getDrain_system_status()), getT(mObdTextSuccessModel.getDrain_system_status())));
            mTextViewMsg3.setText(SystemUtils.getTextHtml("节气门开度    ", getC(mObdTextSuccessModel.getThrottle_status()), getT(mObdTextSuccessModel.getThrottle_status())));
            mTextViewMsg4.setText(SystemUtils.getTextHtml("电源电路    ", getC(mObdTextSuccessModel.getPower_circuit_status()), getT(mObdTextSuccessModel.getPower_circuit_status())));
            mTextViewMsg5.setText(SystemUtils.getTextHtml("发动机系统    ", getC(mObdTextSuccessModel.getEngine_system()), getT(mObdTextSuccessModel.getEngine_system())));
            // All six getT calls above run before this line, so mark already holds the final
            // score: two "high" rows and one "low" row with the rest "normal" give 98 - 4 - 4 - 3
            // = 87.
            mTextViewMark.setText(""+mark);
            mTextViewError.setText("");
        } else {
            mTextViewMsg.setText(SystemUtils.getTextHtml("怠速转速    ", getC(mObdTextSuccessModel.getIdle_speed_status()), ""));
            mTextViewMsg1.setText(SystemUtils.getTextHtml("冷却系统    ", getC(mObdTextSuccessModel.getCooling_system_status()), ""));
            mTextViewMsg2.setText(SystemUtils.getTextHtml("排放系统    ", getC(mObdTextSuccessModel.getDrain_system_status()), ""));
            mTextViewMsg3.setText(SystemUtils.getTextHtml("节气门开度    ", getC(mObdTextSuccessModel.getThrottle_status()), ""));
            mTextViewMsg4.setText(SystemUtils.getTextHtml("电源电路    ", getC(mObdTextSuccessModel.getPower_circuit_status()), ""));
            mTextViewMsg5.setText(SystemUtils.getTextHtml("发动机系统    ", getC(mObdTextSuccessModel.getEngine_system()), ""));
            mTextViewMark.setText(""+mObdTextSuccessModel.getError_msg());
        }
    }

    /**
     * Maps a status to a color string for getTextHtml; status must not be null, since switching on
     * a null String throws NullPointerException.
     */
    private String getC(String status) {
        switch (status) {
            case "high":
                return "#ff0000";
            case "abnormal":
                return "#FF9B2F";
            case "low":
                return "#ff0000";
            case "normal":
                return "#00ff00";
            default:
                return "#818080";
        }
    }

    /**
     * Returns the label and deducts from mark: 4 for high, 5 for abnormal, 3 for low, 1 for any
     * unknown value, nothing for normal, so six abnormal rows give the lowest score, 98 - 30 = 68.
     */
    private String getT(String status) {
        switch (status) {
            case "high":
                mark-=4;
                return "过高";
            case "abnormal":
                mark-=5;
                return "异常";
            case "low":
                mark-=3;
                return "过低";
            case "normal":
                return "正常";
            default:
                mark-=1;
                return "";
        }
    }

    private ObdTextSuccessModel mObdTextSuccessModel;
    @BindView(R.id.text_mark)
    TextView mTextViewMark;
    @BindView(R.id.test_msg_error)
    TextView mTextViewError;
    @BindView(R.id.test_msg_0)
    TextView mTextViewMsg;
    @BindView(R.id.test_msg_1)
    TextView mTextViewMsg1;
    @BindView(R.id.test_msg_2)
    TextView mTextViewMsg2;
    @BindView(R.id.test_msg_3)
    TextView mTextViewMsg3;
    @BindView(R.id.test_msg_4)
    TextView mTextViewMsg4;
    @BindView(R.id.test_msg_5)
    TextView mTextViewMsg5;

    /**
     * Score start value, lowered only by getT and never reset, so the deductions hold only when
     * initView runs once per instance.
     */
    private int mark=98;

    @Override
    public int getContentLayout() {
        return R.layout.activity_test_car_success;
    }
}
