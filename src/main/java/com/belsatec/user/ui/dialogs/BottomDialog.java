/*
 * A bottom-anchored, full-width list picker. After construction, build supplies the strings and
 * the index of the current choice, and the adapter draws that row in green. Tapping a row reports
 * it to the OnChooseListener only when it differs from the current choice, then always closes the
 * dialog; the cancel text just closes it. build must run before the dialog is shown, since the
 * adapter reads the list build sets. The listener can be set before or after build because it is
 * read at tap time.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsatec.user.R;
import com.belsatec.user.ui.view.MyViewHolder;
import com.belsatec.user.utils.ScreenUtils;

import java.util.List;

public class BottomDialog extends Dialog {
    private Context mContext;
    private List<String> mBottomMenus;
    private OnChooseListener mOnChooseListener;
    private BottomAdapter mBottomAdapter;
    private int mSelectLocale;

    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.txt_cancel)
    TextView mTxtCancel;


    public BottomDialog(Context context) {
        this(context, 0);
        mContext = context;
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, R.style.BottomDialogStyle);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        /*
        * 获取对话框的窗口对象及参数对象以修改对话框的布局设置.
        */
        Window dialogWindow = getWindow();

        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Multiplying by 1.0 keeps the full screen width, so the window spans edge to edge at the
        // bottom.
        params.width = (int) (metrics.widthPixels * 1.0);
        dialogWindow.setAttributes(params);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public BottomDialog build(List<String> contacts, int position) {
        mBottomMenus = contacts;
        mSelectLocale = position;

        mBottomAdapter = new BottomAdapter();
        // The adapter is not attached yet, so this only records the highlighted index; the list
        // draws it once setAdapter runs.
        mBottomAdapter.changeSelected(position);
        setListViewHeight(mListView, mBottomMenus);
        mListView.setAdapter(mBottomAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Tapping the row that is already chosen dismisses without a callback.
                if (mOnChooseListener != null && position != mSelectLocale) {
                    mOnChooseListener.onChooseResult(position, mBottomMenus.get(position));
                }

                dismiss();
            }
        });

        mTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return this;
    }

    public BottomDialog setOnChooseListener(OnChooseListener onChooseListener) {
        mOnChooseListener = onChooseListener;
        return this;
    }


    private void setListViewHeight(ListView listView, List<String> datas) {
        // Lists of eight or more items are capped at half the screen height: a 1920-pixel screen
        // gives 1920 * 5 / 10 = 960. Shorter lists keep the layout's own height.
        if (datas.size() >= 8) {
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenHeight(mContext) * 5 / 10;
            listView.setLayoutParams(layoutParams);
        }
    }

    public class BottomAdapter extends BaseAdapter {
        /**
         * -1 means no row is highlighted until changeSelected gives an index.
         */
        private int mSelectPosition = -1;

        @Override
        public int getCount() {
            return mBottomMenus.size();
        }

        @Override
        public Object getItem(int position) {
            return mBottomMenus == null ? 0 : mBottomMenus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyViewHolder viewHolder = MyViewHolder.create(convertView, parent, R.layout.layout_pop_item);

            viewHolder.getTv(R.id.tv_title).setText(mBottomMenus.get(position));

            // Both branches set a colour, so a row view passed back in as convertView does not
            // keep another row's highlight.
            if (mSelectPosition == position) {
                viewHolder.getTv(R.id.tv_title).setTextColor(ContextCompat.getColor(mContext, R.color.color_green));
            } else {
                viewHolder.getTv(R.id.tv_title).setTextColor(ContextCompat.getColor(mContext, R.color.color_title));
            }

            return viewHolder.convertView;
        }

        public void changeSelected(int position) {
            // Redraws only when the index actually changes.
            if (mSelectPosition != position) {
                mSelectPosition = position;
                notifyDataSetChanged();
            }
        }
    }


    public interface OnChooseListener {
        void onChooseResult(int position, String value);
    }
}
