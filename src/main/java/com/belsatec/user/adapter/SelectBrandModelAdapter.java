/*
 * Lists car models with a logo and a name for selection, and reports a tapped row to a listener
 * with its model and position. Each bind stores the position in the tag of the row's inner layout.
 * The holder's one click handler reads that tag back, so the tag has to be set before any tap. The
 * adapter reuses the brand-list row layout and hides its section-index text.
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
import com.belsatec.user.model.NetCarModelsModel;
import com.belsatec.user.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectBrandModelAdapter extends RecyclerView.Adapter<SelectBrandModelAdapter.ViewHolder> {

    List<NetCarModelsModel> mMainOrderListModels;
    private Context mContext;

    private AdapterClickListener<NetCarModelsModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<NetCarModelsModel> listener) {
        mMainOrderListModelAdapterClickListener = listener;
    }

    public SelectBrandModelAdapter(List<NetCarModelsModel> mainOrderListModels, Context context) {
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
        // The position goes on the inner layout because that is the view the click handler listens
        // on. It is not stored on itemView.
        viewHolder.mLinearLayout.setTag(position);
        //设置位置和数据
        NetCarModelsModel brandsBean = mMainOrderListModels.get(position);
        String url = brandsBean.getLogo();
        // The concatenation turns the load argument into a string, so a null logo becomes the text
        // "null". The placeholder shows until the image arrives.
        GlideApp.with(mContext).load("" + url).placeholder(R.drawable.pic_image_place_bg).into(viewHolder.mImageView);
        // Models are not grouped by letter here, so the index header in the shared row layout is
        // hidden on every bind.
        viewHolder.mTextViewIndex.setVisibility(View.GONE);
        // The concatenation makes a null model name show as "null".
        viewHolder.mTextViewName.setText("" + brandsBean.getModel());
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
