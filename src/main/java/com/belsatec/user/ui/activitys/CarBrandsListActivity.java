/*
 * Shows an alphabetical list of car brands, with a hot-brands group, loaded once from the brands
 * endpoint, and lets the user pick a brand to see its models. initView gives the adapter two
 * lists, mBeans and mHotsBeans. The network callback later fills those same lists in place, and
 * the adapter shows the new rows after notifyDataSetChanged. A tap opens CarModelsListActivity
 * with request code 768, and the result intent that comes back becomes this activity's own result
 * before it closes. The side bar and a scroll listener keep the floating letter header in step
 * with the list.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.SelectBrandsListAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetBrandsModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;
import com.nanchen.wavesidebar.WaveSideBarView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <b>Package:</b> com.belsatec.user.ui.activitys <br>
 * <b>ClassName:</b> CarBrandsListActivity <br>
 * <b>Description:</b> 车品牌 <br>
 */

public class CarBrandsListActivity extends BaseActivity implements AdapterClickListener<NetBrandsModel>, WaveSideBarView.OnSelectIndexItemListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private SelectBrandsListAdapter mSelectBrandsListAdapter;
    @BindView(R.id.text_index)
    TextView tvStickyHeaderView;
    @BindView(R.id.main_side_bar)
    WaveSideBarView mWaveSideBarView;
    /**
     * Alphabetical brand rows, shared by reference with the adapter, so they must be filled in
     * place rather than reassigned. onDestroy sets this to null, which is why later readers check
     * it.
     */
    List<NetBrandsModel.ListBean.Bean> mBeans = new ArrayList<>();
    List<NetBrandsModel.HotBrandsBean> mHotsBeans = new ArrayList<>();

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("选择品牌");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSelectBrandsListAdapter = new SelectBrandsListAdapter(mBeans, mHotsBeans, mContext);
        mRecyclerView.setAdapter(mSelectBrandsListAdapter);
        mSelectBrandsListAdapter.setMainOrderListModelAdapterClickListener(this);
        mWaveSideBarView.setOnSelectIndexItemListener(this);
        // 滚动
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取悬浮View下的第一项可见item
                View stickyInfoView = recyclerView.findChildViewUnder(
                        tvStickyHeaderView.getMeasuredWidth() / 2, 5);
                // The row under a point 5 px below the list's top, at the header's horizontal
                // centre, is the first visible row, and its content description holds its group
                // letter. If that row has no description, the header text stays as it was.
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    tvStickyHeaderView.setText(String.valueOf(stickyInfoView.getContentDescription()));
                }

                // 获取悬浮View下的第二项可见item
                View transInfoView = recyclerView.findChildViewUnder(
                        tvStickyHeaderView.getMeasuredWidth() / 2, tvStickyHeaderView.getMeasuredHeight() + 1);
                // The row just below the header's bottom edge sets the header's offset. The
                // adapter must tag it with an Integer, or the cast below throws.
                if (transInfoView != null && transInfoView.getTag() != null) {
                    // 获取悬浮View下第二项可见item的类型
                    int transViewStatus = (int) transInfoView.getTag();
                    // 计算悬浮View和第二项可见item的距离
                    int dealtY = transInfoView.getTop() - tvStickyHeaderView.getMeasuredHeight();
                    // That row's top is at most header height + 1, so dealtY lies between minus
                    // the header height and 1. For example, with a 40 px header and the next group
                    // header at top 30, dealtY is -10, so the floating header moves up 10 px. Once
                    // that top is 0 or less, or the row is not a group header, the offset goes
                    // back to 0.
                    if (transViewStatus == SelectBrandsListAdapter.HAS_STICKY_VIEW) {
                        if (transInfoView.getTop() > 0) {
                            tvStickyHeaderView.setTranslationY(dealtY);
                        } else {
                            tvStickyHeaderView.setTranslationY(0);
                        }
                    } else if (transViewStatus == SelectBrandsListAdapter.NONE_STICKY_VIEW) {
                        tvStickyHeaderView.setTranslationY(0);
                    }
                }
            }
        });
        getBrands();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_car_brands_list;
    }

    /**
     * The call is asynchronous, and both callbacks dismiss the loading indicator before anything
     * else.
     */
    private void getBrands() {
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).brands().enqueue(new Callback<BaseResponse<NetBrandsModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetBrandsModel>> call, Response<BaseResponse<NetBrandsModel>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Code 250 removes the stored "userInfo" and "u_token" entries, calls
                    // remoteAll and opens MainActivity, as for an ended session.
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, MainActivity.class));
                    } else if ((response.body().getCode() == 200 || response.body().getCode() == 251)
                            && response.body().getData() != null) {
                        List<NetBrandsModel.ListBean.Bean> totalBeans = response.body().getData().getList().getTotalBeans();
                        List<NetBrandsModel.HotBrandsBean> hotsBeans = response.body().getData().getHot_brands();
                        // The mBeans null check covers a response that arrives after onDestroy. If
                        // the alphabetical list is empty, neither list is updated, hot brands
                        // included.
                        if (mBeans != null && totalBeans != null && totalBeans.size() > 0) {
                            mBeans.addAll(totalBeans);
                            mHotsBeans.addAll(hotsBeans);
                            mSelectBrandsListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showMsg("" + response.body().getMessage());
                    }
                } else {
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetBrandsModel>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(null == t ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * A null bean means a row of the alphabetical list was tapped, and position indexes mBeans.
     * Otherwise a hot brand was tapped, and position indexes mHotsBeans. Either way the brand name
     * goes as "title" and its id as "id".
     */
    @Override
    public void onClickText(NetBrandsModel bean, int position) {
        if (bean == null) {
            Intent intent = new Intent(mContext, CarModelsListActivity.class);
            intent.putExtra("title", mBeans.get(position).getBrand());
            intent.putExtra("id", mBeans.get(position).getId());
            startAct(intent, 768);
        } else {
            Intent intent = new Intent(mContext, CarModelsListActivity.class);
            intent.putExtra("title", mHotsBeans.get(position).getBrand());
            intent.putExtra("id", mHotsBeans.get(position).getId());
            startAct(intent, 768);
        }
    }



    /**
     * A linear scan finds the first brand whose initial equals the letter and puts it at the top
     * of the list. A letter with no brand leaves the scroll position unchanged.
     */
    @Override
    public void onSelectIndexItem(String letter) {
        if (mBeans == null || mBeans.size() == 0) return;
        for (int i = 0; i < mBeans.size(); i++) {
            if (mBeans.get(i).getInitial().equals(letter)) {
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

    /**
     * Only a non-null result for request 768 is passed on, with code 0, so the caller receives the
     * chosen model's extras directly. Backing out of the model list with no data keeps this list
     * open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 768 && null != data) {
            setResult(0, data);
            finishAct();
        }
    }
}
