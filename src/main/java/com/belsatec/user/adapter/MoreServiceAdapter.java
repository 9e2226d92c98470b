/*
 * Shows service categories, each row holding a two-column grid of its child GoodsBean items drawn
 * by MoreServiceItemsAdapter. Selection is kept in two places: each bean's select flag, and one
 * list, selectGoodsBeans, that all rows of this adapter share. A row's holder receives taps from
 * its grid and toggles the flag. It caps the shared list at three entries and lets only one of the
 * two named wash services be chosen. After binding and after each tap it hands the whole shared
 * list to OnSelectDataListener.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.NetShopServicesModel;
import com.belsatec.user.ui.dialogs.CCXToast;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceAdapter extends RecyclerView.Adapter<MoreServiceAdapter.ViewHolder> {

    List<NetShopServicesModel.MoreGoodsBean> mMainOrderListModels;
    private Context mContext;
    /**
     * Shared by every ViewHolder, so it gathers selections across all categories. The same list
     * object is passed to the listener each time, so a receiver that keeps it sees later changes.
     */
    private List<NetShopServicesModel.GoodsBean> selectGoodsBeans = new ArrayList<>();

    public MoreServiceAdapter(List<NetShopServicesModel.MoreGoodsBean> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_more_service_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.setData(mMainOrderListModels.get(position).getChildren(), mMainOrderListModels.get(position).getId());
        viewHolder.item_name.setText("" + mMainOrderListModels.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    /**
     * Each holder owns its own grid adapter and its own child list. Binding refills the list
     * rather than making a new holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements MoreServiceItemsAdapter.OnItemClickListener {
        TextView item_name;
        RecyclerView item_list;
        LinearLayout item_root;
        private MoreServiceItemsAdapter mMoreServiceItemsAdapter;
        private List<NetShopServicesModel.GoodsBean> mGoodsBeans = new ArrayList<>();
        GridLayoutManager mGridLayoutManager;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_name = itemView.findViewById(R.id.text_title);
            item_root = itemView.findViewById(R.id.item_root);
            item_list = itemView.findViewById(R.id.item_list);
            // With nested scrolling off, the inner grid moves with the outer list instead of
            // scrolling by itself.
            item_list.setNestedScrollingEnabled(false);
            item_list.setLayoutManager(mGridLayoutManager = new GridLayoutManager(mContext, 2));
            // The grid adapter keeps a reference to mGoodsBeans, so setData must change that list
            // in place (clear and addAll), not replace it.
            item_list.setAdapter(mMoreServiceItemsAdapter = new MoreServiceItemsAdapter(mGoodsBeans, mContext));
            mMoreServiceItemsAdapter.setOnItemClickListener(this);
        }

        public void setData(List<NetShopServicesModel.GoodsBean> goodsBeans, String id) {
            // A recycled holder first drops the previous category's children before taking the new
            // ones.
            mGoodsBeans.clear();
            mGoodsBeans.addAll(goodsBeans);
            mMoreServiceItemsAdapter.notifyDataSetChanged();
            for (int i = 0; i < mGoodsBeans.size(); i++) {
                // Items already marked selected in the data are added to the shared selection
                // unless it already holds them.
                if (mGoodsBeans.get(i).isSelect() && !selectGoodsBeans.contains(mGoodsBeans.get(i))) {
                    selectGoodsBeans.add(mGoodsBeans.get(i));
                }
            }
            // Reports on every bind, even when nothing was added, so the listener may get the same
            // selection many times.
            if (mOnSelectDataListener != null) {
                mOnSelectDataListener.onSelectData(selectGoodsBeans);
            }
        }

        @Override
        public void onItemClick(TextView itemName, NetShopServicesModel.GoodsBean goodsBean) {
            if (goodsBean.isSelect()) {
                goodsBean.setSelect(false);
                itemName.setTextColor(mContext.getResources().getColor(R.color.color_black));
                itemName.setBackgroundResource(R.drawable.shape_text_circle_split_bg);
                // Removes by identity, not equals. Stepping i back after a removal keeps the loop
                // from skipping the entry that moved into slot i.
                for (int i = 0; i < selectGoodsBeans.size(); i++) {
                    if (selectGoodsBeans.get(i) == goodsBean) {
                        selectGoodsBeans.remove(i);
                        i--;
                    }
                }
            } else {
                // The cap counts selections from all categories because the list is shared. A
                // refused tap shows a toast and changes no flag. Removing a selection is never
                // blocked.
                if (selectGoodsBeans.size() >= 3 ) {
                    CCXToast.getCCXToast(mContext).showToast("一次最多只能选3个服务");
                } else {
                    goodsBean.setSelect(true);
                    itemName.setTextColor(mContext.getResources().getColor(R.color.color_green));
                    itemName.setBackgroundResource(R.drawable.shape_text_base_circle_bg);
                    // The new bean is added before the exclusion cleanup, and the cleanup matches
                    // by name, so the bean just added survives it. Example: with [X, 极致精洗]
                    // selected, tapping 精洗 makes [X, 极致精洗, 精洗] and then leaves [X, 精洗].
                    selectGoodsBeans.add(goodsBean);
                    // "精洗" and "极致精洗" exclude each other: selecting one deselects the other
                    if (goodsBean.getProject_name().equals("精洗")) {
                        // Only this row's grid flags are cleared here. The tapped cell was
                        // restyled directly, so the grid is refreshed to redraw the cell being
                        // cleared.
                        for (int i = 0; i < mGoodsBeans.size(); i++) {
                            NetShopServicesModel.GoodsBean gb = mGoodsBeans.get(i);
                            if (gb.getProject_name().equals("极致精洗") && gb.isSelect()) {
                                gb.setSelect(false);
                                mMoreServiceItemsAdapter.notifyDataSetChanged();
                            }
                        }
                        // This removes by name across the shared list, so a matching entry taken
                        // from any category leaves the selection.
                        for (int i = 0; i < selectGoodsBeans.size(); i++) {
                            if (selectGoodsBeans.get(i).getProject_name().equals("极致精洗")) {
                                selectGoodsBeans.remove(i);
                                i--;
                            }
                        }
                    }
                    if (goodsBean.getProject_name().equals("极致精洗")) {
                        for (int i = 0; i < mGoodsBeans.size(); i++) {
                            NetShopServicesModel.GoodsBean gb = mGoodsBeans.get(i);
                            if (gb.getProject_name().equals("精洗") && gb.isSelect()) {
                                gb.setSelect(false);
                                mMoreServiceItemsAdapter.notifyDataSetChanged();
                            }
                        }
                        for (int i = 0; i < selectGoodsBeans.size(); i++) {
                            if (selectGoodsBeans.get(i).getProject_name().equals("精洗")) {
                                selectGoodsBeans.remove(i);
                                i--;
                            }
                        }
                    }
                }
            }
            // Fires after every tap, including one refused by the cap, so the listener always gets
            // the current list.
            if (mOnSelectDataListener != null) {
                mOnSelectDataListener.onSelectData(selectGoodsBeans);
            }
        }
    }

    public interface OnSelectDataListener {
        void onSelectData(List<NetShopServicesModel.GoodsBean> goodsBeans);
    }

    private OnSelectDataListener mOnSelectDataListener;

    public void setSelectDataListener(OnSelectDataListener onSelectDataListener) {
        mOnSelectDataListener = onSelectDataListener;
    }
}
