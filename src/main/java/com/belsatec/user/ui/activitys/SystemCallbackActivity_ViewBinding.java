/*
 * Binds the three EditText fields of SystemCallbackActivity to views in its layout by id and
 * clears them again in unbind.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class SystemCallbackActivity_ViewBinding implements Unbinder {
    private SystemCallbackActivity target;



    @UiThread
    public SystemCallbackActivity_ViewBinding(SystemCallbackActivity target) {
        // Binding against the decor view needs the activity's content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemCallbackActivity_ViewBinding(SystemCallbackActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has another type, so the layout
        // must hold all three views as EditText.
        target.mEditTextphone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditTextphone'", EditText.class);
        target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mEditTextName'", EditText.class);
        target.mEditTextContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'mEditTextContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemCallbackActivity target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextphone = null;
        target.mEditTextName = null;
        target.mEditTextContent = null;
    }
}
