/*
 * Lists saved addresses, each row showing name, mobile number, and area-prefixed room and parking
 * entries, and reports taps to an optional AdapterClickMoreListener<MineAddrBean>. The whole row
 * and its edit label are both clickable and share one handler, and the listener receives the
 * tapped view and its id so it can tell an edit tap from a row tap. Each bind stores the position
 * as the tag on both views, and the handler reads it to find the bean.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.MineAddrBean;
import com.belsatec.user.net.AdapterClickMoreListener;

import java.util.List;

/**
 * 我的地址适配器
 */
public class MineAddrAdapter extends RecyclerView.Adapter<MineAddrAdapter.ViewHolder> {
    private AdapterClickMoreListener<MineAddrBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickMoreListener<MineAddrBean> mMainOrderListModelAdapterClickListener) {
        this.mMainOrderListModelAdapterClickListener = mMainOrderListModelAdapterClickListener;
    }

    List<MineAddrBean> mMainOrderListModels;
    private Context mContext;

    public MineAddrAdapter(List<MineAddrBean> mainOrderListModels, Context mContext) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MineAddrAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        return new MineAddrAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_addr, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MineAddrAdapter.ViewHolder viewHolder, int position) {
        viewHolder.itemView.setTag(position);
        // The edit label needs its own tag because when it is tapped, onClick receives the label
        // rather than the row.
        viewHolder.tv_addr_edit.setTag(position);
        MineAddrBean mainOrderListModel = mMainOrderListModels.get(position);
        viewHolder.tv_addr_name.setText(mainOrderListModel.getName());
        viewHolder.tv_addr_mobi.setText(mainOrderListModel.getMobile());
        // The area string is prepended to both room and parking area with no separator: area "A"
        // and room "301" show as A301.
        viewHolder.tv_addr_room.setText(mainOrderListModel.getArea() + mainOrderListModel.getRoom());
        viewHolder.tv_addr_park.setText(mainOrderListModel.getArea() + mainOrderListModel.getPark_area());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_addr_name, tv_addr_mobi, tv_addr_edit, tv_addr_room, tv_addr_park;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_addr_name = itemView.findViewById(R.id.tv_addr_name);
            tv_addr_mobi = itemView.findViewById(R.id.tv_addr_mobi);
            tv_addr_edit = itemView.findViewById(R.id.tv_addr_edit);
            tv_addr_room = itemView.findViewById(R.id.tv_addr_room);
            tv_addr_park = itemView.findViewById(R.id.tv_addr_park);
            itemView.setOnClickListener(this);
            // Both registrations use the same handler; the v.getId() passed to the listener
            // distinguishes them.
            tv_addr_edit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // With no listener set, the tag is never read and the tap does nothing.
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(v, v.getId(), mMainOrderListModels.get(pos), pos);
            }

        }
    }
}
