/*
 * Connects a settings screen's views to its activity. The constructor looks up each required view
 * by id under a root view and stores three of them in fields on the activity. All eight clickable
 * views send their clicks to the activity's one onTextClick handler through debouncing listeners.
 * The binding keeps its own references to those eight views so that unbind can detach their
 * listeners later. Construct it only after the activity's layout is in place, because a missing id
 * makes the lookup fail, and call unbind at most once.
 */
package com.belsatec.user.ui.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsatec.user.R;

public class SettingsActivity_ViewBinding implements Unbinder
{

    /**
     * The bound activity, cleared by unbind; a null value is how a repeated unbind call is
     * detected.
     */
    private SettingsActivity target;

    /**
     * This and the next seven fields hold the clickable views only so unbind can remove their
     * listeners; all are null after unbind.
     */
    private View textSettingCacheView;
    private View textSettingUpdateView;
    private View textSettingPwdView;
    private View textSettingAboutView;
    private View textSettingInfoView;
    private View textExitView;
    private View textInfoView;
    private View llBindView;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target)
    {
        // Uses the window's decor view as the lookup root, so any id in the activity's content can
        // be found; the window must already exist.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source)
    {
        this.target = target;

        View view;
        // The description string is only used to build the error message if this id is absent from
        // the layout.
        view = Utils.findRequiredView(source, R.id.text_setting_cache, "field 'mLinearLayoutCache' and method 'onTextClick'");
        target.mLinearLayoutCache = Utils.castView(view, R.id.text_setting_cache, "field 'mLinearLayoutCache'", LinearLayout.class);
        textSettingCacheView = view;
        // The debouncing listener ignores a click that arrives right after another one, so a quick
        // double tap does not run onTextClick twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onTextClick(p0);
            }
        });
        // The checkbox is bound as a field only, with no click listener, so unbind just nulls the
        // field.
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.jp_layout_msg, "field 'mCheckBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.text_setting_update, "field 'mLinearLayoutGrade' and method 'onTextClick'");
        target.mLinearLayoutGrade = Utils.castView(view, R.id.text_setting_update, "field 'mLinearLayoutGrade'", LinearLayout.class);
        textSettingUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onTextClick(p0);
            }
        });
        // From here on, views are bound for clicks only and the activity gets no field for them,
        // so onTextClick must tell the eight senders apart by the view it receives, for example by
        // its id.
        view = Utils.findRequiredView(source, R.id.text_setting_pwd, "method 'onTextClick'");
        textSettingPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_setting_about, "method 'onTextClick'");
        textSettingAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_setting_info, "method 'onTextClick'");
        textSettingInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_exit, "method 'onTextClick'");
        textExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_info, "method 'onTextClick'");
        textInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onTextClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bind, "method 'onTextClick'");
        llBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onTextClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        // Copies the target into a local before clearing the field, so the activity's view fields
        // can still be reset below.
        SettingsActivity target = this.target;
        // A second call throws here instead of dereferencing null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayoutCache = null;
        target.mCheckBox = null;
        target.mLinearLayoutGrade = null;

        // Removes each listener before dropping the reference, so a view that outlives this
        // binding no longer holds the activity through its anonymous listener.
        textSettingCacheView.setOnClickListener(null);
        textSettingCacheView = null;
        textSettingUpdateView.setOnClickListener(null);
        textSettingUpdateView = null;
        textSettingPwdView.setOnClickListener(null);
        textSettingPwdView = null;
        textSettingAboutView.setOnClickListener(null);
        textSettingAboutView = null;
        textSettingInfoView.setOnClickListener(null);
        textSettingInfoView = null;
        textExitView.setOnClickListener(null);
        textExitView = null;
        textInfoView.setOnClickListener(null);
        textInfoView = null;
        llBindView.setOnClickListener(null);
        llBindView = null;
    }
}
