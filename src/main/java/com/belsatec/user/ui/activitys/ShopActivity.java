/*
 * Lists shops near the device's location and lets the user narrow them by area, by category
 * (through a horizontal strip of hot items or a full category list) and by sort order, paging
 * through results from the getNearby endpoint. The filter values live in activity fields that
 * initShopListData reads each time it builds a query. Every filter change, pull-to-refresh and
 * location change nulls mDataBean and calls initCurrentData, which restarts at page 1; load-more
 * appends the next page only while each loaded page came back full. A broadcast receiver,
 * registered in initView and unregistered in onDestroy, reacts to a new location by reloading the
 * shop list, the city and area lists and the categories. A city picked in CityListActivity reloads
 * the list and rebuilds the area options from the cached city list.
 */
package com.belsatec.user.ui.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.ShopHotsAdapter;
import com.belsatec.user.adapter.ShopListAdapter;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.CityListBean;
import com.belsatec.user.model.ShopHotsBean;
import com.belsatec.user.model.ShopListBean;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.interfaces.OnLoadMoreListener;
import com.belsatec.user.refreshview.interfaces.OnNetWorkErrorListener;
import com.belsatec.user.refreshview.interfaces.OnRefreshListener;
import com.belsatec.user.ui.dialogs.BottomDialog;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopActivity extends BaseActivity {
    /**
     * Horizontal strip of hot items; its adapter shares mHotsBeen.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Paged shop list with pull-to-refresh and load-more, fed through mBaseAdapter.
     */
    @BindView(R.id.lv_list_view)
    LRecyclerView mLvListView;
    /**
     * Given to the list as its empty view, so the list shows it while there are no rows.
     */
    @BindView(R.id.ll_list_none)
    LinearLayout mLlListNone;
    /**
     * Filter labels; tapping one opens the matching BottomDialog in onTextClick.
     */
    @BindView(R.id.tv_shop_area)
    TextView mTvShopArea;
    @BindView(R.id.tv_shop_good)
    TextView mTvShopGood;
    @BindView(R.id.tv_shop_sort)
    TextView mTvShopSort;
    private ShopHotsAdapter mHotsAdapter;
    /**
     * Full category list from initGoodListDate; the category dialog's position indexes straight
     * into it to get the value sent.
     */
    private List<ShopHotsBean.CategoryBean> mCateBeen = new ArrayList<>();
    /**
     * Hot items with a select flag; the strip's click handler keeps at most one selected.
     */
    private List<ShopHotsBean.HotBean> mHotsBeen = new ArrayList<>();
    private StaggeredGridLayoutManager mManager;
    private ShopListAdapter mListAdapter;
    /**
     * Rows of every loaded page in order; a page-1 response clears it before appending.
     */
    private List<ShopListBean.ShopBean> mListBeen = new ArrayList<>();
    private LRecyclerAdapter mBaseAdapter;
    /**
     * mCurrentPage is the next page to request and rises only after a non-empty page; mTotleCount
     * is the page size assumed by the load-more check and by refreshComplete. Example: two full
     * pages give size 20 and mCurrentPage 3, and 20 == (3-1)*10 asks for page 3; if page 2 held 7
     * rows, 17 != 20 ends paging.
     */
    private int mCurrentPage = 1, mTotleCount = 10;
    /**
     * Last successful list response; null means initCurrentData must reload from page 1, so each
     * filter change nulls it first.
     */
    public ShopListBean mDataBean;
    /**
     * The number of the latest list request: a location and a resume can both ask for page 1,
     * and only the latest answer is shown.
     */
    private int mListRequest;
    /**
     * Query values: keyword (left out while it is "全城"), project_id ("0" for no category), sort
     * ("-1" for the default order) and not_key, which is sent as "-1" by the shown code.
     */
    private String mKeyyWord = "全城", mShopGood = "0", mKeyySort = "-1", mNottKeys = "-1";
    private List<CityListBean.Bean> mCityBeen = new ArrayList<>();
    /**
     * City whose areas fill mAreaBeen and whose name becomes the keyword when the whole city is
     * chosen; replaced by the location broadcast or the city picker.
     */
    private String mCurrentCity = "杭州市";
    /**
     * Area names of mCurrentCity; the area dialog's options, empty until the city list has loaded.
     */
    private List<String> mAreaBeen = new ArrayList<>();
    /**
     * Null until initRegister, which uses that to register at most once.
     */
    private MainDataRe mMainDataRe;

    @Override
    protected int getViewId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("门店");
        String project_id = getIntent().getStringExtra("project_id");
        if (!StringUtils.isNull(project_id)) {
            mShopGood = project_id;
        }
        initRecyclerView();
        initListener();
        initRegister();
    }

    private void initListener() {
        // The right toolbar button only shows a notice.
        setToolRightClick(R.drawable.ic_home_shou, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarning("敬请期待");
            }
        });
        // Nulling mDataBean is what makes initCurrentData reload; without it the refresh would do
        // nothing.
        mLvListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDataBean = null;
                initCurrentData();
            }
        });
        mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only request the next page while every loaded page came back full
                if (mListBeen.size() == (mCurrentPage - 1) * mTotleCount) {
                    initShopListData();
                } else {
                    mLvListView.setNoMore(true);
                }
            }
        });
        // The adapter holds mHotsBeen itself, which initGoodListDate refills in place and then
        // notifies.
        mHotsAdapter = new ShopHotsAdapter(mHotsBeen, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mHotsAdapter);
        mHotsAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickMoreListener<ShopHotsBean.HotBean>() {
            @Override
            public void onClickText(View view, int id, ShopHotsBean.HotBean dataBean, int position) {
                // Tapping the selected item clears it, giving project_id "0" and the label "全部";
                // tapping any other selects it, takes its value and text, and deselects the rest.
                // Example: with item 2 selected, tapping item 2 leaves none selected. Either way
                // the list reloads from page 1.
                if (mHotsBeen != null && mHotsBeen.size() != 0) {
                    for (int i = 0; i < mHotsBeen.size(); i++) {
                        if (i == position) {
                            if (mHotsBeen.get(i).isSelect()) {
                                mHotsBeen.get(i).setSelect(false);
                                mShopGood = "0";
                                mTvShopGood.setText("全部");
                            } else {
                                mHotsBeen.get(i).setSelect(true);
                                mShopGood = mHotsBeen.get(position).getValue();
                                mTvShopGood.setText(mHotsBeen.get(position).getText());
                            }
                        } else {
                            mHotsBeen.get(i).setSelect(false);
                        }
                    }
                    mHotsAdapter.notifyDataSetChanged();
                    mDataBean = null;
                    initCurrentData();
                }
            }
        });
    }

    private void initRecyclerView() {
        // One vertical span, so the grid lays rows out as a single list.
        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mListAdapter = new ShopListAdapter(mContext, mListBeen);
        mLvListView.setLayoutManager(mManager);
        // LRecyclerAdapter wraps ShopListAdapter, which is why both are notified after each page.
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);
        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        mLvListView.setEmptyView(mLlListNone);
        mListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Opening a shop needs a login; without one the login screen opens instead.
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else {
                    if (mListBeen != null && mListBeen.size() != 0) {
                        ShopListBean.ShopBean listBean = mListBeen.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("shop_id", listBean.getId());
                        bundle.putString("range", listBean.getRange());
                        bundle.putString("range_desc", listBean.getRange_desc());
                        // The project_id passed on is the one from the launching intent, not the
                        // current filter; with no such extra the concatenation yields the text
                        // "null".
                        bundle.putString("project_id", "" + getIntent().getStringExtra("project_id"));
                        ActivityUtils.launchActivity(mContext, ShopInfoActivity.class, bundle);
                    }
                }
            }
        });
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        if (mDataBean == null) {
            mCurrentPage = 1;
            mLvListView.setNoMore(false);
            initShopListData();
        }
    }

    private void initShopListData() {
        // Coordinates come from BaseApp as strings; the other values are the current filter fields
        // and mCurrentPage.
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("lng", "" + BaseApp.lng);
        hashMaps.put("lat", "" + BaseApp.lat);
        // "全城" is only the starting value; the location broadcast and the area dialog both replace
        // it with a city or area name, so the keyword is usually sent.
        if (!StringUtils.isEqual(mKeyyWord, "全城")) {
            hashMaps.put("keyword", mKeyyWord);
        }
        // The category starts as the launching intent's project_id (initView) until one is picked
        // here; shop_id comes from the intent and is only sent when present, so it narrows every
        // page of the same query.
        hashMaps.put("project_id", mShopGood);
        String shop_id = getIntent().getStringExtra("shop_id");
        if (!StringUtils.isNull(shop_id)) {
            hashMaps.put("shop_id", shop_id);
        }
        hashMaps.put("sort", mKeyySort);
        hashMaps.put("not_key", mNottKeys);
        hashMaps.put("page", "" + mCurrentPage);
        // The number is taken before enqueueing and kept in the callback, so a slower earlier
        // answer can be told apart from the latest one.
        final int request = ++mListRequest;
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getNearby(hashMaps).enqueue(new Callback<BaseResponse<ShopListBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<ShopListBean>> call, Response<BaseResponse<ShopListBean>> response) {
                // An answer that a later request overtook is dropped.
                if (this != null && !isFinishing() && request == mListRequest) {
                    dismissLoading();
                    // Called before the body is checked, so the refresh and load indicators stop
                    // on error answers too.
                    mLvListView.refreshComplete(mTotleCount);
                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            ShopListBean dataBean = response.body().getData();
                            // Keeping the response stops initCurrentData from reloading until a
                            // filter change or refresh nulls it again.
                            mDataBean = dataBean;
                            List<ShopListBean.ShopBean> listBeen = dataBean.getShop();
                            // Clearing only for page 1 makes refreshes and filter changes replace
                            // the rows, while later pages append.
                            if (mCurrentPage == 1) mListBeen.clear();
                            // The page counter only advances when rows came back; an empty page
                            // (after a last page that came back full) ends paging here.
                            if (listBeen != null && listBeen.size() != 0) {
                                mListBeen.addAll(listBeen);
                                mCurrentPage++;
                            } else {
                                mLvListView.setNoMore(true);
                            }
                            mListAdapter.notifyDataSetChanged();
                            mBaseAdapter.notifyDataSetChanged();
                        } else {
                            // A non-200 code shows the server's message and leaves the rows and
                            // page as they were.
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToast("网络异常：请检查网络连接");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ShopListBean>> call, Throwable t) {
                // mCurrentPage did not advance, so the reload listener repeats the same page with
                // the current filters.
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    showToast("请求异常：" + t.getMessage());
                    mLvListView.refreshComplete(mTotleCount);
                    mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                            initShopListData();
                        }
                    });
                }
            }
        });
    }

    /**
     * Loads every city into mCityBeen and rebuilds mAreaBeen from each city whose getName_fm
     * equals mCurrentCity; several matches would merge their areas. An empty city list leaves both
     * lists unchanged.
     */
    private void initCityListDate() {
        HashMap<String, String> hashMaps = new HashMap<>();
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getCityGroup(hashMaps).enqueue(new Callback<BaseResponse<CityListBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CityListBean>> call, Response<BaseResponse<CityListBean>> response) {
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            List<CityListBean.Bean> dataBeen = response.body().getData().getTotalBeans();
                            if (dataBeen != null && dataBeen.size() != 0) {
                                mCityBeen.clear();
                                mAreaBeen.clear();
                                mCityBeen.addAll(dataBeen);
                                for (CityListBean.Bean cityBean : mCityBeen) {
                                    if (StringUtils.isEqual(cityBean.getName_fm(), mCurrentCity)) {
                                        mAreaBeen.addAll(cityBean.getArea());
                                    }
                                }
                            }
                        } else {
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToast("网络异常：请检查网络连接");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CityListBean>> call, Throwable t) {
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    showToast("请求异常：" + t.getMessage());
                }
            }
        });
    }

    /**
     * Replaces both the categories and the hot items, but only when the hot list is non-empty;
     * otherwise both keep their earlier contents.
     */
    private void initGoodListDate() {
        HashMap<String, String> hashMaps = new HashMap<>();
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).projectAll(hashMaps).enqueue(new Callback<BaseResponse<ShopHotsBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<ShopHotsBean>> call, Response<BaseResponse<ShopHotsBean>> response) {
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            List<ShopHotsBean.CategoryBean> cateBeen = response.body().getData().getCategory();
                            List<ShopHotsBean.HotBean> dataBeen = response.body().getData().getHot();
                            if (dataBeen != null && dataBeen.size() != 0) {
                                mCateBeen.clear();
                                mCateBeen.addAll(cateBeen);
                                mHotsBeen.clear();
                                mHotsBeen.addAll(dataBeen);
                                mHotsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            showToast(response.body().getMessage());
                        }
                    } else {
                        showToast("网络异常：请检查网络连接");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ShopHotsBean>> call, Throwable t) {
                if (this != null && !isFinishing()) {
                    dismissLoading();
                    showToast("请求异常：" + t.getMessage());
                }
            }
        });
    }

    @OnClick({R.id.tv_shop_area, R.id.tv_shop_good, R.id.tv_shop_sort})
    public void onTextClick(View view) {
        // Each choice writes its filter field and label and then reloads from page 1 through
        // initCurrentData.
        switch (view.getId()) {
            case R.id.tv_shop_area:
                BottomDialog dialog_area = new BottomDialog(mContext);
                // Built from mAreaBeen, so it has no options until initCityListDate or
                // onActivityResult has filled the areas.
                dialog_area.build(mAreaBeen,-1);
                dialog_area.setOnChooseListener(new BottomDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int position, String result) {
                        mKeyyWord = mAreaBeen.get(position);
                        mTvShopArea.setText(mKeyyWord);
                        // The label keeps showing "全城", but the keyword sent becomes the city
                        // name; any other area is sent as its own name.
                        if (StringUtils.isEqual(mKeyyWord,"全城")){
                            mKeyyWord=mCurrentCity;
                            mDataBean=null;
                            initCurrentData();
                        }else{
                            mDataBean=null;
                            initCurrentData();
                        }
                    }
                }).show();
                break;
            case R.id.tv_shop_good:
                // Option texts follow mCateBeen's order, so the chosen position maps back to the
                // same category's value.
                List<String> shop_good = new ArrayList<>();
                for (ShopHotsBean.CategoryBean dataBean : mCateBeen) {
                    shop_good.add(dataBean.getText());
                }
                BottomDialog dialog_good = new BottomDialog(mContext);
                dialog_good.build(shop_good,-1);
                dialog_good.setOnChooseListener(new BottomDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int position, String result) {
                        mShopGood = mCateBeen.get(position).getValue();
                        mTvShopGood.setText(shop_good.get(position));
                        // Choosing a category clears any hot-item selection.
                        if (mHotsBeen != null && mHotsBeen.size() != 0) {
                            for (int i = 0; i < mHotsBeen.size(); i++) {
                                mHotsBeen.get(i).setSelect(false);
                            }
                            mHotsAdapter.notifyDataSetChanged();
                        }
                        mDataBean = null;
                        initCurrentData();
                    }
                }).show();
                break;
            case R.id.tv_shop_sort:
                // Option order fixes the values sent for sort.
                List<String> shop_sort = new ArrayList<>();
                shop_sort.add("全部");
                shop_sort.add("距离优先");
                shop_sort.add("评分优先");
                BottomDialog dialog_sort = new BottomDialog(mContext);
                dialog_sort.build(shop_sort,-1);
                dialog_sort.setOnChooseListener(new BottomDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int position, String result) {
                        // "全部" sends "-1", the others their position (1 distance, 2 score).
                        mKeyySort = position == 0 ? "-1" : String.valueOf(position);
                        mTvShopSort.setText(shop_sort.get(position));
                        mDataBean = null;
                        initCurrentData();
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        switch (resultCode) {
            case 200:
                switch (requestCode) {
                    case 0:
                        // Paging is reset here directly and page 1 requested without nulling
                        // mDataBean.
                        mCurrentCity = data.getStringExtra("shop_city");
                        mKeyyWord = mCurrentCity;
                        mTvShopArea.setText("全城");
                        mCurrentPage = 1;
                        mLvListView.setNoMore(false);
                        initShopListData();
                        // The left button's text becomes the new city, and it reopens the picker
                        // with request code 0 so the next choice returns here.
                        setToolLeftClick(mCurrentCity, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, CityListActivity.class);
                                startActivityForResult(intent, 0);
                            }
                        });
                        // Areas come from the cached city list; if that has not loaded yet,
                        // mAreaBeen keeps its old entries.
                        if (mCityBeen != null && mCityBeen.size() != 0) {
                            mAreaBeen.clear();
                            for (CityListBean.Bean cityBean : mCityBeen) {
                                if (StringUtils.isEqual(cityBean.getName_fm(), mCurrentCity)) {
                                    mAreaBeen.addAll(cityBean.getArea());
                                }
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * The action string must match the one checked in MainDataRe.onReceive.
     */
    private void initRegister() {
        if (mMainDataRe == null) {
            mMainDataRe = new MainDataRe();
            mContext.registerReceiver(mMainDataRe, new IntentFilter(mContext.getPackageName() + ".fragment.main"));
        }
    }

    private void unResiger() {
        // Unregisters only a receiver that was registered.
        if (mMainDataRe != null) {
            mContext.unregisterReceiver(mMainDataRe);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Receives the main-screen broadcast after location is known and, when the location changed,
     * reloads everything for the located city: shop list, city and area list, and categories. The
     * same location again keeps the user's choices.
     */
    class MainDataRe extends BroadcastReceiver {
        /**
         * Key of the last handled location; null at first, so the first broadcast always reloads.
         */
        private String mLocation;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ((mContext.getPackageName() + ".fragment.main").equals(intent.getAction())) {
                    // Latitude, longitude and address together form the key, so a change in any
                    // one triggers a reload.
                    String location = BaseApp.lat + "," + BaseApp.lng + "," + BaseApp.address;
                    if (location.equals(mLocation)) {
                        return;
                    }
                    mLocation = location;
                    // A null address makes the placeholder text "定位失败" both the city and the
                    // keyword.
                    mCurrentCity = BaseApp.address == null ? "定位失败" : BaseApp.address;
                    mKeyyWord = mCurrentCity;
                    mTvShopArea.setText("全城");
                    mDataBean = null;
                    // The city list is matched against the new mCurrentCity, so the areas follow
                    // the located city.
                    initCurrentData();
                    initCityListDate();
                    initGoodListDate();
                    // Shows the located city on the left toolbar button and makes it open the city
                    // picker.
                    setToolLeftClick(mCurrentCity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, CityListActivity.class);
                            startActivityForResult(intent, 0);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered on destroy, pairing the registration done in initView.
        super.onDestroy();
        unResiger();
    }


}
