/*
 * Binds a ranked list of sign-in users, showing the avatar, nickname and day count for each entry.
 * Each row also gets a rank badge, which is an image for the first three rows and a printed number
 * after that. Every row expects bean.getUser() to be non-null, since the avatar and name are read
 * from it. When a look listener is set, taps on the root, the avatar and the name each go to it
 * with the same position, so the receiver tells them apart by the view argument.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.model.SignInfoBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;
import com.belsatec.user.utils.GlideUtils;

import java.util.List;

public class SignInfoAdapter extends BaseRecyclerAdapter<SignInfoBean.ListBean> {

    /* ================================监听事件================================== */

    private OnLookClickListener mLookClickListener;

    public interface OnLookClickListener {
        void onLookClick(View v, int pos);
    }

    /* ================================构造方法================================== */

    public SignInfoAdapter(Context context, List<SignInfoBean.ListBean> data) {
        super(data);
    }

    /* ================================重写方法================================== */

    @Override
    protected int getLayoutId(final int viewType) {
        return R.layout.adapter_sign_info;
    }

    @Override
    protected void onBindHolder(final BaseViewHolder holder, final int position, SignInfoBean.ListBean bean) {
        GlideUtils.loadWithDefult(bean.getUser().getAvatar_fm(), holder.getImageView(R.id.iv_sign_head));
        holder.getTextView(R.id.tv_sign_name).setText(bean.getUser().getNickname_fm());
        // The text is "签到", then getNum(), then "天"; for example, num 5 gives 签到5天.
        holder.getTextView(R.id.tv_sign_nums).setText("签到" + bean.getNum() + "天");
        // The badge depends only on position, not on any bean field, so the order of the list
        // decides which entries get the three images.
        switch (position) {
            case 0:
                // Each case resets both the text and the background, because a recycled holder may
                // still carry the other kind of badge.
                holder.getTextView(R.id.tv_sign_logo).setText("");
                holder.getTextView(R.id.tv_sign_logo).setBackgroundResource(R.drawable.ic_sign_res0);
                break;
            case 1:
                holder.getTextView(R.id.tv_sign_logo).setText("");
                holder.getTextView(R.id.tv_sign_logo).setBackgroundResource(R.drawable.ic_sign_res1);
                break;
            case 2:
                holder.getTextView(R.id.tv_sign_logo).setText("");
                holder.getTextView(R.id.tv_sign_logo).setBackgroundResource(R.drawable.ic_sign_res2);
                break;
            default:
                // From the fourth row on, the badge is the one-based position on a transparent
                // background; for example, position 3 shows "4".
                holder.getTextView(R.id.tv_sign_logo).setText(String.format("%d", (position + 1)));
                holder.getTextView(R.id.tv_sign_logo).setBackgroundResource(R.color.transparent);
                break;
        }

        // Handlers are set only when a listener exists at bind time, and each one reports the
        // position captured then.
        if (mLookClickListener != null) {
            holder.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLookClickListener.onLookClick(holder.getView(R.id.ll_root_view), position);
                }
            });
            holder.getView(R.id.iv_sign_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLookClickListener.onLookClick(holder.getView(R.id.iv_sign_head), position);
                }
            });
            holder.getView(R.id.tv_sign_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLookClickListener.onLookClick(holder.getView(R.id.tv_sign_name), position);
                }
            });
        }
    }

    /* ================================外共方法================================== */

    public void setOnLookClickListener(OnLookClickListener listener) {
        this.mLookClickListener = listener;
    }
}
