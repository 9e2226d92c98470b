/*
 * Binds LoginActivity's views by finding required views under a root, casting them into the
 * activity's fields, and wiring four clickable views to onTextClick through debouncing listeners.
 * The clicked views are kept in fields so unbind can remove each listener and drop every
 * reference. unbind may run once only, and a second call throws IllegalStateException.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can detach the listener set in the constructor; the three view fields
   * below serve the same role.
   */
  private View mTextSendCodeView;

  private View mImageCloseView;

  private View mTextRegisterView;

  private View mTvProtocolView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.mEtLoginName = Utils.findRequiredViewAsType(source, R.id.edit_u, "field 'mEtLoginName'", EditText.class);
    target.mEtLoginPass = Utils.findRequiredViewAsType(source, R.id.edit_p, "field 'mEtLoginPass'", EditText.class);
    target.mEtLoginInvi = Utils.findRequiredViewAsType(source, R.id.edit_invite, "field 'mEtLoginInvi'", EditText.class);
    // The send-code view is both a bound field and a click source. It is found once as a plain
    // View, then cast into mTextViewCode, and that same object gets the listener.
    View view = Utils.findRequiredView(source, R.id.text_send_code, "field 'mTextViewCode' and method 'onTextClick'");
    target.mTextViewCode = Utils.castView(view, R.id.text_send_code, "field 'mTextViewCode'", TextView.class);
    mTextSendCodeView = view;
    // ButterKnife's debouncing listener filters repeated clicks arriving in quick succession
    // before forwarding to onTextClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'mCbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onTextClick'");
    mImageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register, "method 'onTextClick'");
    mTextRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onTextClick'");
    mTvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTextClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes any repeated unbind fail at the check above.
    this.target = null;

    target.mEtLoginName = null;
    target.mEtLoginPass = null;
    target.mEtLoginInvi = null;
    target.mTextViewCode = null;
    target.mCbProtocol = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // this activity after unbinding.
    mTextSendCodeView.setOnClickListener(null);
    mTextSendCodeView = null;
    mImageCloseView.setOnClickListener(null);
    mImageCloseView = null;
    mTextRegisterView.setOnClickListener(null);
    mTextRegisterView = null;
    mTvProtocolView.setOnClickListener(null);
    mTvProtocolView = null;
  }
}
