/*
 * Shows three 3-column image grids filled from one car-check-image request, and opens a detail
 * screen when an image is tapped. initView builds each grid's adapter over one of three string
 * lists and wires its click listener. Only then does it start the request, because the response
 * callback notifies those adapters. A successful response clears all three lists and refills them
 * from the outside, inner and detail image lists of the returned model. A failure or a non-200
 * code shows a message instead.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.PicsListAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.PicsListModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.net.InterApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Uses its own setLoaddingMsg/setLoaddingDimiss pair from BaseActivity around the single network
 * call; no other state is kept besides the lists and adapters.
 */
public class PicsListActivity extends BaseActivity {

    @BindView(R.id.recycler_view0)
    RecyclerView mRecyclerView0;
    @BindView(R.id.recycler_view1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.recycler_view2)
    RecyclerView mRecyclerView2;

    private PicsListAdapter mAddPicsAdapter0;
    private PicsListAdapter mAddPicsAdapter1;
    private PicsListAdapter mAddPicsAdapter2;
    /**
     * Backing list for the first grid. Refreshing clears and refills this same object in place,
     * and the same object is sent to the detail screen. The code never assigns a new list to it,
     * and mObjects1 and mObjects2 follow the same pattern.
     */
    private ArrayList<String> mObjects0 = new ArrayList<>();
    private ArrayList<String> mObjects1 = new ArrayList<>();
    private ArrayList<String> mObjects2 = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_pics_list;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        setTextViewContent("接送车");
        // Each grid is wired the same way: an adapter over its list, a 3-span GridLayoutManager,
        // and a listener that opens PicsInfoActivity. The listener sends the grid's whole list
        // under "data" and listPosition under "position".
        mAddPicsAdapter0 = new PicsListAdapter(mObjects0, mContext);
        mRecyclerView0.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView0.setAdapter(mAddPicsAdapter0);
        mAddPicsAdapter0.setMainOrderListModelAdapterClickListener(new AdapterClickMoreListener<String>() {
            @Override
            public void onClickText(View view, int position, String twoItem, int listPosition) {
                Intent intent = new Intent(mContext, PicsInfoActivity.class);
                intent.putExtra("data", mObjects0);
                intent.putExtra("position", listPosition);
                startAct(intent);
            }
        });
        mAddPicsAdapter1 = new PicsListAdapter(mObjects1, mContext);
        mRecyclerView1.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView1.setAdapter(mAddPicsAdapter1);
        mAddPicsAdapter1.setMainOrderListModelAdapterClickListener(new AdapterClickMoreListener<String>() {
            @Override
            public void onClickText(View view, int position, String twoItem, int listPosition) {
                Intent intent = new Intent(mContext, PicsInfoActivity.class);
                intent.putExtra("data", mObjects1);
                intent.putExtra("position", listPosition);
                startAct(intent);
            }
        });
        mAddPicsAdapter2 = new PicsListAdapter(mObjects2, mContext);
        mRecyclerView2.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView2.setAdapter(mAddPicsAdapter2);
        mAddPicsAdapter2.setMainOrderListModelAdapterClickListener(new AdapterClickMoreListener<String>() {
            @Override
            public void onClickText(View view, int position, String twoItem, int listPosition) {
                Intent intent = new Intent(mContext, PicsInfoActivity.class);
                intent.putExtra("data", mObjects2);
                intent.putExtra("position", listPosition);
                startAct(intent);
            }
        });
        // Runs last because the callback calls notifyDataSetChanged on all three adapters, so they
        // must exist before any response can arrive.
        initNotiListDate();
    }

    /**
     * 初始化验车资料数据
     */
    private void initNotiListDate() {
        // Shows a loading message; both onResponse and onFailure dismiss it before anything else.
        setLoaddingMsg(true, "获取验车反馈");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getCarCheckImg()
                .enqueue(new retrofit2.Callback<BaseResponse<PicsListModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<PicsListModel>> call, Response<BaseResponse<PicsListModel>> response) {
                        setLoaddingDimiss();
                        // A missing response or body returns silently: no message is shown and the
                        // grids keep their current content.
                        if (response == null || response.body() == null) return;
                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            PicsListModel dataBean = response.body().getData();
                            // All three lists are cleared before refilling, so a null or empty
                            // sublist leaves its grid empty rather than showing old images. For
                            // example, outside with 4 items, inner null and detail with 2 gives
                            // grids of 4, 0 and 2.
                            mObjects0.clear();
                            mObjects1.clear();
                            mObjects2.clear();
                            List<String> check_img_outside = dataBean.getCheck_img_outside();
                            List<String> check_img_inner = dataBean.getCheck_img_inner();
                            List<String> check_img_detail = dataBean.getCheck_img_detail();
                            if (null != check_img_outside && check_img_outside.size() > 0)
                                mObjects0.addAll(check_img_outside);
                            mAddPicsAdapter0.notifyDataSetChanged();
                            if (null != check_img_inner && check_img_inner.size() > 0)
                                mObjects1.addAll(check_img_inner);
                            mAddPicsAdapter1.notifyDataSetChanged();
                            if (null != check_img_detail && check_img_detail.size() > 0)
                                mObjects2.addAll(check_img_detail);
                            mAddPicsAdapter2.notifyDataSetChanged();
                        } else {
                            // Reached for any code other than 200, and also for 200 with null
                            // data; the server message is shown and the lists are left untouched.
                            showMsg(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<PicsListModel>> call, Throwable t) {
                        setLoaddingDimiss();
                        // Network-level failure: the throwable's message is appended to the fixed
                        // prefix.
                        showMsg("请求异常：" + t.getMessage());
                    }
                });
    }
}
