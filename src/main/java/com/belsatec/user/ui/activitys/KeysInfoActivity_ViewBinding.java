/*
 * Binds the views of a KeysInfoActivity layout to the activity's fields and sends clicks on three
 * of them to its onClick, then undoes all of this in unbind. The constructor looks each view up by
 * id under a source view and casts it where a field needs a typed view. It keeps the three clicked
 * views so unbind can detach their listeners. unbind works only once, since it clears the target
 * and throws on a second call.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.refreshview.LRecyclerView;

public class KeysInfoActivity_ViewBinding implements Unbinder {
  private KeysInfoActivity target;

  /**
   * Holds the back-button view so unbind can remove its click listener; the two fields below do
   * the same for the other clicked views.
   */
  private View view2131231077;

  private View view2131231730;

  private View view2131231731;

  @UiThread
  public KeysInfoActivity_ViewBinding(KeysInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeysInfoActivity_ViewBinding(final KeysInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mAlKeysBars = Utils.findRequiredViewAsType(source, R.id.al_keys_bars, "field 'mAlKeysBars'", AppBarLayout.class);
    // This view is both a field and a click target, so it is found once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.iv_keys_back, "field 'mIvKeysBack' and method 'onClick'");
    target.mIvKeysBack = Utils.castView(view, R.id.iv_keys_back, "field 'mIvKeysBack'", ImageView.class);
    view2131231077 = view;
    // Every listener passes the clicked view on, so onClick must tell the three sources apart by
    // that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvKeysMain = Utils.findRequiredViewAsType(source, R.id.tv_keys_main, "field 'mTvKeysMain'", TextView.class);
    target.mTvKeysTian = Utils.findRequiredViewAsType(source, R.id.tv_keys_tian, "field 'mTvKeysTian'", TextView.class);
    target.mTvKeysAddr = Utils.findRequiredViewAsType(source, R.id.tv_keys_addr, "field 'mTvKeysAddr'", TextView.class);
    target.mTvKeysGoto = Utils.findRequiredViewAsType(source, R.id.tv_keys_goto, "field 'mTvKeysGoto'", TextView.class);
    target.mLvListView = Utils.findRequiredViewAsType(source, R.id.lv_list_view, "field 'mLvListView'", LRecyclerView.class);
    target.mLlListNone = Utils.findRequiredViewAsType(source, R.id.ll_list_none, "field 'mLlListNone'", LinearLayout.class);
    // No field gets this view; it is only wired for clicks.
    view = Utils.findRequiredView(source, R.id.tv_keys_dins, "method 'onClick'");
    view2131231730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keys_done, "method 'onClick'");
    view2131231731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeysInfoActivity target = this.target;
    // A second unbind reaches this check because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlKeysBars = null;
    target.mIvKeysBack = null;
    target.mTvKeysMain = null;
    target.mTvKeysTian = null;
    target.mTvKeysAddr = null;
    target.mTvKeysGoto = null;
    target.mLvListView = null;
    target.mLlListNone = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131231730.setOnClickListener(null);
    view2131231730 = null;
    view2131231731.setOnClickListener(null);
    view2131231731 = null;
  }
}
