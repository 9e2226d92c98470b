/*
 * Lists service orders in one of four tab states chosen by setIndex. Tabs 0 and 1 use a layout
 * with cancel, pay, cancel-by-money and detail buttons plus a collapsible car and key section;
 * tabs 2 and 3 use a second layout with report and comment actions. getItemViewType maps the tab
 * to one of two view types, generateView inflates the matching layout with swiping turned off, and
 * fillValues binds the DataBean at a position. Each clickable view carries its position as a tag
 * and goes through this adapter's onClick to the OnClickText listener along with its view id, so
 * the caller decides what each button does. Because rows read index at bind time, setIndex must
 * come before the list is drawn or refreshed.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.belsatec.user.R;
import com.belsatec.user.model.NetOrdersModel;
import com.belsatec.user.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OrderListAdapter extends BaseSwipeAdapter implements View.OnClickListener {

    /**
     * The caller's list, kept by reference; getCount, getItem and onClick all read it directly.
     */
    List<NetOrdersModel.DataBean> mMainOrderListModels;
    private Context mContext;

    private OnClickText mBankListModelAdapterClickListener;
    /**
     * Tab state shared by getItemViewType and fillValues. Values 0 to 3 have branches; any other
     * value gets view type 0 but enters neither button branch, so the buttons keep what the layout
     * or an earlier bind set.
     */
    private int index = 0;

    public OrderListAdapter(List<NetOrdersModel.DataBean> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    /**
     * Only takes effect on the next bind; rows already on screen keep their layout until the list
     * is refreshed.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setBankListModelAdapterClickListener(
            OnClickText bankListModelAdapterClickListener) {
        this.mBankListModelAdapterClickListener = bankListModelAdapterClickListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View view;
        // The layout depends only on the adapter-wide tab, not on the item, so at any moment every
        // row uses the same layout.
        if (getItemViewType(position) == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_order_list_adapter, parent, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_order_success_list_dapter2, parent, false);
        }
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        // Swiping is off for every row. The SwipeLayout is still looked up, so both row layouts
        // must contain the swipe id.
        swipeLayout.setSwipeEnabled(false);
        swipeLayout.setClickToClose(true);
        AutoUtils.autoSize(view);
        return view;
    }

    @Override
    public void fillValues(int position, View convertView) {
        // Type 0 covers tabs 0 and 1 and uses the layout with payment and cancel buttons.
        if (getItemViewType(position) == 0) {
            LinearLayout ll_item = convertView.findViewById(R.id.ll_item);

            TextView text_cancel = convertView.findViewById(R.id.text_cancel);
            TextView text_pay = convertView.findViewById(R.id.text_pay);
            TextView text_cact = convertView.findViewById(R.id.text_cancelbymoney);
            TextView text_detail = convertView.findViewById(R.id.text_z);

            //0待支付
            if (index == 0) {
                // Tab 0 shows cancel and pay and hides cancel-by-money and detail; tab 1 flips all
                // four. The key branches further down can still change text_cact based on the
                // order's state.
                text_cancel.setVisibility(View.VISIBLE);
                text_pay.setVisibility(View.VISIBLE);
                text_cact.setVisibility(View.GONE);
                text_detail.setVisibility(View.GONE);
            } else if (index == 1) {
                text_cancel.setVisibility(View.GONE);
                text_pay.setVisibility(View.GONE);
                text_cact.setVisibility(View.VISIBLE);
                text_detail.setVisibility(View.VISIBLE);
            }

            // Each tag holds the position that onClick uses to find the order. Tags are rewritten
            // on every bind, so a reused row reports its current position.
            ll_item.setTag(position);//item
            text_cancel.setTag(position);
            text_pay.setTag(position);
            text_cact.setTag(position);
            text_detail.setTag(position);


            // One listener serves the row and all four buttons; onClick tells them apart by view
            // id.
            ll_item.setOnClickListener(this);
            text_cancel.setOnClickListener(this);
            text_pay.setOnClickListener(this);
            text_cact.setOnClickListener(this);
            text_detail.setOnClickListener(this);


            NetOrdersModel.DataBean model = getItem(position);

            final NetOrdersModel.CleanOrderBean CleanOrder = model.getClean_order();
            // These ten fields are emptied first because rows are reused. Without this, an order
            // lacking a clean order, shop or state would show the text of the order previously
            // bound to the row.
            int[] detailIds = {R.id.text_main, R.id.text_tips, R.id.text_shop, R.id.text_time,
                    R.id.text_nums, R.id.text_mobi, R.id.text_park, R.id.text_keys,
                    R.id.text_code, R.id.text_sums};
            for (int detailId : detailIds) {
                ((TextView) convertView.findViewById(detailId)).setText("");
            }
            // When the clean order, shop or state is missing, the detail fields stay empty, as
            // cleared above.
            if (CleanOrder != null) {
                final NetOrdersModel.ShopBean Shop = CleanOrder.getShop();
                if (Shop != null) {
                    final NetOrdersModel.DataBean.StateBean stateBean = model.getService_state_fm();
                    if (stateBean != null) {

                        TextView text_main = convertView.findViewById(R.id.text_main);
                        TextView text_type = convertView.findViewById(R.id.text_type);
                        TextView text_tips = convertView.findViewById(R.id.text_tips);
                        TextView text_shop = convertView.findViewById(R.id.text_shop);
                        TextView text_time = convertView.findViewById(R.id.text_time);
                        LinearLayout ll_root = convertView.findViewById(R.id.ll_root);
                        ImageView text_more = convertView.findViewById(R.id.text_more);
                        // is_show_more is stored per order, so expanding one order's detail
                        // section leaves the others collapsed. The arrow icon changes along with
                        // the visibility.
                        if (model.isIs_show_more()){
                            ll_root.setVisibility(View.VISIBLE);
                            text_more.setImageResource(R.drawable.ic_order_tops);
                        }else{
                            ll_root.setVisibility(View.GONE);
                            text_more.setImageResource(R.drawable.ic_order_bots);
                        }
                        TextView text_nums = convertView.findViewById(R.id.text_nums);
                        TextView text_mobi = convertView.findViewById(R.id.text_mobi);
                        TextView text_park = convertView.findViewById(R.id.text_park);
                        TextView text_keys = convertView.findViewById(R.id.text_keys);
                        TextView text_code = convertView.findViewById(R.id.text_code);
                        TextView text_sums = convertView.findViewById(R.id.text_sums);
                        //赋值
                        text_main.setText(model.getDesc());//主名字
                        text_shop.setText(Shop.getShop_name());//门店
                        text_time.setText(model.getCreated_at());//创建时间
                        //车辆信息
                        text_nums.setText(CleanOrder.getPlate_number());//车牌号
                        text_mobi.setText("用户名："+CleanOrder.getMobile());//手机号
                        text_park.setText("停车位："+CleanOrder.getParking_space());//停车位
                        // The amount is shown exactly as the server string, with only the currency
                        // sign prepended.
                        text_sums.setText("¥"+model.getOrder_amount());//金额

                        // Tab 0 always shows a fixed pending-payment label in warning colour.
                        // Every other tab shows the server's state description in success colour.
                        if (index == 0) {
                            //待支付
                            text_tips.setText("待支付");
                            text_tips.setTextColor(ContextCompat.getColor(mContext,R.color.color_warning));
                        } else {
                            //使用状态描述
                            text_tips.setText(stateBean.getState_desc());
                            text_tips.setTextColor(ContextCompat.getColor(mContext,R.color.color_success));
                        }

                        //判断钥匙柜或上门取
                        if (StringUtils.isEqual(model.getNot_key(), "0")) {
                            //钥匙柜
                            text_type.setBackgroundResource(R.drawable.ic_order_res0);
                            // not_key "0" is the key-cabinet case: the parking line is shown, and
                            // whether cabinet info exists decides if a save code or a pick-up code
                            // appears.
                            text_park.setVisibility(View.VISIBLE);
                            final NetOrdersModel.KeyBean KeyCabinet = model.getCabinet_info();
                            // Without cabinet info only the save code can appear, and only when
                            // show_savecode is non-zero. text_cact keeps whatever the tab branch
                            // above set.
                            if (KeyCabinet == null) {
                                text_keys.setVisibility(View.GONE);
                                //存钥码
                                if (stateBean.getShow_savecode() == 0) {
                                    text_code.setVisibility(View.GONE);
                                } else {
                                    text_code.setVisibility(View.VISIBLE);
                                    text_code.setText("存钥码：" + model.getUser_savecode());//存钥码
                                }
                            } else {
                                text_keys.setVisibility(View.VISIBLE);//钥匙柜
                                // The key line shows the cabinet address here, instead of the
                                // key_space address used in the branch further down.
                                text_keys.setText("钥匙柜：" + KeyCabinet.getAddr());//钥匙柜地址
                                //取钥码
                                if (stateBean.getShow_pickcode() == 1) {
                                    // The pick-up code line is always visible in this branch;
                                    // show_pickcode only chooses between the real code and the
                                    // placeholder text.
                                    text_code.setVisibility(View.VISIBLE);
                                    text_code.setText("取钥码：" + KeyCabinet.getUser_pickcode());//钥匙码
                                } else {
                                    //取钥匙码要技师完成服务后可见
                                    text_code.setVisibility(View.VISIBLE);
                                    text_code.setText("取钥码：技师完成服务后可见");//钥匙码
                                }
                                //可以取消时显示
                                if (stateBean.getCan_cancel() == 1 && index == 1) {
                                    // Cancel-by-money needs both can_cancel == 1 and tab 1. For
                                    // example, can_cancel 1 in tab 0 hides it.
                                    text_cact.setVisibility(View.VISIBLE);
                                } else {
                                    text_cact.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // Any not_key other than "0" lands here. "1" keeps the parking line
                            // and uses the res1 badge; every other value hides parking and uses
                            // the res2 badge.
                            if (StringUtils.isEqual(model.getNot_key(), "1")) {
                                text_type.setBackgroundResource(R.drawable.ic_order_res1);
                                text_park.setVisibility(View.VISIBLE);
                            } else {
                                text_type.setBackgroundResource(R.drawable.ic_order_res2);
                                text_park.setVisibility(View.GONE);
                            }
                            // The key address and inspection code lines appear only when
                            // StringUtils.isNull reports a value. Otherwise they are hidden, so no
                            // stale text from a reused row shows.
                            if (StringUtils.isNull(CleanOrder.getKey_space())) {
                                text_keys.setVisibility(View.GONE);
                            } else {
                                text_keys.setVisibility(View.VISIBLE);
                                text_keys.setText("取钥地址：" + CleanOrder.getKey_space());//取钥匙地址
                            }

                            if (StringUtils.isNull(CleanOrder.getUser_code())) {
                                text_code.setVisibility(View.GONE);
                            } else {
                                text_code.setVisibility(View.VISIBLE);
                                text_code.setText("验车码：" + CleanOrder.getUser_code());//验车码
                            }
                            //是否能取消
                            if (CleanOrder.getReceive_status() == 0 && index == 1) {
                                // In this branch cancel depends on receive_status == 0 in tab 1
                                // rather than on can_cancel.
                                text_cact.setVisibility(View.VISIBLE);
                            } else {
                                text_cact.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

        } else {
            // Type 1 rows (tabs 2 and 3) bind only summary fields plus the report and comment
            // buttons, and do not use is_show_more.
            TextView text_main = convertView.findViewById(R.id.text_main);
            TextView text_time = convertView.findViewById(R.id.text_time);
            TextView text_nums = convertView.findViewById(R.id.text_nums);
            TextView text_shop = convertView.findViewById(R.id.text_shop);
            TextView text_sums = convertView.findViewById(R.id.text_sums);
            ImageView text_type = convertView.findViewById(R.id.text_type);
            TextView tvReport = convertView.findViewById(R.id.text_report);
            TextView tvComment = convertView.findViewById(R.id.tv_comment);
            // Tab 2 hides the type badge and tab 3 shows it, so the badge marks refunded orders.
            if (index == 2) {
                text_type.setVisibility(View.GONE);//已完成
            } else if (index == 3) {
                text_type.setVisibility(View.VISIBLE);//已退单
            }
            // Only report and comment are registered for clicks here, so tapping the row itself
            // reaches no listener.
            tvReport.setTag(position);//申诉

            tvComment.setTag(position);//评分
            tvReport.setOnClickListener(this);
            tvComment.setOnClickListener(this);

            text_main.setText(getItem(position).getDesc());
            text_time.setText(getItem(position).getCreated_at());
            text_sums.setText("总计：¥" + getItem(position).getOrder_amount());
            // Without a clean order, the car, shop, report and comment views are all hidden, and
            // the shop and comment branches below are skipped.
            if (getItem(position).getClean_order() == null) {//车辆信息
                text_nums.setVisibility(View.GONE);
                text_shop.setVisibility(View.GONE);
                tvReport.setVisibility(View.GONE);
                tvComment.setVisibility(View.GONE);
            } else {
                text_nums.setVisibility(View.VISIBLE);
                tvReport.setVisibility(View.VISIBLE);
                tvComment.setVisibility(View.VISIBLE);
                text_nums.setText("车牌号：" + getItem(position).getClean_order().getPlate_number());

                if (getItem(position).getClean_order().getShop() == null) { //门店信息
                    text_shop.setVisibility(View.GONE);
                } else {
                    text_shop.setVisibility(View.VISIBLE);
                    text_shop.setText("门店：" + getItem(position).getClean_order().getShop().getShop_name());
                }

                //订单状态 2待评价 3已评价
                if ("2".equals(getItem(position).getState())) {
                    // State "2" makes the comment button active and "3" marks it done and not
                    // clickable. Any other state leaves the button text as it was.
                    tvComment.setText("去评价");
                    tvComment.setClickable(true);
                } else if ("3".equals(getItem(position).getState())) {
                    tvComment.setText("已评价");
                    tvComment.setClickable(false);
                }
            }
        }

    }

    @Override
    public int getCount() {
        return mMainOrderListModels.size();
    }

    @Override
    public NetOrdersModel.DataBean getItem(int position) {
        return mMainOrderListModels.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Tabs 2 and 3 (finished and refunded) use type 1. getViewTypeCount returns 2, so the list
        // keeps separate recycled views for each layout and never binds one layout's row with the
        // other's code.
        if (index == 2 || index == 3) {
            return 1;//已完成和已退单
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every registered view carries an Integer position tag from fillValues, and that tag
        // selects the order passed on.
        int position = (Integer) view.getTag();
        if (mBankListModelAdapterClickListener != null) {
            // The keyed tag under R.id.swipe is cast to SwipeLayout and passed as is; a view with
            // nothing stored under that key passes null.
            mBankListModelAdapterClickListener.OnClickText((SwipeLayout) view.getTag(R.id.swipe), id, mMainOrderListModels.get(position), position);
        }
    }

    //item中的按钮接口
    public interface OnClickText {
        /**
         * Receives the keyed swipe tag, the clicked view id, the order and its row position. The
         * parameter named index is the row position, not the adapter's tab index.
         */
        void OnClickText(SwipeLayout swipeLayout, int id, NetOrdersModel.DataBean dataBean, int index);
    }
}
