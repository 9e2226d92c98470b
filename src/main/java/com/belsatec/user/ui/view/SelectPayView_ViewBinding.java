/*
 * Fills SelectPayView's seven view fields from its inflated layout, and clears them on unbind.
 * Each lookup fails if its id is missing or the view has another type, so the layout must hold all
 * seven. These lookups run inside ButterKnife.bind, which is why initView calls bind before it
 * sets selections and listeners. The one-argument constructor uses the view itself as the search
 * root.
 */
package com.belsatec.user.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class SelectPayView_ViewBinding implements Unbinder {
    private SelectPayView target;

    @UiThread
    public SelectPayView_ViewBinding(SelectPayView target) {
        this(target, target);
    }

    @UiThread
    public SelectPayView_ViewBinding(SelectPayView target, View source) {
        this.target = target;

        // Each string names the field in the error that is raised when its lookup fails.
        target.mImageViewWeixin = Utils.findRequiredViewAsType(source, R.id.image_weixin, "field 'mImageViewWeixin'", ImageView.class);
        target.mLImageViewWeixin = Utils.findRequiredViewAsType(source, R.id.l_image_weixin, "field 'mLImageViewWeixin'", LinearLayout.class);
        target.mImageViewAli = Utils.findRequiredViewAsType(source, R.id.image_ali, "field 'mImageViewAli'", ImageView.class);
        target.mImageViewWallet = Utils.findRequiredViewAsType(source, R.id.image_wallet, "field 'mImageViewWallet'", ImageView.class);
        target.mLImageViewAli = Utils.findRequiredViewAsType(source, R.id.l_image_ali, "field 'mLImageViewAli'", LinearLayout.class);
        target.mLImageViewWallet = Utils.findRequiredViewAsType(source, R.id.l_image_wallet, "field 'mLImageViewWallet'", LinearLayout.class);
        // The wallet label is bound here; setWallet writes to it.
        target.mTextViewWa = Utils.findRequiredViewAsType(source, R.id.text_wallet, "field 'mTextViewWa'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPayView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw. setWxClick checks the row fields for
        // null, but the other methods use them directly.
        this.target = null;

        target.mImageViewWeixin = null;
        target.mLImageViewWeixin = null;
        target.mImageViewAli = null;
        target.mImageViewWallet = null;
        target.mLImageViewAli = null;
        target.mLImageViewWallet = null;
        target.mTextViewWa = null;
    }
}
