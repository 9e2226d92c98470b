/*
 * Shows a map of nearby cabinet points, a weather line and a paged goods list for one selected
 * cabinet, all based on the location held in BaseApp. initView requests the weather and the
 * cabinet list. The cabinet response draws one marker per cabinet, selects the first one and
 * starts the goods list through initCurrentData. Tapping a marker, or a location broadcast with a
 * new position, changes the selection or location and reloads. mKeysBean (selected cabinet),
 * mDataBean (null means restart at page 1), mCurrentPage and mListBeen are shared by every
 * callback, and the activity forwards its lifecycle calls to the map view.
 */
package com.belsatec.user.ui.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.belsatec.user.R;
import com.belsatec.user.adapter.KeysGoodAdapter;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.KeysGoodBean;
import com.belsatec.user.model.KeysKeysBean;
import com.belsatec.user.model.KeysTianBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.refreshview.decoration.DividerDecoration;
import com.belsatec.user.refreshview.interfaces.AppBarStateListener;
import com.belsatec.user.refreshview.interfaces.OnLoadMoreListener;
import com.belsatec.user.refreshview.interfaces.OnNetWorkErrorListener;
import com.belsatec.user.refreshview.interfaces.OnRefreshListener;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.MapListUtils;
import com.belsatec.user.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every network callback first checks isFinishing, so responses that arrive after the activity is
 * closing never touch its views.
 */
public class KeysInfoActivity extends BaseActivity {

    @BindView(R.id.al_keys_bars)
    AppBarLayout mAlKeysBars;
    @BindView(R.id.iv_keys_back)
    ImageView mIvKeysBack;
    @BindView(R.id.tv_keys_main)
    TextView mTvKeysMain;
    @BindView(R.id.tv_keys_tian)
    TextView mTvKeysTian;
    @BindView(R.id.tv_keys_addr)
    TextView mTvKeysAddr;
    @BindView(R.id.tv_keys_goto)
    TextView mTvKeysGoto;
    @BindView(R.id.lv_list_view)
    LRecyclerView mLvListView;
    //底部无数据时布局显示
    @BindView(R.id.ll_list_none)
    LinearLayout mLlListNone;

    private StaggeredGridLayoutManager mManager;
    private KeysGoodAdapter mListAdapter;
    /**
     * Wraps mListAdapter for LRecyclerView, so every change to mListBeen is followed by
     * notifyDataSetChanged on both adapters.
     */
    private LRecyclerAdapter mBaseAdapter;
    //商品数据
    private List<KeysGoodBean.ListBean> mListBeen = new ArrayList<>();
    /**
     * Last goods page received. Null tells initCurrentData to restart at page 1, and a successful
     * goods response sets it again. While it is non-null, further initCurrentData calls do nothing
     * until a refresh, marker tap or cabinet reload clears it.
     */
    public KeysGoodBean mDataBean;

    /**
     * Currently selected cabinet. While it is null, initKeysGoodData returns without a request and
     * the navigation button only shows a toast.
     */
    public KeysKeysBean mKeysBean;
    /**
     * Cabinets in the order their markers were drawn, so a marker's period minus 5 is its index
     * here.
     */
    public List<KeysKeysBean> mKeysBeen = new ArrayList<>();
    /**
     * Next goods page to request, starting at 1. It only advances after a non-empty page arrives.
     */
    private int mCurrentPage = 1;
    /**
     * Page size assumed by the load-more check and passed to refreshComplete.
     */
    private int mTotleCount = 10;
    private TextureMapView textureMapView;
    private MainDataRe mMainDataRe;

    /**
     * Markers currently on the map, kept so clearTracksOnMap can remove them before the next
     * cabinet list is drawn.
     */
    private List<Marker> endMarkers = new LinkedList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_keys_info;
    }

    /**
     * The views, listeners and receiver are set up before the two requests start. The goods list
     * is not requested here but only after the cabinet response has chosen a cabinet.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setStatebarShow(false);
        setToolebarShow(false);
        initActionBar();
        initRecyclerView();
        initListener();
        initRegister();
        initKeysTianDate();
        initKeysKeysDate();
    }

    //监听Toolbar
    private void initActionBar() {
        mIvKeysBack.setImageResource(R.drawable.pic_base_back);
        mTvKeysMain.setTextColor(getResources().getColor(R.color.transparent));

        // Expanded state shows the light back icon and a transparent title. Collapsed state shows
        // a black icon and a black title, and passes true instead of false to statusBarLightMode.
        mAlKeysBars.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                switch (state) {
                    case EXPANDED:
                        //展开状态
                        StatusBarUtils.statusBarLightMode(KeysInfoActivity.this, false, R.color.transparent);
                        mIvKeysBack.setImageResource(R.drawable.pic_base_back);
                        mTvKeysMain.setTextColor(getResources().getColor(R.color.transparent));
                        break;
                    case COLLAPSED:
                        //折叠状态
                        StatusBarUtils.statusBarLightMode(KeysInfoActivity.this, true, R.color.transparent);
                        mIvKeysBack.setImageResource(R.drawable.pic_black_back_bg);
                        mTvKeysMain.setTextColor(getResources().getColor(R.color.color_black));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //实现数据返回刷新
    private void initListener() {
        // Clearing mDataBean makes initCurrentData reset to page 1 and request again.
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
                // A full history means mListBeen holds exactly (mCurrentPage - 1) * mTotleCount
                // items. After pages of 10 and 7 items, mCurrentPage is 3 and the size is 17,
                // which is not 20, so paging stops. After two pages of 10, the size is 20 and page
                // 3 is requested.
                if (mListBeen.size() != (mCurrentPage - 1)
                        * mTotleCount) {
                    mLvListView.setNoMore(true);
                    return;
                }
                initKeysGoodData();
            }
        });
    }

    private void initRecyclerView() {
        // One vertical span, so the grid lays items out as a plain list.
        mManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        mListAdapter = new KeysGoodAdapter(mContext, mListBeen);
        mLvListView.setLayoutManager(mManager);
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);
        // Gaps of 10dp in the background colour go between items only, not after the last item or
        // around the header and footer.
        int mDivider = ContextCompat.getColor(mContext, R.color.color_bg);
        int mDividerHeight = CommonUtils.dip2px(mContext, 10f);
        DividerDecoration divider = new DividerDecoration(mDivider, mDividerHeight);
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        mLvListView.addItemDecoration(divider);
        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        // The "no data" layout is shown by LRecyclerView whenever the list is empty.
        mLvListView.setEmptyView(mLlListNone);

        mListAdapter.setOnLookClickListener(new KeysGoodAdapter.OnLookClickListener() {
            @Override
            public void onLookClick(View v, int position) {
                // Users who are not logged in are sent to LoginActivity instead.
                if (isLoginBase()) {
                    KeysGoodBean.ListBean dataBean = mListBeen.get(position);
                    v.getId();
                } else {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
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
            initKeysGoodData();
        }
    }

    //获取天气预报
    private void initKeysTianDate() {
        // Nothing is requested until a location exists. The request sends longitude, latitude and
        // the city text from BaseApp.
        if (BaseApp.address != null) {
            HashMap<String, String> mHashMaps = new HashMap<>();
            mHashMaps.put("lng", "" + BaseApp.lng);
            mHashMaps.put("lat", "" + BaseApp.lat);
            mHashMaps.put("city", BaseApp.address == null ? "" : BaseApp.address);
            BaseNetManager.getmBaseNetManager().getRetrofit()
                    .create(InterApi.class)
                    .getWeather(mHashMaps)
                    .enqueue(new Callback<BaseResponse<KeysTianBean>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<KeysTianBean>> call, Response<BaseResponse<KeysTianBean>> response) {
                            if (KeysInfoActivity.this != null && !isFinishing()) {
                                dismissLoading();
                                if (response == null || response.body() == null) {
                                    showToast("网络异常：请检查网络连接");
                                    return;
                                }
                                // Codes 202 and 250 open LoginActivity instead of showing a
                                // message.
                                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                                    return;
                                }
                                if (response.body().getCode() != 200 || response.body().getData() == null) {
                                    showToast(response.body().getMessage());
                                    return;
                                }
                                KeysTianBean dataBean = response.body().getData();
                                // The line reads as the city, then "市今日天气", then the show_info
                                // text.
                                mTvKeysTian.setText(dataBean.getCity() + "市今日天气 " + dataBean.getShow_info());
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<KeysTianBean>> call, Throwable t) {
                            if (KeysInfoActivity.this != null && !isFinishing()) {
                                dismissLoading();
                                showToast("请求异常：" + t.getMessage());
                            }
                        }
                    });
        }
    }

    //获取钥匙柜点信息
    private void initKeysKeysDate() {
        // Requests cabinets around the current BaseApp coordinates. The response drives the
        // markers, the selection and the goods list.
        if (BaseApp.address != null) {
            HashMap<String, String> mHashMaps = new HashMap<>();
            mHashMaps.put("lng", "" + BaseApp.lng);
            mHashMaps.put("lat", "" + BaseApp.lat);
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                    .keysList(mHashMaps)
                    .enqueue(new Callback<BaseResponse<List<KeysKeysBean>>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<List<KeysKeysBean>>> call, Response<BaseResponse<List<KeysKeysBean>>> response) {
                            if (KeysInfoActivity.this != null && !isFinishing()) {
                                dismissLoading();
                                if (response == null || response.body() == null) {
                                    showToast("网络异常：请检查网络连接");
                                    return;
                                }

                                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                                    return;
                                }

                                // On an error code the selection is cleared, so goods requests
                                // stop until a new list or a marker tap sets it again.
                                if (response.body().getCode() != 200 || response.body().getData() == null) {
                                    showToast(response.body().getMessage());
                                    mKeysBean = null;
                                    return;
                                }
                                List<KeysKeysBean> dataBean = response.body().getData();
                                // mKeysBeen is replaced before markers are drawn, so marker
                                // indices and list positions stay aligned.
                                mKeysBeen = dataBean;
                                // Old markers are removed before the empty check, so an empty
                                // result leaves the map without markers.
                                clearTracksOnMap();
                                // With no cabinets, the selection, texts and goods list are
                                // cleared. The following initCurrentData resets the page, but
                                // initKeysGoodData returns at once because mKeysBean is null.
                                if (dataBean == null || dataBean.size() == 0) {
                                    mKeysBean = null;
                                    mTvKeysAddr.setText("");
                                    mTvKeysGoto.setText("");
                                    mListBeen.clear();
                                    mListAdapter.notifyDataSetChanged();
                                    mBaseAdapter.notifyDataSetChanged();
                                    mDataBean = null;
                                    initCurrentData();
                                    return;
                                }
                                // The first cabinet in the response becomes the selection. Its
                                // address and geo_spacing text fill the header, and the goods list
                                // restarts at page 1 for it.
                                drawTrackOnMap(dataBean);
                                mKeysBean = dataBean.get(0);
                                mTvKeysAddr.setText(mKeysBean.getAddr());
                                mTvKeysGoto.setText(mKeysBean.getGeo_spacing());
                                mDataBean = null;
                                initCurrentData();
                            }
                        }


                        @Override
                        public void onFailure(Call<BaseResponse<List<KeysKeysBean>>> call, Throwable t) {
                            if (KeysInfoActivity.this != null && !isFinishing()) {
                                dismissLoading();
                                showToast("请求异常：" + t.getMessage());
                            }

                        }
                    });
        }
    }

    //获取商品列表
    private void initKeysGoodData() {
        // Both a location and a selected cabinet are required. Otherwise no request is sent and
        // the list keeps its current items.
        if (BaseApp.address == null || mKeysBean == null) {
            return;
        }
        HashMap<String, String> mHashMaps = new HashMap<>();
        // The page number and the selected cabinet's shop_id are the only parameters.
        mHashMaps.put("page", mCurrentPage + "");
        mHashMaps.put("shop_id", mKeysBean.getShop_id());
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .goodList(mHashMaps)
                .enqueue(new Callback<BaseResponse<KeysGoodBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<KeysGoodBean>> call, Response<BaseResponse<KeysGoodBean>> response) {
                        if (KeysInfoActivity.this != null && !isFinishing()) {
                            dismissLoading();
                            // Called before any checks so the refresh or load-more indicator stops
                            // in every outcome, including error codes.
                            mLvListView.refreshComplete(mTotleCount);
                            if (response == null || response.body() == null) {
                                showToast("网络异常：请检查网络连接");
                                return;
                            }
                            // Any code other than 200 only shows the server message. This request
                            // has no login redirect.
                            if (response.body().getCode() != 200 || response.body().getData() == null) {
                                showToast(response.body().getMessage());
                                return;
                            }
                            KeysGoodBean dataBean = response.body().getData();
                            // Stored before the list is updated, so initCurrentData calls ignore
                            // the result until something clears it again.
                            mDataBean = dataBean;
                            List<KeysGoodBean.ListBean> mBeens = dataBean.getList();
                            // Page 1 replaces the list and later pages append, so a refresh drops
                            // items from the earlier cabinet or page set.
                            if (mCurrentPage == 1) {
                                mListBeen.clear();
                            }
                            if (mBeens != null && mBeens.size() != 0) {
                                mListBeen.addAll(mBeens);
                                // The page number advances only when a non-empty page arrives. An
                                // empty or missing list leaves mCurrentPage unchanged and ends
                                // paging.
                                mCurrentPage++;
                            } else {
                                // An empty page marks the end of the list, and the next load-more
                                // attempt is not made.
                                mLvListView.setNoMore(true);
                            }
                            mListAdapter.notifyDataSetChanged();
                            mBaseAdapter.notifyDataSetChanged();
                        }
                    }


                    @Override
                    public void onFailure(Call<BaseResponse<KeysGoodBean>> call, Throwable t) {
                        if (KeysInfoActivity.this != null && !isFinishing()) {
                            dismissLoading();
                            showToast("请求异常：" + t.getMessage());
                            mLvListView.refreshComplete(mTotleCount);
                            // mCurrentPage was not advanced, so the reload retries the same page
                            // that failed.
                            mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                                @Override
                                public void reload() {
                                    initKeysGoodData();
                                }
                            });
                        }

                    }
                });
    }

    /**
     * The relocation button shows a loading dialog and asks MainActivity to locate again. That
     * dialog is dismissed when MainDataRe receives its broadcast.
     */
    @OnClick({R.id.iv_keys_back, R.id.tv_keys_dins, R.id.tv_keys_done})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_keys_back:
                finish();
                break;
            case R.id.tv_keys_dins:
                showLoading("正在重新定位");
                MainActivity.startLocation();
                break;
            case R.id.tv_keys_done:
                if (BaseApp.address == null) {
                    showToast("定位失败/无定位权限");
                    return;
                }
                if (mKeysBean == null) {
                    showToast("钥匙柜信息为空");
                    return;
                }
                MapListUtils mapListUtils = new MapListUtils(mContext);
                // Arguments are the current latitude and longitude, the cabinet latitude and
                // longitude, the cabinet address, then the current address text.
                mapListUtils.showMap("" + BaseApp.lat, "" + BaseApp.lng, mKeysBean.getLatitude(), mKeysBean.getLongitude(), mKeysBean.getAddr(), "" + BaseApp.address);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view is looked up after super.onCreate, when the layout is in place. Its own
        // onCreate must receive the saved state before the map is used further.
        textureMapView = (TextureMapView) findViewById(R.id.tv_keys_maps);
        //缩放比例
        textureMapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(12));
        textureMapView.onCreate(savedInstanceState);
        //显示地图定位蓝点
        textureMapView.getMap().setMyLocationEnabled(true);
        //配置定位参数
        textureMapView.getMap().setMyLocationStyle(new MyLocationStyle()
                //设置连续定位模式下的定位间隔
                .interval(10 * 60 * 1000)
                //设置定位蓝点精度“圆”的边框颜色的方法
                .strokeColor(Color.TRANSPARENT)
                //设置定位蓝点精度圆圆的填充颜色的方法
                .radiusFillColor(Color.TRANSPARENT)
                //定位蓝点的展现模式
                .myLocationType(2));

        //设置系统自带我的位置按钮不可点击
        textureMapView.getMap().getUiSettings().setMyLocationButtonEnabled(false);
        //设置系统自带缩放控件不显示
        textureMapView.getMap().getUiSettings().setZoomControlsEnabled(false);

        textureMapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers were drawn with period i + 5, so period 7 selects mKeysBeen index 2, the
                // third cabinet. Returning false leaves the event unconsumed, so the map's own
                // marker handling still runs.
                marker.showInfoWindow();
                // period 从 5 开始编号，见 drawTrackOnMap
                if (mKeysBeen != null && mKeysBeen.size() != 0) {
                    mKeysBean = mKeysBeen.get(marker.getPeriod() - 5);
                    mTvKeysAddr.setText(mKeysBean.getAddr());
                    mTvKeysGoto.setText(mKeysBean.getGeo_spacing());
                }
                // The goods list restarts at page 1 for the tapped cabinet, even when mKeysBeen is
                // empty and the selection did not change.
                mDataBean = null;
                initCurrentData();
                return false;
            }
        });
        textureMapView.getMap().setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                // While a finger is on the map, the AppBarLayout is told not to intercept touches,
                // so map drags are not taken as app bar scrolls. ACTION_UP hands interception
                // back.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    mAlKeysBars.requestDisallowInterceptTouchEvent(false);
                } else {
                    mAlKeysBars.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
    }

    /**
     * 绘制多个marker点，并设置标题。
     *
     * @param mMaryBeens
     */
    private void drawTrackOnMap(List<KeysKeysBean> mMaryBeens) {
        // 获取坐标点
        for (int i = 0; i < mMaryBeens.size(); i++) {
            // The coordinates arrive as strings, and Double.parseDouble throws
            // NumberFormatException for any value it cannot parse.
            KeysKeysBean dataBean = mMaryBeens.get(i);
            double latitude = Double.parseDouble(dataBean.getLatitude());
            double longitude = Double.parseDouble(dataBean.getLongitude());
            LatLng point = new LatLng(latitude, longitude);
            // 图标
            MarkerOptions markerOptions = new MarkerOptions().period(i + 5)
                    .title(dataBean.getAddr())
                    .position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_amap_keys));
            // Each added marker is remembered so it can be removed when the next list arrives.
            endMarkers.add(textureMapView.getMap().addMarker(markerOptions));
        }
        // 构造地理位置范围对象
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        // The bounds cover every marker on the map. Callers pass a non-empty list, so at least one
        // point is always included.
        for (Marker endMarker : endMarkers) {
            boundsBuilder.include(endMarker.getPosition());
        }
        // The camera animates to fit all markers with 50 px padding on each side.
        textureMapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 50));
    }

    /**
     * Removes each marker from the map, then empties the list, so the next draw starts fresh.
     */
    private void clearTracksOnMap() {// 清除marker点
        for (Marker endMarker : endMarkers) {
            endMarker.remove();
        }
        endMarkers.clear();
    }

    /**
     * 注册广播
     */
    private void initRegister() {
        // Registers only once. The receiver listens for the package name followed by
        // ".fragment.main".
        if (mMainDataRe == null) {
            mMainDataRe = new MainDataRe();
            mContext.registerReceiver(mMainDataRe, new IntentFilter(mContext.getPackageName() + ".fragment.main"));
        }
    }

    /**
     * 注销广播
     */
    private void unResiger() {
        // Unregisters the receiver that initRegister registered on mContext.
        if (mMainDataRe != null) {
            mContext.unregisterReceiver(mMainDataRe);
        }
    }

    //主页面定位广播通知
    class MainDataRe extends BroadcastReceiver {
        /** The location the screen shows: initView loads it, so its sticky repeat reloads nothing. */
        private String mLocation = BaseApp.lat + "," + BaseApp.lng + "," + BaseApp.address;

        /**
         * The action is checked again because the receiver may be registered under other filters.
         * The loading dialog from the relocation button is closed first.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if ((mContext.getPackageName() + ".fragment.main").equals(intent.getAction())) {
                dismissLoading();
                if (BaseApp.address == null) {
                    showToast("定位失败/无定位权限");
                    return;
                }
                // Latitude, longitude and address are joined with commas. If the result equals
                // mLocation, the position has not changed and nothing reloads.
                String location = BaseApp.lat + "," + BaseApp.lng + "," + BaseApp.address;
                if (location.equals(mLocation)) {
                    return;
                }
                mLocation = location;
                //移动地图到正确位置
                textureMapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(BaseApp.lat, BaseApp.lng)));
                initKeysTianDate();
                initKeysKeysDate();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // TextureMapView needs the activity's onPause, onResume, onSaveInstanceState and onDestroy
        // forwarded to it, as this method and the ones below do.
        textureMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        textureMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        textureMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before the map view is destroyed, so a late broadcast
        // cannot move a destroyed map.
        unResiger();
        textureMapView.onDestroy();
    }
}
