/*
 * Binds shop entries into a list through BaseRecyclerAdapter, using one row layout that holds both
 * a highlighted head block and a plain item block. onBindHolder chooses the block by position: row
 * 0 fills the head views, and every other row fills the item views and hides the head. Both
 * branches fill the logo, the name, a fixed five-star rating, the address, an open-hours tip and a
 * goods strip. addGoodListView rebuilds the strip and styles its labels using the same position
 * check.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.ShopListBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;
import com.belsatec.user.ui.view.StarBarView;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.List;

/**
 * Row data comes from the list handed to the base class, and every view type uses the same row
 * layout.
 */
public class ShopListAdapter extends BaseRecyclerAdapter<ShopListBean.ShopBean> {


    public ShopListAdapter(Context context, List<ShopListBean.ShopBean> dataList) {
        super(dataList);

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.adapter_shop_list;
    }

    @Override
    protected void onBindHolder(BaseViewHolder holder, final int position, final ShopListBean.ShopBean item) {
        // Only the first bound position gets the head block. Recycled rows reuse one layout, so
        // each branch sets the visibility of both blocks, which keeps a row that moves between
        // positions from showing both.
        if (position == 0) {
            holder.getView(R.id.ll_shop_head).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_shop_item).setVisibility(View.GONE);
            GlideUtils.loadWithDefult(item.getCover(), holder.getImageView(R.id.iv_head_logo));
            holder.getTextView(R.id.tv_head_name).setText(item.getShop_name());
            ((StarBarView) holder.getView(R.id.sb_head_star)).setIsIndicator(true);
            ((StarBarView) holder.getView(R.id.sb_head_star)).setStarRating(5.0f);
            holder.getTextView(R.id.tv_head_star).setText("5.0");
            // The head block shows a fixed label where other rows print the measured distance.
            holder.getTextView(R.id.tv_head_goto).setText("离我最近");
            holder.getTextView(R.id.tv_head_addr).setText(item.getAddress());
            // The closed tip is shown only when SystemUtils reports that the current time is
            // outside the shop's start and stop times.
            if (SystemUtils.isOpenDoorTime(item.getStart_time(), item.getStop_time())) {
                holder.getImageView(R.id.iv_head_tip2).setVisibility(View.GONE);
            } else {
                holder.getImageView(R.id.iv_head_tip2).setVisibility(View.VISIBLE);
            }
            if (item.getHot_goods() == null) {
                holder.getTextView(R.id.tv_head_hots).setVisibility(View.GONE);
            } else {
                holder.getTextView(R.id.tv_head_hots).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_head_hots).setText(item.getHot_goods().getProject_name());
            }

            // A null goods list hides the strip. An empty list leaves the strip visible, but it
            // stays empty because addGoodListView first removes all views.
            if (item.getGoods_list() == null) {
                holder.getView(R.id.ll_head_good).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_head_good).setVisibility(View.VISIBLE);
                LinearLayout good_view = (LinearLayout) holder.getView(R.id.ll_head_good);
                addGoodListView(good_view, item.getGoods_list(), position);
            }

        } else {
            holder.getView(R.id.ll_shop_head).setVisibility(View.GONE);
            holder.getView(R.id.ll_shop_item).setVisibility(View.VISIBLE);

            GlideUtils.loadWithDefult(item.getCover(), holder.getImageView(R.id.iv_shop_logo));
            holder.getTextView(R.id.tv_shop_name).setText(item.getShop_name());
            ((StarBarView) holder.getView(R.id.sb_shop_star)).setIsIndicator(true);
            ((StarBarView) holder.getView(R.id.sb_shop_star)).setStarRating(5.0f);
            holder.getTextView(R.id.tv_shop_star).setText("5.0");
            // The distance is printed with an m suffix, so a spacing of 350 shows as 350m.
            holder.getTextView(R.id.tv_shop_goto).setText(item.getGeo_spacing() + "m");
            holder.getTextView(R.id.tv_shop_addr).setText(item.getAddress());
            if (SystemUtils.isOpenDoorTime(item.getStart_time(), item.getStop_time())) {
                holder.getImageView(R.id.iv_shop_tip2).setVisibility(View.GONE);
            } else {
                holder.getImageView(R.id.iv_shop_tip2).setVisibility(View.VISIBLE);
            }
            if (item.getHot_goods() == null) {
                holder.getTextView(R.id.tv_shop_hots).setVisibility(View.GONE);
            } else {
                holder.getTextView(R.id.tv_shop_hots).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_shop_hots).setText(item.getHot_goods().getProject_name());
            }

            if (item.getGoods_list() == null) {
                holder.getView(R.id.ll_shop_good).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_shop_good).setVisibility(View.VISIBLE);
                LinearLayout good_view = (LinearLayout) holder.getView(R.id.ll_shop_good);
                addGoodListView(good_view, item.getGoods_list(), position);
            }
        }


    }

    /**
     * Clears the strip first, because the holder is recycled and would otherwise keep the previous
     * shop's labels. It then adds one small TextView per goods entry: position 0 gets white text
     * on the head shape, and other positions get green text on the mark shape.
     */
    private void addGoodListView(LinearLayout layout, List<ShopListBean.ShopBean.GoodsListBean> dataBeen, int position) {
        layout.removeAllViews();
        for (int i = 0; i < dataBeen.size(); i++) {
            TextView textView = new TextView(mContext);
            textView.setText(dataBeen.get(i).getName());
            textView.setTextColor(ContextCompat.getColor(mContext, position == 0 ? R.color.color_white : R.color.color_green));
            textView.setTextSize(12);
            textView.setBackgroundResource(position == 0 ? R.drawable.shape_shop_head : R.drawable.shape_shop_mark);
            layout.addView(textView);
            // The layout params are read only after addView, because LinearLayout supplies them
            // when the view is added. Before that, getLayoutParams returns null.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // A right margin of five dp, converted to pixels for the device density, separates
            // adjacent labels.
            params.rightMargin = CommonUtils.dp2px(mContext, 5);
        }
    }
}
