/*
 * Builds a car-brand picker. Adapter row 0 holds a grid of hot brands, and every later row shows
 * one brand from the main list, with a letter header when its initial starts a new group. Rows map
 * to brands with an offset of one, so row p shows brand p-1. Each row's itemView tag records
 * whether it is the first header, starts a later group or continues a group, and its content
 * description holds the letter. Taps on a brand row and taps on a hot-brand grid cell go to the
 * same listener, but with different arguments.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.NetBrandsModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.ui.view.MyGridView;
import com.belsatec.user.ui.view.MyViewHolder;
import com.belsatec.user.utils.GlideUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectBrandsListAdapter extends RecyclerView.Adapter<SelectBrandsListAdapter.ViewHolder> {

    /**
     * These are the values stored in each row's itemView tag: the list's first header, a header
     * that starts a new initial group, or a row without a header.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    /**
     * Source of the grid in row 0. BottomAdapter reads it directly.
     */
    List<NetBrandsModel.HotBrandsBean> mHotBrandsListModels;
    List<NetBrandsModel.ListBean.Bean> mMainOrderListModels;
    private Context mContext;

    private AdapterClickListener<NetBrandsModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<NetBrandsModel> listener) {
        mMainOrderListModelAdapterClickListener = listener;
    }

    /**
     * Both lists are kept by reference. The brand list sets the row count and the hot list feeds
     * the grid.
     */
    public SelectBrandsListAdapter(List<NetBrandsModel.ListBean.Bean> mainOrderListModels, List<NetBrandsModel.HotBrandsBean> hotBrandsListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        this.mHotBrandsListModels = hotBrandsListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_brands_list_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        //设置位置和数据
        if (position == 0) {
            // Row 0 shows the grid and a fixed "hot brands" header and hides the single-brand
            // layout. A new BottomAdapter is attached every time this row is bound.
            viewHolder.mGridView.setVisibility(View.VISIBLE);
            viewHolder.mLinearLayout.setVisibility(View.GONE);
            viewHolder.mTextViewIndex.setVisibility(View.VISIBLE);
            viewHolder.mTextViewIndex.setText("热门品牌");
            viewHolder.itemView.setTag(FIRST_STICKY_VIEW);
            viewHolder.itemView.setContentDescription("热门品牌" );
            viewHolder.mGridView.setAdapter(new BottomAdapter());

        } else {
            // The tag holds the index into the brand list, not the adapter position, so clicks
            // report p-1.
            viewHolder.mLinearLayout.setTag(position - 1);
            viewHolder.mGridView.setVisibility(View.GONE);
            viewHolder.mLinearLayout.setVisibility(View.VISIBLE);
            NetBrandsModel.ListBean.Bean brandsBean = mMainOrderListModels.get(position - 1);
            viewHolder.mTextViewName.setText(brandsBean.getBrand());
            GlideUtils.loadWithDefult(brandsBean.getLogo(), viewHolder.mImageView);
            //首次出现 或者与前一个index不同 则显示 headerView
            if ((position - 1) == 0) {
                // Example with initials A, A, B at rows 1 to 3: row 1 shows "A" and is tagged
                // FIRST_STICKY_VIEW, row 2 hides its header and is tagged NONE_STICKY_VIEW, and
                // row 3 shows "B" and is tagged HAS_STICKY_VIEW. Row 0 also carries
                // FIRST_STICKY_VIEW.
                viewHolder.mTextViewIndex.setVisibility(View.VISIBLE);
                viewHolder.mTextViewIndex.setText(brandsBean.getInitial());
                viewHolder.itemView.setTag(FIRST_STICKY_VIEW);
            } else {
                // position - 2 is the previous brand's index. TextUtils.equals counts two null
                // initials as equal.
                if (!TextUtils.equals(brandsBean.getInitial(), mMainOrderListModels.get(position - 2).getInitial())) {
                    //与前一个index不同显示
                    viewHolder.mTextViewIndex.setVisibility(View.VISIBLE);
                    viewHolder.mTextViewIndex.setText(brandsBean.getInitial());
                    viewHolder.itemView.setTag(HAS_STICKY_VIEW);
                } else {
                    viewHolder.mTextViewIndex.setVisibility(View.GONE);
                    viewHolder.itemView.setTag(NONE_STICKY_VIEW);
                }
            }
            // The description is set on every brand row, so a reused holder does not keep row 0's
            // description.
            viewHolder.itemView.setContentDescription(brandsBean.getInitial());
        }


    }

    /**
     * An empty or null brand list gives zero rows, so the hot-brands row is not shown either. For
     * example, 5 brands give 6 rows.
     */
    @Override
    public int getItemCount() {
        // Row 0 (hot brands) plus one row per brand.
        return mMainOrderListModels != null && mMainOrderListModels.size() > 0 ? mMainOrderListModels.size() + 1 : 0;
    }

    /**
     * One holder type serves both kinds of row, and each bind toggles which child views are
     * visible.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener , AdapterView.OnItemClickListener {
        LinearLayout mLinearLayout;
        ImageView mImageView;
        TextView mTextViewIndex, mTextViewName;
        MyGridView mGridView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mLinearLayout = itemView.findViewById(R.id.itme_root);
            mImageView = itemView.findViewById(R.id.image_logo);
            mTextViewIndex = itemView.findViewById(R.id.text_index);
            mTextViewName = itemView.findViewById(R.id.text_name);
            mGridView = itemView.findViewById(R.id.grid_view);
            mLinearLayout.setOnClickListener(this);
            mGridView.setOnItemClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(null, pos);
            }
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            if (mMainOrderListModelAdapterClickListener != null) {
                mMainOrderListModelAdapterClickListener.onClickText( new NetBrandsModel( ),i );
            }
        }
    }

    /**
     * Grid adapter over the shared hot-brands list. Each cell shows a brand name and a logo
     * through MyViewHolder.
     */
    public class BottomAdapter extends BaseAdapter {

        /**
         * -1 means no cell is selected. changeSelected stores a new value and redraws the grid
         * only when the position actually changes.
         */
        private int mSelectPosition = -1;

        @Override
        public int getCount() {
            return mHotBrandsListModels.size();
        }

        @Override
        public Object getItem(int position) {
            // With a null list this returns the boxed Integer 0 instead of an element.
            return mHotBrandsListModels == null ? 0 : mHotBrandsListModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder myViewHolder = MyViewHolder.create(convertView, parent, R.layout.layout_hots_item);
            myViewHolder.getTv(R.id.tv_hots_name).setText(mHotBrandsListModels.get(position).getBrand());
            GlideUtils.loadWithDefult( mHotBrandsListModels.get(position).getLogo() , myViewHolder.getIv(R.id.iv_hots_logo) );
            return myViewHolder.convertView;
        }

        public void changeSelected(int position) {
            if (mSelectPosition != position) {
                mSelectPosition = position;
                notifyDataSetChanged();
            }
        }
    }

}
