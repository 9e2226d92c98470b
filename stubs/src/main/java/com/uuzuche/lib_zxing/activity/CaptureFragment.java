// Stand-in for ZXingLibrary (com.uuzuche.lib_zxing) CaptureFragment, written from the app's calls.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The scanner screen. No camera can run here: it shows the layout given by
 * CodeUtils.setFragmentArgs (or a placeholder text), and a decoded code is handed in through
 * handleDecode.
 */
public class CaptureFragment extends Fragment {
    private CodeUtils.AnalyzeCallback mAnalyzeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CodeUtils.LAYOUT_ID);
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false);
        }
        TextView placeholder = new TextView(inflater.getContext());
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setText("扫码");
        return placeholder;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        mAnalyzeCallback = analyzeCallback;
    }

    /** Reports a decoded code (empty or null = nothing read) to the callback. */
    public void handleDecode(String result, Bitmap barcode) {
        if (mAnalyzeCallback == null) {
            return;
        }
        if (TextUtils.isEmpty(result)) {
            mAnalyzeCallback.onAnalyzeFailed();
        } else {
            mAnalyzeCallback.onAnalyzeSuccess(barcode, result);
        }
    }
}
