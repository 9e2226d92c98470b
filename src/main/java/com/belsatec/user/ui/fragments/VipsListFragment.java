/*
 * Shows membership packages in two levels: a request for the categories fills a TabLayout with one
 * tab per category, and selecting a tab requests that category's packages and redraws the
 * RecyclerView. mVipsHead holds the categories in tab order, so a tab's position is the index of
 * its category. mVipsList is the list the adapter was built with, and it is emptied and refilled
 * in place after each successful list request. Tapping a row opens the package details when logged
 * in, or the login screen otherwise, and tapping the empty-state text repeats the category
 * request.
 */
package com.belsatec.user.ui.fragments;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.VipsListAdapter;
import com.belsatec.user.base.BaseFragments;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetVipsHeadModel;
import com.belsatec.user.model.NetVipsListModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.VipsInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipsListFragment extends BaseFragments {


    @BindView(R.id.tl_more_tabs)
    TabLayout mTlMoreTabs;
    @BindView(R.id.recycler_view)
    RecyclerView mLvListView;
    @BindView(R.id.tv_list_null)
    TextView mTvListNull;
    private VipsListAdapter mVipsListAdapter;
    /**
     * Replaced wholesale by each successful category response and read by tab position in
     * onTabSelected, so it must be assigned before the tabs are added.
     */
    private List<NetVipsHeadModel> mVipsHead = new ArrayList<>();
    /**
     * Same list object that is passed to the adapter's constructor; it is only changed with clear
     * and addAll, never reassigned.
     */
    private List<NetVipsListModel> mVipsList = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.fragment_vips_list;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(false);
        setTextViewContent("产品分类");
        mVipsListAdapter = new VipsListAdapter(mVipsList, mContext);
        mLvListView.setLayoutManager(new LinearLayoutManager(mContext));
        // 列表项点击回调,返回当前点击行的bean对象
        mVipsListAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickListener<NetVipsListModel>() {
            @Override
            public void onClickText(NetVipsListModel netVipsListModel, int position) {
                // 已登录则进入套餐详情,传递状态和套餐id;否则跳转登录
                if (isLoginBase()) {
                    // status is sent as the string "1", and item_id is looked up in mVipsList by
                    // the tapped position rather than taken from the bean passed to the callback.
                    Intent m = new Intent(mContext, VipsInfoActivity.class);
                    m.putExtra("status", "1");
                    m.putExtra("item_id", mVipsList.get(position).getId());
                    startAct(m);
                } else {
                    startAct(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        mLvListView.setAdapter(mVipsListAdapter);
        // The listener is attached before any tab exists: TabLayout selects the first tab it is
        // given, so adding tabs in initVipsHeadData fires onTabSelected and loads the first
        // category's list with no extra call.
        mTlMoreTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab.getPosition() indexes mVipsHead, which holds the categories in the order
                // their tabs were added.
                initVipsListData(mVipsHead.get(tab.getPosition()).getId());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // 重新加载
        mTvListNull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initVipsHeadData();
            }
        });
        initVipsHeadData();
    }

    /**
     * 获取会员套餐顶部分类数据
     */
    private void initVipsHeadData() {
        // Each callback calls setLoaddingDimiss first, so the loading state ends on success, on an
        // error code and on failure alike.
        setLoaddingMsg(true, "获取套餐分类");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getVipCategory()
                .enqueue(new Callback<BaseResponse<List<NetVipsHeadModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<NetVipsHeadModel>>> call, Response<BaseResponse<List<NetVipsHeadModel>>> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            // Both 200 and 251 count as success; a body with any other code
                            // changes no view.
                            if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                                mTvListNull.setVisibility(View.GONE);
                                List<NetVipsHeadModel> dataBeen = response.body().getData();
                                // Assigned before the tabs are added because adding the first tab
                                // selects it, and onTabSelected reads mVipsHead straight away.
                                mVipsHead = dataBeen;
                                // A null or empty category list adds no tabs, so no list request
                                // follows.
                                if (dataBeen != null && dataBeen.size() != 0)
                                    for (NetVipsHeadModel headBean : dataBeen) {
                                        mTlMoreTabs.addTab(mTlMoreTabs.newTab().setText(headBean.getName()));
                                    }
                            }
                        } else {
                            // Shown only when there is no response body; the empty-state text then
                            // serves as the retry button.
                            mTvListNull.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<NetVipsHeadModel>>> call, Throwable t) {
                        setLoaddingDimiss();
                        mTvListNull.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 获取会员套餐分类列表数据
     */
    private void initVipsListData(String id) {
        // The map from BaseNetManager gets the category id added under "category" before the call.
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("category", id);
        setLoaddingMsg(true, "获取套餐列表");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getVipIndex(hashMap)
                .enqueue(new Callback<BaseResponse<List<NetVipsListModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<NetVipsListModel>>> call, Response<BaseResponse<List<NetVipsListModel>>> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null
                                && (response.body().getCode() == 200 || response.body().getCode() == 251)) {
                            List<NetVipsListModel> dataBeen = response.body().getData();
                            // Cleared only on success, so a failed or rejected request leaves the
                            // previous category's rows on screen; a null data list leaves the list
                            // empty.
                            mVipsList.clear();
                            if (dataBeen != null) {
                                mVipsList.addAll(dataBeen);
                            }
                            mVipsListAdapter.notifyDataSetChanged();
                            // Scrolls back to the top so a newly selected category starts at its
                            // first package.
                            mLvListView.smoothScrollToPosition(0);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<NetVipsListModel>>> call, Throwable t) {
                        setLoaddingDimiss();
                    }
                });
    }
}
