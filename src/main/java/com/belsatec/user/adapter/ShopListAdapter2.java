/*
 * Binds ShopListModel entries to rows inflated from item_shop_list_adapter and forwards clicks to
 * a single AdapterClickMoreListener. onBindViewHolder writes the row position into the tags of the
 * row, the call view and the go view. The ViewHolder registers itself as click handler on those
 * views and reads that tag back in onClick to look up the model. The listener is optional and can
 * be set at any time, because onClick checks it on every click.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.base.GlideApp;
import com.belsatec.user.model.ShopListModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.ui.view.StarBarView;
import com.belsatec.user.utils.SystemUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopListAdapter2 extends RecyclerView.Adapter<ShopListAdapter2.ViewHolder> {

    private Context mContext;

    /**
     * Backing list read both by binding and by onClick. It may be null, in which case getItemCount
     * reports zero rows.
     */
    List<ShopListModel> mMainOrderListModels;

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<ShopListModel> mainOrderListModelAdapterClickListener) {
        this.mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    private AdapterClickMoreListener<ShopListModel> mMainOrderListModelAdapterClickListener;

    public ShopListAdapter2(List<ShopListModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // Each clickable view carries its own position tag, because onClick receives only the
        // clicked view. A view without this tag would fail the unboxing cast in onClick.
        viewHolder.itemView.setTag(i);
        viewHolder.item_call.setTag(i);
        viewHolder.text_go.setTag(i);


        ShopListModel listModel = mMainOrderListModels.get(i);
        // The near flag is set visible or gone on every bind, so a recycled row never keeps the
        // previous model's flag.
        if (listModel.isNear()) {
            viewHolder.text_flag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.text_flag.setVisibility(View.GONE);
        }
        // Work time must hold a start and a stop joined by a dash; for example, 09:00-21:00 splits
        // into 09:00 and 21:00. A string without a dash yields a single element, and wokTime[1]
        // then throws ArrayIndexOutOfBoundsException.
        String[] wokTime = listModel.getWorkTime().split("-");
        if (SystemUtils.isOpenDoorTime(wokTime[0], wokTime[1])) {
            viewHolder.image_tip2.setVisibility(View.GONE);
        } else {
            viewHolder.image_tip2.setVisibility(View.VISIBLE);
        }


        GlideApp.with(mContext).load(listModel.getShopLogo()).into(viewHolder.image_logo);

        viewHolder.text_shop_name.setText(listModel.getName());
        viewHolder.sb_shop_star.setIsIndicator(true);
        viewHolder.sb_shop_star.setStarRating(5.0f);
        viewHolder.tv_shop_star.setText("5.0分");
        viewHolder.text_addr.setText(listModel.getAddr());
        viewHolder.text_time.setText(listModel.getWorkTime());
        viewHolder.item_call.setText(listModel.getCall());
        // The distance text gets a trailing arrow, so a distance of 1.2km shows as 1.2km >.
        viewHolder.text_go.setText(listModel.getDistant() + " >");

        if (listModel.getTypes() != null && listModel.getTypes().size() > 0) {
            viewHolder.mLinearLayout.setVisibility(View.GONE);
            // Writes at most the first three types into the first three children of ll_types, so
            // five types give three iterations. The layout must hold at least that many TextView
            // children, or the call on a missing child throws NullPointerException.
            for (int j = 0; j < (listModel.getTypes().size() > 3 ? 3 : listModel.getTypes().size()); j++) {
                ((TextView) viewHolder.mLinearLayout.getChildAt(j)).setVisibility(View.GONE);
                ((TextView) viewHolder.mLinearLayout.getChildAt(j)).setText("" + listModel.getTypes().get(j));
            }
        } else {
            viewHolder.mLinearLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {

        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView item_call;
        TextView text_flag;
        ImageView image_logo;
        ImageView image_tip2;
        TextView text_shop_name;
        StarBarView sb_shop_star;
        TextView tv_shop_star;
        TextView text_addr;
        TextView text_time;
        TextView text_go;
        LinearLayout mLinearLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // AutoLayout's autoSize rescales the inflated row's dimensions for the current screen.
            AutoUtils.autoSize(itemView);

            item_call = itemView.findViewById(R.id.item_call);
            text_flag = itemView.findViewById(R.id.text_flag);
            image_logo = itemView.findViewById(R.id.image_logo);
            image_tip2 = itemView.findViewById(R.id.image_tip2);
            text_shop_name = itemView.findViewById(R.id.text_shop_name);
            sb_shop_star = itemView.findViewById(R.id.sb_shop_star);
            tv_shop_star = itemView.findViewById(R.id.tv_shop_star);
            text_addr = itemView.findViewById(R.id.text_addr);
            text_time = itemView.findViewById(R.id.text_time);
            text_go = itemView.findViewById(R.id.text_go);
            mLinearLayout = itemView.findViewById(R.id.ll_types);

            itemView.setOnClickListener(this);
            text_go.setOnClickListener(this);
            item_call.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // The position comes from the tag set at bind time. The clicked view's id is passed
            // along so the listener can tell row, call and go clicks apart. itemView is passed as
            // the row whichever view was clicked.
            final int position = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null) {
                mMainOrderListModelAdapterClickListener.onClickText(itemView, v.getId(), mMainOrderListModels.get(position), position);
            }
        }
    }
}
