/*
 * Bottom-anchored dialog summarizing a sub-order. It shows a contact person from the last detail
 * entry and two text columns built in step: item titles on one side, price times quantity on the
 * other. Below them come a total row and a payment-status row. The constructor builds the views
 * and a call button that falls back to a fixed number. showDetail fills everything, sizes the
 * window and shows the dialog.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.base.GlideApp;
import com.belsatec.user.model.NetOrdersModel;
import com.belsatec.user.utils.SystemUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShowSubOrderDialog extends Dialog {

    private Context mContext;
    private ImageView mImageView;
    private TextView mTextViewName;
    private NetOrdersModel.MasterBean mMasterBean;

    /**
     * The two columns are written line by line together, so line n of each belongs to the same
     * row.
     */
    private TextView text_service_name, text_price;

    public ShowSubOrderDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_show_order_sub_dialog, null, false);
        mImageView = (ImageView) v.findViewById(R.id.image_car_head);
        mTextViewName = (TextView) v.findViewById(R.id.text_name);
        text_service_name = (TextView) v.findViewById(R.id.text_service_name);
        text_price = (TextView) v.findViewById(R.id.text_price);
        AutoUtils.autoSize(v);
        setContentView(v);
        v.findViewById(R.id.image_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMasterBean != null && !TextUtils.isEmpty(mMasterBean.getMobile())) {
                    SystemUtils.startDta(mContext, mMasterBean.getMobile());
                } else {
                    SystemUtils.startDta(mContext, "400-000-0000");
                }
            }
        });

        windowArp = getWindow();
        windowArp.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        windowArp.setGravity(Gravity.BOTTOM);
        windowArp.setWindowAnimations(R.style.dialogWindowAnim);   //设置弹出的窗口动画
    }

    private Window windowArp;

    public void showDetail(List<NetOrdersModel.SubOrderDetail> list, NetOrdersModel.SubOrderBean subOrderBean) {
        // Null or empty input returns without showing, so the contact and the texts from any
        // earlier call remain.
        if (list == null || list.size() == 0) return;
        // Only the last detail entry's master is used as the contact.
        mMasterBean = list.get(list.size() - 1).getMaster();
        if (mMasterBean != null) {
            GlideApp.with(mContext.getApplicationContext())
                    .load("" + mMasterBean.getHead_img())
                    .placeholder(R.drawable.pic_order_use_def_bg)
                    .into(mImageView);
            mTextViewName.setText("" + mMasterBean.getReal_name());
        } else {
            GlideApp.with(mContext.getApplicationContext())
                    .load("")
                    .placeholder(R.drawable.pic_order_use_def_bg)
                    .into(mImageView);
            mTextViewName.setText("客服");
        }
        WindowManager.LayoutParams params = windowArp.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The threshold here is more than 8 entries, one higher than the order-detail dialog's.
        if (list.size() > 8) {
            params.height = AutoUtils.getPercentHeightSize(900);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        windowArp.setAttributes(params);

        String service_name = "";
        String price = "";
        // Null entries are skipped in both columns together, which keeps the rows aligned. For
        // example, items "Wash" at 30 x1 and "Wax" at 50 x2 give the titles "Wash\nWax\n" and the
        // prices "30x1\n50x2\n".
        for (NetOrdersModel.SubOrderDetail bean : list) {
            if (bean != null) {
                service_name = service_name + bean.getTitle() + "\n";
                price = price + bean.getPay_amount() + "x" + bean.getNum() + "\n";
            }
        }
        service_name = service_name + "共计" + "\n";
        // Without a sub-order bean, the total and status rows get empty lines, so the price column
        // keeps the same line count as the label column.
        if (subOrderBean == null) {
            price = price + "\n";
        } else {
            price = price + subOrderBean.getPay_amount() + "\n";
        }
        service_name = service_name + "支付状态";
        if (subOrderBean == null) {
            price = price + "\n";
        } else {
            // A pay way of "wechat", "alipay" or "wallet" maps to that channel's paid label. Any
            // other value, including null, shows the waiting label. Calling equals on the literal
            // keeps a null pay way from throwing.
            price = price + (("wechat".equals(subOrderBean.getPay_way())) ? "微信已支付" : ("alipay".equals(subOrderBean.getPay_way())) ? "支付宝已支付" : ("wallet".equals(subOrderBean.getPay_way())) ? "余额已支付" : "等待支付") + "\n";
        }

        text_service_name.setText(service_name);
        text_price.setText(price);
        show();
    }
}
