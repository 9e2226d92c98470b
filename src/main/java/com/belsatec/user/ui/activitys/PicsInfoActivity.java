/*
 * Shows a banner of image URLs passed in the intent, starting at a chosen index, under the base
 * title bar set up with a back button and a fixed title. initView reads the data string list and
 * the position extra and hands both to BannerView2 in one call.
 */
package com.belsatec.user.ui.activitys;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NotiInfoModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.view.BannerView2;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PicsInfoActivity extends BaseActivity {

    @BindView(R.id.bv_pics_list)
    BannerView2 mBvPicsList;
    /**
     * URL list from the data extra; it is null if the extra is absent, and BannerView2 then
     * receives null.
     */
    private List<String> mPicsList;
    /**
     * Index of the image shown first; it defaults to 0 when no position extra is given.
     */
    private int mPosition;
    private String mNotiId;

    @Override
    public int getContentLayout() {
        return R.layout.activity_pics_info;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("图片预览");

        mPicsList = getIntent().getStringArrayListExtra("data");
        mPosition = getIntent().getIntExtra("position",0);
        // The list and start index are passed together, and setBottomMargin is called on the
        // object that initData returns.
        mBvPicsList.initData(mPicsList, mPosition).setBottomMargin(30);
    }

    private void initNotiInfoDate() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", mNotiId);
        setLoaddingMsg(true,"获取公告详情");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).notiInfo(hashMap)
                .enqueue(new retrofit2.Callback<BaseResponse<NotiInfoModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<NotiInfoModel>> call, Response<BaseResponse<NotiInfoModel>> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null){
                            if (response.body().getCode() == 200 || response.body().getCode() == 251){
                                NotiInfoModel data = response.body().getData();

                            }else{
                                showMsg("请求失败："+response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<NotiInfoModel>> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg("请求异常："+t.getMessage());
                    }
                });

    }

}
