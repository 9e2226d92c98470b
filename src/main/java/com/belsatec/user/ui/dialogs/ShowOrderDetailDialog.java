/*
 * Bottom-anchored dialog that lists an order's flow entries in a RecyclerView and shows a contact
 * person taken from the last entry. The constructor inflates the layout, attaches the adapter to
 * the mFlowsBeans list and sets up a call button. showDetail must then be called to refill that
 * list, pick the contact, size the window and show the dialog. The call button reads mMasterBean
 * when tapped, so before showDetail has run it dials the fallback number.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.belsatec.user.adapter.OrderDetailItemsAdapter;
import com.belsatec.user.base.GlideApp;
import com.belsatec.user.model.NetOrdersModel;
import com.belsatec.user.utils.SystemUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowOrderDetailDialog extends Dialog{

    private Context mContext;
    private OrderDetailItemsAdapter mOrderDetailItemsAdapter;
    /**
     * The adapter is given this same list object, and showDetail refills it in place before
     * notifying the adapter, so the field must not be reassigned.
     */
    private List<NetOrdersModel.FlowsBean> mFlowsBeans=new ArrayList<>();
    private RecyclerView mRecyclerView;
    private ImageView mImageView;
    private TextView mTextViewName;
    /**
     * Contact from the last flow entry. It is null until showDetail runs, or when that entry has
     * no master.
     */
    private NetOrdersModel.MasterBean mMasterBean;
    public ShowOrderDetailDialog(@NonNull Context context) {
        super(context);
        mContext=context;
        View v=LayoutInflater.from(mContext).inflate(R.layout.item_show_order_detail_dialog,null,false);
        mRecyclerView=(RecyclerView)v.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderDetailItemsAdapter=new OrderDetailItemsAdapter(mFlowsBeans,mContext);
        mRecyclerView.setAdapter(mOrderDetailItemsAdapter);
        mImageView =(ImageView)v.findViewById(R.id.image_car_head);
        mTextViewName=(TextView)v.findViewById(R.id.text_name);
        AutoUtils.autoSize(v);
        setContentView(v);
        v.findViewById(R.id.image_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the contact's mobile only when a contact exists and its number is
                // non-empty; otherwise it dials a fixed fallback number.
                if(mMasterBean!=null&&!TextUtils.isEmpty(mMasterBean.getMobile())){
                    SystemUtils.startDta(mContext,mMasterBean.getMobile());
                }else {
                    SystemUtils.startDta(mContext,"400-000-0000");
                }
            }
        });

        windowArp = getWindow();
        // A transparent window background lets the layout's own shape show. Bottom gravity and the
        // animation style decide where the window appears and how it enters.
        windowArp.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        windowArp.setGravity(Gravity.BOTTOM);
        windowArp.setWindowAnimations(R.style.dialogWindowAnim);   //设置弹出的窗口动画
    }
    private Window windowArp;

    public void showDetail(List<NetOrdersModel.FlowsBean> list) {
        // Null or empty input returns at once, leaving the current list unchanged and the dialog
        // hidden.
        if(list==null||list.size()==0)return;
        mFlowsBeans.clear();
        mFlowsBeans.addAll(list);
        // Only the last entry's master is used. For example, with three flows where only the third
        // has a master, that master is shown.
        mMasterBean=mFlowsBeans.get(mFlowsBeans.size()-1).getMaster();


        if(mMasterBean!=null){
        GlideApp.with(mContext.getApplicationContext())
                .load(""+mMasterBean.getHead_img())
                .placeholder(R.drawable.pic_order_use_def_bg)
                .into(mImageView);
        mTextViewName.setText(""+mMasterBean.getReal_name());
        }else {
            GlideApp.with(mContext.getApplicationContext())
                    .load("")
                    .placeholder(R.drawable.pic_order_use_def_bg)
                    .into(mImageView);
            mTextViewName.setText("客服");
        }
        WindowManager.LayoutParams params = windowArp.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Eight or more entries cap the window at AutoUtils' percent height for 900. Seven or
        // fewer wrap the content.
        if(mFlowsBeans.size()>7){
            params.height= AutoUtils.getPercentHeightSize(900);
        }else {
            params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        windowArp.setAttributes(params);
        // Notifying after the refill and the resize lets the RecyclerView rebind against the new
        // list before show().
        mOrderDetailItemsAdapter.notifyDataSetChanged();
        show();
    }
}
