/*
 * Connects WalletActivity's annotated fields and click handler to the views of its layout, and
 * removes that connection on unbind. The constructor looks up each view by id, failing if one is
 * missing or has the wrong type, and stores it in the activity's field. It then attaches click
 * listeners on text_ok and text_click that both forward to onTexeClik. unbind clears the fields
 * and listeners and may run only once.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.ClearEditText;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  private View textOkView;
  private View textClickView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    target.mTextViewMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mTextViewMoney'", TextView.class);
    target.tvTongYong = Utils.findRequiredViewAsType(source, R.id.tv_tongyong, "field 'tvTongYong'", TextView.class);
    target.tvJiaYou = Utils.findRequiredViewAsType(source, R.id.tv_jiayou, "field 'tvJiaYou'", TextView.class);
    target.tvTMeiRong = Utils.findRequiredViewAsType(source, R.id.tv_meirong, "field 'tvTMeiRong'", TextView.class);
    target.tvJiYou = Utils.findRequiredViewAsType(source, R.id.tv_jiyou, "field 'tvJiYou'", TextView.class);
    target.mEtWallMone = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEtWallMone'", ClearEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.text_ok, "method 'onTexeClik'");
    textOkView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from calling
    // onTexeClik, and so pay, twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTexeClik(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_click, "method 'onTexeClik'");
    textClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTexeClik(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // Nulling target before clearing the rest makes a second call throw instead of running against
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewMoney = null;
    target.tvTongYong = null;
    target.tvJiaYou = null;
    target.tvTMeiRong = null;
    target.tvJiYou = null;
    target.mEtWallMone = null;
    target.mRecyclerView = null;

    textOkView.setOnClickListener(null);
    textOkView = null;
    textClickView.setOnClickListener(null);
    textClickView = null;
  }
}
