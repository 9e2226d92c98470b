/*
 * Keeps one app-wide centred toast with a custom layout and reuses it for every message, changing
 * only its text before each show.
 */
package com.belsatec.user.ui.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belsatec.user.R;
import com.zhy.autolayout.utils.AutoUtils;

public class CCXToast {
    private Context mContext;
    private Toast mToast;
    private TextView mTextView;

    private static CCXToast mCCXToast;

    private CCXToast(Context context) {
        this.mContext = context;
        this.mToast = new Toast(mContext);
        View viewArp = LayoutInflater.from(mContext).inflate(R.layout.item_show_totast_layout, null, false);
        AutoUtils.auto(viewArp);

        mToast.setView(viewArp);
        mTextView = (TextView) viewArp.findViewById(R.id.toast_textView);
        mToast.setView(viewArp);

        // Offsets of 0 keep the toast exactly in the screen centre.
        mToast.setGravity(Gravity.CENTER, 0, 0);
    }

    public static CCXToast getCCXToast(Context context) {
        if (mCCXToast == null) {
            // Built on the application context so the shared instance does not hold on to an
            // activity. Only the first caller's context is ever used.
            mCCXToast = new CCXToast(context.getApplicationContext());
        }

        return mCCXToast;
    }

    public void setDuration(int duration) {
        mToast.setDuration(duration);
    }

    public void showToast(String msg) {
        if (mTextView != null) {
            mTextView.setText(msg);
            mToast.show();
        }
    }
}
