/*
 * Wires QuanAticleActivity's layout to its three view fields and its single click handler. The
 * constructor finds the title input and rich editor, then the category label, which is both a
 * field and a click target. It then sets debounced click listeners on the label and four icons,
 * and every listener forwards to onTextClick, which tells the views apart by id. unbind clears the
 * fields and all five listeners.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.ClearEditText;
import com.rex.editor.view.RichEditorNew;

public class QuanAticleActivity_ViewBinding implements Unbinder {
  private QuanAticleActivity target;

  private View view2131231812;
  private View view2131231107;
  private View view2131231108;
  private View view2131231101;
  private View view2131231105;

  @UiThread
  public QuanAticleActivity_ViewBinding(QuanAticleActivity target) {
    // This constructor searches the activity's whole decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanAticleActivity_ViewBinding(final QuanAticleActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type.
    target.mEtQuanMemo = Utils.findRequiredViewAsType(source, R.id.et_quan_memo, "field 'mEtQuanMemo'", ClearEditText.class);
    target.mReQuanRich = Utils.findRequiredViewAsType(source, R.id.re_quan_rich, "field 'mReQuanRich'", RichEditorNew.class);
    // One lookup serves both the field and the listener; castView checks that the found view is a
    // TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_quan_type, "field 'mTvQuanType' and method 'onTextClick'");
    target.mTvQuanType = Utils.castView(view, R.id.tv_quan_type, "field 'mTvQuanType'", TextView.class);
    view2131231812 = view;
    // Debouncing drops clicks in quick succession, so a double tap on the label does not open two
    // category pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quan_type0, "method 'onTextClick'");
    view2131231107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quan_type1, "method 'onTextClick'");
    view2131231108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quan_look, "method 'onTextClick'");
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_quan_push, "method 'onTextClick'");
    // The push icon starts uploads and publishing, so debouncing keeps a quick double tap from
    // starting two publish attempts.
    view2131231105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuanAticleActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtQuanMemo = null;
    target.mReQuanRich = null;
    target.mTvQuanType = null;

    // Removing the listeners stops later clicks from calling into an activity whose fields have
    // been nulled.
    view2131231812.setOnClickListener(null);
    view2131231812 = null;
    view2131231107.setOnClickListener(null);
    view2131231107 = null;
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
  }
}
