/*
 * Bottom dialog with two lists of strings from which the user picks one entry each; the Done view
 * reports both picked strings to a listener. build fills the lists through separate BottomAdapter
 * instances, marks the same starting index in each and keeps the current picks in mSelectLocale
 * and mSelectLocale1. Item taps only move the highlight and the index; nothing is reported until
 * Done is clicked, and Close just dismisses. build must run before show, since the adapters and
 * item handlers are created there.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.MyViewHolder;
import com.belsatec.user.utils.CommonUtils;

import java.util.List;

public class OpenTimeDialog extends Dialog {

    private Context mContext;
    @BindView(R.id.list_view0)
    ListView mListView0;
    @BindView(R.id.list_view1)
    ListView mListView1;

    private List<String> mBottomMenus;  //菜单栏显示名称集合
    private OnChooseListener mOnChooseListener;
    private BottomAdapter mBottomAdapter;
    private BottomAdapter mBottomAdapter1;

    private int mSelectLocale;
    private List<String> mBottomMenus1;
    private int mSelectLocale1;

    public OpenTimeDialog(Context context) {
        this(context, 0);
        this.mContext = context;
    }

    public OpenTimeDialog(Context context, int theme) {
        // The theme argument is ignored; BottomDialogStyle is always used.
        super(context, R.style.BottomDialogStyle);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_open_time, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);//显示在底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸

        lp.width = (int) (d.widthPixels * 1.0); // 宽度为屏幕宽度
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * The one position is the starting pick in both lists, so it must be a valid index in each;
     * e.g. position 2 with lists of sizes 7 and 3 starts on the third entry of both.
     */
    public OpenTimeDialog build(List<String> titles0, List<String> titles1, int position) {
        mBottomMenus = titles0;
        mBottomMenus1 = titles1;
        mSelectLocale = position;
        mSelectLocale1 = position;

        mBottomAdapter = new BottomAdapter();
        // The first list hides the check icon; only the second adapter gets true.
        mBottomAdapter.setData(mBottomMenus, false);
        mBottomAdapter.changeSelected(position);
        // Caps the list height before the adapter is set; a list with fewer than five entries
        // keeps its layout height.
        setListViewHeight(mListView0, mBottomMenus);

        mListView0.setAdapter(mBottomAdapter);
        mListView0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Picks change only while a listener is registered, so setOnChooseListener must be
                // called before the user starts tapping.
                if (mOnChooseListener != null) {
                    mSelectLocale = position;
                    mBottomAdapter.changeSelected(position);
                }
            }
        });
        mBottomAdapter1 = new BottomAdapter();
        mBottomAdapter1.setData(mBottomMenus1, true);
        mBottomAdapter1.changeSelected(position);
        setListViewHeight(mListView1, mBottomMenus1);

        mListView1.setAdapter(mBottomAdapter1);
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (mOnChooseListener != null) {
                    mSelectLocale1 = position;
                    mBottomAdapter1.changeSelected(position);
                }
            }
        });
        return this;
    }

    @OnClick({R.id.tv_close, R.id.tv_open_done})
    public void onViewClicked(View view) {
        // The dialog closes first for both buttons; only Done then reports, reading the strings at
        // the saved indices from the lists given to build.
        dismiss();
        switch (view.getId()) {
            case R.id.tv_open_done:
                if (mOnChooseListener != null) {
                    mOnChooseListener.onChooseResult(mBottomMenus.get(mSelectLocale), mBottomMenus1.get(mSelectLocale1));
                }
                break;
        }
    }

    public OpenTimeDialog setOnChooseListener(OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
        return this;
    }

    public interface OnChooseListener {
        void onChooseResult(String item0, String item1);
    }

    /**
     * Five or more entries fix the list at 150 dp, converted to pixels, so it scrolls instead of
     * growing; e.g. 12 entries still fit in 150 dp.
     */
    private void setListViewHeight(ListView menuLv, List<String> menus) {
        if (menus.size() >= 5) {
            ViewGroup.LayoutParams layoutParams = menuLv.getLayoutParams();
            layoutParams.height = CommonUtils.dip2px(mContext, 150f);
            menuLv.setLayoutParams(layoutParams);
        }
    }

    /**
     * Inner (non-static) adapter so it can read mContext for colors; it tracks one selected index,
     * with -1 meaning none.
     */
    public class BottomAdapter extends BaseAdapter {

        private List<String> mDataBeen;
        private int mSelectPosition = -1;
        private boolean mShowXuan;

        public void setData(List<String> dataBeen, boolean showXuan) {
            this.mDataBeen = dataBeen;
            this.mShowXuan = showXuan;
        }

        @Override
        public int getCount() {
            return mDataBeen.size();
        }

        @Override
        public Object getItem(int i) {
            // Gives back the Integer 0 when no data is set, otherwise the string at i.
            return mDataBeen == null ? 0 : mDataBeen.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Rows may be recycled views, so the branches below set the color and icon for every
            // row, not only the selected one.
            MyViewHolder holder = MyViewHolder.create(view, viewGroup, R.layout.layout_time_item);
            holder.getTv(R.id.tv_open_time).setText(mDataBeen.get(i));

            if (mSelectPosition == i) {
                holder.getTv(R.id.tv_open_time).setTextColor(ContextCompat.getColor(mContext, R.color.color_green));
            } else {
                holder.getTv(R.id.tv_open_time).setTextColor(ContextCompat.getColor(mContext, R.color.color_title));
            }

            // The check icon appears only in the adapter built with showXuan true; otherwise the
            // icon view is removed from the layout.
            if (mShowXuan) {
                holder.getIv(R.id.iv_open_xuan).setVisibility(View.VISIBLE);
                if (mSelectPosition == i) {
                    holder.getIv(R.id.iv_open_xuan).setImageResource(R.drawable.ic_shop_select);
                } else {
                    holder.getIv(R.id.iv_open_xuan).setImageResource(R.drawable.ic_shop_normal);
                }
            } else {
                holder.getIv(R.id.iv_open_xuan).setVisibility(View.GONE);
            }
            return holder.convertView;
        }

        /**
         * Redraws only when the index actually changes, so tapping the row already picked causes
         * no refresh.
         */
        public void changeSelected(int positon) { //刷新方法
            if (positon != mSelectPosition) {
                mSelectPosition = positon;
                notifyDataSetChanged();
            }
        }
    }
}
