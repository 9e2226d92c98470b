// Generated code from Butter Knife. Do not modify!
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.belsatec.user.R;
import com.belsatec.user.ui.view.MyVideoView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds QuanCoverActivity's progress bar, cover and play images, video view and recycler view into
 * its fields. Clicks on the video view, the back image and the done text go to its single
 * onClick(View), and unbind releases all of them.
 */
public class QuanCoverActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private QuanCoverActivity target;

  /**
   * Kept only so unbind can detach the listener set on it; the two fields below serve the same
   * purpose.
   */
  private View view2131165449;

  private View view2131165417;

  private View view2131165419;

  @UiThread
  public QuanCoverActivity_ViewBinding(QuanCoverActivity target) {
    // Binding against the window's decor view searches the whole activity layout, so it must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuanCoverActivity_ViewBinding(final QuanCoverActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout change fails at bind time rather than
    // later.
    target.mPbQuanLoad = Utils.findRequiredViewAsType(source, R.id.pb_quan_load, "field 'mPbQuanLoad'", ProgressBar.class);
    target.mIvQuanCove = Utils.findRequiredViewAsType(source, R.id.iv_quan_cove, "field 'mIvQuanCove'", ImageView.class);
    target.mIvQuanPlay = Utils.findRequiredViewAsType(source, R.id.iv_quan_play, "field 'mIvQuanPlay'", ImageView.class);
    // This view is needed both as a field and as a click source, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.vv_quan_view, "field 'mVvQuanView' and method 'onClick'");
    target.mVvQuanView = Utils.castView(view, R.id.vv_quan_view, "field 'mVvQuanView'", MyVideoView.class);
    view2131165449 = view;
    // The debouncing listener drops further clicks until the current one has been handled. It then
    // passes the clicked view to onClick, which must tell the three sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The back image and done text are click sources only; no field holds them.
    view = Utils.findRequiredView(source, R.id.iv_quan_back, "method 'onClick'");
    view2131165417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quan_done, "method 'onClick'");
    view2131165419 = view;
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
    QuanCoverActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the view tree after unbind.
    target.mPbQuanLoad = null;
    target.mIvQuanCove = null;
    target.mIvQuanPlay = null;
    target.mVvQuanView = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131165449.setOnClickListener(null);
    view2131165449 = null;
    view2131165417.setOnClickListener(null);
    view2131165417 = null;
    view2131165419.setOnClickListener(null);
    view2131165419 = null;
  }
}
