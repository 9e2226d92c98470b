/*
 * Shows a swipeable row of images loaded from url strings, with one dot per image that is
 * highlighted for the current page. initData copies the urls, installs a fresh adapter and
 * rebuilds the dots, and a page-change listener keeps the dots in step with the pager. Autoplay
 * uses a main-thread Handler that reposts one Runnable. The Runnable is removed on detach and
 * reposted on attach only once isAutoPlay has set the flag.
 */
package com.belsatec.user.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a ViewPager of url images loaded with Glide and a row of dots at the bottom.
 * initData(..).setBottomMargin(..).isAutoPlay() fills it, places the dots and starts advancing
 * every few seconds.
 */
public class BannerView extends FrameLayout {
    /**
     * Milliseconds between page advances, used both for the first post and for each repost.
     */
    private static final long PLAY_DELAY = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    /**
     * The view's own copy of the urls. The adapter reads it for the page count and for loading, so
     * it should change only through initData, which also resets the adapter.
     */
    private final List<String> mUrls = new ArrayList<>();
    /**
     * Bound to the main looper, so each advance runs on the UI thread, where the pager may be
     * changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by isAutoPlay and never cleared here. It decides whether attaching to a window restarts
     * the advance.
     */
    private boolean mAutoPlay;

    private final Runnable mPlayNext = new Runnable() {
        @Override
        public void run() {
            // With one image or none there is nothing to advance to. The runnable still reposts
            // itself, so data set later will start moving.
            if (mUrls.size() > 1) {
                // Wraps from the last page to the first. For example, with 4 urls, page 3 becomes
                // (3 + 1) % 4 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mUrls.size());
            }
            // Reposting itself keeps the loop running until removeCallbacks stops it.
            mHandler.postDelayed(this, PLAY_DELAY);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pager fills the frame. The dot row is added after it, so it draws on top, centred at
        // the bottom.
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Every page change, whether by swipe, autoplay or setCurrentItem, recolours the dots.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public BannerView initData(List<String> urls) {
        return initData(urls, 0);
    }

    /** Shows the urls starting at the given index. */
    public BannerView initData(List<String> urls, int position) {
        // Copies the list, so later changes to the caller's list are not seen. A null list throws
        // at addAll.
        mUrls.clear();
        mUrls.addAll(urls);
        // A new adapter on each call makes the pager rebuild its pages from the new urls.
        mViewPager.setAdapter(new BannerAdapter());
        mDots.removeAllViews();
        // Dots are squares of 6 dp with half that as margin on each side. At density 2.0, that is
        // 12 px dots with 6 px margins.
        int size = dp(6);
        for (int i = 0; i < mUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            mDots.addView(dot, params);
        }
        // Jumps without animation. The position is read back on the next line, so the dots follow
        // the page the pager actually selected.
        mViewPager.setCurrentItem(position, false);
        // The new dots have no background yet, so they are coloured here rather than waiting for a
        // page-change callback.
        selectDot(mViewPager.getCurrentItem());
        return this;
    }

    /** Distance of the dots from the bottom edge, in dp. */
    public BannerView setBottomMargin(int margin) {
        // The cast holds because the constructor added mDots with FrameLayout params. The margin
        // is converted from dp: for example, 10 at density 3.0 gives 30 px.
        LayoutParams params = (LayoutParams) mDots.getLayoutParams();
        params.bottomMargin = dp(margin);
        mDots.setLayoutParams(params);
        return this;
    }

    /** Starts advancing to the next image every few seconds. */
    public void isAutoPlay() {
        mAutoPlay = true;
        // Removing the pending advance first stops repeated calls from stacking several loops that
        // would each advance the pager.
        mHandler.removeCallbacks(mPlayNext);
        mHandler.postDelayed(mPlayNext, PLAY_DELAY);
    }

    /** Index of the image shown. */
    public int getPosition() {
        return mViewPager.getCurrentItem();
    }

    /** Called when the image at the position is tapped. */
    protected void onItemClick(int position) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the loop only if autoplay was requested, since detaching removed the pending
        // advance.
        if (mAutoPlay) {
            mHandler.removeCallbacks(mPlayNext);
            mHandler.postDelayed(mPlayNext, PLAY_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the pending advance, so the Handler no longer runs against, or keeps a reference
        // to, a view that has left the window.
        mHandler.removeCallbacks(mPlayNext);
        super.onDetachedFromWindow();
    }

    private void selectDot(int position) {
        // Builds a new drawable for each dot on every call: white for the selected index and
        // half-transparent white for the rest. A position outside the range leaves every dot dim.
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            mDots.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        // Converts dp to px, rounding to the nearest pixel. For example, 6 dp at density 1.5 is 6
        // * 1.5 + 0.5 = 9.5, which truncates to 9.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Creates one ImageView per page on demand and removes it on destroy. The view itself is the
     * key object, which isViewFromObject compares by identity.
     */
    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Captures the final position, so a tap reports the page index this view was created
            // for.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
            // instantiateItem must add the page to the container itself. Glide then fills in the
            // url's image asynchronously.
            container.addView(imageView);
            Glide.with(getContext()).load(mUrls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView that instantiateItem returned, so removing it detaches
            // that page from the pager.
            container.removeView((View) object);
        }
    }
}
