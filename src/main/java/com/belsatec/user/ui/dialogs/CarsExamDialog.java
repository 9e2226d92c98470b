/*
 * Shows a single image in a centred, full-width dialog that closes on the back icon, an outside
 * touch or the back key. The int given to build is a drawable resource id passed straight to the
 * image view. build must therefore run before show, both to set the picture and to wire the close
 * action.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsatec.user.R;

public class CarsExamDialog extends Dialog {
    private Context mContext;
    private int mPosition;
    private OnChooseListener mOnChooseListener;

    @BindView(R.id.iv_cars_logo)
    ImageView mIvCarsLogo;
    @BindView(R.id.iv_cars_back)
    ImageView mIvCarsBack;


    public CarsExamDialog(Context context) {
        this(context, 0);
        mContext = context;
    }

    public CarsExamDialog(Context context, int themeResId) {
        super(context, R.style.AlertDialogStyle);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_cars_exam, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        /*
        * 获取对话框的窗口对象及参数对象以修改对话框的布局设置.
        */
        Window dialogWindow = getWindow();

        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The window width is set to the full screen width, and the layout is centred in it.
        params.width = (int) (metrics.widthPixels * 1.0);
        dialogWindow.setAttributes(params);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public CarsExamDialog build(int position) {
        mPosition = position;
        mIvCarsLogo.setImageResource(position);

        // The back icon responds only after build, because this is the only place its listener is
        // set.
        mIvCarsBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return this;
    }

    public CarsExamDialog setOnChooseListener(OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
        return this;
    }


    public interface OnChooseListener {
        void onChooseResult(int position, String value);
    }
}
