package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belsatec.user.R;
import com.belsatec.user.adapter.MoreServiceAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.model.NetShopServicesModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多服务选取
 */

public class MoreServiceActivity extends BaseActivity implements MoreServiceAdapter.OnSelectDataListener {


    /**
     * Holds only groups that had at least one child; each group's children are narrowed to the
     * current car type.
     */
    private List<NetShopServicesModel.MoreGoodsBean> mMoreGoodsBeans = new ArrayList<>();
    /**
     * Stays null until the adapter reports a selection, so finishing before any pick serializes
     * null.
     */
    private List<NetShopServicesModel.GoodsBean> mGoodsBeans;
    private MoreServiceAdapter mMoreServiceAdapter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    private String carType;

    @Override
    public int getActivityBG() {
        return R.color.color_bg;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("更多服务");
        // Without the "data" extra, or with no more-goods list, the screen finishes at once.
        NetShopServicesModel mNetShopServicesModel = (NetShopServicesModel) getIntent().getSerializableExtra("data");
        carType = getIntent().getStringExtra("carType");
        System.out.println(carType);
        if (mNetShopServicesModel != null && mNetShopServicesModel.getMoreGoods() != null) {
            for (int i = 0; i < mNetShopServicesModel.getMoreGoods().size(); i++) {
                NetShopServicesModel.MoreGoodsBean moreGoodsBean = mNetShopServicesModel.getMoreGoods().get(i);
                // Groups with null or empty children are dropped entirely, while a group whose
                // children all miss the car type is still kept with an empty list.
                if (moreGoodsBean != null && moreGoodsBean.getChildren() != null && moreGoodsBean.getChildren().size() != 0) {
                    // A new group bean is built so the filtered children never replace the list on
                    // the passed-in model.
                    NetShopServicesModel.MoreGoodsBean newMoreGoodsBean = new NetShopServicesModel.MoreGoodsBean();
                    newMoreGoodsBean.setId(moreGoodsBean.getId());
                    newMoreGoodsBean.setName(moreGoodsBean.getName());
                    List<NetShopServicesModel.GoodsBean> children = moreGoodsBean.getChildren();
                    List<NetShopServicesModel.GoodsBean> selectedChildren = new ArrayList<>();
                    for (int j = 0; j < children.size(); j++) {
                        NetShopServicesModel.GoodsBean goodsBean = children.get(j);
                        if (goodsBean != null) {
                            // Concatenating with "" turns a null car type into the text "null", so
                            // equals never throws and then only matches a car_id of "null".
                            if ((carType + "").equals(goodsBean.getCar_id())) {
                                selectedChildren.add(goodsBean);
                            }
                        }
                    }
                    newMoreGoodsBean.setChildren(selectedChildren);
                    mMoreGoodsBeans.add(newMoreGoodsBean);
                }
            }
            mMoreServiceAdapter = new MoreServiceAdapter(mMoreGoodsBeans, mContext);
            mRecyclerView.setNestedScrollingEnabled(false);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mMoreServiceAdapter.setSelectDataListener(this);
            mRecyclerView.setAdapter(mMoreServiceAdapter);
        } else {
            finishAct();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_more_service;
    }


    /**
     * The click target is bound by numeric resource id here rather than by R constant.
     */
    @OnClick(R.id.tv_select_done)
    public void onTextClick(View view) {
        Intent intent = new Intent();
        Gson gson = new Gson();
        intent.putExtra("more_service", gson.toJson(mGoodsBeans));
        // The chosen services travel back as JSON under "more_service" even though the result code
        // is RESULT_CANCELED, so the caller must read the extra regardless of the code.
        setResult(RESULT_CANCELED, intent);
        finishAct();
    }

    @Override
    public void onSelectData(List<NetShopServicesModel.GoodsBean> selectGoodsBeans) {
        // Keeps the adapter's list reference as given; the count shown is its size at this call.
        mGoodsBeans = selectGoodsBeans;
        mTvSelectNum.setText(selectGoodsBeans.size() + "");
    }
}
