/*
 * Fetches the models of one car brand, named by the "id" extra, lists them, and returns the tapped
 * model to the caller. The "title" extra holds the brand name shown in the heading. The request
 * runs once from initView, and its rows are added to the list the adapter already holds before the
 * adapter is notified. A tap sets result code 0 with the model's id, display name and logo and
 * then closes, and CarBrandsListActivity passes that result on to its own caller.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.SelectBrandModelAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetCarModelsModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <b>Package:</b> com.belsatec.user.ui.activitys <br>
 * <b>ClassName:</b> CarModelsListActivity <br>
 * <b>Description:</b> 车型 <br>
 */

public class CarModelsListActivity extends BaseActivity implements AdapterClickListener<NetCarModelsModel> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Shared by reference with the adapter, so responses add to it in place.
     */
    private List<NetCarModelsModel> mModelListBeans = new ArrayList<>();
    private String title;
    private SelectBrandModelAdapter mSelectBrandModelAdapter;

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        String id = intent.getStringExtra("id");
        setTextViewContent("请选择" + title + "车型");
        setImageViewBack(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSelectBrandModelAdapter = new SelectBrandModelAdapter(mModelListBeans, mContext);
        mSelectBrandModelAdapter.setMainOrderListModelAdapterClickListener(this);
        mRecyclerView.setAdapter(mSelectBrandModelAdapter);
        getModels(id);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_car_models_list;
    }

    private void getModels(String id){
        // Both callbacks dismiss this loading message before any other handling.
        setLoaddingMsg(true,"请稍后...");
        HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
        // The brand id is sent as the "brand_id" request parameter.
        params.put("brand_id", id);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).carModels(params).enqueue(new Callback<BaseResponse<List<NetCarModelsModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NetCarModelsModel>>> call, Response<BaseResponse<List<NetCarModelsModel>>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Codes are handled as in the brand list. Code 250 clears the stored user info
                    // and token and restarts at MainActivity. Code 200 or 251 with data counts as
                    // success.
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, MainActivity.class));
                    } else if ((response.body().getCode() == 200 || response.body().getCode() == 251)
                            && response.body().getData() != null) {
                        List<NetCarModelsModel> modelList = response.body().getData();
                        // An empty model list shows a notice and leaves the list unchanged.
                        if (modelList != null && modelList.size() != 0) {
                            mModelListBeans.addAll(modelList);
                            mSelectBrandModelAdapter.notifyDataSetChanged();
                        }else {
                            showMsg("没有发现改品牌下的车型");
                        }
                    } else {
                        showMsg("" + response.body().getMessage());
                    }
                } else {
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<NetCarModelsModel>>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(null == t ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onClickText(NetCarModelsModel modelListBean, int position) {
        Intent intent = new Intent();
        intent.putExtra("models_id", modelListBean.getId() + "");
        intent.putExtra("models_name", modelListBean.getBrand() + " " + modelListBean.getModel());
        intent.putExtra("models_logo", modelListBean.getLogo());
        setResult(0, intent);
        finishAct();
    }
}
