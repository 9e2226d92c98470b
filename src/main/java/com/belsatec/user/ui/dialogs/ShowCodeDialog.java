/*
 * Centered, non-cancelable dialog that reveals a six-character code on six ticker views and lists
 * places the user can tap to get a map route. The constructor prepares the tickers showing 0;
 * setShowCode then fills the list, shows the dialog and, 800 ms later, sets each ticker to one
 * character so the change animates. Ticker views are found by building the resource names code_0
 * through code_5 and looking them up, and a missing id is skipped. List taps open MapListUtils
 * with the app's stored position and the chosen place's coordinates; only the done button closes
 * the dialog.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.model.OrderStatusSaveCodeModel;
import com.belsatec.user.ui.view.MyViewHolder;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.MapListUtils;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShowCodeDialog extends Dialog {
    private Context mContext;
    private ListView mListView;
    private List<OrderStatusSaveCodeModel.AvailableKeybinetBean> mBottomMenus;
    private BottomAdapter mBottomAdapter;
    /**
     * Bound to the thread that creates the dialog; it delivers the delayed ticker update.
     */
    private Handler mHandler = new Handler();
    /**
     * Created lazily on the first list tap and reused afterwards.
     */
    private MapListUtils mMapListUtils;

    public ShowCodeDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_code_dialog, null, false);
        AutoUtils.autoSize(view);
        setContentView(view);
        mListView = (ListView) view.findViewById(R.id.list_view);
        view.findViewById(R.id.tv_save_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Resources resources = mContext.getResources();
        // Looks up code_0 to code_5 by name; getIdentifier returns 0 when no such id exists, and
        // that position is skipped.
        for (int i = 0; i < 6; i++) {
            int identifier = resources.getIdentifier("code_" + i, "id", mContext.getPackageName());
            if (identifier != 0) {
                ((TickerView) findViewById(identifier)).setCharacterList(TickerUtils.getDefaultNumberList());
                ((TickerView) findViewById(identifier)).setAnimationInterpolator(new DecelerateInterpolator());
                ((TickerView) findViewById(identifier)).setTypeface(Typeface.MONOSPACE);
                ((TickerView) findViewById(identifier)).setText("0");
            }
        }
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false); // 外部点击不取消
        setCancelable(false);
    }

    /**
     * Expects the model's save code and clean order to be non-null, as both are dereferenced; the
     * dialog is shown only when the code has exactly six characters, otherwise the list is filled
     * but nothing appears.
     */
    public void setShowCode(OrderStatusSaveCodeModel dataBean) {
        final OrderStatusSaveCodeModel.SaveCodeBean saveCode = dataBean.getSave_code();
        final String code = saveCode.getSavecode();
        OrderStatusSaveCodeModel.CleanOrderBean cleanOrder = dataBean.getClean_order();
        cleanOrder.getOrders_sn();
        mBottomMenus = dataBean.getAvailable_keybinet();
        mBottomAdapter = new BottomAdapter();
        mBottomAdapter.setData(mBottomMenus);
        // The height is fixed before the adapter is attached; see setListViewHeight.
        setListViewHeight(mListView, mBottomMenus);
        mListView.setAdapter(mBottomAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (mMapListUtils == null)
                    mMapListUtils = new MapListUtils(mContext);
                OrderStatusSaveCodeModel.AvailableKeybinetBean keysBean = mBottomMenus.get(i);
                // The stored position is turned into strings with "" + to match the string
                // coordinates of the chosen place; its addr value is passed for both text
                // arguments.
                mMapListUtils.showMap("" + BaseApp.lat, "" + BaseApp.lng,
                        keysBean.getLatitude(), keysBean.getLongitude(),
                        keysBean.getAddr(), keysBean.getAddr());
            }
        });

        if (!TextUtils.isEmpty(code) && code.length() == 6) {
            final char[] chars = code.toCharArray();
            final Resources resources = mContext.getResources();
            show();
            // The 800 ms delay lets the dialog appear first, so each ticker rolls from 0 to its
            // character; e.g. code "482913" sets code_0 to "4" and code_5 to "3".
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < 6; i++) {
                        int identifier = resources.getIdentifier("code_" + i, "id", mContext.getPackageName());
                        if (identifier != 0) {
                            ((TickerView) findViewById(identifier)).setText(String.valueOf(chars[i]));
                        }
                    }
                }
            }, 800);

        }
    }

    /**
     * With two or more entries the list is fixed at 150 dp converted to pixels; with fewer it
     * keeps its layout height.
     */
    private void setListViewHeight(ListView listView, List<OrderStatusSaveCodeModel.AvailableKeybinetBean> contacts) {
        if (contacts.size() >= 2) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = CommonUtils.dip2px(mContext, 150);
            listView.setLayoutParams(params);
        }
    }

    /**
     * Renders each entry's addr and address fields into layout_code_item through MyViewHolder.
     */
    public class BottomAdapter extends BaseAdapter {
        private List<OrderStatusSaveCodeModel.AvailableKeybinetBean> mDataBeen;
        private int mSelectPosition = -1;

        public void setData(List<OrderStatusSaveCodeModel.AvailableKeybinetBean> dataBeen) {
            mDataBeen = dataBeen;
        }

        @Override
        public int getCount() {
            // Requires setData to have been called with a non-null list.
            return mDataBeen.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataBeen == null ? 0 : mDataBeen.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder = MyViewHolder.create(convertView, parent, R.layout.layout_code_item);
            holder.getTv(R.id.tv_save_name).setText(mDataBeen.get(position).getAddr());
            holder.getTv(R.id.tv_save_addr).setText(mDataBeen.get(position).getAddress());

            return holder.convertView;
        }

        public void changeSelected(int position) {
            if (mSelectPosition != position) {
                mSelectPosition = position;
                notifyDataSetChanged();
            }
        }
    }
}
