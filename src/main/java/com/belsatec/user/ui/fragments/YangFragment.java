/*
 * Loads home data for the stored location, then fills a banner, a horizontal product row and a
 * two-column product grid, and sends each tap to a detail, shop, login or web page. initView wires
 * the toolbar scan button, sizes the banner, builds both adapters over mObjects1 and mObjects2,
 * and registers a broadcast receiver. initCurrentData fetches only while mDataBean is null, and
 * the receiver fetches again on a ".fragment.main" broadcast. A first successful response that
 * carries coupons shows a GetCouPonDialog, whose button claims them through getCoupons.
 */
package com.belsatec.user.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.ShopBaosAdapter;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetHomeInfoModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseFragment;
import com.belsatec.user.refreshview.decoration.SpaceDecoration;
import com.belsatec.user.ui.activitys.KeysInfoActivity;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.NotiInfoActivity;
import com.belsatec.user.ui.activitys.ShopActivity;
import com.belsatec.user.ui.activitys.VipsInfoActivity;
import com.belsatec.user.ui.activitys.WebViewActivity;
import com.belsatec.user.ui.activitys.YuesInfoActivity;
import com.belsatec.user.ui.activitys.ZxinCodeActivity;
import com.belsatec.user.ui.dialogs.GetCouPonDialog;
import com.belsatec.user.ui.view.BannerView2;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.MKPerimisionUtils;
import com.belsatec.user.utils.ScreenUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YangFragment extends BaseFragment {
    /**
     * Created once in initRegister, listening on two actions, and unregistered in onDestroy.
     */
    private MainDataRe mMainDataRe;
    @BindView(R.id.bv_home_head)
    BannerView2 mBvHomeHead;
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView mRecyclerView2;
    /**
     * Content of the first activity group, shown in the horizontal row; the response handler
     * clears and refills this same list, then notifies mShopListAdapter1.
     */
    private List<NetHomeInfoModel.ActivityBean.ContentBean> mObjects1 = new ArrayList<>();
    /**
     * Content of the second activity group, shown in the staggered grid; it is refilled in place
     * in the same way and tied to mShopListAdapter2.
     */
    private List<NetHomeInfoModel.ActivityBean.ContentBean> mObjects2 = new ArrayList<>();
    private ShopBaosAdapter mShopListAdapter1;
    private ShopBaosAdapter mShopListAdapter2;
    /**
     * Last successful home data, null until the first 200 response with data. It stops further
     * fetches from initCurrentData, keeps the coupon dialog from showing again, and enables the
     * tv_home_top7 and tv_home_top8 links.
     */
    private NetHomeInfoModel mDataBean;

    @Override
    protected int getViewId() {
        return R.layout.fragment_yang;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("养车");
        initListener();
    }

    private void initListener() {
        // The checks run in order: camera permission first, then login. If the permission check
        // fails, startCameraPhone(0) is called and the tap ends, so the scanner opens only on a
        // later tap once both checks pass.
        setToolRightClick(R.drawable.ic_home_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MKPerimisionUtils perimisionUtils = new MKPerimisionUtils(mContext);
                if (!perimisionUtils.isCameraperimision()) {
                    perimisionUtils.startCameraPhone(0);
                    return;
                }
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, ZxinCodeActivity.class);

            }
        });


        // Banner height follows the screen width at a 710:260 ratio
        android.view.ViewGroup.LayoutParams layoutParams = mBvHomeHead.getLayoutParams();
        int rate = ScreenUtils.getScreenWidth(mContext);
        // Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
        // 260 = 280800, then / 710 = 395 px. Dividing 260 / 710 first would give 0.
        layoutParams.height = rate * 260 / 710;
        mBvHomeHead.setLayoutParams(layoutParams);

        mShopListAdapter1 = new ShopBaosAdapter(mObjects1, mContext);
        // A single horizontal row with no reversal.
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView1.setAdapter(mShopListAdapter1);
        // The extras here match the banner's status "1" branch: a row tap opens the same
        // VipsInfoActivity with the fixed status "1" and the item's id.
        mShopListAdapter1.setMainOrderListModelAdapterClickListener(new AdapterClickMoreListener<NetHomeInfoModel.ActivityBean.ContentBean>() {
            @Override
            public void onClickText(View view, int id, NetHomeInfoModel.ActivityBean.ContentBean contentBean, int position) {
                Intent intent = new Intent(mContext, VipsInfoActivity.class);
                intent.putExtra("status", "1");
                intent.putExtra("item_id", contentBean.getId());
                startActivity(intent);
            }
        });

        mShopListAdapter2 = new ShopBaosAdapter(mObjects2, mContext);
        // Two vertical columns whose item heights may differ.
        mRecyclerView2.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView2.setAdapter(mShopListAdapter2);
        // 10 dp converted to pixels for this screen. The two flags ask SpaceDecoration for spacing
        // at the start and along the outer edges as well, not only between cells.
        int leftSpace = CommonUtils.dip2px(mContext, 10);
        SpaceDecoration itemDecoration = new SpaceDecoration(leftSpace);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingEdgeSide(true);

        mRecyclerView2.addItemDecoration(itemDecoration);
        mShopListAdapter2.setMainOrderListModelAdapterClickListener(new AdapterClickMoreListener<NetHomeInfoModel.ActivityBean.ContentBean>() {
            @Override
            public void onClickText(View view, int id, NetHomeInfoModel.ActivityBean.ContentBean contentBean, int position) {
                Intent intent = new Intent(mContext, VipsInfoActivity.class);
                intent.putExtra("status", "1");
                intent.putExtra("item_id", contentBean.getId());
                startActivity(intent);
            }
        });


        // The receiver is registered here, once the views and adapters exist, so a
        // broadcast-triggered reload always finds the adapters set up.
        initRegister();
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        // Only a response with code 200 and data sets mDataBean, so after a failure, bad body or
        // error code the next call fetches again; after a success it never fetches.
        if (mDataBean == null) {
            initHomeInfoData();
        }

    }


    private void initHomeInfoData() {

        // lng and lat become text by string concatenation. A null address is sent as an empty
        // city.
        HashMap<String, String> hashMapArp = new HashMap<>();
            hashMapArp.put("lng", "" + BaseApp.lng);
            hashMapArp.put("lat", "" + BaseApp.lat);
        hashMapArp.put("city", BaseApp.address == null ? "" : BaseApp.address);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getHomeInfo(hashMapArp).enqueue(new Callback<BaseResponse<NetHomeInfoModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetHomeInfoModel>> call, Response<BaseResponse<NetHomeInfoModel>> response) {
                // The answer can arrive after the fragment has left its activity; returning when
                // it is not added keeps the dialog, toast and view updates from running against a
                // detached fragment.
                if (this == null || !YangFragment.this.isAdded()) {
                    return;
                }
                // Dismissed before the body checks, so a missing body, an error code and a success
                // all close the loading state.
                dismissLoading();
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                    return;
                }
                // Both conditions must hold. A 200 with null data falls to the else branch and
                // shows the server's message like any other code.
                if (response.body().getCode() == 200 && response.body().getData() != null) {
                    NetHomeInfoModel dataBean = response.body().getData();
                    // The coupons pop up with the first home data only, not on each reload.
                    if (mDataBean == null && dataBean.getCoupon() != null && !dataBean.getCoupon().isEmpty()) {
                        GetCouPonDialog couponDialog = new GetCouPonDialog(mContext, dataBean.getCoupon());
                        couponDialog.setOnGetCouponClickListener(view -> getCoupons(couponDialog));
                        couponDialog.show();
                    }
                    // Stored before the lists and banner are filled, so from here on the coupon
                    // check and the fetch in initCurrentData see data present.
                    mDataBean = dataBean;
                    List<NetHomeInfoModel.ActivityBean> activityBeen = dataBean.getActivity();
                    // Fewer than two groups leaves both lists with their previous content. Group 0
                    // feeds the row and group 1 the grid, and any further groups are ignored. A
                    // group whose content is null keeps its list unchanged.
                    if (activityBeen != null && activityBeen.size() >= 2) {
                        NetHomeInfoModel.ActivityBean activityBean = activityBeen.get(0);
                        List<NetHomeInfoModel.ActivityBean.ContentBean> contentBeen = activityBean.getContent();
                        if (contentBeen != null) {
                            mObjects1.clear();
                            mObjects1.addAll(contentBeen);
                            mShopListAdapter1.notifyDataSetChanged();
                        }

                        NetHomeInfoModel.ActivityBean activityBean2 = activityBeen.get(1);
                        List<NetHomeInfoModel.ActivityBean.ContentBean> contentBeen2 = activityBean2.getContent();
                        if (contentBeen2 != null) {
                            mObjects2.clear();
                            mObjects2.addAll(contentBeen2);
                            mShopListAdapter2.notifyDataSetChanged();
                        }


                    }
                    // URLs are added in banner order, so the position passed to onResult indexes
                    // the same entry in imgsBeen.
                    List<NetHomeInfoModel.BannerBean> imgsBeen = dataBean.getBanner();
                    if (imgsBeen != null) {
                        List<String> listTemp = new ArrayList<>();
                        for (int i = 0; i < imgsBeen.size(); i++) {
                            listTemp.add(imgsBeen.get(i).getImage_url());
                        }

                        // Runs again on every successful reload, giving the banner the new URL
                        // list and replacing its click listener with one that reads the new
                        // imgsBeen.
                        mBvHomeHead.initData(listTemp).setBottomMargin(5).isAutoPlay();
                        mBvHomeHead.listener(new BannerView2.OnResultListener() {
                            @Override
                            public void onResult(int position) {
                                // Status "1" opens VipsInfoActivity and "2" opens
                                // NotiInfoActivity, each passing the status and item id. Any other
                                // status does nothing on tap.
                                switch (imgsBeen.get(position).getStatus()) {
                                    case "1":
                                        Intent intent = new Intent(mContext, VipsInfoActivity.class);
                                        intent.putExtra("status", imgsBeen.get(position).getStatus());
                                        intent.putExtra("item_id", imgsBeen.get(position).getItem_id());
                                        startActivity(intent);
                                        break;
                                    case "2":
                                        Intent intent2 = new Intent(mContext, NotiInfoActivity.class);
                                        intent2.putExtra("status", imgsBeen.get(position).getStatus());
                                        intent2.putExtra("item_id", imgsBeen.get(position).getItem_id());
                                        startActivity(intent2);
                                        break;
                                }
                            }
                        });
                    }

                } else {
                    showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetHomeInfoModel>> call, Throwable t) {
                // Same detached-fragment guard as in onResponse. mDataBean stays as it was, so a
                // failed first load is retried by the next initCurrentData.
                if (this == null || !YangFragment.this.isAdded()) {
                    return;
                }
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }

        });
    }

    /**
     * The pop-up's 立即领取: signed out it opens login; signed in it claims the coupons, shows the
     * answer's message and closes the pop-up, unless the session is gone (202/250), which opens login.
     */
    private void getCoupons(GetCouPonDialog dialog) {
        // Checked before any request, so a signed-out tap sends no request and leaves the dialog
        // open behind the login screen.
        if (!isLoginBase()) {
            ActivityUtils.launchActivity(mContext, LoginActivity.class);
            return;
        }
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getCoupons().enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (!YangFragment.this.isAdded()) {
                    return;
                }
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                    return;
                }
                // Codes 202 and 250 clear the stored userInfo and u_token before login opens. The
                // dialog stays open, so the user can claim again after signing in.
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                // Every other code, error codes included, shows the server message and closes the
                // dialog. Only codes 202 and 250, a missing body or a failure leave it showing.
                showToast(response.body().getMessage());
                dialog.dismiss();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A network failure only shows a toast and keeps the dialog open for another try.
                if (YangFragment.this.isAdded()) {
                    showToast("请求异常：" + t.getMessage());
                }
            }
        });
    }

    /**
     * Ten grid entries. Entries 0–5 open ShopActivity, each with its own fixed project_id string.
     * Entry 6 needs login. Entries 7 and 8 open URLs from mDataBean in a web view. Entry 9 opens
     * KeysInfoActivity with no login check.
     */
    @OnClick({R.id.tv_home_top0, R.id.tv_home_top1, R.id.tv_home_top2, R.id.tv_home_top3, R.id.tv_home_top4, R.id.tv_home_top5, R.id.tv_home_top6, R.id.tv_home_top7, R.id.tv_home_top8, R.id.tv_home_top9})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_home_top0:
                Intent intent0 = new Intent(mContext, ShopActivity.class);
                intent0.putExtra("project_id", "1");
                startActivity(intent0);
                break;
            case R.id.tv_home_top1:
                Intent intent1 = new Intent(mContext, ShopActivity.class);
                intent1.putExtra("project_id", "6");
                startActivity(intent1);
                break;
            case R.id.tv_home_top2:
                Intent intent2 = new Intent(mContext, ShopActivity.class);
                intent2.putExtra("project_id", "15");
                startActivity(intent2);
                break;
            case R.id.tv_home_top3:
                Intent intent3 = new Intent(mContext, ShopActivity.class);
                intent3.putExtra("project_id", "29");
                startActivity(intent3);
                break;
            case R.id.tv_home_top4:
                Intent intent4 = new Intent(mContext, ShopActivity.class);
                intent4.putExtra("project_id", "49");
                startActivity(intent4);
                break;
            case R.id.tv_home_top5:
                Intent intent5 = new Intent(mContext, ShopActivity.class);
                intent5.putExtra("project_id", "-1");
                startActivity(intent5);
                break;
            case R.id.tv_home_top6:
                // break rather than return ends the switch, so a signed-out tap opens only the
                // login screen.
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    break;
                }
                Intent intent6 = new Intent(mContext, YuesInfoActivity.class);
                startActivity(intent6);
                break;
            case R.id.tv_home_top7:
                // Before the first successful load this tap does nothing, since the URL comes from
                // mDataBean.
                if (mDataBean != null) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", "豪车租赁");
                    intent.putExtra("url", mDataBean.getLuxury_car_rental());
                    startActivity(intent);
                }
                break;
            case R.id.tv_home_top8:
                if (mDataBean != null) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", "二手车买卖");
                    intent.putExtra("url", mDataBean.getUsed_car());
                    startActivity(intent);
                }
                break;
            case R.id.tv_home_top9:
                ActivityUtils.launchActivity(mContext, KeysInfoActivity.class);
                break;
        }
    }


    /**
     * The null check stops a second initView from registering a second receiver. Both actions go
     * to one receiver instance, but only ".fragment.main" leads to a reload; ".main.message"
     * broadcasts reach onReceive and are ignored.
     */
    private void initRegister() {
        if (mMainDataRe == null) {
            mMainDataRe = new MainDataRe();
            mContext.registerReceiver(mMainDataRe, new IntentFilter(mContext.getPackageName() + ".fragment.main"));
            mContext.registerReceiver(mMainDataRe, new IntentFilter(mContext.getPackageName() + ".main.message"));
        }
    }

    private void unResiger() {
        if (mMainDataRe != null) {
            // unregisterReceiver removes every filter this receiver was registered with, so this
            // one call covers both actions.
            mContext.unregisterReceiver(mMainDataRe);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so broadcasts stop reaching the fragment once
        // it is destroyed.
        unResiger();
    }


    /**
     * An inner, non-static class, so onReceive can call the fragment's initHomeInfoData and read
     * mContext.
     */
    class MainDataRe extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored; after that only the action string decides whether data is
            // reloaded.
            if (intent == null) {
                return;
            }
            if ((mContext.getPackageName() + ".fragment.main").equals(intent.getAction())) {
                // The location changed: reload the home data for it.
                initHomeInfoData();
            }

        }
    }

}
