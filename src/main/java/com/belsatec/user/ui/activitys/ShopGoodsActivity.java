/*
 * Shows the points-mall goods list with the user's current point total and lets the user exchange
 * one item. initView sets up the list and starts two independent requests: one refreshes the user
 * profile and point total, the other loads the goods into the list the adapter displays. Tapping
 * an item stores it as the pending item and opens a confirm dialog. Confirming sends the exchange
 * request for that item, and on success shows the item in a dialog and fetches the profile again
 * so the total reflects the spent points. Code 250 in any response is treated as a lost login, and
 * the stored user and token are cleared.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.ShopGoodsAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseApp;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetShopGoodsModel;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.dialogs.ShowShopGoodsDialog;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The adapter reports item taps back to this activity through onClickText.
 */
public class ShopGoodsActivity extends BaseActivity implements AdapterClickListener<NetShopGoodsModel> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_total)
    TextView mTextViewTotal;
    //商品适配器
    private ShopGoodsAdapter mShopGoodsAdapter;
    //商品数据
    private List<NetShopGoodsModel> mNetShopGoodsModels = new ArrayList<>();
    /**
     * Created on the first tap and reused afterwards, so its buttons and listener are set only
     * once.
     */
    private TipDialog mTipDialog;
    /**
     * Item chosen by the last tap; the exchange request and the success dialog both read it, so a
     * new tap before confirming replaces it.
     */
    private NetShopGoodsModel mNetShopGoodsModel;

    @Override
    public int getContentLayout() {
        return R.layout.activity_shop_goods;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_green);
        setImageViewBack(true);
        setTextViewContent("积分商城");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds this same list instance; getData changes it in place and then
        // notifies, so the field must not be reassigned.
        mShopGoodsAdapter = new ShopGoodsAdapter(mNetShopGoodsModels, mContext);
        mShopGoodsAdapter.setAdapterClickListener(this);
        mRecyclerView.setAdapter(mShopGoodsAdapter);
        // Both requests run at the same time, and their callbacks can arrive in either order.
        initMineInfoData();
        getData();
    }

    /**
     * 获取最新的用户信息
     */
    private void initMineInfoData() {
        // Location values come from app-wide fields; a null address is sent as an empty string,
        // and lng and lat are turned into text by concatenation.
        HashMap<String, String> hashMapArp = new HashMap<>();
        hashMapArp.put("lng", "" + BaseApp.lng);
        hashMapArp.put("lat", "" + BaseApp.lat);
        hashMapArp.put("address", BaseApp.address == null ? "" : BaseApp.address);
        BaseNetManager.getmBaseNetManager().getRetrofit().
                create(InterApi.class).getUserInfo(hashMapArp).enqueue(new Callback<BaseResponse<NetUserInfoModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetUserInfoModel>> call, Response<BaseResponse<NetUserInfoModel>> response) {
                // A callback may arrive after the activity has begun finishing; returning early
                // avoids touching views or showing messages then.
                if (this == null || isFinishing()) {
                    return;
                }
                // Dismisses whatever loading indicator is open, which getData or changeShopGoods
                // may have shown.
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    //验证用户登录的情况
                    if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                        NetUserInfoModel dataBean = response.body().getData();
                        // Caches the whole profile, then stores the name and avatar separately,
                        // before showing the point total.
                        SpUtils.getmSpUtils(mContext).putObjectByInput("userInfo", dataBean);
                        //存储用户名称
                        SpUtils.getmSpUtils(mContext).put("u_name", dataBean.getNickname());
                        //存储用户头像
                        SpUtils.getmSpUtils(mContext).put("u_head", dataBean.getAvatar());
                        // Concatenating with an empty string makes sure setText receives text
                        // rather than a raw value.
                        mTextViewTotal.setText(dataBean.getIntegral() + "");
                    } else {
                        showMsg(response.body().getMessage());
                    }
                } else {
                    showMsg("网络异常：请检查网络连接");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetUserInfoModel>> call, Throwable t) {
                if (this == null || isFinishing()) {
                    return;
                }
                setLoaddingDimiss();
                showMsg("请求异常：" + t.getMessage());
            }
        });
    }

    private void getData() {
        setLoaddingMsg(true, "正在查询");
        BaseNetManager.getmBaseNetManager().getRetrofit().
                create(InterApi.class).getIntergalGoods().enqueue(new Callback<BaseResponse<List<NetShopGoodsModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NetShopGoodsModel>>> call, Response<BaseResponse<List<NetShopGoodsModel>>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Code 250 means the login is no longer valid. The session is cleared, every
                    // tracked activity is closed through remoteAll, and the main screen is started
                    // fresh.
                    if (response.body().getCode() == 250) {
                        showMsg(response.body().getMessage() + "");
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, MainActivity.class));
                    } else if ((response.body().getCode() == 200 || response.body().getCode() == 251) && response.body().getData() != null) {
                        List<NetShopGoodsModel> dataArp = response.body().getData();
                        // The list is cleared before the size check, so an empty result empties
                        // the screen; the cache is written only when items arrive, so it otherwise
                        // keeps the previous list.
                        mNetShopGoodsModels.clear();
                        if (dataArp.size() > 0) {
                            mNetShopGoodsModels.addAll(dataArp);
                            SpUtils.getmSpUtils(mContext).putObjectByInput("home_shop_goods_list_c", mNetShopGoodsModels);
                        }
                        mShopGoodsAdapter.notifyDataSetChanged();
                    } else {
                        showMsg(response.body().getMessage() + "");
                    }
                } else {
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<NetShopGoodsModel>>> call, Throwable t) {
                setLoaddingDimiss();
                // A null throwable gets the generic network message; otherwise its localized
                // message is shown, and concatenation prints a null message as "null".
                showMsg(t == null ? "请检查网络配置!" : ("" + t.getLocalizedMessage()));
            }
        });
    }

    @Override
    public void onClickText(NetShopGoodsModel netShopGoodsModel, int position) {
        // The tapped item is saved before the dialog opens, because the dialog callback carries no
        // item and changeShopGoods reads this field.
        mNetShopGoodsModel = netShopGoodsModel;
        initShow();
    }

    /**
     * 弹出是否去兑换
     */
    private void initShow() {
        if (mTipDialog == null) {
            mTipDialog = new TipDialog(mContext);
            mTipDialog.setLeft(true, "取消");
            mTipDialog.setRight(true, "确认兑换");
            // Either button dismisses the dialog; only the confirm choice (isOk true) goes on to
            // the exchange.
            mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                @Override
                public void onClickTextBySelect(boolean isOk) {
                    mTipDialog.dismiss();
                    if (isOk) {
                        changeShopGoods();
                    }
                }
            });
        }
        // The question is shown every time, whether the dialog was just created or is being
        // reused.
        mTipDialog.showTip("是否现在去兑换?");
    }

    /**
     * 兑换
     */
    private void changeShopGoods() {
        // If no item has been selected, nothing is sent and no loading indicator opens.
        if (mNetShopGoodsModel != null) {
            setLoaddingMsg(true, "正在兑换");
            // Starts from the map returned by getHashMap and adds the selected item's id as
            // goods_id.
            HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
            hashMapArp.put("goods_id", mNetShopGoodsModel.getId());
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).exchangeGoods( hashMapArp).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    setLoaddingDimiss();
                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 250) {
                            showMsg(response.body().getMessage() + "");
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();
                            startAct(new Intent(mContext, MainActivity.class));
                        } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            showMsg(response.body().getMessage());
                            new ShowShopGoodsDialog(mContext).setShow(mNetShopGoodsModel);
                            initMineInfoData();
                        } else {
                            showMsg(response.body().getMessage());
                        }
                    } else {
                        showMsg("请检查网络配置!");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    setLoaddingDimiss();
                    showMsg(t == null ? "请检查网络配置!" : ("" + t.getLocalizedMessage()));
                }
            });
        }
    }
}
