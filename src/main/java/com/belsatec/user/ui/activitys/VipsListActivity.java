/*
 * Lists coupons grouped by category tabs. initView sets up the adapter and the tab listener first,
 * then initVipsHeadData fetches the categories and adds one tab per category. Selecting a tab
 * calls initVipsListData with that category's id, which refills mVipsList and refreshes the
 * adapter. Tapping an item opens VipsInfoActivity with status "1" and the item's id, or the login
 * screen when the user is not logged in.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.VipsListAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetVipsHeadModel;
import com.belsatec.user.model.NetVipsListModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.net.InterApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 卡券列表
 */
public class VipsListActivity extends BaseActivity {

    @BindView(R.id.tl_more_tabs)
    TabLayout mTlMoreTabs;
    @BindView(R.id.recycler_view)
    RecyclerView mLvListView;
    // 卡券头
    private List<NetVipsHeadModel> mVipsHead = new ArrayList<>();
    // 卡券列表
    private List<NetVipsListModel> mVipsList = new ArrayList<>();
    private VipsListAdapter mVipsListAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_vips_list;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("卡券中心");
        mVipsListAdapter = new VipsListAdapter(mVipsList, mContext);
        mLvListView.setLayoutManager(new LinearLayoutManager(mContext));
        mVipsListAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickListener<NetVipsListModel>() {
            @Override
            public void onClickText(NetVipsListModel netVipsListModel, int position) {
                if (!isLoginBase()) {
                    startAct(new Intent(mContext, LoginActivity.class));
                } else {
                    Intent intent = new Intent(mContext, VipsInfoActivity.class);
                    intent.putExtra("status", "1");
                    // The id is read from mVipsList at the clicked position, not from the model
                    // passed to the callback.
                    intent.putExtra("item_id", mVipsList.get(position).getId()); // 卡券详情
                    startAct(intent);
                }
            }
        });
        mLvListView.setAdapter(mVipsListAdapter);
        // Attached before initVipsHeadData so it already exists when tabs arrive: TabLayout
        // selects the first tab added to an empty bar, and that selection loads the first
        // category's list.
        mTlMoreTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a change of tab loads data; tapping the current tab again does nothing.
                initVipsListData(mVipsHead.get(tab.getPosition()).getId());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        initVipsHeadData();
    }

    /**
     * 卡券头
     */
    private void initVipsHeadData() {
        setLoaddingMsg(true, "获取套餐分类");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).
                getVipCategory().enqueue(new Callback<BaseResponse<List<NetVipsHeadModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NetVipsHeadModel>>> call, Response<BaseResponse<List<NetVipsHeadModel>>> response) {
                setLoaddingDimiss();
                if (response == null || response.body() == null)
                    return;
                // Codes 200 and 251 are both accepted as success; any other code is ignored
                // without a message.
                if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                    List<NetVipsHeadModel> dataBeen = response.body().getData();
                    // Assigned before any tab is added, because adding the first tab fires
                    // onTabSelected, which reads this list by position.
                    mVipsHead = dataBeen;
                    // A missing or empty list leaves the tab bar empty, so no list request is ever
                    // made.
                    if (dataBeen == null || dataBeen.size() == 0)
                        return;
                    for (NetVipsHeadModel headBean : dataBeen) {
                        mTlMoreTabs.addTab(mTlMoreTabs.newTab().setText(headBean.getName()));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<NetVipsHeadModel>>> call, Throwable t) {
                setLoaddingDimiss();
            }
        });
    }

    /**
     * 卡券列表
     */
    private void initVipsListData(String id) {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("category", id);
        setLoaddingMsg(true, "获取套餐列表");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).
                getVipIndex(hashMap).enqueue(new Callback<BaseResponse<List<NetVipsListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NetVipsListModel>>> call, Response<BaseResponse<List<NetVipsListModel>>> response) {
                setLoaddingDimiss();
                if (response == null || response.body() == null)
                    return;
                if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                    List<NetVipsListModel> dataBeen = response.body().getData();
                    // Clearing before addAll means a null data list leaves the screen empty rather
                    // than showing the previous category.
                    mVipsList.clear();
                    if (dataBeen != null)
                        mVipsList.addAll(dataBeen);
                    mVipsListAdapter.notifyDataSetChanged();
                    // Scrolls back to the top so a newly chosen category starts at its first item.
                    mLvListView.smoothScrollToPosition(0);
                }
            }

            // On failure the previous list stays visible; only the dialog is closed.
            @Override
            public void onFailure(Call<BaseResponse<List<NetVipsListModel>>> call, Throwable t) {
                setLoaddingDimiss();
            }
        });
    }

}
