/*
 * Butterknife binder for OBDSActivity. The constructor finds the four menu views under the root
 * view and gives each a debouncing click listener that forwards the tapped view to onTextClick.
 * Each view is kept in its own field so that unbind can remove exactly those listeners, then drop
 * the view references and the target.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class OBDSActivity_ViewBinding implements Unbinder {
  private OBDSActivity target;

  /**
   * These four view fields exist so that unbind can reach the same views again to detach their
   * listeners.
   */
  private View view2131231522;

  private View view2131231521;

  private View view2131231508;

  private View view2131231580;

  @UiThread
  public OBDSActivity_ViewBinding(OBDSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OBDSActivity_ViewBinding(final OBDSActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so all four menu ids must
    // exist in activity_mine.
    view = Utils.findRequiredView(source, R.id.text_menu_2, "method 'onTextClick'");
    view2131231522 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_menu_1, "method 'onTextClick'");
    view2131231521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_gz, "method 'onTextClick'");
    view2131231508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_v_t, "method 'onTextClick'");
    view2131231580 = view;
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
    // Unbinding twice throws here rather than failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners removes each view's link to the anonymous listener, which holds a
    // reference to the activity.
    view2131231522.setOnClickListener(null);
    view2131231522 = null;
    view2131231521.setOnClickListener(null);
    view2131231521 = null;
    view2131231508.setOnClickListener(null);
    view2131231508 = null;
    view2131231580.setOnClickListener(null);
    view2131231580 = null;
  }
}
