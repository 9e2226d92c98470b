/*
 * Bottom sheet that lists the services picked for a shop, shows their summed price, lets the user
 * remove them and starts the order screen. build must run before show: it takes the shop, the car
 * and the list, totals the prices, registers a dismiss hook and creates the adapter. The list
 * passed to build is stored by reference, so removals here change the caller's list, and that same
 * list goes back through OnChooseListener when the dialog is dismissed. Placing the order checks
 * shop, car and list, then compares the shop hours and either opens the order activity directly or
 * first asks for confirmation through a TipDialog.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.ShopShanAdapter;
import com.belsatec.user.model.CarsListModel;
import com.belsatec.user.model.ShopGoodBean;
import com.belsatec.user.model.ShopInfoBean;
import com.belsatec.user.ui.activitys.ShopInfoActivity;
import com.belsatec.user.ui.activitys.ShopOpenActivity;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopShanDialog extends Dialog {
    @BindView(R.id.tv_shop_nums)
    TextView mTvShopNums;
    @BindView(R.id.tv_shop_coin)
    TextView mTvShopCoin;
    @BindView(R.id.recycler_shan)
    RecyclerView mRecyclerShan;
    private Context mContext;
    /**
     * Selected services; build replaces this with the caller's list, and every removal edits that
     * list in place.
     */
    private List<ShopGoodBean.GoodsBean.ChildrenBean> nXuanBeen = new ArrayList<>();
    private OnChooseListener mOnChooseListener;
    private ShopInfoBean mDataBean;
    private CarsListModel mCarsBean;
    private ShopShanAdapter mShanAdapter;

    public ShopShanDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.BottomDialogStyle);
        this.mContext = context;
        View view = LayoutInflater.from(this.mContext).inflate(
                R.layout.dialog_shop_shan, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = (int) (d.widthPixels * 1.0); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true); // 外部点击取消
        setCancelable(true);
    }

    public ShopShanDialog(@NonNull Context context) {
        this(context, 0);
        this.mContext = context;
    }

    public ShopShanDialog build(ShopInfoBean mataBean, CarsListModel carsBean, List<ShopGoodBean.GoodsBean.ChildrenBean> xuanBeen) {
        mDataBean = mataBean;
        mCarsBean = carsBean;
        nXuanBeen = xuanBeen;

        double total_coin = 0;
        // Prices are strings parsed with Double.parseDouble, so a null or non-numeric price
        // throws; e.g. "12.50" and "7.5" sum to 20.0, shown as "20.00".
        for (ShopGoodBean.GoodsBean.ChildrenBean dataBean : nXuanBeen) {
            total_coin += Double.parseDouble(dataBean.getShop_price());
        }
        mTvShopCoin.setText(String.format("%.2f", total_coin));

        // Reports the current list on every dismissal, whether by button, back key or outside
        // touch; the type argument is always 0.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mOnChooseListener != null) {
                    mOnChooseListener.onChooseResult(0, nXuanBeen);
                }
            }
        });
        initRecyclerView();

        return this;
    }

    /**
     * Gives the adapter the same list object, so notifyDataSetChanged reflects removals made by
     * this dialog.
     */
    private void initRecyclerView() {
        mRecyclerShan.setLayoutManager(new LinearLayoutManager(mContext));
        mShanAdapter = new ShopShanAdapter(nXuanBeen, mContext);
        mRecyclerShan.setAdapter(mShanAdapter);
        mShanAdapter.setOnItemClickListener(new ShopShanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (nXuanBeen == null || nXuanBeen.size() == 0)
                    return;

                // Only the tapped position is examined, and it is removed only when its select
                // flag is set; tapping an unselected item changes nothing but still recomputes the
                // total.
                for (int i = 0; i < nXuanBeen.size(); i++) {
                    if (i == pos) {
                        if (nXuanBeen.get(i).isSelect()) {
                            nXuanBeen.get(i).setSelect(false);
                            nXuanBeen.remove(i);
                        }
                    }
                }
                mShanAdapter.notifyDataSetChanged();
                // Recomputes the total from what remains, e.g. removing a 20 item from items
                // priced 20 and 30 leaves "30.00".
                double total_coin = 0;
                for (ShopGoodBean.GoodsBean.ChildrenBean dataBean : nXuanBeen) {
                    total_coin += Double.parseDouble(dataBean.getShop_price());
                }
                mTvShopCoin.setText(String.format("%.2f", total_coin));
            }
        });
    }

    @OnClick({R.id.tv_shop_shan, R.id.tv_shop_done})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_shan:
                if (nXuanBeen == null || nXuanBeen.size() == 0)
                    return;

                // Removes every selected item; i-- steps back after each removal because the next
                // item has shifted into index i, so selected items at 0 and 1 are both removed.
                for (int i = 0; i < nXuanBeen.size(); i++) {
                    if (nXuanBeen.get(i).isSelect()) {
                        nXuanBeen.get(i).setSelect(false);
                        nXuanBeen.remove(i);
                        i--;
                    }
                }
                mShanAdapter.notifyDataSetChanged();
                mTvShopCoin.setText("0.00");
                Toast.makeText(mContext, "已清空服务", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_shop_done:
                // Checks run in the order shop, car, services, and the first missing one stops
                // with its own toast.
                if (mDataBean == null) {
                    Toast.makeText(mContext, "门店信息为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mCarsBean == null) {
                    Toast.makeText(mContext, "请添加爱车", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (nXuanBeen == null || nXuanBeen.size() == 0) {
                    Toast.makeText(mContext, "请选择服务", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Inside the shop's start and stop times the order screen opens at once; outside
                // them a tip dialog warns about the delay, and the order screen opens only when it
                // reports isOk.
                if (SystemUtils.isOpenDoorTime(mDataBean.getStart_time(), mDataBean.getStop_time())) {
                    launchOpenActivity();
                } else {
                    final TipDialog mTipDialog = new TipDialog(mContext);
                    mTipDialog.setLeft(true, "取消");
                    mTipDialog.setRight(true, "继续下单");
                    mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                        @Override
                        public void onClickTextBySelect(boolean isOk) {
                            mTipDialog.dismiss();
                            if (isOk) {
                                launchOpenActivity();
                            }
                        }
                    });
                    mTipDialog.showTip("该店铺不在营业时间内，现在下单将于下个工作日施工！");
                }

                break;
        }
    }

    /**
     * Requires mContext to be a ShopInfoActivity, since the cast reads range, range_desc and
     * project_id from its launching intent; prefixing with "" turns a missing extra into the text
     * "null".
     */
    private void launchOpenActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop_bean", mDataBean);
        bundle.putSerializable("cars_bean", mCarsBean);
        // The cast needs the list given to build to be a Serializable List implementation, or the
        // bundle cannot carry it.
        bundle.putSerializable("xuan_been", (Serializable) nXuanBeen);

        bundle.putString("range", "" + ((ShopInfoActivity) mContext).getIntent().getStringExtra("range"));
        bundle.putString("range_desc", "" + ((ShopInfoActivity) mContext).getIntent().getStringExtra("range_desc"));
        bundle.putString("project_id", "" + ((ShopInfoActivity) mContext).getIntent().getStringExtra("project_id"));

        ActivityUtils.launchActivity(mContext, ShopOpenActivity.class, bundle);
    }

    /**
     * Receives the remaining selected services when the dialog is dismissed.
     */
    public interface OnChooseListener {

        void onChooseResult(int type, List<ShopGoodBean.GoodsBean.ChildrenBean> selected);

    }

    public ShopShanDialog setOnChooseListener(OnChooseListener listener) {
        mOnChooseListener = listener;
        return this;
    }
}
