/*
 * Collects an oil card number, holder name and phone, checks them locally, then posts them with a
 * chargeType flag chosen by two mutually exclusive option icons. The server reply decides the next
 * step. Code 250 wipes the stored login and restarts at MainActivity. Codes 200 and 251 either
 * finish straight away or, when the caller passed isSave=false, reload the card list through
 * getOilList, cache it and hand the last card back as the result. Every path that follows the
 * request dismisses the loading dialog opened before it.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.model.OilCardListModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddOilCardActivity extends BaseActivity {
    @BindView(R.id.ed_card)
    EditText ed_card;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_phone)
    EditText edit_phone;
    @BindView(R.id.image_zsh)
    ImageView image_zsh;
    @BindView(R.id.image_zsy)
    ImageView image_zsy;
    /**
     * When true (the default if the caller sends no extra), a successful add simply closes the
     * screen; when false it triggers getOilList so a result can be returned.
     */
    private boolean isSave;
    /**
     * True when the image_zsh option (中石化) is selected; sent as chargeType "1", otherwise "0" (中石油),
     * as OilCardListAdapter reads them. Starts true to match image_zsh being selected in initView.
     */
    private boolean isHY=true;
    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }
    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("添加加油卡");
        // Marks the first option selected so the icons match isHY's initial value of true.
        image_zsh.setSelected(true);
        isSave=getIntent().getBooleanExtra("isSave",true);
        NetUserInfoModel mNetUserInfoModel= (NetUserInfoModel) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
        // Prefills the phone only when a stored profile has a non-empty mobile of at most 11
        // characters; a 12-character value leaves the field blank for the user to type.
        if(mNetUserInfoModel!=null&&!TextUtils.isEmpty(mNetUserInfoModel.getMobile())&&mNetUserInfoModel.getMobile().length()<12){
            edit_phone.setText(mNetUserInfoModel.getMobile());
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_oil_card;
    }

    /**
     * Checks run in order: card, name, phone presence, then phone format. The first failure shows
     * a message and stops, so no request is sent and no loading dialog appears unless all four
     * pass.
     */
    public void onAdd(View view) {
        String card=ed_card.getText().toString();
        if(TextUtils.isEmpty(card)){
            showMsg("请输入油卡号");
            return;
        }
        String name=edit_name.getText().toString();
        if(TextUtils.isEmpty(name)){
            showMsg("请输入持卡姓名");
            return;
        }
        String phone=edit_phone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showMsg("请输入持卡手机号");
            return;
        }
        if(!SystemUtils.isPhone(phone)){
            showMsg("请输入正确的手机号");
            return;
        }
        setLoaddingMsg(true,"正在添加...");
        // Starts from the shared parameter map returned by BaseNetManager and adds the four card
        // fields to it.
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("game_userid",card);
        map.put("gasCardName",name);
        map.put("gasCardTel",phone);
        map.put("chargeType",isHY?"1":"0");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getOilListCard(map).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if(response!=null&&response.body()!=null){
                    // Code 250 clears userInfo and u_token, closes every activity tracked by
                    // ActivityControllUtils and opens MainActivity, so the add is abandoned.
                    if(response.body().getCode()==250){
                        setLoaddingDimiss();
                        showMsg(""+ response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, MainActivity.class));
                    }else if(response.body().getCode()==200||response.body().getCode()==251){
                        if(isSave){
                            setLoaddingDimiss();
                            showMsg(response.body().getMessage());
                            finishAct();
                        }else {
                            // The loading dialog stays up here; getOilList dismisses it when the
                            // list request ends.
                            getOilList();
                        }
                    }else {
                        setLoaddingDimiss();
                        showMsg(""+ response.body().getMessage());
                    }
                }else {
                    setLoaddingDimiss();
                    showMsg("请检查网络配置!");
                }
            }
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t==null?"请检查网络配置!":""+t.getLocalizedMessage());
            }
        });
    }
    /**
     * Fetches the full card list after a successful add and finishes the activity whatever the
     * outcome. Only a 200/251 reply with non-null data is cached under home_oil_list_card. If that
     * list has at least one entry, the last one goes into the "data" extra and is set as the
     * result with code 0; for example, a three-card list returns index 2. An empty list is cached,
     * but no result is set.
     */
    private void getOilList(){
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getOilListCard().enqueue(new Callback<BaseResponse<List<OilCardListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<OilCardListModel>>> call, Response<BaseResponse<List<OilCardListModel>>> response) {
                setLoaddingDimiss();
                if(response!=null&&response.body()!=null){
                    if((response.body().getCode()==200||response.body().getCode()==251)&&response.body().getData()!=null){
                        List<OilCardListModel> home_oil_list_card=response.body().getData();
                        SpUtils.getmSpUtils(mContext).putObjectByInput("home_oil_list_card",home_oil_list_card);
                        if(home_oil_list_card.size()>0){
                            Intent intent=new Intent();
                            intent.putExtra("data",home_oil_list_card.get(home_oil_list_card.size()-1));
                            setResult(0,intent);
                        }
                        finishAct();
                    }else {
                        finishAct();
                    }
                }else {
                    finishAct();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<OilCardListModel>>> call, Throwable t) {
                setLoaddingDimiss();
                finishAct();
            }
        });
    }
    /**
     * Each icon and its row (ll_1 with image_zsh, ll_2 with image_zsy) select the same option.
     * Each case sets both icons' selected state so exactly one shows as selected, and it updates
     * isHY to match.
     */
    @OnClick({R.id.ll_1, R.id.ll_2,
            R.id.image_zsy, R.id.image_zsh,
    })
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.image_zsy:
            case R.id.ll_2:
                image_zsh.setSelected(false);
                image_zsy.setSelected(true);
                isHY=false;
                break;
            case R.id.image_zsh:
            case R.id.ll_1:
                image_zsh.setSelected(true);
                image_zsy.setSelected(false);
                isHY=true;
                break;
        }
    }
}
