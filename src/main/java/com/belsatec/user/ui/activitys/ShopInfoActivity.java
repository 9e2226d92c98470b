/*
 * Shows one shop's page: its header details, the user's car, a two-level service menu whose picks
 * add up to a running total, and a list of membership cards, ending in a checkout hand-off.
 * initView wires the collapsing header, the two tabs and three adapters, and initCurrentData then
 * starts two requests, shop details and the user's car list. The car callback chains a third
 * request for the shop's goods, keyed by the car's type id. Picking another car through
 * MineCarsActivity re-runs that goods request, which wipes the current picks. All screen state
 * lives in fields shared by the callbacks, click handlers and dialogs.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.belsatec.user.R;
import com.belsatec.user.adapter.ShopGoodAdapter;
import com.belsatec.user.adapter.ShopMenuAdapter;
import com.belsatec.user.adapter.ShopVipsAdapter;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.CarsListModel;
import com.belsatec.user.model.ShopGoodBean;
import com.belsatec.user.model.ShopInfoBean;
import com.belsatec.user.model.TabEntity;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.refreshview.interfaces.AppBarStateListener;
import com.belsatec.user.ui.dialogs.ShareShopDialog;
import com.belsatec.user.ui.dialogs.ShopShanDialog;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.ui.view.RoundImageView;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.MapListUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StatusBarUtils;
import com.belsatec.user.utils.StringUtils;
import com.belsatec.user.utils.SystemUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for one shop, opened with a "shop_id" extra and optionally "project_id", "range" and
 * "range_desc" extras, which are read when loading goods and when checking out.
 */
public class ShopInfoActivity extends BaseActivity {


    @BindView(R.id.iv_shop_back)
    ImageView mIvShopBack;
    @BindView(R.id.al_shop_bars)
    AppBarLayout mAlShopBars;
    @BindView(R.id.iv_shop_logo)
    RoundImageView mIvShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView mTvShopName;
    @BindView(R.id.tv_shop_noti)
    TextView mTvShopNoti;
    @BindView(R.id.tv_shop_time)
    TextView mTvShopTime;
    @BindView(R.id.iv_cars_logo)
    ImageView mIvCarsLogo;
    @BindView(R.id.tv_cars_name)
    TextView mTvCarsName;
    @BindView(R.id.tv_cars_nums)
    TextView mTvCarsNums;
    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.recycler_menu)
    RecyclerView mRecyclerMenu;
    @BindView(R.id.recycler_good)
    RecyclerView mRecyclerGood;
    @BindView(R.id.recycler_vips)
    RecyclerView mRecyclerVips;
    @BindView(R.id.tv_shop_nums)
    TextView mTvShopNums;
    @BindView(R.id.tv_shop_coin)
    TextView mTvShopCoin;
    @BindView(R.id.tv_shop_done)
    TextView mTvShopDone;
    @BindView(R.id.tv_shop_main)
    TextView mTvShopMain;
    @BindView(R.id.tv_shop_call)
    TextView mTvShopCall;
    @BindView(R.id.tv_shop_addr)
    TextView mTvShopAddr;

    //滑动栏目
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Tab entries built from mTitles in initIndicator; the order here decides which tab position
     * shows the card list.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * The menu, goods and card adapters are built over the lists below, so the loaders clear and
     * refill those same lists in place rather than assigning new ones.
     */
    private ShopMenuAdapter mMenuAdapter;
    private ShopGoodAdapter mGoodAdapter;
    private ShopVipsAdapter mVipsAdapter;
    /**
     * Top-level menu groups; the one whose select flag is set decides what mGoodBeen holds.
     */
    private List<ShopGoodBean.GoodsBean> mMenuBeen = new ArrayList<>();
    /**
     * Items of the menu group now selected, shown in the goods list; replaced whole on each menu
     * tap.
     */
    private List<ShopGoodBean.GoodsBean.ChildrenBean> mGoodBeen = new ArrayList<>();
    /**
     * Items the user has picked, across all groups; its prices make the total and its size the
     * count on the checkout button.
     */
    private List<ShopGoodBean.GoodsBean.ChildrenBean> mXuanBeen = new ArrayList<>();
    private List<ShopGoodBean.VipBean> mVipsBeen = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_shop_info;
    }


    /**
     * Builds the views once; the adapters made in initRecyclerView must exist before any network
     * callback calls notifyDataSetChanged on them.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base layout is put straight into its success state and the base status bar and
        // toolbar are hidden, since this screen draws its own header in the AppBarLayout.
        super.showSuccessStateLayout();
        super.setStatebarShow(false);
        super.setToolebarShow(false);
        initActionBar();
        initIndicator();
        initRecyclerView();
    }

    /**
     * Shop details from the last successful info request; null until then, and every action that
     * needs the shop checks it first.
     */
    private ShopInfoBean mDataBean;
    /**
     * Car the goods were loaded for, taken from the car list or from MineCarsActivity; checkout
     * refuses to go on while it is null.
     */
    private CarsListModel mCarsBean;


    //初始化头部信息
    private void initActionBar() {
        mIvShopBack.setImageResource(R.drawable.pic_base_back);
        mTvShopMain.setTextColor(getResources().getColor(R.color.transparent));
        mAlShopBars.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded shows the shop's own header, so the title text is transparent; once
                // collapsed the bar swaps to the black back icon and shows the shop name in black,
                // and the status bar light mode is turned on.
                switch (state) {
                    case EXPANDED:
                        //展开状态
                        StatusBarUtils.statusBarLightMode(ShopInfoActivity.this, false, R.color.transparent);
                        mIvShopBack.setImageResource(R.drawable.pic_base_back);
                        mTvShopMain.setTextColor(getResources().getColor(R.color.transparent));
                        break;
                    case COLLAPSED:
                        //折叠状态
                        StatusBarUtils.statusBarLightMode(ShopInfoActivity.this, true, R.color.transparent);
                        mIvShopBack.setImageResource(R.drawable.pic_black_back_bg);
                        mTvShopMain.setTextColor(getResources().getColor(R.color.color_black));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Two tabs, services at position 0 and cards at position 1; only the card list's visibility
     * changes, so the service lists remain under it.
     */
    private void initIndicator() {
        mTitles.add("服务");
        mTitles.add("卡券");
        for (int i = 0; i < mTitles.size(); i++) {
            mTabEntities.add(new TabEntity(mTitles.get(i), 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        // Tab 0 is selected at start, and visibility is only changed on select, so the card list's
        // start state depends on the layout.
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        mRecyclerVips.setVisibility(View.GONE);
                        break;
                    case 1:
                        mRecyclerVips.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    /**
     * Sets up the three lists and their tap handlers; they all read and write the shared list
     * fields.
     */
    private void initRecyclerView() {
        mRecyclerMenu.setLayoutManager(new LinearLayoutManager(mContext));
        mMenuAdapter = new ShopMenuAdapter(mMenuBeen, mContext);
        mRecyclerMenu.setAdapter(mMenuAdapter);
        mMenuAdapter.setOnItemClickListener(new ShopMenuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A menu tap sets the select flag on the tapped group only and loads its items
                // into the goods list; with four groups and a tap at 2, groups 0, 1 and 3 are
                // cleared and mGoodBeen becomes group 2's children.
                if (mMenuBeen == null || mMenuBeen.size() == 0) return;
                for (int i = 0; i < mMenuBeen.size(); i++) {
                    if (i == position) {
                        mMenuBeen.get(i).setSelect(true);
                        mGoodBeen.clear();
                        // A null children list leaves the goods list empty; like the load path,
                        // this checks for null before copying.
                        if (mMenuBeen.get(i).getChildren() != null) {
                            mGoodBeen.addAll(mMenuBeen.get(i).getChildren());
                        }
                    } else {
                        mMenuBeen.get(i).setSelect(false);
                    }
                }
                mMenuAdapter.notifyDataSetChanged();
                // Both adapters refresh because the menu highlight and the goods contents both
                // changed; the goods list jumps back to its top for the new group.
                mGoodAdapter.notifyDataSetChanged();
                mRecyclerGood.scrollToPosition(0);
            }
        });


        mRecyclerGood.setLayoutManager(new LinearLayoutManager(mContext));
        mGoodAdapter = new ShopGoodAdapter(mGoodBeen, mContext);
        mRecyclerGood.setAdapter(mGoodAdapter);
        mGoodAdapter.setOnItemClickListener(new ShopGoodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A goods tap toggles that item: selecting appends it to mXuanBeen, deselecting
                // removes the first entry equal to it, so the pick list keeps selection order.
                if (mGoodBeen == null || mGoodBeen.size() == 0) return;
                for (int i = 0; i < mGoodBeen.size(); i++) {
                    if (i == position) {
                        if (mGoodBeen.get(i).isSelect()) {
                            mGoodBeen.get(i).setSelect(false);
                            for (int j = 0; j < mXuanBeen.size(); j++) {
                                if (mXuanBeen.get(j).equals(mGoodBeen.get(i))) {
                                    mXuanBeen.remove(j);
                                    break;
                                }
                            }
                        } else {
                            mGoodBeen.get(i).setSelect(true);
                            mXuanBeen.add(mGoodBeen.get(i));
                        }
                    }
                }
                mGoodAdapter.notifyDataSetChanged();
                // Total is rebuilt from every pick rather than adjusted, for example picks priced
                // "30.00" and "15.5" show 45.50 and a count of 2 on the checkout button.
                double price = 0.0;
                for (ShopGoodBean.GoodsBean.ChildrenBean dataBean : mXuanBeen) {
                    price = price + Double.parseDouble(dataBean.getShop_price());
                }
                mTvShopCoin.setText(String.format("%.2f", price));
                mTvShopDone.setText(String.format("%s%d%s", "去结算 (", mXuanBeen.size(), ")"));
            }
        });


        mRecyclerVips.setLayoutManager(new LinearLayoutManager(mContext));
        mVipsAdapter = new ShopVipsAdapter(mVipsBeen, mContext);
        mRecyclerVips.setAdapter(mVipsAdapter);
        // A card tap needs a logged-in user; without one it opens the login screen and nothing
        // else happens.
        mVipsAdapter.setOnItemClickListener(new ShopVipsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    // The card screen gets status "1" and the tapped card's id.
                    bundle.putString("status", "1");
                    bundle.putString("item_id", mVipsBeen.get(position).getId());
                    ActivityUtils.launchActivity(mContext, VipsInfoActivity.class, bundle);
                }

            }
        });

    }


    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        if (mDataBean == null) {
            initShopInfoDate();
            // The two requests are independent; the goods request waits on the car list because it
            // needs a type id.
            initCarsListData();
        }
    }


    /**
     * Requests the shop by the "shop_id" extra and fills the header texts, phone and address.
     */
    private void initShopInfoDate() {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("id", getIntent().getStringExtra("shop_id"));
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).shopInfo(hashMaps).enqueue(new Callback<BaseResponse<ShopInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<ShopInfoBean>> call, Response<BaseResponse<ShopInfoBean>> response) {
                // Callbacks return at once if the activity is finishing, so no view is touched
                // after the screen is closing.
                if (this == null || isFinishing()) return;
                dismissLoading();
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                } else {
                    // Codes 202 and 250 drop the stored user info and token and open the login
                    // screen; 200 with data is success, and any other code shows the server's
                    // message.
                    if (response.body().getCode() == 202
                            || response.body().getCode() == 250) {
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                        //成功
                        ShopInfoBean dataBean = response.body().getData();
                        // Stored before filling views so the call, map, share, menu and checkout
                        // actions see the shop from this point on.
                        mDataBean = dataBean;
                        GlideUtils.loadWithDefult(dataBean.getCover(), mIvShopLogo);
                        mTvShopName.setText(dataBean.getShop_name());
                        mTvShopMain.setText(dataBean.getShop_name());
                        mTvShopNoti.setText(dataBean.getSign());
                        mTvShopTime.setText(dataBean.getService_time());
                        mTvShopCall.setText(dataBean.getPhone());
                        mTvShopAddr.setText(dataBean.getAddress());
                    } else {
                        showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ShopInfoBean>> call, Throwable t) {
                if (this == null || isFinishing()) return;
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }

    /**
     * Fetches the user's cars and uses only the first one to choose the goods type; with no car,
     * or a car without brand info, goods load with type "2".
     */
    private void initCarsListData() {
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).carIndex().enqueue(new Callback<BaseResponse<List<CarsListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<CarsListModel>>> call, Response<BaseResponse<List<CarsListModel>>> response) {
                if (this == null || isFinishing()) return;
                dismissLoading();
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                } else {
                    if (response.body().getCode() == 202
                            || response.body().getCode() == 250) {
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                        //成功
                        List<CarsListModel> dataBeen = response.body().getData();
                        // An empty car list still loads goods with type "2", but leaves mCarsBean
                        // null, so checkout stays blocked until a car is picked.
                        if (dataBeen == null || dataBeen.size() == 0) {
                            initShopGoodDate("2");
                        } else {
                            CarsListModel dataBean = dataBeen.get(0);
                            mCarsBean = dataBean;
                            CarsListModel.BrandBean brandBean = dataBean.getBrand();
                            if (brandBean != null) {
                                GlideUtils.loadWithDefult(brandBean.getLogo(), mIvCarsLogo);
                                mTvCarsName.setText(brandBean.getBrand() + brandBean.getModel());
                                // Type "2" is labelled as a sedan; every other type id is labelled
                                // SUV.
                                if (StringUtils.isEqual(dataBean.getType_id(), "2")) {
                                    mTvCarsNums.setText("小轿车  " + dataBean.getCar_number());
                                } else {
                                    mTvCarsNums.setText("SUV  " + dataBean.getCar_number());
                                }
                                initShopGoodDate(dataBean.getType_id());
                            } else {
                                initShopGoodDate("2");
                            }
                        }
                    } else {
                        showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<CarsListModel>>> call, Throwable t) {
                if (this == null || isFinishing()) return;
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }


    //初始化商店的数据
    private void initShopGoodDate(String type_id) {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("id", getIntent().getStringExtra("shop_id"));
        hashMaps.put("type_id", type_id);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).shopGoods(hashMaps).enqueue(new Callback<BaseResponse<ShopGoodBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<ShopGoodBean>> call, Response<BaseResponse<ShopGoodBean>> response) {
                if (this == null || isFinishing()) return;
                dismissLoading();
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                } else {
                    if (response.body().getCode() == 202
                            || response.body().getCode() == 250) {
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                        //成功
                        ShopGoodBean dataBean = response.body().getData();
                        // When the server returns no groups the previous menu, goods and picks
                        // stay as they were; only a non-empty result resets them.
                        List<ShopGoodBean.GoodsBean> menuBeen = dataBean.getGoods();

                        //初始化自定义菜单详情
                        if (menuBeen != null && menuBeen.size() != 0) {
                            // Old picks belong to the former car type, so they are cleared and the
                            // total and count reset to 0.00 and 0.
                            mXuanBeen.clear();
                            mMenuBeen.clear();
                            mTvShopCoin.setText(String.format("%.2f", 0.0));
                            mTvShopDone.setText(String.format("%s%d%s", "去结算 (", 0, ")"));
                            String project_id = getIntent().getStringExtra("project_id");
                            // With no "project_id" extra, or "-1", the first group is preselected;
                            // otherwise each group whose id matches is selected, and if none match
                            // no group is selected and the goods list keeps its old contents.
                            if (StringUtils.isNull(project_id) || StringUtils.isEqual(project_id, "-1")) {
                                menuBeen.get(0).setSelect(true);
                                List<ShopGoodBean.GoodsBean.ChildrenBean> goodBeen = menuBeen.get(0).getChildren();
                                // The goods list is replaced only when the chosen group has
                                // children; an empty group leaves the previous items on screen.
                                if (goodBeen != null && goodBeen.size() != 0) {
                                    mGoodBeen.clear();
                                    mGoodBeen.addAll(goodBeen);
                                    mGoodAdapter.notifyDataSetChanged();
                                }
                            } else {
                                for (int i = 0; i < menuBeen.size(); i++) {
                                    if (StringUtils.isEqual(menuBeen.get(i).getId(), project_id)) {
                                        menuBeen.get(i).setSelect(true);
                                        List<ShopGoodBean.GoodsBean.ChildrenBean> goodBeen = menuBeen.get(i).getChildren();
                                        if (goodBeen != null && goodBeen.size() != 0) {
                                            mGoodBeen.clear();
                                            mGoodBeen.addAll(goodBeen);
                                            mGoodAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                            // Select flags were set on the incoming groups before the copy, so the
                            // menu shows the chosen group highlighted at once.
                            mMenuBeen.addAll(menuBeen);
                            mMenuAdapter.notifyDataSetChanged();
                        }

                        // Cards are replaced only when the response has some; an empty or missing
                        // list keeps the earlier cards.
                        List<ShopGoodBean.VipBean> vipsBeen = dataBean.getVip();
                        //初始化vip
                        if (vipsBeen != null && vipsBeen.size() != 0) {
                            mVipsBeen.clear();
                            mVipsBeen.addAll(vipsBeen);
                            mVipsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ShopGoodBean>> call, Throwable t) {
                if (this == null || isFinishing()) return;
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });
    }

    @OnClick({R.id.iv_shop_call, R.id.iv_shop_back, R.id.iv_shop_goto, R.id.ll_shop_cars, R.id.iv_shop_menu, R.id.iv_shop_zuan, R.id.tv_shop_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_call:
                if (mDataBean == null) {
                    showToast("门店信息为空");
                    return;
                }
                initCall(mDataBean.getPhone());
                break;
            case R.id.iv_shop_back:
                finish();
                break;
            case R.id.iv_shop_goto:

                if (mDataBean == null) {
                    showToast("门店信息为空");
                    return;
                }
                MapListUtils mapListUtils = new MapListUtils(mContext);
                // The map helper gets the app's stored current position and address, turned into
                // strings, plus the shop's coordinates and address.
                mapListUtils.showMap(BaseApp.lat + "", BaseApp.lng + "", mDataBean.getLatitude(), mDataBean.getLongitude(), mDataBean.getAddress(), BaseApp.address + "");
                break;
            case R.id.ll_shop_cars:
                // Opens the car list in pick mode with request code 0, which onActivityResult
                // matches.
                Intent intent = new Intent(mContext, MineCarsActivity.class);
                intent.putExtra("select", true);
                startActivityForResult(intent, 0);
                break;
            case R.id.iv_shop_menu:
                // The dialog receives the shop, car and current picks; on its result the pick list
                // is replaced by the one it returns and the total and count are rebuilt the same
                // way as a goods tap.
                ShopShanDialog shanDialog = new ShopShanDialog(mContext);
                shanDialog.build(mDataBean, mCarsBean, mXuanBeen);
                shanDialog.setOnChooseListener(new ShopShanDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int postion, List<ShopGoodBean.GoodsBean.ChildrenBean> xuanBeen) {
                        mXuanBeen = xuanBeen;
                        mGoodAdapter.notifyDataSetChanged();
                        double price = 0.0;
                        for (ShopGoodBean.GoodsBean.ChildrenBean dataBean : mXuanBeen) {
                            price = price + Double.parseDouble(dataBean.getShop_price());
                        }
                        mTvShopCoin.setText(String.format("%.2f", price));
                        mTvShopDone.setText(String.format("%s%d%s", "去结算 (", mXuanBeen.size(), ")"));
                    }
                }).show();
                break;
            case R.id.iv_shop_zuan:
                if (mDataBean == null) {
                    showToast("门店信息为空");
                    return;
                }
                ShareShopDialog shopDialog = new ShareShopDialog(mContext);
                String url = "http://share.example/Shop/share?id=" + mDataBean.getId();
                shopDialog.build(url).show();
                break;
            case R.id.tv_shop_done:
                // Checkout needs shop data, a car and at least one pick, checked in that order, so
                // only the first missing one is reported.
                if (mDataBean == null) {
                    showToast("门店信息为空");
                    return;
                }
                if (mCarsBean == null) {
                    showToast("请添加爱车");
                    return;
                }
                if (mXuanBeen == null || mXuanBeen.size() == 0) {
                    showToast("请选择服务");
                    return;
                }
                // Within the shop's opening hours checkout starts at once; outside them a confirm
                // dialog warns that work moves to the next working day, and only the right-hand
                // button goes on.
                if (SystemUtils.isOpenDoorTime(mDataBean.getStart_time(), mDataBean.getStop_time())) {
                    launchOpenActivity();
                } else {
                    TipDialog mTipDialog = new TipDialog(mContext);
                    mTipDialog.setLeft(true, "取消");
                    mTipDialog.setRight(true, "继续下单");
                    mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                        @Override
                        public void onClickTextBySelect(boolean isOk) {
                            mTipDialog.dismiss();
                            if (isOk) {
                                launchOpenActivity();
                            }
                        }
                    });
                    mTipDialog.showTip("该店铺不在营业时间内，现在下单将于下个工作日施工！");
                }
                break;
        }
    }


    //跳转结算界面
    private void launchOpenActivity() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop_bean", mDataBean);
        bundle.putSerializable("cars_bean", mCarsBean);
        bundle.putSerializable("xuan_been", (Serializable) mXuanBeen);
        // Prefixing an empty string turns a missing extra into the text "null" instead of a null
        // value.
        bundle.putString("range", "" + getIntent().getStringExtra("range"));
        bundle.putString("range_desc", "" + getIntent().getStringExtra("range_desc"));
        bundle.putString("project_id", "" + getIntent().getStringExtra("project_id"));
        ActivityUtils.launchActivity(mContext, ShopOpenActivity.class, bundle);
    }

    /**
     * Call-confirm dialog, created on the first call tap and reused for later ones.
     */
    private TipDialog mTipDialog;

    /**
     * Asks before dialing; the dialog is built only once and its listener keeps the phone number
     * given on that first call.
     */
    private void initCall(final String phone) {
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(mContext);
            mTipDialog.setLeft(true, "取消");
            mTipDialog.setRight(true, "去拨打");
            mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                @Override
                public void onClickTextBySelect(boolean isOk) {
                    mTipDialog.dismiss();
                    if (isOk) {
                        SystemUtils.startDta(mContext, phone);
                    }
                }
            });
        }
        mTipDialog.showTip("是否拨打电话 " + phone);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the car picked in MineCarsActivity, needing request code 0, result code 0 and
        // non-null data.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            CarsListModel dataBean = (CarsListModel) data.getSerializableExtra("data");
            mCarsBean = dataBean;
            CarsListModel.BrandBean brandBean = dataBean.getBrand();
            if (brandBean != null) {
                GlideUtils.loadWithDefult(brandBean.getLogo(), mIvCarsLogo);
                mTvCarsName.setText(brandBean.getBrand() + brandBean.getModel());
                if (StringUtils.isEqual(dataBean.getType_id(), "2")) {
                    mTvCarsNums.setText("小轿车  " + dataBean.getCar_number());
                } else {
                    mTvCarsNums.setText("SUV  " + dataBean.getCar_number());
                }
                // Reloading goods for the new car's type clears the current picks and total, the
                // same as the first load; a car without brand info reloads with type "2" and
                // leaves the header as it was.
                initShopGoodDate(dataBean.getType_id());
            } else {
                initShopGoodDate("2");
            }
        }
    }
}
