/*
 * Shows a three-column grid of VIP package items for the "baos_type" given in the starting intent,
 * fetched from the server through InterApi.promoteInfo. initView sets up the title bar and builds
 * the adapter over mObjects1. It then wires the item click and starts the request. The Retrofit
 * callback fills that same list in place, sets the title text from the response and notifies the
 * adapter. Tapping an item goes to LoginActivity when no one is logged in; otherwise it opens
 * VipsInfoActivity with the item's id.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.HbaoListAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetHomeBaosModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.net.InterApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HbaoListActivity extends BaseActivity {


    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.tv_baos_name)
    TextView mTvBaosName;


    /**
     * The adapter is built from this list object, and the callback refills this same object before
     * notifying the adapter.
     */
    private ArrayList<NetHomeBaosModel.VipBean> mObjects1 = new ArrayList<>();


    private HbaoListAdapter mListAdapter;


    @Override
    public int getContentLayout() {
        return R.layout.activity_hbao_list;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("保养套餐");
        // The adapter must exist before initCbaoListDate runs, because the callback calls
        // notifyDataSetChanged on it.
        mListAdapter = new HbaoListAdapter(mObjects1, mContext);


        mRecyclerView1.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView1.setAdapter(mListAdapter);
        mListAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickMoreListener<NetHomeBaosModel.VipBean>() {
            @Override
            public void onClickText(View view, int id, NetHomeBaosModel.VipBean entity, int position) {
                // A guest user is sent to log in, and no item id is passed along.
                if (!isLoginBase()) {
                    startAct(new Intent(mContext, LoginActivity.class));
                } else {
                    Intent mIntent = new Intent(mContext, VipsInfoActivity.class);
                    // position indexes mObjects1, the list the adapter shows, so the id belongs to
                    // the item that was tapped.
                    mIntent.putExtra("item_id", mObjects1.get(position).getVipInfo().getId());
                    startAct(mIntent);
                }
            }
        });

        initCbaoListDate();
    }


    private void initCbaoListDate() {
        // Starts from the shared parameter map that BaseNetManager supplies and adds only "type"
        // to it.
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();

        // getStringExtra returns null when the caller set no "baos_type", so null is what gets put
        // in that case.
        hashMap.put("type", getIntent().getStringExtra("baos_type"));
        setLoaddingMsg(true, "获取保养套餐");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).promoteInfo(hashMap).enqueue(new Callback<BaseResponse<NetHomeBaosModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetHomeBaosModel>> call, Response<BaseResponse<NetHomeBaosModel>> response) {
                // The loading dialog is dismissed before any branching, so every response outcome
                // closes it.
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                    NetHomeBaosModel homeBaosModel = response.body().getData();
                    // The response title replaces the fixed bar title and also fills mTvBaosName.
                    setTextViewContent(homeBaosModel.getTitle());
                    mTvBaosName.setText(homeBaosModel.getTitle());
                    mObjects1.clear();
                    List<NetHomeBaosModel.VipBean> vipBeans = homeBaosModel.getVip();
                    mListAdapter.notifyDataSetChanged();

                    // A null or empty vip list leaves the grid empty, since the old items were
                    // already cleared.
                    if (vipBeans != null && vipBeans.size() != 0) {
                        mObjects1.addAll(vipBeans);
                    }
                    mListAdapter.notifyDataSetChanged();
                } else {
                    // Any other code, or code 200 with null data, shows the server's message.
                    showMsg(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetHomeBaosModel>> call, Throwable t) {
                setLoaddingDimiss();
                // A transport failure shows the throwable's message after the dialog closes.
                showMsg("请求异常：" + t.getMessage());
            }
        });
    }


}
