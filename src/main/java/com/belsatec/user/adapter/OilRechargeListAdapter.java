/*
 * Shows recharge records as swipeable rows, each with the game user id, the update time and the
 * recharge amount formatted by SystemUtils.getTextHtml. generateView inflates a row and sets up
 * its SwipeLayout, and fillValues binds a record and wires its delete button. onClick passes the
 * tapped record to the registered listener. The select flag is set once in the constructor and
 * turns swiping off, so in that mode the delete button cannot be revealed. The adapter keeps the
 * caller's list by reference and reads it on every call, so changes to that list show after a
 * refresh.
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
import com.belsatec.user.model.OilRecordModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.utils.SystemUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OilRechargeListAdapter extends BaseSwipeAdapter implements View.OnClickListener {

    List<OilRecordModel> mMainOrderListModels;
    private Context mContext;

    private AdapterClickListener<OilRecordModel> mBankListModelAdapterClickListener;
    /**
     * When true, rows cannot be swiped open. It is read only in generateView, so it applies to
     * every row inflated afterwards.
     */
    private boolean isSelect = false;

    public OilRechargeListAdapter(List<OilRecordModel> mainOrderListModels, Context context, boolean select) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
        this.isSelect = select;
    }

    public void setBankListModelAdapterClickListener(
            AdapterClickListener<OilRecordModel> bankListModelAdapterClickListener) {
        this.mBankListModelAdapterClickListener = bankListModelAdapterClickListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position uses the same container id, so the row layout must contain a SwipeLayout
        // with this id or generateView fails on a null lookup.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_oil_record_recharge_adapter, parent, false);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.setSwipeEnabled(!isSelect);
        // Tapping a row that is swiped open closes it.
        swipeLayout.setClickToClose(true);
        AutoUtils.autoSize(view);
        return view;
    }

    @Override
    public void fillValues(int position, View convertView) {
        TextView tvNickName = (TextView) convertView.findViewById(R.id.tv_name);
        TextView tvMsg = (TextView) convertView.findViewById(R.id.tv_time);
        TextView tv_num = convertView.findViewById(R.id.tv_money);
        TextView tvSwipeDelete = (TextView) convertView.findViewById(R.id.swipe_delete);
        // getItem reads the backing list directly, so a position outside 0..size-1 throws
        // IndexOutOfBoundsException.
        tvNickName.setText(getItem(position).getGame_userid());
        tvMsg.setText(getItem(position).getUpdated_at());
        tv_num.setText(SystemUtils.getTextHtml("充值金额", "#0A5AF9", getItem(position).getCharge_amount(), "元"));

        // One listener, this adapter, serves the delete button of every row, so the position is
        // stored on the button. It is reset on every bind, so a reused row reports the record it
        // currently shows.
        tvSwipeDelete.setTag(position);
        tvSwipeDelete.setOnClickListener(this);

    }

    @Override
    public int getCount() {
        return mMainOrderListModels.size();
    }

    @Override
    public OilRecordModel getItem(int position) {
        return mMainOrderListModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.swipe_delete:// 删除
            {
                // Reads back the Integer tag set in fillValues. For example, a tap on the delete
                // button in row 3 passes record 3 and position 3 to onClickText.
                int position = (Integer) view.getTag();
                // With no listener registered, the tap does nothing.
                if (mBankListModelAdapterClickListener != null) {
                    mBankListModelAdapterClickListener.onClickText(mMainOrderListModels.get(position), position);
                }
            }
            break;
            default:
                break;
        }
    }
}
