/*
 * Shows a five-field address form that either creates an address or edits and deletes an existing
 * one, depending on the isSave extra read in initView. Save clicks go through onTextClick to
 * addCar or editCar, which check that every field is filled, send the values through the shared
 * Retrofit client and act on the server's status code; the delete button goes to delCar. When the
 * screen was opened with isSelect, a successful save is followed by getCars, which fetches the
 * address list and hands its first entry back to the caller as the activity result. The isSave,
 * isSelect and mDataBean fields are set in initView and read by the click handlers afterwards.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.MineAddrBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MineAddrInfoActivity extends BaseActivity {
    @BindView(R.id.et_addr_name)
    ClearEditText mEtAddrName;
    @BindView(R.id.et_addr_mobi)
    ClearEditText mEtAddrMobi;
    @BindView(R.id.et_addr_area)
    ClearEditText mEtAddrArea;
    @BindView(R.id.et_addr_room)
    ClearEditText mEtAddrRoom;
    @BindView(R.id.et_addr_park)
    ClearEditText mEtAddrPark;
    /**
     * Defaults to true when the extra is absent, so a plain launch opens in create mode; false
     * switches to edit mode with the delete button shown.
     */
    private boolean isSave;//是否是新增
    /**
     * When true, a successful save returns an address to the caller through setResult rather than
     * only finishing.
     */
    private boolean isSelect;//是否是选择
    /**
     * Set only in edit mode from the serializable data extra; its id is what editCar and delCar
     * send to the server.
     */
    private MineAddrBean mDataBean;

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_addr_info;
    }

    @Override
    public void initView() {
        isSave = getIntent().getBooleanExtra("isSave", true);
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent(isSave ? "新增地址" : "修改地址");
        if (isSave) {
            // In create mode the delete button is hidden, so onTextClick reaches delCar only in
            // edit mode.
            findViewById(R.id.tv_addr_shan).setVisibility(View.GONE);
        } else {
            mDataBean = (MineAddrBean) getIntent().getSerializableExtra("data");
            // If the extra is missing, the fields stay empty while the screen remains in edit
            // mode.
            if (mDataBean != null) {
                mEtAddrName.setValue(mDataBean.getName());
                mEtAddrMobi.setValue(mDataBean.getMobile());
                mEtAddrArea.setValue(mDataBean.getArea());
                mEtAddrRoom.setValue(mDataBean.getRoom());
                mEtAddrPark.setValue(mDataBean.getPark_area());
            }
        }
    }

    @OnClick({R.id.tv_addr_save, R.id.tv_addr_shan})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.tv_addr_save:
                // One save button serves both modes; isSave picks between a create and an update
                // request.
                if (isSave) {
                    addCar();
                } else {
                    editCar();
                }
                break;
            case R.id.tv_addr_shan:
                delCar();
                break;
        }
    }

    /**
     * 添加地址
     */
    private void addCar() {
        // Fields are checked in on-screen order and only the first one that StringUtils.isNull
        // flags is reported, using its hint as the message; e.g. with name filled and mobile
        // blank, the mobile hint is shown and nothing is sent.
        if (StringUtils.isNull(mEtAddrName.getValue())) {
            showMsg(mEtAddrName.getHint().toString());
        } else if (StringUtils.isNull(mEtAddrMobi.getValue())) {
            showMsg(mEtAddrMobi.getHint().toString());
        } else if (StringUtils.isNull(mEtAddrArea.getValue())) {
            showMsg(mEtAddrArea.getHint().toString());
        } else if (StringUtils.isNull(mEtAddrRoom.getValue())) {
            showMsg(mEtAddrRoom.getHint().toString());
        } else if (StringUtils.isNull(mEtAddrPark.getValue())) {
            showMsg(mEtAddrPark.getHint().toString());
        } else {
            // The map comes from BaseNetManager.getHashMap, so any entries it already holds travel
            // with the address fields; is_default is always sent as "1".
            HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
            hashMapArp.put("name", mEtAddrName.getValue());
            hashMapArp.put("mobile", mEtAddrMobi.getValue());
            hashMapArp.put("area", mEtAddrArea.getValue());
            hashMapArp.put("room", mEtAddrRoom.getValue());
            hashMapArp.put("park_area", mEtAddrPark.getValue());
            hashMapArp.put("is_default", "1");
            // The loading indicator raised here is dismissed first in both onResponse and
            // onFailure, so it does not stay up after the call ends.
            setLoaddingMsg(true, "新增地址");
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).addAddr(hashMapArp).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    setLoaddingDimiss();
                    if (response != null && response.body() != null) {
                        // Code 250 removes the stored userInfo and u_token entries, asks
                        // ActivityControllUtils to remove its activities and starts MainActivity.
                        if (response.body().getCode() == 250) {
                            showMsg("" + response.body().getMessage());
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();//清除activity
                            startAct(new Intent(mContext, MainActivity.class));
                        } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            // In select mode the activity is finished later by getCars, only once
                            // the refreshed list arrives.
                            if (isSelect) {
                                getCars();
                            } else {
                                showMsg("保存成功");
                                finishAct();
                            }
                        } else {
                            showMsg("" + response.body().getMessage());
                        }
                    } else {
                        // Retrofit leaves the body null for a non-2xx HTTP status, which lands
                        // here.
                        showMsg("请检查网络配置!");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    setLoaddingDimiss();
                    // The empty-string prefix turns a null localized message into the text null
                    // instead of throwing.
                    showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * 修改地址
     */
    private void editCar() {
        // Same validation chain as addCar; the request differs only in carrying the id of
        // mDataBean and calling editAddr.
        if (StringUtils.isNull(mEtAddrName.getValue())) {
            showMsg(mEtAddrName.getHint().toString());
        } else if (StringUtils.isNull(mEtAddrMobi.getValue())) {
            showMsg(mEtAddrMobi.getHint().toString());
        } else if (StringUtils.isNull(mEtAddrArea.getValue())) {
            showMsg(mEtAddrArea.getHint().toString());
        } else if (StringUtils.isNull(mEtAddrRoom.getValue())) {
            showMsg(mEtAddrRoom.getHint().toString());
        } else if (StringUtils.isNull(mEtAddrPark.getValue())) {
            showMsg(mEtAddrPark.getHint().toString());
        } else {
            HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
            hashMapArp.put("id", mDataBean.getId());
            hashMapArp.put("name", mEtAddrName.getValue());
            hashMapArp.put("mobile", mEtAddrMobi.getValue());
            hashMapArp.put("area", mEtAddrArea.getValue());
            hashMapArp.put("room", mEtAddrRoom.getValue());
            hashMapArp.put("park_area", mEtAddrPark.getValue());
            hashMapArp.put("is_default", "1");
            setLoaddingMsg(true, "修改地址");
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).editAddr(hashMapArp).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    setLoaddingDimiss();
                    if (response != null && response.body() != null) {
                        // Status handling mirrors addCar, including the select-mode hand-off to
                        // getCars.
                        if (response.body().getCode() == 250) {
                            showMsg("" + response.body().getMessage());
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();//清除activity
                            startAct(new Intent(mContext, MainActivity.class));
                        } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            if (isSelect) {
                                getCars();
                            } else {
                                showMsg("保存成功");
                                finishAct();
                            }
                        } else {
                            showMsg("" + response.body().getMessage());
                        }
                    } else {
                        showMsg("请检查网络配置!");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    setLoaddingDimiss();
                    showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * 删除地址
     */
    private void delCar() {
        // No field check runs before deleting; the request carries only the id of the address from
        // the data extra.
        HashMap<String, String> hashMapArp = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMapArp.put("id", mDataBean.getId());
        setLoaddingMsg(true, "删除地址");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).destroyAddr(hashMapArp).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();//清除activity
                        startAct(new Intent(mContext, MainActivity.class));
                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        showMsg("" + response.body().getMessage());
                        finishAct();
                    } else {
                        showMsg("" + response.body().getMessage());
                    }
                } else {
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }

    /*获取地址列表并返回第一条*/
    private void getCars() {
        // No loading indicator is shown for this call, and onFailure is empty, so on a network
        // error the activity stays open.
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).addrIndex().enqueue(new Callback<BaseResponse<List<MineAddrBean>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<MineAddrBean>>> call, Response<BaseResponse<List<MineAddrBean>>> response) {
                if (response != null && response.body() != null) {
                    // Only code 200 with data counts here; 251 is not accepted for the list.
                    if (response.body().getCode() == 200 && response.body().getData() != null) {
                        List<MineAddrBean> dataBeen = response.body().getData();
                        // An empty list leaves the activity open with no message.
                        if (dataBeen != null && dataBeen.size() != 0) {
                            Intent intent = new Intent();
                            // The caller receives the list's first entry, in the order the server
                            // returned it, under the key data.
                            intent.putExtra("data", dataBeen.get(0));
                            // Result code 0 is the value of Activity.RESULT_CANCELED, so the
                            // caller has to read the data extra rather than test for RESULT_OK.
                            setResult(0, intent);
                            finishAct();
                        }
                    } else {
                        showMsg(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<MineAddrBean>>> call, Throwable t) {

            }
        });
    }

}
