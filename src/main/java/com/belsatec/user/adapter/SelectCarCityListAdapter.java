/*
 * Lists cities grouped by initial letter and reports a tapped city to a listener with its
 * position. Each bind shows the city name and hides the logo of the shared brand-list row layout.
 * A letter header appears only on the first row and on rows whose initial differs from the
 * previous row's. The itemView tag records which of the three sticky kinds a row is and its
 * content description holds the initial. The inner layout's tag holds the position that the click
 * handler reads.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.CitysModel;
import com.belsatec.user.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectCarCityListAdapter extends RecyclerView.Adapter<SelectCarCityListAdapter.ViewHolder> {

    /**
     * Row kinds stored in the itemView tag: the list's first header, a header that starts a new
     * initial, or a row under an existing header.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    List<CitysModel> mMainOrderListModels;
    private Context mContext;

    private AdapterClickListener<CitysModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<CitysModel> listener) {
        mMainOrderListModelAdapterClickListener = listener;
    }

    public SelectCarCityListAdapter(List<CitysModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_brands_list_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // The position tag goes on the clickable inner layout, because itemView's tag holds the
        // sticky kind set below.
        viewHolder.mLinearLayout.setTag(position);
        //设置位置和数据
        CitysModel cityModel = mMainOrderListModels.get(position);
        // City rows have no logo, so the image is hidden on every bind.
        viewHolder.mImageView.setVisibility(View.GONE);
        viewHolder.mTextViewName.setText("" + cityModel.getName());
        //首次出现 或者与前一个index不同 则显示 headerView
        if (position == 0) {
            viewHolder.mTextViewIndex.setVisibility(View.VISIBLE);
            // Appending "" turns the initial into text, and a null initial shows as "null".
            viewHolder.mTextViewIndex.setText(cityModel.getInitial() + "");
            viewHolder.itemView.setTag(FIRST_STICKY_VIEW);
        } else {
            // Only neighbouring rows are compared, so each letter heads a single group only if the
            // list is ordered by initial. With initials B, B, C, row 0 is FIRST_STICKY_VIEW, row 1
            // is NONE_STICKY_VIEW and row 2 is HAS_STICKY_VIEW.
            if (!TextUtils.equals(cityModel.getInitial(), mMainOrderListModels.get(position - 1).getInitial())) {
                //与前一个index不同显示
                viewHolder.mTextViewIndex.setVisibility(View.VISIBLE);
                viewHolder.mTextViewIndex.setText(cityModel.getInitial() + "");
                viewHolder.itemView.setTag(HAS_STICKY_VIEW);
            } else {
                viewHolder.mTextViewIndex.setVisibility(View.GONE);
                viewHolder.itemView.setTag(NONE_STICKY_VIEW);
            }
        }
        viewHolder.itemView.setContentDescription(cityModel.getInitial());
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout mLinearLayout;
        ImageView mImageView;
        TextView mTextViewIndex, mTextViewName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mLinearLayout = itemView.findViewById(R.id.itme_root);
            mImageView = itemView.findViewById(R.id.image_logo);
            mTextViewIndex = itemView.findViewById(R.id.text_index);
            mTextViewName = itemView.findViewById(R.id.text_name);
            mLinearLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
