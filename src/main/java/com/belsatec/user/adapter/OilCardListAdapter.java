/*
 * Feeds a swipe-enabled list with one row per OilCardListModel, showing the card id and a label
 * derived from chargeType. generateView inflates a row and configures its SwipeLayout, and
 * fillValues binds the data and wires the revealed delete view. The adapter itself is the click
 * listener. It passes the row's SwipeLayout, the clicked view's id, the model and its position to
 * the OnClickText callback. Setting isSelect at construction turns swiping off for every row.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.belsatec.user.R;
import com.belsatec.user.model.OilCardListModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OilCardListAdapter extends BaseSwipeAdapter implements View.OnClickListener {

    List<OilCardListModel> mMainOrderListModels;
    private Context mContext;

    private OnClickText mBankListModelAdapterClickListener;

    /**
     * Fixed at construction. When true, swiping is disabled in generateView.
     */
    private boolean isSelect = false;

    public void setBankListModelAdapterClickListener(OnClickText bankListModelAdapterClickListener) {
        mBankListModelAdapterClickListener = bankListModelAdapterClickListener;
    }

    public OilCardListAdapter(List<OilCardListModel> mainOrderListModels, Context context, boolean isSelect) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
        this.isSelect = isSelect;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int i, ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.itme_oil_card_list_adapter, viewGroup, false);
        SwipeLayout v = itemView.findViewById(getSwipeLayoutResourceId(i));
        // In select mode swiping is off, so the delete view cannot be revealed.
        v.setSwipeEnabled(!isSelect);
        //设置true，点击周围可以关闭条目，false反之
        v.setClickToClose(true);
        AutoUtils.autoSize(itemView);
        return itemView;
    }

    @Override
    public void fillValues(int i, View view) {
        TextView card = view.findViewById(R.id.item_card);
        TextView text_type = view.findViewById(R.id.text_type);
        view.setTag(i);
        card.setText(mMainOrderListModels.get(i).getGame_userid());
        // Only a chargeType equal to "1" gets "中石化". Every other value, null included, gets "中石油",
        // since "1".equals(null) is false.
        text_type.setText("1".equals(mMainOrderListModels.get(i).getChargeType()) ? "中石化" : "中石油");
        TextView tvSwipeDelete = view.findViewById(R.id.swipe_delete);
        // The plain tag holds the position for onClick. The keyed tag below stores this row's
        // SwipeLayout so the callback can act on it.
        tvSwipeDelete.setTag(i);
        tvSwipeDelete.setTag(R.id.swipe, view.findViewById(getSwipeLayoutResourceId(i)));
        tvSwipeDelete.setOnClickListener(this);
    }

    @Override
    public int getCount() {
        // Unlike the RecyclerView adapters here, this has no null check, so the list must not be
        // null.
        return mMainOrderListModels.size();
    }

    @Override
    public OilCardListModel getItem(int i) {
        return mMainOrderListModels.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself serves as the item id, so ids are not stable across inserts or
        // removals.
        return i;
    }

    @Override
    public void onClick(View view) {
        // The view id lets the callback tell which view was clicked. Only swipe_delete registers
        // this listener in fillValues.
        int id = view.getId();
        int pos = (int) view.getTag();
        if (mBankListModelAdapterClickListener != null) {
            mBankListModelAdapterClickListener.OnClickText((SwipeLayout) view.getTag(R.id.swipe), id, mMainOrderListModels.get(pos), pos);
        }
    }

    public interface OnClickText {
        public void OnClickText(SwipeLayout swipeLayout, int id, OilCardListModel goodsBean, int position);
    }
}
