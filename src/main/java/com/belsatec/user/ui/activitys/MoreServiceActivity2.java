package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belsatec.user.R;
import com.belsatec.user.adapter.MoreServiceAdapter2;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.model.NetShopServicesModel;
import com.belsatec.user.ui.dialogs.CCXToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多服务
 */
public class MoreServiceActivity2 extends BaseActivity {


    /**
     * Index 0 is the synthetic "全部" group and index i matches tab i, because tabs and groups are
     * added in the same order.
     */
    private List<NetShopServicesModel.MoreGoodsBean> mMoreGoods = new ArrayList<>();
    /**
     * The single list the adapter shows; it is refilled in place, so the adapter keeps its
     * reference.
     */
    private List<NetShopServicesModel.GoodsBean> mGoodsBeans = new ArrayList<>();
    /**
     * Selected beans, compared by identity; the same objects also live in the group lists and in
     * "全部".
     */
    private List<NetShopServicesModel.GoodsBean> selectGoodsBeans = new ArrayList<>();
    @BindView(R.id.tl_more_tabs)
    TabLayout mTlMoreTabs;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_more_nums)
    TextView mTvMoreNums;
    @BindView(R.id.tv_more_coin)
    TextView mTvMoreCoin;
    private MoreServiceAdapter2 mMoreServiceAdapter;
    private double totalPrice;
    private String carType;

    @Override
    public int getContentLayout() {
        return R.layout.activity_more_service2;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("更多服务");

        NetShopServicesModel mNetShopServicesModel = (NetShopServicesModel) getIntent().getSerializableExtra("data");
        carType = getIntent().getStringExtra("carType");
        System.out.println(carType);
        if (mNetShopServicesModel != null && mNetShopServicesModel.getMoreGoods() != null) {
            // The "全部" tab is added first so it lines up with the group inserted at index 0
            // further down.
            mTlMoreTabs.addTab(mTlMoreTabs.newTab().setText("全部"));
            for (int i = 0; i < mNetShopServicesModel.getMoreGoods().size(); i++) {
                NetShopServicesModel.MoreGoodsBean moreGoodsBean = mNetShopServicesModel.getMoreGoods().get(i);
                if (moreGoodsBean != null && moreGoodsBean.getChildren() != null && moreGoodsBean.getChildren().size() != 0) {
                    NetShopServicesModel.MoreGoodsBean newMoreGoodsBean = new NetShopServicesModel.MoreGoodsBean();
                    newMoreGoodsBean.setId(moreGoodsBean.getId());
                    newMoreGoodsBean.setName(moreGoodsBean.getName());
                    // A tab is added only for groups that survive the empty-children check,
                    // keeping tab positions aligned with mMoreGoods.
                    mTlMoreTabs.addTab(mTlMoreTabs.newTab().setText(moreGoodsBean.getName()));
                    List<NetShopServicesModel.GoodsBean> children = moreGoodsBean.getChildren();
                    List<NetShopServicesModel.GoodsBean> selectedChildren = new ArrayList<>();
                    for (int j = 0; j < children.size(); j++) {
                        NetShopServicesModel.GoodsBean goodsBean = children.get(j);
                        if (goodsBean != null) {
                            if ((carType + "").equals(goodsBean.getCar_id())) {
                                selectedChildren.add(goodsBean);
                            }
                        }
                    }
                    newMoreGoodsBean.setChildren(selectedChildren);
                    mMoreGoods.add(newMoreGoodsBean);
                }
            }
            // "全部" has no id and holds the same bean objects as the groups, so select flags
            // toggled in one tab show up in the others.
            NetShopServicesModel.MoreGoodsBean more_alls = new NetShopServicesModel.MoreGoodsBean();

            List<NetShopServicesModel.GoodsBean> good_alls = new ArrayList<>();
            for (NetShopServicesModel.MoreGoodsBean moreGood : mMoreGoods) {
                List<NetShopServicesModel.GoodsBean> children = moreGood.getChildren();
                good_alls.addAll(children);
            }

            more_alls.setName("全部");
            more_alls.setChildren(good_alls);
            mMoreGoods.add(0, more_alls);
            // The list always holds at least the "全部" group here, so this check always passes.
            if (mMoreGoods != null && mMoreGoods.size() != 0) {
                List<NetShopServicesModel.GoodsBean> children = mMoreGoods.get(0).getChildren();
                // Beans whose select flag is already true on entry start out selected, so a
                // reopened screen keeps the earlier picks.
                for (NetShopServicesModel.GoodsBean goodsBean : children) {
                    if (goodsBean.isSelect()) {
                        selectGoodsBeans.add(goodsBean);
                    }
                }
            }
            initTotalPrice();
            initServiceNum();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mMoreServiceAdapter = new MoreServiceAdapter2(mGoodsBeans, mContext);
            mRecyclerView.setAdapter(mMoreServiceAdapter);
            // Called after setAdapter, since initGoodsBeanData notifies mMoreServiceAdapter.
            initGoodsBeanData(0);
            mMoreServiceAdapter.setOnItemClickListener(new MoreServiceAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(LinearLayout tvItemName, NetShopServicesModel.GoodsBean goodsBean) {
                    if (goodsBean.isSelect()) {
                        goodsBean.setSelect(false);
                        tvItemName.setBackgroundResource(R.drawable.shape_white_back);
                        //移除选中数据
                        for (int j = 0; j < selectGoodsBeans.size(); j++) {
                            // Identity match; the index steps back after a removal so the next
                            // element isn't skipped.
                            if (selectGoodsBeans.get(j) == goodsBean) {
                                selectGoodsBeans.remove(j);
                                j--;
                            }
                        }
                    } else {
                        if (selectGoodsBeans.size() >= 3) {
                            CCXToast.getCCXToast(mContext).showToast("一次最多只能选3个服务");
                        } else {
                            goodsBean.setSelect(true);
                            tvItemName.setBackgroundResource(R.drawable.shape_text_base_circle_bg);
                            selectGoodsBeans.add(goodsBean);
                            // "精洗" and "极致精洗" exclude each other: picking one clears the other's
                            // flag in the visible tab and drops it from the selection.
                            if (goodsBean.getProject_name().equals("精洗")) {
                                // Only beans in the visible tab have their flag cleared, but the
                                // selection list is purged by name across all tabs.
                                for (int s = 0; s < mGoodsBeans.size(); s++) {
                                    NetShopServicesModel.GoodsBean s_goodsBean = mGoodsBeans.get(s);
                                    if (s_goodsBean.getProject_name().equals("极致精洗")) {
                                        if (s_goodsBean.isSelect()) {
                                            s_goodsBean.setSelect(false);
                                            mMoreServiceAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                                for (int j = 0; j < selectGoodsBeans.size(); j++) {
                                    if (selectGoodsBeans.get(j).getProject_name().equals("极致精洗")) {
                                        selectGoodsBeans.remove(j);
                                        j--;
                                    }
                                }
                            }
                            if (goodsBean.getProject_name().equals("极致精洗")) {
                                for (int s = 0; s < mGoodsBeans.size(); s++) {
                                    NetShopServicesModel.GoodsBean s_goodsBean = mGoodsBeans.get(s);
                                    if (s_goodsBean.getProject_name().equals("精洗")) {
                                        if (s_goodsBean.isSelect()) {
                                            s_goodsBean.setSelect(false);
                                            mMoreServiceAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                                for (int j = 0; j < selectGoodsBeans.size(); j++) {
                                    if (selectGoodsBeans.get(j).getProject_name().equals("精洗")) {
                                        selectGoodsBeans.remove(j);
                                        j--;
                                    }
                                }

                            }

                        }

                    }
                    // Totals are recomputed after every click so price and count match
                    // selectGoodsBeans.
                    initTotalPrice();
                    initServiceNum();
                }
            });

            mTlMoreTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The tab position doubles as the index into mMoreGoods.
                    initGoodsBeanData(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } else {
            finishAct();
        }

    }

    /**
     * 初始化子项数据
     *
     * @param position
     */
    public void initGoodsBeanData(int position) {
        // A group with no children leaves the previous tab's items on screen.
        if (mMoreGoods != null && mMoreGoods.size() != 0) {
            List<NetShopServicesModel.GoodsBean> children = mMoreGoods.get(position).getChildren();
            if (children != null && children.size() != 0) {
                mGoodsBeans.clear();
                mGoodsBeans.addAll(children);
                mMoreServiceAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * 计算所选金额
     */
    private void initTotalPrice() {
        //金额  需要传入的是选中合计金额
        totalPrice = 0;
        if (selectGoodsBeans != null) {
            for (NetShopServicesModel.GoodsBean goodsBean : selectGoodsBeans) {
                // Only beans still flagged selected are summed; a bean unflagged by the exclusion
                // rule but left in the list adds nothing.
                if (goodsBean.isSelect()) {
                    // shop_price is parsed as a double, so a null or non-numeric price throws; for
                    // example 12.5 + 30 shows "¥42.50".
                    totalPrice += Double.parseDouble(goodsBean.getShop_price());
                }
            }
            mTvMoreCoin.setText("¥" + String.format("%.2f", totalPrice));
        }

    }

    private void initServiceNum() {
        mTvMoreNums.setText("共" + selectGoodsBeans.size() + "项服务，实付");
    }


    @OnClick(R.id.tv_more_done)
    public void onTextClick(View view) {
        Intent intent = new Intent();
        Gson gson = new Gson();
        // Returns the full selection across all tabs as JSON; the caller reads it despite the
        // RESULT_CANCELED code.
        intent.putExtra("more_service", gson.toJson(selectGoodsBeans));
        setResult(RESULT_CANCELED, intent);
        finishAct();
    }

}
