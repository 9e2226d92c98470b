/*
 * Pages a fixed three-screen intro, each page pairing an image with two text lines taken from
 * parallel arrays at the same index. Pages removed by destroyItem are pooled in convertViews, and
 * instantiateItem reuses a pooled view before inflating a new one. The page count comes only from
 * the image array; the constructor's object list is stored but not used by the count.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.user.R;

import java.util.ArrayList;
import java.util.List;

public class GuideAdapter extends PagerAdapter {
    private List<Object> mObjects;
    private Context mContext;
    /**
     * The three arrays are read with the same index, so main and subs must be at least as long as
     * imgs, which alone sets getCount.
     */
    private int[] imgs = new int[]{R.drawable.ic_guide_res0, R.drawable.ic_guide_res1, R.drawable.ic_guide_res2};
    private String[] main = new String[]{"小优专业上门洗车服务", "24小时提供接单行车轨迹", "手机下单 一键查看洗车进程"};
    private String[] subs = new String[]{"在家解决爱车洗护保养", "安全可靠值得信赖", "24小时定位让您安心放心"};
    /**
     * Detached page views waiting for reuse, filled by destroyItem and drained by instantiateItem.
     */
    List<View> convertViews = new ArrayList<>();

    public GuideAdapter(List<Object> objects, Context context) {
        mObjects = objects;
        mContext = context;
    }


    @Override
    public int getCount() {
        return imgs == null ? 0 : imgs.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View root_view;
        // Inflating with a null parent drops the root's layout params; otherwise the first pooled
        // view is taken and removed from the pool.
        if (convertViews.size() == 0) {
            root_view = LayoutInflater.from(mContext).inflate(R.layout.item_guide_layout, null);
        } else {
            root_view = convertViews.get(0);
            convertViews.remove(0);
        }

        ImageView iv_guide_logo = root_view.findViewById(R.id.iv_guide_logo);
        TextView tv_guide_main = root_view.findViewById(R.id.tv_guide_main);
        TextView tv_guide_subs = root_view.findViewById(R.id.tv_guide_subs);
        iv_guide_logo.setImageResource(imgs[position]);
        tv_guide_main.setText(main[position]);
        tv_guide_subs.setText(subs[position]);
        container.addView(root_view);
        return root_view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view must leave its container before being pooled and added again on a later page.
        container.removeView((View) object);
        convertViews.add((View) object);
    }

}
