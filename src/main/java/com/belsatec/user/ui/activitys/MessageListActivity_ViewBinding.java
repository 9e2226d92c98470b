/*
 * Connects MessageListActivity's two view fields and its click handler to views found in the
 * layout, and undoes the connection in unbind. The one-argument constructor searches the window's
 * decor view. unbind may run only once; a second call throws IllegalStateException.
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

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View view2131231483;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextViewTip = Utils.findRequiredViewAsType(source, R.id.tipTextView, "field 'mTextViewTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_call, "method 'onTextClick'");
    view2131231483 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not call
    // onTextClick twice.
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
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTextViewTip = null;

    view2131231483.setOnClickListener(null);
    view2131231483 = null;
  }
}
