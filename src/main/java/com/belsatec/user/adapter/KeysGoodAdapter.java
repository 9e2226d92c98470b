/*
 * Binds KeysGoodBean.ListBean items into the adapter_keys_good layout through BaseRecyclerAdapter,
 * showing project and car name, description and a price prefixed with ¥, and forwards taps on the
 * row's root view to an OnLookClickListener.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.model.KeysGoodBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;

import java.util.List;

public class KeysGoodAdapter extends BaseRecyclerAdapter<KeysGoodBean.ListBean> {
    private OnLookClickListener mLookClickListener;

    // 将父类需要的参数传递给它
    public KeysGoodAdapter(Context context, List<KeysGoodBean.ListBean> listBeans) {
        super(listBeans);

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.adapter_keys_good;
    }

    @Override
    protected void onBindHolder(final BaseViewHolder holder, final int position, KeysGoodBean.ListBean bean) {
        // Example: project "Wash" and car "Sedan" display as Wash（Sedan）, using full-width
        // parentheses.
        holder.getTextView(R.id.tv_good_name).setText(bean.getProject_name() + "（" + bean.getCar_name() + "）");
        holder.getTextView(R.id.tv_good_desc).setText(bean.getDesc());
        holder.getTextView(R.id.tv_good_coin).setText("¥" + bean.getShop_price());
        // The click handler is attached only if a listener is already set when the row binds, so
        // setOnLookClickListener must be called before the data is bound for rows to respond.
        if (mLookClickListener != null) {
            holder.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLookClickListener.onLookClick(holder.getView(R.id.ll_root_view), position);
                }
            });
        }

    }

    /**
     * 设置item点击事件
     */
    public void setOnLookClickListener(OnLookClickListener listener) {
        this.mLookClickListener = listener;
    }

    public interface OnLookClickListener {
        void onLookClick(View view, int position);
    }
}
