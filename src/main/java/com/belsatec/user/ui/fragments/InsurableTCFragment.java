/*
 * Shows one page of an insurance quote: a header image chosen by page index and a list of the
 * quote's items. Both the quote and the index come from the fragment's arguments, and the items
 * are turned into display entries for InsurableTcAdapter.
 */
package com.belsatec.user.ui.fragments;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.InsurableTcAdapter;
import com.belsatec.user.base.BaseFragments;
import com.belsatec.user.model.InsurableHomeEntry;
import com.belsatec.user.model.NetCarPriceModel;

import java.util.ArrayList;
import java.util.List;

public class InsurableTCFragment extends BaseFragments {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.image_logo)
    ImageView mImageView;

    private InsurableTcAdapter mInsurableTcAdapter;
    private NetCarPriceModel mNetCarPriceModel;
    private List<InsurableHomeEntry> mInsurableHomeEntries = new ArrayList<>();
    private int index;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_insurable_tc_layout;
    }

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView() {
        //读取传入的报价数据和页面序号
        mNetCarPriceModel = (NetCarPriceModel) getArguments().getSerializable("data");
        index = getArguments().getInt("index", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Without a quote, no adapter is attached, so the list shows nothing and the header image
        // is left unchanged.
        if (mNetCarPriceModel != null) {
            // Index 0 picks the first picture, 1 the second, and any other value the third.
            mImageView.setImageDrawable(ContextCompat.getDrawable(mContext, index == 0 ? R.drawable.pic_view_pager_1 : index == 1 ? R.drawable.pic_view_pager_2 : R.drawable.pic_view_pager_3));
            List<NetCarPriceModel.ItemsBean> itemsArp = mNetCarPriceModel.getItems();
            for (int j = 0; j < itemsArp.size(); j++) {
                NetCarPriceModel.ItemsBean itemsBeanArp = itemsArp.get(j);
                // Null items are skipped.
                if (itemsBeanArp != null) {
                    // A "force" item adds two rows, its own name and "商业险", both in the base
                    // colour at size x40 with empty tags and the same paid info; every other item
                    // adds one row in text_flag1 at size x32 with its tags.
                    if ("force".equals(itemsBeanArp.getType())) {
                        mInsurableHomeEntries.add(new InsurableHomeEntry(itemsBeanArp.getName(), R.color.base_color, itemsBeanArp.getPaid_info(), R.dimen.x40, R.dimen.x40, ""));
                        mInsurableHomeEntries.add(new InsurableHomeEntry("商业险", R.color.base_color, itemsBeanArp.getPaid_info(), R.dimen.x40, R.dimen.x40, ""));
                    } else {
                        mInsurableHomeEntries.add(new InsurableHomeEntry(itemsBeanArp.getName(), R.color.text_flag1, itemsBeanArp.getPaid_info(), R.dimen.x32, R.dimen.x32, itemsBeanArp.getTags()));
                    }
                }
            }
            mInsurableTcAdapter = new InsurableTcAdapter(mInsurableHomeEntries, mContext);
            mRecyclerView.setAdapter(mInsurableTcAdapter);
        }
    }
}
