/*
 * Binds one order row per list item: shop name, status text, goods names and prices as two
 * multi-line columns, totals, a service-type icon, and action buttons shown or hidden by the state
 * flags. The goods text comes from the extra orders or, when there are none, from the main clean
 * order's project, and any sub-order is appended as the last line. Every tappable view reports to
 * the same OnLookClickListener with the item position, so the caller tells the actions apart by
 * the view it receives. Click handlers are attached only if the listener is already set when a row
 * is bound.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.view.View;

import com.belsatec.user.R;
import com.belsatec.user.model.DinsListBean;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.base.BaseViewHolder;
import com.belsatec.user.utils.StringUtils;

import java.util.List;

/**
 * 订单列表适配器
 */
public class DinsListAdapter extends BaseRecyclerAdapter<DinsListBean.ListBean> {
	/**
	 * Single callback for the row and all action buttons; while it is null, binding attaches no
	 * click handlers.
	 */
	private OnLookClickListener mLookClickListener;

	/**
	 * Only items reach the base class; the mContext used below for colors is inherited from
	 * BaseRecyclerAdapter.
	 */
	public DinsListAdapter(Context context, List<DinsListBean.ListBean> items) {
		super(items);
	}

	@Override
	protected int getLayoutId(int viewType) {
		return R.layout.adapter_dins_list;
	}

	@Override
	protected void onBindHolder(final BaseViewHolder holder, final int position, DinsListBean.ListBean item) {
		// Both beans are dereferenced without null checks, so every item must carry a clean order
		// (with a shop) and a service state.
		DinsListBean.ListBean.CleanOrderBean ordeBean = item.getClean_order();
		DinsListBean.ListBean.ServiceStateFmBean statBean = item.getService_state_fm();
		//店铺名称
		holder.getTextView(R.id.tv_dins_name).setText(ordeBean.getShop().getShop_name());
		//订单状态
		holder.getTextView(R.id.tv_dins_tips).setText(statBean.getState_desc());
		// 商品名称
		List<DinsListBean.ListBean.ExtraOrderBean> goodBeen = item.getExtra_order();
		// 子订单
		DinsListBean.ListBean.SubOrderBean subsBean = item.getSub_order();

		// Names and prices are built in parallel, one line per entry, so the two columns line up
		// row by row; e.g. extras A at 10 and B at 5 plus sub-order C at 3 give "A\nB\nC" and
		// "¥10\n¥5\n¥3".
		String good_name = "";  //商品名称
		String good_nums = "";  //商品价格

		// With no extra orders the row falls back to the main project's name and price.
		if (goodBeen == null || goodBeen.size() == 0) {
			good_name = ordeBean.getProject_name();
			good_nums = "¥" + ordeBean.getProject_price();
		} else {
			for (DinsListBean.ListBean.ExtraOrderBean goodBean : goodBeen) {
				// The first entry starts both strings; each later one is prefixed with a newline
				// so no blank first line appears.
				if (StringUtils.isNull(good_name)) {
					good_name = goodBean.getTitle();
					good_nums = "¥" + goodBean.getPrice();
				} else {
					good_name += "\n" + goodBean.getTitle();
					good_nums += "\n¥" + goodBean.getPrice();
				}
			}
		}
		// The sub-order goes last, or stands alone when nothing else filled the name.
		if (subsBean != null) {
			if (StringUtils.isNull(good_name)) {
				good_name = subsBean.getDesc();
				good_nums = "¥" + subsBean.getOrder_amount();
			} else {
				good_name += "\n" + subsBean.getDesc();
				good_nums += "\n¥" + subsBean.getOrder_amount();
			}
		}

		//商品名称
		holder.getTextView(R.id.tv_dins_good).setText(good_name);
		//商品价格
		holder.getTextView(R.id.tv_dins_nums).setText(good_nums);
		//订单总价
		holder.getTextView(R.id.tv_dins_coin).setText(String.format("%s%s", "总价：¥", item.getOrder_amount()));
		//实付价格
		holder.getTextView(R.id.tv_dins_real).setText(String.format("%s%s", "实付：¥", item.getReal_price()));
		//服务图标
		switch (item.getOrder_type()) {
			// Unknown order types match no case and set no image, so a recycled holder keeps the
			// icon of the row it showed before.
			case "selfShop":
				holder.getImageView(R.id.iv_dins_type).setImageResource(R.drawable.ic_dins_res0);
				break;
			case "toHome":
				holder.getImageView(R.id.iv_dins_type).setImageResource(R.drawable.ic_dins_res1);
				break;
			case "saveKey":
				holder.getImageView(R.id.iv_dins_type).setImageResource(R.drawable.ic_dins_res2);
				break;
			case "master":
				holder.getImageView(R.id.iv_dins_type).setImageResource(R.drawable.ic_dins_res3);
				break;
			case "key":
				holder.getImageView(R.id.iv_dins_type).setImageResource(R.drawable.ic_dins_res4);
				break;
		}
		// State 3 draws the status text gray; every other state draws it green, and both branches
		// set a color so recycled rows never keep a stale one.
		if (item.getState() == 3) {
			holder.getTextView(R.id.tv_dins_tips).setTextColor(mContext.getResources().getColor(R.color.color_gray));
		} else {
			holder.getTextView(R.id.tv_dins_tips).setTextColor(mContext.getResources().getColor(R.color.color_green));
		}
		//服务状态
		if (statBean.getCan_release() == 1 || statBean.getCan_cancel() == 1) {
			// One button serves both release and cancel, shown when either flag is 1.
			holder.getView(R.id.tv_dins_shan).setVisibility(View.VISIBLE);
		} else {
			holder.getView(R.id.tv_dins_shan).setVisibility(View.GONE);
		}
		// Each flag shows its button only when exactly 1; otherwise GONE removes it from the
		// layout instead of leaving a blank gap.
		if (statBean.getCan_pay() == 1) {
			holder.getView(R.id.tv_dins_pays).setVisibility(View.VISIBLE);
		} else {
			holder.getView(R.id.tv_dins_pays).setVisibility(View.GONE);
		}
		if (statBean.getCan_report() == 1) {
			holder.getView(R.id.tv_dins_baos).setVisibility(View.VISIBLE);
		} else {
			holder.getView(R.id.tv_dins_baos).setVisibility(View.GONE);
		}
		if (statBean.getCan_comment() == 1) {
			holder.getView(R.id.tv_dins_pins).setVisibility(View.VISIBLE);
		} else {
			holder.getView(R.id.tv_dins_pins).setVisibility(View.GONE);
		}
		// Each handler captures the position bound here and passes its own view, so the listener
		// can switch on the view id to pick the action.
		if (mLookClickListener != null) {
			holder.getView(R.id.ll_root_view).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mLookClickListener.onLookClick(holder.getView(R.id.ll_root_view), position);
				}
			});
			holder.getView(R.id.tv_dins_shan).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mLookClickListener.onLookClick(holder.getView(R.id.tv_dins_shan), position);
				}
			});
			holder.getView(R.id.tv_dins_pays).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mLookClickListener.onLookClick(holder.getView(R.id.tv_dins_pays), position);
				}
			});
			holder.getView(R.id.tv_dins_baos).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mLookClickListener.onLookClick(holder.getView(R.id.tv_dins_baos), position);
				}
			});
			holder.getView(R.id.tv_dins_pins).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mLookClickListener.onLookClick(holder.getView(R.id.tv_dins_pins), position);
				}
			});
		}
	}

	/**
	 * Set this before rows are bound; rows bound earlier keep whatever handlers they had.
	 */
	public void setOnLookClickListener(OnLookClickListener listener) {
		mLookClickListener = listener;
	}

	public interface OnLookClickListener {
		void onLookClick(View view, int position);
	}
}
