/*
 * Shows a city list supplied by the caller, with the same floating letter header and side-bar jump
 * as the brand list, and returns the tapped city. The caller must put a non-empty ArrayList of
 * CitysModel under "data" and a heading under "title". A missing or empty list closes the activity
 * at once. The chosen CitysModel goes back under "data" with result code 0.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.SelectCarCityListAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.model.CitysModel;
import com.belsatec.user.net.AdapterClickListener;
import com.nanchen.wavesidebar.WaveSideBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>Package:</b> com.belsatec.user.ui.activitys <br>
 * <b>ClassName:</b> CarCitysActivity <br>
 * <b>Description:</b> 基本同CarBrandsListActivity 只不过这里是只要城市 <br>
 */

public class CarCitysActivity extends BaseActivity implements AdapterClickListener<CitysModel>, WaveSideBarView.OnSelectIndexItemListener {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private SelectCarCityListAdapter mSelectCarCityListAdapter;
    @BindView(R.id.text_index)
    TextView tvStickyHeaderView;
    @BindView(R.id.main_side_bar)
    WaveSideBarView mWaveSideBarView;
    /**
     * Holds the cities copied from the intent. The adapter reads this list, and onDestroy sets it
     * to null.
     */
    List<CitysModel> mBeans = new ArrayList<>();

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewLeftName(getIntent().getStringExtra("title"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The cast needs the extra to be an ArrayList of CitysModel; any other Serializable type
        // throws ClassCastException.
        ArrayList<CitysModel> models = (ArrayList<CitysModel>) getIntent().getSerializableExtra("data");
        // 判断有
        if (null == models || models.size() == 0){
            finishAct();
            return;
        };

        mBeans.addAll(models);
        mSelectCarCityListAdapter = new SelectCarCityListAdapter(mBeans, mContext);
        mRecyclerView.setAdapter(mSelectCarCityListAdapter);
        mSelectCarCityListAdapter.setMainOrderListModelAdapterClickListener(this);
        mWaveSideBarView.setOnSelectIndexItemListener(this);
        // 滚动
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取悬浮View下的第一项可见item
                View stickyInfoView = recyclerView.findChildViewUnder(
                        tvStickyHeaderView.getMeasuredWidth() / 2, 5);
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
                }

                // 获取悬浮View下的第二项可见item
                View transInfoView = recyclerView.findChildViewUnder(
                        tvStickyHeaderView.getMeasuredWidth() / 2, tvStickyHeaderView.getMeasuredHeight() + 1);
                if (transInfoView != null && transInfoView.getTag() != null) {
                    // 获取悬浮View下第二项可见item的类型
                    int transViewStatus = (int) transInfoView.getTag();
                    // 计算悬浮View和第二项可见item的距离
                    int dealtY = transInfoView.getTop() - tvStickyHeaderView.getMeasuredHeight();
                    if (transViewStatus == SelectCarCityListAdapter.HAS_STICKY_VIEW) {
                        if (transInfoView.getTop() > 0) {
                            tvStickyHeaderView.setTranslationY(dealtY);
                        } else {
                            tvStickyHeaderView.setTranslationY(0);
                        }
                    } else if (transViewStatus == SelectCarCityListAdapter.NONE_STICKY_VIEW) {
                        tvStickyHeaderView.setTranslationY(0);
                    }
                }
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_car_citys;
    }

    @Override
    public void onClickText(CitysModel bean, int position) {
        Intent intent = new Intent();
        intent.putExtra("data", bean);
        setResult(0, intent);
        finishAct();
    }

    @Override
    public void onSelectIndexItem(String letter) {
        if (mBeans == null || mBeans.size() == 0) return;
        for (int i = 0; i < mBeans.size(); i++) {
            if (("" + mBeans.get(i).getInitial()).equals(letter)) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mBeans) {
            mBeans.clear();
            mBeans = null;
        }
    }

}
