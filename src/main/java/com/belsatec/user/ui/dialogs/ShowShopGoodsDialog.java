/*
 * Shows a redeemed goods item with its image, its name, and a line holding the cost amount and
 * today's date. setShow fills the views and shows the dialog. The OK button dismisses the dialog
 * and opens OrdersActivity with the extra "index" set to 3.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.base.GlideApp;
import com.belsatec.user.model.NetShopGoodsModel;
import com.belsatec.user.ui.activitys.OrdersActivity;
import com.belsatec.user.utils.SystemUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Calendar;

public class ShowShopGoodsDialog extends Dialog {

    private Context mContext;
    private ImageView mImageView;

    TextView name;
    TextView des;
    public ShowShopGoodsDialog(@NonNull Context context) {
        super(context);
        mContext=context;
        View v=LayoutInflater.from(mContext).inflate(R.layout.item_shop_goods_dialog,null,false);
        mImageView=(ImageView)v.findViewById(R.id.image_car_head);
        TextView t=(TextView)v.findViewById(R.id.text_ok);
        des=(TextView)v.findViewById(R.id.des);
        name=(TextView)v.findViewById(R.id.name);
        AutoUtils.autoSize(v);
        setContentView(v);
        Window w = getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        WindowManager.LayoutParams params = w.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        w.setAttributes(params);
        // This replaces the drawable set above with a new ColorDrawable, whose default color 0 is
        // also fully transparent.
        w.setBackgroundDrawable(new ColorDrawable());

        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first so that it is already gone when the orders screen
                // is opened.
                dismiss();
                Intent intent=new Intent(mContext, OrdersActivity.class);
                intent.putExtra("index",3);
                mContext.startActivity(intent);
            }
        });
    }

    public void setShow(NetShopGoodsModel model) {
        // A null model is ignored and the dialog stays hidden.
        if(model==null)return;
        GlideApp.with(mContext.getApplicationContext())
                .load(""+model.getImages())
                .into(mImageView);
        name.setText(""+model.getName());
        // The date is the current time, not a value from the model: current millis divided by 1000
        // are passed with the pattern yyyy.MM.dd. A cost of 200 gives "200", then the fixed label,
        // then today's date.
        des.setText(model.getCost_amount()+"积分兑换于"+SystemUtils
                .getFileTime(Calendar.getInstance().getTimeInMillis()/1000,"yyyy.MM.dd"));

        show();
    }
}
