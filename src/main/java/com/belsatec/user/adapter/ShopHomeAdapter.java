/*
 * Shows shops with a logo, a name and a distance line. Each row is sized to seven tenths of the
 * screen width and 150 dp high. Row taps go to an AdapterClickMoreListener with the row view, the
 * clicked view's id, the model and its position. The position is kept as the tag of each row's
 * itemView between binding and clicking.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.base.GlideApp;
import com.belsatec.user.model.ShopListModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopHomeAdapter extends RecyclerView.Adapter<ShopHomeAdapter.ViewHolder> {


    List<ShopListModel> mMainOrderListModels;

    /**
     * This listener is optional. If it is never set, row taps are ignored.
     */
    private AdapterClickMoreListener<ShopListModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<ShopListModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    private Context mContext;

    public ShopHomeAdapter(List<ShopListModel> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_home_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.itemView.setTag(i);
        ShopListModel shopListModel = mMainOrderListModels.get(i);
        // The logo is loaded through GlideApp using the adapter's context and placed into
        // image_logo.
        GlideApp.with(mContext).load(shopListModel.getShopLogo()).into(viewHolder.image_logo);
        viewHolder.text_shop_name.setText(shopListModel.getName());
        // The distance value is appended to a fixed prefix exactly as getDistant returns it, with
        // no formatting.
        viewHolder.text_go.setText("距离您的位置 " + shopListModel.getDistant());
        // The inflated row's layout params are reused and overwritten on every bind, so any size
        // set in the item layout is replaced. For example, on a screen 1080 px wide the width is
        // 1080 * 7 / 10 = 756 px. Integer division drops fractions, so a 1079 px screen gives 755.
        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(mContext) * 7 / 10;
        // The height is converted from 150 dp to pixels, so it scales with screen density.
        layoutParams.height = DensityUtil.dp2px(150f);
        // Setting the params again makes the row lay out with the new size.
        viewHolder.itemView.setLayoutParams(layoutParams);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image_logo;
        TextView text_shop_name;
        TextView text_go;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView); // 初始化 itemView 控件大小
            image_logo = itemView.findViewById(R.id.image_logo);
            text_shop_name = itemView.findViewById(R.id.text_shop_name);
            text_go = itemView.findViewById(R.id.text_go);
            // The whole row is clickable. This matches the tag that binding sets on itemView.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener is on itemView, so v is itemView. The id passed on below is therefore
            // the id of the row root.
            int pos = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null) {
                mMainOrderListModelAdapterClickListener.onClickText(itemView, v.getId(), mMainOrderListModels.get(pos), pos);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

}
