/*
 * Binds CarWZdataModel rows to item views that show a car number, three editable fields and an
 * info block, and writes edits back into the same model list through TextInput watchers. Taps on
 * the car text, the query text and the image go to an AdapterClickMoreListener with the row's
 * model and position. A position-to-ImageView map, filled during binding, lets setY push a bitmap
 * into whichever row is currently bound. onDestory empties that map.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.CarWZdataModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.utils.SystemUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarWZAdapter extends RecyclerView.Adapter<CarWZAdapter.ViewHolder> {
    private Context mContext;
    List<CarWZdataModel> mMainOrderListModels;

    /**
     * Each ImageView sits under at most one key, because binding removes a recycled holder's old
     * entry. Only rows bound since the last onDestory are present.
     */
    private HashMap<Integer, ImageView> mIntegerImageViewHashMap = new HashMap<>();

    /**
     * Sets the bitmap only if pos belongs to a currently bound row. An empty map or an unbound pos
     * changes nothing. Keys are unboxed for ==, so values are compared, not Integer identity.
     */
    public void setY(int pos, Bitmap bitmap) {
        if (mIntegerImageViewHashMap.size() == 0) return;
        for (Map.Entry<Integer, ImageView> entry : mIntegerImageViewHashMap.entrySet()) {
            if (entry.getKey() == pos) {
                if (entry.getValue() != null) {
                    ImageView imageView = entry.getValue();
                    imageView.setImageBitmap(bitmap);
                }
                return;
            }
        }
    }

    /**
     * Drops every view reference, so setY does nothing until rows are bound again.
     */
    public void onDestory() {
        if (mIntegerImageViewHashMap != null) {
            mIntegerImageViewHashMap.clear();
        }
    }

    /**
     * Watcher tied to one field kind and one row. Type 1 writes setCjh, 2 writes setFdh and 3
     * writes setCode on the model at position. Any other type writes nothing.
     */
    class TextInput implements TextWatcher {
        private int type;
        private int position;

        public TextInput(int type, int position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after each edit, so the model holds the field's full current text, not a delta.
            if (type == 1) {
                mMainOrderListModels.get(position).setCjh(s.toString());
            } else if (type == 2) {
                mMainOrderListModels.get(position).setFdh(s.toString());
            } else if (type == 3) {
                mMainOrderListModels.get(position).setCode(s.toString());
            }
        }
    }


    public CarWZAdapter(List<CarWZdataModel> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    private AdapterClickMoreListener<CarWZdataModel> mCarWZdataModelAdapterClickMoreListener;

    public void setCarWZdataModelAdapterClickMoreListener(AdapterClickMoreListener<CarWZdataModel> carWZdataModelAdapterClickMoreListener) {
        mCarWZdataModelAdapterClickMoreListener = carWZdataModelAdapterClickMoreListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_wz_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Clears this position's entry and any entry pointing at this holder's ImageView. For
        // example, a holder that showed row 2 and now binds row 9 loses key 2 and is stored under
        // key 9.
        mIntegerImageViewHashMap.remove(Integer.valueOf(i));
        mIntegerImageViewHashMap.values().removeAll(Collections.singleton(viewHolder.mImageView));
        if (!mIntegerImageViewHashMap.containsKey(i))
            mIntegerImageViewHashMap.put(i, viewHolder.mImageView);

        CarWZdataModel mainOrderListModel = mMainOrderListModels.get(i);
        viewHolder.text_car.setText(mainOrderListModel.getCar_num());
        // These tags carry the position that ViewHolder.onClick reads back. It is the position at
        // the last bind.
        viewHolder.text_car.setTag(i);
        viewHolder.text_query.setTag(i);
        viewHolder.mImageView.setTag(i);
        int type = mainOrderListModel.getType();
        // Assumes the first three children of ll_info are TextViews.
        TextView mTextView1_1 = (TextView) viewHolder.ll_info.getChildAt(0);
        TextView mTextView1_2 = (TextView) viewHolder.ll_info.getChildAt(1);
        TextView mTextView1_3 = (TextView) viewHolder.ll_info.getChildAt(2);

        // The tag holds the field's current watcher. Removing it before setText matters because
        // setText fires afterTextChanged, and the old watcher would copy this row's text into the
        // previous row's model.
        if (viewHolder.edit_cjh.getTag() != null && viewHolder.edit_cjh.getTag() instanceof TextInput) {
            viewHolder.edit_cjh.removeTextChangedListener((TextInput) viewHolder.edit_cjh.getTag());
        }
        viewHolder.edit_cjh.setText(mainOrderListModel.getCjh());
        TextInput mTextInput = new TextInput(1, i);
        // Added only after setText, so the new watcher first fires on the user's own typing.
        viewHolder.edit_cjh.addTextChangedListener(mTextInput);
        viewHolder.edit_cjh.setTag(mTextInput);

        if (viewHolder.edit_fdh.getTag() != null && viewHolder.edit_fdh.getTag() instanceof TextInput) {
            viewHolder.edit_fdh.removeTextChangedListener((TextInput) viewHolder.edit_fdh.getTag());
        }
        viewHolder.edit_fdh.setText(mainOrderListModel.getFdh());
        TextInput mTextInput2 = new TextInput(2, i);
        viewHolder.edit_fdh.addTextChangedListener(mTextInput2);
        viewHolder.edit_fdh.setTag(mTextInput2);

        if (viewHolder.edit_code.getTag() != null && viewHolder.edit_code.getTag() instanceof TextInput) {
            viewHolder.edit_code.removeTextChangedListener((TextInput) viewHolder.edit_code.getTag());
        }
        viewHolder.edit_code.setText(mainOrderListModel.getCode());
        TextInput mTextInput3 = new TextInput(3, i);
        viewHolder.edit_code.addTextChangedListener(mTextInput3);
        viewHolder.edit_code.setTag(mTextInput3);

        // When all three values are empty, the first and third lines are hidden and the middle one
        // shows getMsg, or nothing if that is empty.
        if (TextUtils.isEmpty(mainOrderListModel.getMoney()) && TextUtils.isEmpty(mainOrderListModel.getHandF()) && TextUtils.isEmpty(mainOrderListModel.getF())) {
            mTextView1_1.setVisibility(View.GONE);
            mTextView1_3.setVisibility(View.GONE);
            mTextView1_2.setText(TextUtils.isEmpty(mainOrderListModel.getMsg()) ? "" : mainOrderListModel.getMsg());
            if (type == 0) {
                viewHolder.ll_3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_3.setVisibility(View.GONE);
            }
        } else {
            // Each line shows a label, the value in red through SystemUtils.getTextHtml, and a
            // unit. Type 0 uses one set of labels and shows ll_3. Any other type uses another set
            // and hides ll_3.
            mTextView1_1.setVisibility(View.VISIBLE);
            mTextView1_3.setVisibility(View.VISIBLE);
            if (type == 0) {
                viewHolder.ll_3.setVisibility(View.VISIBLE);
                mTextView1_1.setText(SystemUtils.getTextHtml("本地 ", "#ff0000", mainOrderListModel.getMoney(), " 条"));
                mTextView1_2.setText(SystemUtils.getTextHtml("异地 ", "#ff0000", mainOrderListModel.getHandF(), " 条"));
                mTextView1_3.setText(SystemUtils.getTextHtml("跨省 ", "#ff0000", mainOrderListModel.getF(), " 条"));
            } else {
                viewHolder.ll_3.setVisibility(View.GONE);
                mTextView1_1.setText(SystemUtils.getTextHtml("罚款 ", "#ff0000", mainOrderListModel.getMoney(), " 元"));
                mTextView1_2.setText(SystemUtils.getTextHtml("扣分 ", "#ff0000", mainOrderListModel.getHandF(), " 分"));
                mTextView1_3.setText(SystemUtils.getTextHtml("未处理 ", "#ff0000", mainOrderListModel.getF(), " 分"));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text_car;
        TextView text_query;
        LinearLayout ll_info;
        LinearLayout ll_3;
        EditText edit_cjh;
        EditText edit_fdh;
        EditText edit_code;
        ImageView mImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_car = itemView.findViewById(R.id.text_car);
            text_query = itemView.findViewById(R.id.text_query);
            ll_info = itemView.findViewById(R.id.ll_info);
            edit_cjh = itemView.findViewById(R.id.edit_cjh);
            edit_code = itemView.findViewById(R.id.edit_code);
            edit_fdh = itemView.findViewById(R.id.edit_fdh);
            mImageView = itemView.findViewById(R.id.ya);
            ll_3 = itemView.findViewById(R.id.ll_3);
            text_query.setOnClickListener(this);
            text_car.setOnClickListener(this);
            mImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps do nothing. v.getId() tells the listener which of the three
            // views was tapped.
            if (mCarWZdataModelAdapterClickMoreListener != null) {
                int pos = (int) v.getTag();
                mCarWZdataModelAdapterClickMoreListener.onClickText(v, v.getId(), mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
