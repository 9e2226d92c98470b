/*
 * Renders a mixed system-message feed in which each MessageModel's getType() picks both the row
 * layout and the holder class, and the bind code repeats the same type-to-holder mapping to cast
 * the holder. Type 1 and type 4 rows are clickable and report the tapped model through an
 * AdapterClickListener<MessageModel>, using the position stored in the item view's tag at bind
 * time. Type 5 rows host a nested MessageFourListAdapter whose taps are relayed to a separate
 * FourAdapterClickListener. Types 2 and 3 show only the message text, and any other type falls
 * back to a detailed layout with a sender line.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.base.GlideApp;
import com.belsatec.user.model.MessageModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.utils.SystemUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表
 */
public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives taps from type 1 and type 4 rows; while null, those taps are ignored.
     */
    private AdapterClickListener<MessageModel> mMainOrderListModelAdapterClickListener;

    List<MessageModel> mMainOrderListModels;
    private Context mContext;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<MessageModel> mMainOrderListModelAdapterClickListener) {
        this.mMainOrderListModelAdapterClickListener = mMainOrderListModelAdapterClickListener;
    }

    /**
     * Receives taps on the strings inside type 5 rows; the position it gets is the index within
     * that row's nested list, not the feed position.
     */
    private FourAdapterClickListener mFourAdapterClickListener;


    public FourAdapterClickListener getFourAdapterClickListener() {
        return mFourAdapterClickListener;
    }

    public void setFourAdapterClickListener(FourAdapterClickListener mFourAdapterClickListener) {
        this.mFourAdapterClickListener = mFourAdapterClickListener;
    }

    public MessageListAdapter(List<MessageModel> mainOrderListModels, Context mContext) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Holder names do not follow the type numbers: 1 uses ViewTypeTwoHolder, 5 uses
        // ViewTypeFourHolder with the type_three layout, 4 uses ViewTypeThreeHolder with the
        // type_four layout, 2 uses ViewTypeFireHolder, 3 uses ViewTypeSixHolder, and anything
        // else, for example 0 or 7, uses ViewTypeOneHolder. onBindViewHolder casts with the same
        // mapping, so any change here must be mirrored there.
        return viewType == 1 ? new ViewTypeTwoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_list_type_two_adapter, viewGroup, false))
                : viewType == 5 ? new ViewTypeFourHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_list_type_three_adapter, viewGroup, false))
                : viewType == 4 ? new ViewTypeThreeHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_list_type_four_adapter, viewGroup, false))
                : viewType == 2 ? new ViewTypeFireHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_list_type_fire_adapter, viewGroup, false))
                : viewType == 3 ? new ViewTypeSixHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_list_type_six_adapter, viewGroup, false)) : new ViewTypeOneHolder(LayoutInflater.from(mContext).inflate(R.layout.item_message_list_type_one_adapter, viewGroup, false));
    }

    /**
     * Each type 5 row owns its own nested list and adapter; the holder implements the nested
     * adapter's click interface so it can pass taps on to the feed-level FourAdapterClickListener.
     */
    class ViewTypeFourHolder extends RecyclerView.ViewHolder implements AdapterClickListener<String> {
        RecyclerView recycler_view;
        private MessageFourListAdapter mMessageFourListAdapter;
        /**
         * Handed to the nested adapter by reference, so setAdater refills this same instance
         * instead of replacing it.
         */
        private List<String> mStrings = new ArrayList<>();

        public ViewTypeFourHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
            mMessageFourListAdapter = new MessageFourListAdapter(mStrings, mContext);
            mMessageFourListAdapter.setMainOrderListModelAdapterClickListener(this);
            recycler_view.setAdapter(mMessageFourListAdapter);
        }

        public void setAdater(List<String> list) {
            // An empty or null tips list leaves the nested list empty.
            mStrings.clear();
            if (list != null) mStrings.addAll(list);
            mMessageFourListAdapter.notifyDataSetChanged();

        }

        @Override
        public void onClickText(String s, int position) {
            // The forwarded position is the nested row index: tapping the second tip sends 1
            // wherever the message sits in the feed.
            if (mFourAdapterClickListener != null) mFourAdapterClickListener.onTextClickNum(position, s);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Fetched once up front; each branch below calls getItemViewType again, which reads
        // getType() from this same model.
        MessageModel mapCollectModel = mMainOrderListModels.get(position);
        if (getItemViewType(position) == 1) {
            ViewTypeTwoHolder viewTypeTwoHolder = (ViewTypeTwoHolder) viewHolder;
            // The same timestamp is passed twice to SystemUtils.getFileTime, once with an hour
            // pattern for text_time and once with a date pattern for item_time.
            viewTypeTwoHolder.text_time.setText(SystemUtils.getFileTime(mapCollectModel.getTimeL(), "HH:mm:ss"));
            viewTypeTwoHolder.item_title.setText(mapCollectModel.getTitle());
            viewTypeTwoHolder.item_sub_title.setText(mapCollectModel.getSubTitle());
            viewTypeTwoHolder.item_time.setText(SystemUtils.getFileTime(mapCollectModel.getTimeL(), "yyyy/MM/dd"));
            // The holder's click handler reads this tag as the feed index.
            viewTypeTwoHolder.itemView.setTag(position);
        } else if (getItemViewType(position) == 5) {
            ViewTypeFourHolder viewTypeFourHolder = (ViewTypeFourHolder) viewHolder;
            // Rebinding refills the recycled holder's nested list, so tips from a previously shown
            // message do not linger.
            viewTypeFourHolder.setAdater(mMainOrderListModels.get(position).getTips());
        } else if (getItemViewType(position) == 4) {
            ViewTypeThreeHolder viewTypeThreeHolder = (ViewTypeThreeHolder) viewHolder;
            viewTypeThreeHolder.itemView.setTag(position);
            // Glide gets the application context, and the placeholder drawable shows until the
            // logo loads.
            GlideApp.with(mContext.getApplicationContext()).load("" + mapCollectModel.getPathLogo()).placeholder(R.drawable.pic_system_activity_bg).into(viewTypeThreeHolder.image_user_logo);
            // These fields are prefixed with an empty string so any value, including null, reaches
            // setText as text.
            viewTypeThreeHolder.text_time.setText("" + mapCollectModel.getTime());
            viewTypeThreeHolder.item_title.setText("" + mapCollectModel.getTitle());
            viewTypeThreeHolder.item_sub_title.setText("" + mapCollectModel.getSubTitle());
        } else if (getItemViewType(position) == 2) {
            ViewTypeFireHolder viewTypeFireHolder = (ViewTypeFireHolder) viewHolder;
            viewTypeFireHolder.item_title.setText("" + mMainOrderListModels.get(position).getMessage());
        } else if (getItemViewType(position) == 3) {
            ViewTypeSixHolder viewTypeSixHolder = (ViewTypeSixHolder) viewHolder;
            viewTypeSixHolder.item_title.setText("" + mMainOrderListModels.get(position).getMessage());
        } else {
            // Fallback for every type not handled above; only this layout shows the sender via
            // getFormStr(), and its holder has no click handler.
            ViewTypeOneHolder viewTypeOneHolder = (ViewTypeOneHolder) viewHolder;
            viewTypeOneHolder.text_time_a.setText(SystemUtils.getFileTime(mapCollectModel.getTimeL(), "HH:mm:ss"));
            viewTypeOneHolder.item_time.setText(SystemUtils.getFileTime(mapCollectModel.getTimeL(), "yyyy/MM/dd"));
            viewTypeOneHolder.item_title.setText(mapCollectModel.getTitle());
            viewTypeOneHolder.item_sub_title.setText(mapCollectModel.getSubTitle());
            viewTypeOneHolder.item_from.setText(mapCollectModel.getFormStr());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type is returned unchanged as the view type; RecyclerView reuses holders
        // only between rows of equal type, which keeps the casts in onBindViewHolder matched.
        return mMainOrderListModels.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so getItemViewType and onBindViewHolder are never reached
        // with a null list.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewTypeSixHolder extends RecyclerView.ViewHolder {
        TextView item_title;

        public ViewTypeSixHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_title = itemView.findViewById(R.id.item_title);

        }
    }

    class ViewTypeFireHolder extends RecyclerView.ViewHolder {
        TextView item_title;

        public ViewTypeFireHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_title = itemView.findViewById(R.id.item_title);
        }
    }

    class ViewTypeThreeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text_time, item_title, item_sub_title;
        ImageView image_user_logo;

        public ViewTypeThreeHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_time = itemView.findViewById(R.id.text_time);
            image_user_logo = itemView.findViewById(R.id.image_user_logo);
            item_title = itemView.findViewById(R.id.item_title);
            item_sub_title = itemView.findViewById(R.id.item_sub_title);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads the feed index stored during binding of type 4 rows.
            int pos = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null)
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
        }
    }


    class ViewTypeTwoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text_time, item_title, item_sub_title, item_time;

        public ViewTypeTwoHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_time = itemView.findViewById(R.id.text_time);
            item_title = itemView.findViewById(R.id.item_title);
            item_sub_title = itemView.findViewById(R.id.item_sub_title);
            item_time = itemView.findViewById(R.id.item_time);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null)
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
        }
    }

    class ViewTypeOneHolder extends RecyclerView.ViewHolder {
        TextView text_time_a, item_title, item_sub_title, item_time, item_from;

        public ViewTypeOneHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_time_a = itemView.findViewById(R.id.text_time_a);
            item_title = itemView.findViewById(R.id.item_title);
            item_time = itemView.findViewById(R.id.item_time);
            item_sub_title = itemView.findViewById(R.id.item_sub_title);
            item_from = itemView.findViewById(R.id.item_from);
        }
    }

    /**
     * Callback for taps inside type 5 rows, receiving the index within the nested list and the
     * tapped string.
     */
    public interface FourAdapterClickListener {
        void onTextClickNum(int position, String text);
    }
}
