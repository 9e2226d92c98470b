/*
 * Builds a city picker whose row 0 is a current-location header and whose remaining rows are
 * cities, with a letter heading above each new initial. Adapter position i maps to list index i-1,
 * so every city lookup subtracts one. Besides binding text, onBindViewHolder tags each item view
 * with one of three sticky constants and sets its content description to the section text. The
 * ViewHolder routes clicks on the location text, the text_done view and a city row to the single
 * String listener.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.model.CityListBean;
import com.belsatec.user.net.AdapterClickListener;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.ViewHolder> {

    /**
     * These are item view tag values. FIRST_STICKY_VIEW marks rows 0 and 1, HAS_STICKY_VIEW marks
     * a city whose initial differs from the previous city's, and NONE_STICKY_VIEW marks all other
     * cities.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    private Context mContext;
    private AdapterClickListener<String> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<String> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    List<CityListBean.Bean> mMainOrderListModels;
    public CityListAdapter(List<CityListBean.Bean> mainOrderListModels, Context mContext) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = mContext;
    }

    @NonNull   //实现layout布局和ViewHolder的绑定，返回一个ViewHolder实例
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_city_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // Row 0 uses the same layout as city rows and only swaps which container is visible. Both
        // branches therefore set the visibility of root_name and root_dinw, so a recycled holder
        // does not keep the other kind of row's state.
        if(i==0){
            viewHolder.text_dinw.setTag(i);
            viewHolder.text_done.setTag(i);

            viewHolder.root_name.setVisibility(View.GONE);
            viewHolder.root_dinw.setVisibility(View.VISIBLE);

            viewHolder.text_index.setVisibility(View.VISIBLE);
            viewHolder.text_index.setText("当前定位");

            // BaseApp.address is read at bind time, and a fallback label is shown when it is null.
            viewHolder.text_dinw.setText(BaseApp.address == null ? "定位失败" : BaseApp.address);


            viewHolder.itemView.setTag(FIRST_STICKY_VIEW);
            viewHolder.itemView.setContentDescription("当前定位");
        }else{
            // The tag already holds the list index i-1, so onClick uses it directly.
            viewHolder.root_name.setTag(i-1);

            viewHolder.root_name.setVisibility(View.VISIBLE);
            viewHolder.root_dinw.setVisibility(View.GONE);

            CityListBean.Bean beanArp =  mMainOrderListModels.get(i-1);
            viewHolder.text_name.setText(beanArp.getName_fm());

            // Row 1 is the first city and always shows its heading. Later rows compare their
            // initial with the previous city at index i-2. For example, cities with initials A, B,
            // B at rows 1 to 3 get the FIRST, HAS and NONE tags, and only rows 1 and 2 show a
            // heading.
            if(i==1){
                viewHolder.text_index.setVisibility(View.VISIBLE);
                viewHolder.text_index.setText(beanArp.getInitial());
                viewHolder.itemView.setTag(FIRST_STICKY_VIEW);
            }else{
                // TextUtils.equals treats two null initials as equal, so consecutive cities with
                // null initials share a single heading.
                if (!TextUtils.equals(beanArp.getInitial(), mMainOrderListModels.get((i-1)-1).getInitial())) {
                    viewHolder.text_index.setVisibility(View.VISIBLE);
                    viewHolder.text_index.setText(beanArp.getInitial());
                    viewHolder.itemView.setTag(HAS_STICKY_VIEW);
                } else {
                    viewHolder.text_index.setVisibility(View.GONE);
                    viewHolder.itemView.setTag(NONE_STICKY_VIEW);
                }
            }
            viewHolder.itemView.setContentDescription(beanArp.getInitial());
        }
    }
    /**
     * A null list gives no rows at all, not even the header. An empty list gives only the header.
     */
    @Override
    public int getItemCount() {
        // position 0 is the current-location header, cities follow
        return mMainOrderListModels ==null ?  0 : mMainOrderListModels.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout root_dinw;
        LinearLayout root_name;
        TextView text_dinw;
        TextView text_done;
        TextView text_name;
        TextView text_index;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            root_dinw =  itemView.findViewById(R.id.root_dinw);
            root_name =  itemView.findViewById(R.id.root_name);
            text_index =  itemView.findViewById(R.id.text_index);
            text_dinw =  itemView.findViewById(R.id.text_dinw);
            text_done =  itemView.findViewById(R.id.text_done);
            text_name =  itemView.findViewById(R.id.text_name);

            // Only these three views take clicks. The item view and text_index have no listener.
            text_dinw.setOnClickListener(this);
            text_done.setOnClickListener(this);
            root_name.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // Each tag read here was set in onBindViewHolder: the list index for root_name,
                // and 0 for text_dinw and text_done.
                int pos = (int) view.getTag();
                switch (view.getId()) {
                    case R.id.root_name:
                        String po = mMainOrderListModels.get(pos).getName_fm();
                        mMainOrderListModelAdapterClickListener.onClickText(po, pos);
                        break;
                    case R.id.text_dinw:
                        // Passes the current address, which may be null, along with position 0.
                        mMainOrderListModelAdapterClickListener.onClickText(BaseApp.address, pos);
                        break;
                    case R.id.text_done:
                        // This click reports an empty string and -1 instead of a city name and
                        // position.
                        mMainOrderListModelAdapterClickListener.onClickText("", -1);
                        break;
                }
            }

        }
    }

}
