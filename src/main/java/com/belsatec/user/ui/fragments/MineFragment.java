/*
 * Runs the "mine" tab screen. When the data load starts it checks isLoginBase: a logged-in user
 * triggers an async user-info request that sends the current BaseApp location. A successful reply
 * is cached in SpUtils, stored in mDataBean and rendered by initLoginData, which also registers
 * JPush alias and tags, while a guest gets fixed placeholder text and images. One ButterKnife
 * click handler routes every tappable view to its screen, and most targets send a guest to
 * LoginActivity first. mDataBean is the only state shared between the network callback and the
 * click handler.
 */
package com.belsatec.user.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.belsatec.user.AppConfigs;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.map.TrackSearchActivity;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseFragment;
import com.belsatec.user.ui.activitys.EditUserInfoActivity;
import com.belsatec.user.ui.activitys.ExchInfoActivity;
import com.belsatec.user.ui.activitys.InviteCodeActivity;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.MineAddrActivity;
import com.belsatec.user.ui.activitys.MineCarsActivity;
import com.belsatec.user.ui.activitys.MineYousActivity;
import com.belsatec.user.ui.activitys.NotiListActivity;
import com.belsatec.user.ui.activitys.OnlineSystemActivity;
import com.belsatec.user.ui.activitys.PicsListActivity;
import com.belsatec.user.ui.activitys.ReportCarActivity;
import com.belsatec.user.ui.activitys.SettingsActivity;
import com.belsatec.user.ui.activitys.SignInfoActivity;
import com.belsatec.user.ui.activitys.VipsInfoActivity;
import com.belsatec.user.ui.activitys.VipsListActivity;
import com.belsatec.user.ui.activitys.WalletActivity;
import com.belsatec.user.ui.activitys.WebViewActivity;
import com.belsatec.user.ui.view.RoundImageView;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StringUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*********************************
 * <p>
 * 底部item->我的
 *********************************/
public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_mine_head)
    RoundImageView mIvMineHead;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;
    @BindView(R.id.tv_mine_cars)
    TextView mTvMineCars;
    @BindView(R.id.iv_mine_cars)
    ImageView mIvMineCars;
    /**
     * The three balance views are filled in this order with wallet, integral and coupons_count,
     * and all read "0.00" for a guest.
     */
    @BindView(R.id.tv_mine_rmb0)
    TextView mTvMineRmb0;
    @BindView(R.id.tv_mine_rmb1)
    TextView mTvMineRmb1;
    @BindView(R.id.tv_mine_rmb2)
    TextView mTvMineRmb2;

    /**
     * The last user info the server returned with code 200. It stays null until the first
     * successful fetch, and until then the VIP banner click does nothing.
     */
    private NetUserInfoModel mDataBean;

    @Override
    protected int getViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * Shows the success state layout right away, with no loading state, because the real data
     * arrives later through initCurrentData. It then hides the status bar and toolbar and
     * registers the toolbar icon clicks.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setStatebarShow(false);
        setToolebarShow(false);
        initListener();
    }

    /**
     * The two toolbar icons open the same screens as the iv_mine_res0 and iv_mine_res1 cases in
     * onTextClick, so a change to either destination belongs in both places.
     */
    private void initListener() {
        setToolFirstClick(R.drawable.ic_mine_res0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置
                ActivityUtils.launchActivity(mContext, SettingsActivity.class);
            }
        });
        setToolRightClick(R.drawable.ic_mine_res1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知
                ActivityUtils.launchActivity(mContext, NotiListActivity.class);
            }
        });
    }

    /**
     * The superclass hook runs first. The header is then filled either from the server, when
     * logged in, or straight from guest placeholders without any request.
     */
    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        if (isLoginBase()) {
            initMineInfoData();
        } else {
            initLoginData(null);
        }
    }

    /**
     * 获取用户信息
     */
    private void initMineInfoData() {
        // The request parameters are all strings: lng and lat are concatenated with "" to turn the
        // BaseApp values into their text form, and a null address is sent as an empty value rather
        // than left out.
        HashMap<String, String> hashMapArp = new HashMap<>();
        hashMapArp.put("lng", "" + BaseApp.lng);
        hashMapArp.put("lat", "" + BaseApp.lat);
        hashMapArp.put("address", BaseApp.address == null ? "" : BaseApp.address);

        // The request runs asynchronously through Retrofit's enqueue, so this method returns
        // before any view is updated, and all rendering happens in the callback below.
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getUserInfo(hashMapArp).enqueue(new Callback<BaseResponse<NetUserInfoModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetUserInfoModel>> call, Response<BaseResponse<NetUserInfoModel>> response) {
                // The reply can arrive after the fragment has left its activity, and then mContext
                // and the bound views can no longer be used, so the callback stops here.
                if (MineFragment.this == null || !MineFragment.this.isAdded()) {
                    return;
                }
                dismissLoading();
                // A missing response or a body that could not be parsed into BaseResponse ends
                // with a generic network toast, and the previous header contents stay on screen.
                if (response == null || response.body() == null) {
                    showToast("网络异常：请检查网络连接");
                    return;
                }
                // Either of these two codes wipes the cached userInfo and u_token entries and
                // opens LoginActivity. The views keep whatever they showed before, since
                // initLoginData is not called on this path.
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(MineFragment.this.mContext).remove("userInfo");
                    SpUtils.getmSpUtils(MineFragment.this.mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                    NetUserInfoModel dataBean = response.body().getData();
                    MineFragment.this.mDataBean = dataBean;
                    // The whole model is cached under userInfo, and nickname and avatar under
                    // u_name and u_head, so they can be read back from SpUtils without another
                    // request.
                    SpUtils.getmSpUtils(MineFragment.this.mContext).putObjectByInput("userInfo", dataBean);
                    SpUtils.getmSpUtils(MineFragment.this.mContext).put("u_name", dataBean.getNickname());
                    SpUtils.getmSpUtils(MineFragment.this.mContext).put("u_head", dataBean.getAvatar());

                    initLoginData(dataBean);
                } else {
                    showToast(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetUserInfoModel>> call, Throwable t) {
                if (MineFragment.this == null || !MineFragment.this.isAdded()) {
                    return;
                }
                // On transport failure the loading indicator is dismissed and the exception
                // message is shown after a fixed prefix. mDataBean and the views are left
                // unchanged.
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
            }
        });

    }

    /**
     * A null argument draws the guest state and touches nothing else. A non-null model fills every
     * header view, refreshes AppConfigs.HEADER from the stored u_token, and sets the push alias
     * and tags.
     */
    private void initLoginData(NetUserInfoModel userInfo) {
        if (userInfo == null) {
            GlideUtils.loadWithDefult(R.drawable.ic_mine_head, mIvMineHead);
            mTvMineName.setText("立刻登录");

            GlideUtils.loadWithDefult(R.drawable.ic_mine_cars, mIvMineCars);
            mTvMineCars.setText("未添加车辆");

            mTvMineRmb0.setText("0.00");
            mTvMineRmb1.setText("0.00");
            mTvMineRmb2.setText("0.00");
        } else {
            // AppConfigs.HEADER is reloaded from the token cached in SpUtils rather than from the
            // reply, so it holds whatever value was stored under u_token.
            AppConfigs.HEADER = SpUtils.getmSpUtils(mContext).getValuesByKey("u_token");
            GlideUtils.loadWithDefult(userInfo.getAvatar(), mIvMineHead);
            mTvMineName.setText(userInfo.getNickname());

            // Only the first car is displayed. For example, a first car whose brand is "X" with
            // model "Y" shows its logo and the text "X Y". An empty list, a null list or a first
            // car without brand data all fall back to the default car image and "未添加车辆".
            List<NetUserInfoModel.UserCarBean> carsBeen = userInfo.getUser_car();
            if (carsBeen != null && carsBeen.size() != 0) {
                NetUserInfoModel.UserCarBean.BrandBean brandBean = carsBeen.get(0).getBrand();
                if (brandBean != null) {
                    GlideUtils.loadWithDefult(brandBean.getLogo(), mIvMineCars);
                    mTvMineCars.setText(brandBean.getBrand() + " " + brandBean.getModel());
                } else {
                    GlideUtils.loadWithDefult(R.drawable.ic_mine_cars, mIvMineCars);
                    mTvMineCars.setText("未添加车辆");
                }
            } else {
                GlideUtils.loadWithDefult(R.drawable.ic_mine_cars, mIvMineCars);
                mTvMineCars.setText("未添加车辆");
            }

            // These values come from the model as they are, with no formatting applied, unlike the
            // fixed "0.00" used for guests.
            mTvMineRmb0.setText(userInfo.getWallet());
            mTvMineRmb1.setText(userInfo.getIntegral());
            mTvMineRmb2.setText(userInfo.getCoupons_count());

            // An alias is set only when StringUtils.isNull does not report the mobile as missing,
            // so a user without a mobile number keeps whatever alias was set before.
            if (!StringUtils.isNull(userInfo.getMobile())) {
                // "devphone" only when the base url is the development server
                String string = "http://customer.app.example/".equals("http://customer.dev.example/") ? "devphone" : "phone";
                // Both calls use sequence 0: the alias is first set to an empty string and then to
                // the MD5 hash of the constant prefix, the mobile and the suffix chosen above.
                JPushInterface.setAlias(mContext.getApplicationContext(), 0, "");
                JPushInterface.setAlias(mContext.getApplicationContext(), 0, SystemUtils.MD5("SALT_PLACEHOLDER" + userInfo.getMobile() + string));
            }

            // The tag set holds a single MD5 hash of a constant string, so every logged-in user
            // gets the same tag. setTags is called under sequence 1, first with null and then with
            // this set.
            TreeSet<String> tagsTree = new TreeSet<>();
            tagsTree.add(SystemUtils.MD5("TAG_SALT_PLACEHOLDER"));
            JPushInterface.setTags(mContext.getApplicationContext(), 1, null);
            JPushInterface.setTags(mContext.getApplicationContext(), 1, tagsTree);
        }
    }


    /**
     * Most cases follow one pattern: a guest is sent to LoginActivity and the method returns
     * before opening the target. Settings, notifications, online service, the VIP list and store
     * registration skip this check and open for anyone.
     */
    @OnClick({R.id.iv_mine_head, R.id.tv_mine_name, R.id.iv_mine_res0, R.id.iv_mine_res1, R.id.tv_mine_cars,
            R.id.iv_mine_adv0, R.id.iv_mine_adv1, R.id.tv_mine_din0, R.id.tv_mine_din1, R.id.tv_mine_din2,
            R.id.tv_mine_din3, R.id.ll_mine_rmb0, R.id.ll_mine_rmb1, R.id.ll_mine_rmb2, R.id.tv_mine_min0, R.id.tv_mine_min1, R.id.tv_mine_min2,
            R.id.tv_mine_mor0, R.id.tv_mine_mor1, R.id.tv_mine_mor2, R.id.tv_mine_mor3, R.id.tv_mine_mor4, R.id.tv_mine_mor5, R.id.tv_mine_quan})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_head:
            case R.id.tv_mine_name:
                //登录
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, EditUserInfoActivity.class);
                break;
            case R.id.iv_mine_res0:
                //设置
                ActivityUtils.launchActivity(mContext, SettingsActivity.class);
                break;
            case R.id.iv_mine_res1:
                //通知
                ActivityUtils.launchActivity(mContext, NotiListActivity.class);
                break;
            // There is no break here, so tapping the car text runs the tv_mine_min1 branch and
            // both open MineCarsActivity behind the same login check.
            case R.id.tv_mine_cars:
                //车辆
            case R.id.tv_mine_min1:
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, MineCarsActivity.class);
                break;
            case R.id.iv_mine_adv0:
                //免费兑车
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, ExchInfoActivity.class);
                break;
            case R.id.iv_mine_adv1:
                //优安心vip
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }

                // The VIP detail needs an item id from the cached model, so a tap made before the
                // user info has loaded is ignored silently. "status" set to "1" selects the VIP
                // detail mode, as the inline note says.
                if (mDataBean != null) {
                    Bundle bundle = new Bundle();
                    //1:优安心Vip详情
                    bundle.putString("status", "1");
                    bundle.putString("item_id", mDataBean.getVip().getId());
                    ActivityUtils.launchActivity(mContext, VipsInfoActivity.class, bundle);
                }
                break;
            case R.id.tv_mine_din0:
                //开锁订单
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                // The four order entries open the same list screen and differ only in the "index"
                // extra: 1 for unlock, 2 for maintenance, 3 for repair and 4 for goods orders.
                ActivityUtils.launchActivity(mContext, DinsListActivity.class, "index", 1);
                break;
            case R.id.tv_mine_din1:
                //保养订单
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, DinsListActivity.class, "index", 2);
                break;
            case R.id.tv_mine_din2:
                //维修订单
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, DinsListActivity.class, "index", 3);
                break;
            case R.id.tv_mine_din3:
                //物品订单
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, DinsListActivity.class, "index", 4);
                break;
            case R.id.ll_mine_rmb0:
                //钱包
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, WalletActivity.class);
                break;
            case R.id.ll_mine_rmb1:
                //积分
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, SignInfoActivity.class);
                break;
            case R.id.ll_mine_rmb2:
                //优惠券
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, MineYousActivity.class);
                break;
            case R.id.tv_mine_min0:
                //地址
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, MineAddrActivity.class);
                break;
            case R.id.tv_mine_min2:
                //在线客服
                ActivityUtils.launchActivity(mContext, OnlineSystemActivity.class);
                break;
            case R.id.tv_mine_mor0:
                //会员中心
                ActivityUtils.launchActivity(mContext, VipsListActivity.class);
                break;
            case R.id.tv_mine_mor1:
                //门店入驻
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("title", "门店入驻");
                intent.putExtra("url", "https://user.app.example/static/BranchApply/index.html");
                startActivity(intent);
                break;
            case R.id.tv_mine_mor2:
                //优惠券兑换
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, InviteCodeActivity.class);
                break;
            case R.id.tv_mine_mor3:
                //举报车辆
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                // The report screen is opened with an "order_id" extra, so the same activity can
                // be reached both from here and with an order id elsewhere.
                ActivityUtils.launchActivity(mContext, ReportCarActivity.class, "order_id", "");
                break;
            case R.id.tv_mine_mor4:
                //车况图纸
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, PicsListActivity.class);
                break;
            case R.id.tv_mine_mor5:
                //轨迹回放
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, TrackSearchActivity.class);
                break;
            // The surroundings entry, the last tappable view listed in the @OnClick annotation,
            // requires login like most others. Any id not matched by a case does nothing, since
            // the switch has no default branch.
            case R.id.tv_mine_quan:
                //周边
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                ActivityUtils.launchActivity(mContext, QuanMineActivity.class);
                break;
        }
    }

}
