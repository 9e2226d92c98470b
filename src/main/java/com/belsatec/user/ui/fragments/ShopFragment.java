/*
 * Shows a paged list of nearby stores, with a horizontal strip of hot items and three filter
 * labels for area, category and sort order. A filter change, a pull-to-refresh or a hot-item tap
 * clears mDataBean and calls initCurrentData, which restarts at page 1 through initShopListData.
 * Load-more calls initShopListData again for the next page. Request parameters come from the
 * filter fields plus the location in BaseApp, and the list callback numbers requests so that a
 * stale answer is dropped. A receiver registered in initView listens for location updates from the
 * main screen and reloads the store, city and category data; the city chooser activity returns a
 * new city through onActivityResult.
 */
package com.belsatec.user.ui.fragments;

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
import com.belsatec.user.refreshview.base.BaseFragment;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.interfaces.OnLoadMoreListener;
import com.belsatec.user.refreshview.interfaces.OnNetWorkErrorListener;
import com.belsatec.user.refreshview.interfaces.OnRefreshListener;
import com.belsatec.user.ui.activitys.CityListActivity;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.ShopInfoActivity;
import com.belsatec.user.ui.dialogs.BottomDialog;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopFragment extends BaseFragment {


    @BindView(R.id.tv_shop_area)
    TextView mTvShopArea;
    @BindView(R.id.tv_shop_good)
    TextView mTvShopGood;
    @BindView(R.id.tv_shop_sort)
    TextView mTvShopSort;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.lv_list_view)
    LRecyclerView mLvListView;
    @BindView(R.id.ll_list_none)
    LinearLayout mLlListNone;
    /**
     * Wraps mListAdapter for LRecyclerView; after each page arrives, both this adapter and
     * mListAdapter are notified.
     */
    private LRecyclerAdapter mBaseAdapter;
    private StaggeredGridLayoutManager mManager;

    private ShopHotsAdapter mHotsAdapter;
    private ShopListAdapter mListAdapter;

    /**
     * These backing lists are passed to the adapters when they are built and are only cleared and
     * refilled in place, never reassigned.
     */
    private List<ShopHotsBean.CategoryBean> mCateBeen=new ArrayList<>();
    private List<ShopHotsBean.HotBean> mHotsBeen=new ArrayList<>();
    private List<ShopListBean.ShopBean> mListBeen=new ArrayList<>();

    /**
     * Next page to request. It starts at 1 and advances only when a page returns stores, so after
     * n non-empty pages it is n+1.
     */
    private int mCurrentPage=1;
    /**
     * Page size assumed by the load-more check and passed to refreshComplete; nothing here changes
     * it.
     */
    private int mTotleCount=10;
    /**
     * Area keyword. The literal "全城" is left out of the request and any other value is sent as
     * keyword. After a location or city change it holds the city name, which is then sent.
     */
    private String mKeyyWord ="全城";
    /**
     * Category or hot-item value sent as project_id; "0" when none is chosen.
     */
    private String mShopGood ="0";
    /**
     * Sort value sent as sort; "-1" for the first dialog entry.
     */
    private String mKeyySort="-1";
    /**
     * Sent unchanged as not_key; nothing in this class assigns it.
     */
    private String mNottKeys="-1";

    /**
     * City list from initCityListDate, cached so that a later city choice can rebuild mAreaBeen
     * without a new request.
     */
    private List<CityListBean.Bean>mCityBeen=new ArrayList<>();
    /**
     * City whose areas fill mAreaBeen, matched against each city's name_fm; replaced by the
     * location broadcast and by the city chooser.
     */
    private String mCurrentCity="杭州市";
    /**
     * Area names offered by the area dialog, taken from the city entries that match mCurrentCity;
     * empty until the city list arrives.
     */
    private List<String>mAreaBeen=new ArrayList<>();

    /**
     * Last successful list payload. Null makes the next initCurrentData restart from page 1;
     * non-null makes initCurrentData skip loading.
     */
    public ShopListBean mDataBean;
    /**
     * The number of the latest list request: a location and a resume can both ask for page 1,
     * and only the latest answer is shown.
     */
    private int mListRequest;


    @Override
    protected int getViewId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("门店");
        initRecyclerView();
        initListener();
        // Registered last, because a broadcast triggers list loads that need the adapters and
        // listeners set up above.
        initRegister();
    }

    private void initListener() {
        setToolRightClick(R.drawable.ic_home_shou, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWarning("敬请期待");
            }
        });
        // Pull-to-refresh drops mDataBean so that initCurrentData restarts at page 1 instead of
        // skipping.
        mLvListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mDataBean=null;
                initCurrentData();
            }
        });
        mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A full previous page means more may exist. After two full pages of 10, the size
                // is 20 and mCurrentPage is 3, so (3-1)*10 = 20 and page 3 is fetched. If page 2
                // had brought 7 stores, 17 != 20 and paging stops.
                if(mListBeen.size()== ((mCurrentPage-1)*mTotleCount)){
                    initShopListData();
                }else{
                    mLvListView.setNoMore(true);
                }
            }
        });
        //HOTS
        mHotsAdapter = new ShopHotsAdapter(mHotsBeen,mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        mRecyclerView.setAdapter(mHotsAdapter);
        // Tapping a hot item toggles it and deselects all others, so at most one stays selected.
        // Selecting sets mShopGood to its value and the label to its text; deselecting restores
        // "0" and "全部". Either way the list reloads from page 1.
        mHotsAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickMoreListener<ShopHotsBean.HotBean>() {
            @Override
            public void onClickText(View view, int id, ShopHotsBean.HotBean dataBean, int position) {
                if(mHotsBeen!=null && mHotsBeen.size()!=0){
                    for(int i=0 ;i<mHotsBeen.size();i++){
                        if(i==position){
                            if(mHotsBeen.get(i).isSelect() ){
                                mHotsBeen.get(i).setSelect(false);
                                mShopGood ="0";
                                mTvShopGood.setText("全部");
                            }else{
                                mHotsBeen.get(i).setSelect(true);
                                mShopGood =mHotsBeen.get(position).getValue();
                                mTvShopGood.setText(mHotsBeen.get(position).getText());
                            }
                        }else{
                            mHotsBeen.get(i).setSelect(false);
                        }
                    }
                    mHotsAdapter.notifyDataSetChanged();
                    mDataBean=null;
                    initCurrentData();
                }
            }
        });

    }

    private void initRecyclerView() {
        // A one-column staggered grid, so the store list lays out as a plain vertical list.
        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mListAdapter = new ShopListAdapter(mContext,mListBeen);
        mLvListView.setLayoutManager(mManager);
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);
        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        mLvListView.setEmptyView(mLlListNone);
        //点击事件
        mListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Opening a store requires login; otherwise the login screen opens and the tap
                // goes no further.
                if(!isLoginBase()){
                    ActivityUtils.launchActivity(mContext,LoginActivity.class);
                }else{
                    if(mListBeen!=null && mListBeen.size()!=0){
                        // position is used directly as an index into mListBeen, the list the
                        // adapter was built on.
                        ShopListBean.ShopBean listBean = mListBeen.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("shop_id",listBean.getId());
                        bundle.putString("range",listBean.getRange());
                        bundle.putString("range_desc",listBean.getRange_desc());
                        // An empty project_id is passed with every store opened from this list.
                        bundle.putString("project_id","");
                        ActivityUtils.launchActivity(mContext,ShopInfoActivity.class,bundle);
                    }
                }
            }
        });
    }


    @Override
    protected void initCurrentData() {
        // The base class's work runs first; the reload below happens only when mDataBean has been
        // cleared.
        super.initCurrentData();
        if(mDataBean==null){
            mCurrentPage=1;
            // Re-enables load-more, which an earlier empty or short page may have switched off.
            mLvListView.setNoMore(false);
            initShopListData();
        }

    }

    private void initShopListData() {
        HashMap<String, String> hashMaps = new HashMap<>();
        // Location is read from BaseApp at request time, so each page uses the latest coordinates.
        hashMaps.put("lng",BaseApp.lng+"");
        hashMaps.put("lat",BaseApp.lat+"");
        if(!StringUtils.isEqual(mKeyyWord,"全城")){
            hashMaps.put("keyword",mKeyyWord);
        }
        hashMaps.put("project_id",mShopGood);
        hashMaps.put("sort",mKeyySort);
        hashMaps.put("not_key",mNottKeys);
        hashMaps.put("page",mCurrentPage+"");
        // Each call takes a new number. The response callback compares it with mListRequest, so
        // only the newest request's answer updates the list.
        final int request = ++mListRequest;

        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .getNearby(hashMaps)
                .enqueue(new Callback<BaseResponse<ShopListBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ShopListBean>> call, Response<BaseResponse<ShopListBean>> response) {
                        // `this` is the callback and is never null. isAdded() is the real guard,
                        // so views are not touched after the fragment is detached. An answer
                        // that a later request overtook is dropped.
                        if(this!=null && isAdded() && request==mListRequest){
                            dismissLoading();
                            // Ends the refresh or load-more indicator before the body is checked,
                            // so it stops even when the answer is unusable.
                            mLvListView.refreshComplete(mTotleCount);
                            if(response!=null && response.body()!=null){
                                if(response!=null && response.body().getCode()== 200 && response.body().getData()!=null){
                                    //赋值
                                    ShopListBean dataBean = response.body().getData();
                                    // Marks data as loaded, so initCurrentData will not reload
                                    // until something clears mDataBean again.
                                    mDataBean=dataBean;
                                    List<ShopListBean.ShopBean> listBeen = dataBean.getShop();
                                    // Page 1 replaces the list and later pages append. An empty
                                    // page leaves mCurrentPage unchanged and ends paging.
                                    if(mCurrentPage==1){
                                        mListBeen.clear();
                                    }
                                    if(listBeen!=null && listBeen.size()!=0){
                                        mListBeen.addAll(listBeen);
                                        mCurrentPage++;
                                    }else{
                                        mLvListView.setNoMore(true);
                                    }
                                    mListAdapter.notifyDataSetChanged();
                                    mBaseAdapter.notifyDataSetChanged();
                                }else{
                                    // A non-200 code or null data shows the server's message and
                                    // leaves the list and page number as they were.
                                    showToast(response.body().getMessage());
                                }
                            }else{
                                showToast("网络异常：请检查网络连接");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseResponse<ShopListBean>> call, Throwable t) {
                        if(this!=null && isAdded()){
                            dismissLoading();
                            // A failure leaves mListBeen and mCurrentPage unchanged.
                            showToast("请求异常："+t.getMessage());
                            mLvListView.refreshComplete(mTotleCount);
                            // The reload listener re-requests the same mCurrentPage, since a
                            // failed request never advances it.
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

    //初始化城市列表
    private void initCityListDate() {
        HashMap<String, String> hashMaps = new HashMap<>();
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .getCityGroup(hashMaps)
                .enqueue(new Callback<BaseResponse<CityListBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<CityListBean>> call, Response<BaseResponse<CityListBean>> response) {
                        if(this!=null && isAdded()){
                            dismissLoading();
                            if(response!=null && response.body()!=null){
                                if(response!=null && response.body().getCode()== 200 && response.body().getData()!=null){
                                    //赋值
                                    List<CityListBean.Bean> dataBeen = response.body().getData().getTotalBeans();
                                    // A null or empty city list keeps the previous cities and
                                    // areas.
                                    if(dataBeen!=null && dataBeen.size()!=0){
                                     mCityBeen.clear();
                                        mAreaBeen.clear();
                                        mCityBeen.addAll(dataBeen);
                                        // Collects the areas of every city whose name_fm equals
                                        // mCurrentCity; with no match, the area dialog ends up
                                        // empty.
                                        for(CityListBean.Bean cityBean : mCityBeen){
                                            if(StringUtils.isEqual(cityBean.getName_fm(),mCurrentCity)){
                                                mAreaBeen.addAll(cityBean.getArea());
                                            }
                                        }
                                    }
                                }else{
                                    showToast(response.body().getMessage());
                                }
                            }else{
                                showToast("网络异常：请检查网络连接");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseResponse<CityListBean>> call, Throwable t) {
                        if(this!=null && isAdded()){
                            dismissLoading();
                            showToast("请求异常："+t.getMessage());

                        }
                    }
                });
    }

    private void initGoodListDate() {
        HashMap<String, String> hashMaps = new HashMap<>();
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .projectAll(hashMaps)
                .enqueue(new Callback<BaseResponse<ShopHotsBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ShopHotsBean>> call, Response<BaseResponse<ShopHotsBean>> response) {
                        if(this!=null && isAdded()){
                            dismissLoading();
                            if(response!=null && response.body()!=null){
                                if(response!=null && response.body().getCode()== 200 && response.body().getData()!=null){
                                    //赋值
                                    List<ShopHotsBean.CategoryBean> cateBeen = response.body().getData().getCategory();
                                    List<ShopHotsBean.HotBean> dataBeen = response.body().getData().getHot();
                                    // Categories are replaced only together with the hot items, so
                                    // a response with no hot items leaves both lists as they were.
                                    if(dataBeen!=null && dataBeen.size()!=0){
                                        mCateBeen.clear();
                                        mCateBeen.addAll(cateBeen);
                                        mHotsBeen.clear();
                                        mHotsBeen.addAll(dataBeen);
                                        mHotsAdapter.notifyDataSetChanged();
                                    }
                                }else{
                                    showToast(response.body().getMessage());
                                }
                            }else{
                                showToast("网络异常：请检查网络连接");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseResponse<ShopHotsBean>> call, Throwable t) {
                        if(this!=null && isAdded()){
                            dismissLoading();
                            showToast("请求异常："+t.getMessage());

                        }
                    }
                });
    }

    @OnClick({R.id.tv_shop_area, R.id.tv_shop_good, R.id.tv_shop_sort})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shop_area:
                BottomDialog dialog_area = new BottomDialog(mContext);
                dialog_area.build(mAreaBeen, -1);
                dialog_area.setOnChooseListener(new BottomDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int position, String result) {
                        // position indexes mAreaBeen, the same list the dialog was built from.
                        mKeyyWord =mAreaBeen.get(position);
                        mTvShopArea.setText(mKeyyWord);
                        // Picking "全城" sends the current city as keyword rather than leaving the
                        // keyword out, while the label still shows "全城".
                        if(StringUtils.isEqual(mKeyyWord,"全城")){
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
                final List<String> shop_good = new ArrayList<>();
                // Dialog entries are the category texts in mCateBeen order, so the chosen position
                // indexes both lists.
                for(ShopHotsBean.CategoryBean dataBean : mCateBeen){
                    shop_good.add(dataBean.getText());
                }
                BottomDialog dialog_good = new BottomDialog(mContext);
                dialog_good.build(shop_good, -1);
                dialog_good.setOnChooseListener(new BottomDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int position, String result) {
                        mShopGood = mCateBeen.get(position).getValue();
                        mTvShopGood.setText(shop_good.get(position));
                        // The category filter replaces any hot-item selection.
                        if(mHotsBeen!=null  && mHotsBeen.size()!=0){
                            for(int i =0 ;i<mHotsBeen.size();i++){
                                mHotsBeen.get(i).setSelect(false);
                            }
                            mHotsAdapter.notifyDataSetChanged();
                        }
                        mDataBean=null;
                        initCurrentData();
                    }
                }).show();
                break;
            case R.id.tv_shop_sort:
                final List<String> shop_sort = new ArrayList<>();
                shop_sort.add("全部");
                shop_sort.add("距离优先");
                shop_sort.add("评分优先");
                BottomDialog dialog_sort = new BottomDialog(mContext);
                dialog_sort.build(shop_sort, -1);
                dialog_sort.setOnChooseListener(new BottomDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int position, String result) {
                        // "全部" sends "-1", the others their position (1 distance, 2 score).
                        mKeyySort=position==0 ? "-1" : String.valueOf(position);
                        mTvShopSort.setText(shop_sort.get(position));
                        mDataBean=null;
                        initCurrentData();
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only answers with resultCode 200 and a non-null Intent are handled; request code 0 is
        // the one the toolbar city button starts with.
        if(data!=null && resultCode==200){
            switch (requestCode){
                case 0:
                    mCurrentCity=data.getStringExtra("shop_city");
                    mKeyyWord=mCurrentCity;
                    mTvShopArea.setText("全城");
                    mCurrentPage=1;
                    mLvListView.setNoMore(false);
                    // Resets paging and requests page 1 directly rather than through
                    // initCurrentData, so mDataBean is left unchanged.
                    initShopListData();
                    // Rebinds the toolbar button so that it shows the newly chosen city.
                    setToolLeftClick(mCurrentCity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent(mContext,CityListActivity.class);
                            startActivityForResult(intent,0);
                        }
                    });
                    // Rebuilds the area choices from the cached city list; if that list has not
                    // arrived yet, mAreaBeen keeps its old entries.
                    if(mCityBeen!=null && mCityBeen.size()!=0){
                        mAreaBeen.clear();
                        for(CityListBean.Bean cityBean : mCityBeen){
                            if(StringUtils.isEqual(cityBean.getName_fm(),mCurrentCity)){
                                mAreaBeen.addAll(cityBean.getArea());
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Location receiver. It is non-null once registered, which stops initRegister from registering
     * a second one.
     */
    private MainDataRe mMainDataRe;

    private void initRegister() {
        if (mMainDataRe==null){
            mMainDataRe = new MainDataRe();
            // Listens for the package name plus ".fragment.main", the same action onReceive
            // checks.
            mContext.registerReceiver(mMainDataRe, new IntentFilter(mContext.getPackageName()+".fragment.main"));
        }
    }
    private void unResiger() {
        // The null check keeps a fragment that never registered from calling unregisterReceiver.
        if (mMainDataRe!=null){
            mContext.unregisterReceiver(mMainDataRe);
        }
    }
    /**
     * Fires when the main screen broadcasts location data. When the location changed, it resets
     * the city and keyword, reloads the store list, city list and project list, and rebinds the
     * toolbar city button; the same location again keeps the user's choices.
     */
    class MainDataRe extends BroadcastReceiver {
        /**
         * Last lat, lng and address seen, joined by commas; used to ignore broadcasts that repeat
         * it.
         */
        private String mLocation;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent==null){
                return;
            }
            if ((mContext.getPackageName()+".fragment.main").equals(intent.getAction())){
                String location = BaseApp.lat + "," + BaseApp.lng + "," + BaseApp.address;
                if (location.equals(mLocation)) {
                    return;
                }
                mLocation = location;
                // A null address becomes the literal "定位失败", which is then used as both city and
                // keyword.
                mCurrentCity= BaseApp.address==null?"定位失败":BaseApp.address;
               //重新刷新
                mKeyyWord=mCurrentCity;
                mTvShopArea.setText("全城");
                mDataBean=null;
                initCurrentData();
                //重新获取城市列表
                initCityListDate();
                //重新获取项目列表
                initGoodListDate();
                setToolLeftClick(mCurrentCity, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent =new Intent(mContext,CityListActivity.class);
                        startActivityForResult(intent,0);
                    }
                });
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // The receiver was registered on mContext, so it is unregistered here to stop broadcasts
        // reaching the destroyed fragment.
        super.onDestroy();
        unResiger();
    }
}
