/*
 * Lists the packages of one type, chosen by the baos_type extra, and opens a package's detail
 * screen on tap. initView wires the adapter to mObjects1 and starts a single promoteInfo request.
 * On code 200, the response's title replaces both the screen title and the header text, and its
 * vip list refills mObjects1. Tapping an item sends a logged-out user to LoginActivity and
 * otherwise passes the item's vipInfo id to VipsInfoActivity.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.CbaoListAdapter;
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

public class CbaoListActivity extends BaseActivity {
    @BindView(R.id.tv_baos_name)
    TextView mTvBaosName;
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;
    //套餐列表
    private ArrayList<NetHomeBaosModel.VipBean> mObjects1 = new ArrayList<>();
    private CbaoListAdapter mListAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_cbao_list;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("喷漆套餐");
        mListAdapter = new CbaoListAdapter(mObjects1, mContext);
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView1.setAdapter(mListAdapter);
        mListAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickMoreListener<NetHomeBaosModel.VipBean>() {
            @Override
            public void onClickText(View view, int id, NetHomeBaosModel.VipBean vipBean, int position) {
                if (!isLoginBase()) {
                    startAct(new Intent(mContext, LoginActivity.class));
                } else {
                    Intent intent = new Intent(mContext, VipsInfoActivity.class);
                    // The id is read from mObjects1 at the adapter position, not from the vipBean
                    // argument.
                    intent.putExtra("item_id", mObjects1.get(position).getVipInfo().getId());
                    startAct(intent);
                }
            }
        });
        initCbaoListDate();
    }

    /**
     * 初始化常保数据
     */
    private void initCbaoListDate() {
        HashMap<String, String> hashMap = BaseNetManager
                .getmBaseNetManager().getHashMap();
        // The type comes straight from the launching Intent; a missing extra puts null into the
        // map.
        hashMap.put("type", getIntent().getStringExtra("baos_type"));
        // Shows a loading message that both callbacks dismiss.
        setLoaddingMsg(true, "获取喷漆套餐");
        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .promoteInfo(hashMap)
                .enqueue(new Callback<BaseResponse<NetHomeBaosModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<NetHomeBaosModel>> call, Response<BaseResponse<NetHomeBaosModel>> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                NetHomeBaosModel homeBaosModel = response.body().getData();
                                setTextViewContent(homeBaosModel.getTitle());
                                mTvBaosName.setText(homeBaosModel.getTitle());
                                // Old entries are dropped even when the new vip list is null or
                                // empty, which leaves the list empty on screen.
                                mObjects1.clear();
                                List<NetHomeBaosModel.VipBean> list1 = homeBaosModel.getVip();
                                mListAdapter.notifyDataSetChanged();
                                if (list1 != null && list1.size() != 0) {
                                    mObjects1.addAll(list1);
                                }
                                mListAdapter.notifyDataSetChanged();
                            } else {
                                // Codes other than 200 show the server's message; a null body
                                // shows nothing.
                                showMsg(response.body().getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<NetHomeBaosModel>> call, Throwable t) {
                        setLoaddingDimiss();
                        // Transport errors show the exception message after a fixed prefix.
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }
}
