/*
 * A screen for changing the payment password. It starts on a first panel; tapping text_r or
 * text_no_r hides that panel and shows ll_flag2 or ll_flag3, plus the OK button and the
 * text_change link. The isRember flag records which branch is active and decides what text_change
 * does. From the ll_flag2 branch, text_change moves to ll_flag3. From the ll_flag3 branch, it
 * opens a tip dialog listing checks for a verification code that did not arrive.
 */
package com.belsatec.user.ui.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.ui.dialogs.TipDialog;

public class EditPayPWDActivity extends BaseActivity {
    @BindView(R.id.ll_flag)
    LinearLayout mLinearLayoutFirst;
    @BindView(R.id.ll_flag2)
    LinearLayout mLinearLayoutRemeber;
    @BindView(R.id.ll_flag3)
    LinearLayout mLinearLayoutNoRemeber;
    @BindView(R.id.text_ok)
    TextView mTextViewOk;
    @BindView(R.id.text_change)
    TextView text_change;
    /**
     * This flag is true only while the ll_flag2 branch is active. It starts false and decides what
     * happens when text_change is tapped.
     */
    private  boolean  isRember=false;
    /**
     * The dialog is built on the first tap that needs it and reused after that.
     */
    private TipDialog  mTipDialog;
    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_edit_pay_pwd;
    }
    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("修改支付密码");
    }
    /**
     * The binding class attaches this handler to the three ids listed, with one shared handler
     * that dispatches on the view id.
     */
    @OnClick({R.id.text_r,R.id.text_change,R.id.text_no_r})
    public void onTextClick(View v){
        switch (v.getId()){
            // This branch enters the ll_flag3 panel directly, so a later tap on text_change opens
            // the tip dialog.
            case R.id.text_no_r:
                isRember=false;
                mLinearLayoutFirst.setVisibility(View.GONE);
                mLinearLayoutNoRemeber.setVisibility(View.VISIBLE);
                mTextViewOk.setVisibility(View.VISIBLE);
                text_change.setVisibility(View.VISIBLE);
                text_change.setText("收不到验证码？");
            break;
            // This branch enters the ll_flag2 panel. The link text offers switching to the other
            // method.
            case R.id.text_r:
                isRember=true;
                mLinearLayoutFirst.setVisibility(View.GONE);
                mLinearLayoutRemeber.setVisibility(View.VISIBLE);
                mTextViewOk.setVisibility(View.VISIBLE);
                text_change.setVisibility(View.VISIBLE);
                text_change.setText("换个方式修改密码");
            break;
            case R.id.text_change:
               // The switch works in one direction only. After text_r, a first tap on text_change
               // sets the flag false and shows ll_flag3, so a second tap takes the else branch and
               // opens the dialog.
               if(isRember){
                   isRember=false;
                   mLinearLayoutRemeber.setVisibility(View.GONE);
                   mLinearLayoutNoRemeber.setVisibility(View.VISIBLE);
                   text_change.setText("收不到验证码？");
               }else{
                   // The buttons and the listener are set only once. Either button just dismisses
                   // the dialog, because isOk is not read.
                   if(mTipDialog==null){
                       mTipDialog=new TipDialog(mContext);
                       mTipDialog.setLeft(true,"取消");
                       mTipDialog.setRight(true,"我知道了");
                       mTipDialog.setContext(false);
                       mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                           @Override
                           public void onClickTextBySelect(boolean isOk) {
                                mTipDialog.disMsg();
                           }
                       });
                   }
                   // The tip is shown again on every tap, whether or not the dialog was newly
                   // built.
                   mTipDialog.showTip("1.请检查是否是安全软件拦截短信\n" +
                           "2.手机是否欠费\n" +
                           "3.当前手机通讯是否保持通畅");
               }
                break;
            default:
                break;
        }
    }
    /**
     * This only shows a success message. Nothing is checked or sent here.
     */
    public void onSubmit(View v){
        showMsg("修改成功");
    }
}
