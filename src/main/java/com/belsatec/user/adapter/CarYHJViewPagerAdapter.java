/*
 * Page adapter for an image banner. Each page is a new centre-cropped ImageView that Glide loads
 * from a list element, with a placeholder until the image arrives. With isRealItem false, the
 * pager reports a huge count and maps each position back into the list with a modulo, so scrolling
 * goes on without end. With true, pages match the list one to one. Taps report the real list index
 * to an OnClickListenerByBanner.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsatec.user.R;
import com.belsatec.user.base.GlideApp;

import java.util.List;

public class CarYHJViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Object> list;
    private boolean isRealItem = false;

    public CarYHJViewPagerAdapter(List<Object> list, Context context) {
        this.context = context;
        this.list = list;
    }

    public CarYHJViewPagerAdapter(List<Object> list, Context context, boolean mIsRealItem) {
        this.context = context;
        this.list = list;
        this.isRealItem = mIsRealItem;
    }

    private OnClickListenerByBanner mOnClickListenerByBanner;

    /**
     * Stores the tap listener. It shares the class name but is a plain method called on an
     * instance, not a constructor.
     */
    public void CarYHJViewPagerAdapter(OnClickListenerByBanner onClickListenerByBanner) {
        mOnClickListenerByBanner = onClickListenerByBanner;
    }

    public interface OnClickListenerByBanner {
        void onClickBannerItem(View view, int pos);
    }


    @Override
    public int getCount() {
        // In endless mode the count ignores the list size; an empty or null list gives no pages,
        // so the modulo in instantiateItem is never reached.
        return (list == null || list.isEmpty()) ? 0 : (isRealItem ? list.size() : Integer.MAX_VALUE);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the ImageView itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView vp_iv = new ImageView(context);
        vp_iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        vp_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListenerByBanner != null) {
                    // Maps the pager position to a list index. For example, position 7 with three
                    // items gives 1.
                    mOnClickListenerByBanner.onClickBannerItem(v, position % list.size());
                }
            }
        });

        GlideApp.with(context).load(list.get(position % list.size())).placeholder(R.drawable.ic_placeholder).into(vp_iv);
        container.addView(vp_iv);
        return vp_iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
