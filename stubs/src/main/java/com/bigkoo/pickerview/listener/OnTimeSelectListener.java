// Stand-in for Android-PickerView (com.bigkoo.pickerview) OnTimeSelectListener, written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the date picked when the picker's submit button is tapped. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
