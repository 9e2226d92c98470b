// Stand-in for Android-PickerView (com.bigkoo.pickerview) TimePickerView, written from the app's calls.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * A date picker: a bar with cancel and submit, over one wheel (NumberPicker) per column the type
 * asks for (year 1900-2100, month, day, hour, minute, second), starting at now. Submit tells the
 * listener the date the wheels show; hidden columns keep today's values, the day kept within the
 * month picked. In dialog mode it shows in its own dialog, else over the activity's content.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * The year range is fixed at 1900 to 2100 here, while the real builder can narrow it with
     * setRangDate and pick a start date with setDate.
     */
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final TimePickerBuilder mOptions;
    private final FrameLayout mContainer;
    /**
     * Each column is a platform NumberPicker here, not the library's own wheel view, so none of
     * its text size, line colour or item spacing options exist.
     */
    private final NumberPicker[] mWheels = new NumberPicker[6];
    private final Calendar mNow = Calendar.getInstance();
    private Dialog mDialog;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
        mContainer = new FrameLayout(options.context);
        LinearLayout content = new LinearLayout(options.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);

        LinearLayout bar = new LinearLayout(options.context);
        bar.addView(button(options.cancelText, options.cancelColor, v -> dismiss()),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView submit = button(options.submitText, options.submitColor, v -> {
            dismiss();
            if (mOptions.listener != null) mOptions.listener.onTimeSelect(selected().getTime(), null);
        });
        submit.setGravity(Gravity.END);
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(bar);

        LinearLayout wheels = new LinearLayout(options.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            NumberPicker wheel = new NumberPicker(options.context);
            wheel.setMinValue(MIN[i]);
            wheel.setMaxValue(MAX[i]);
            wheel.setValue(mNow.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel.setWrapSelectorWheel(options.cyclic);
            final String label = options.labels[i];
            if (!options.centerLabel) wheel.setFormatter(value -> value + label);
            mWheels[i] = wheel;
            if (options.type[i]) {
                wheels.addView(wheel);
                if (options.centerLabel) {
                    TextView text = new TextView(options.context);
                    text.setText(label);
                    wheels.addView(text);
                }
            }
        }
        // the day wheel follows the year and month picked
        mWheels[0].setOnValueChangedListener((p, o, n) -> fitDays());
        mWheels[1].setOnValueChangedListener((p, o, n) -> fitDays());
        fitDays();
        content.addView(wheels);
        mContainer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        if (options.dialog) {
            mDialog = new Dialog(options.context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(mContainer);
            mDialog.setCanceledOnTouchOutside(options.outSideCancelable);
        }
    }

    private TextView button(String text, int color, View.OnClickListener listener) {
        TextView button = new TextView(mOptions.context);
        button.setText(text);
        button.setPadding(40, 30, 40, 30);
        if (color != 0) button.setTextColor(color);
        button.setOnClickListener(listener);
        return button;
    }

    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, 1);
        mWheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, mWheels[2].getValue(),
                mWheels[3].getValue(), mWheels[4].getValue(), mWheels[5].getValue());
        return c;
    }

    /**
     * The picker appears and leaves at once here, with no animation, unlike the real view, which
     * slides in from the bottom and out again.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (mContainer.getParent() == null && mOptions.context instanceof Activity) {
            ((ViewGroup) ((Activity) mOptions.context).findViewById(android.R.id.content)).addView(mContainer,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (mContainer.getParent() != null) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
    }

    /** The picker's dialog in dialog mode, else null. */
    public Dialog getDialog() {
        return mDialog;
    }

    /** The layout that holds the picker inside its dialog or over the content. */
    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }
}
