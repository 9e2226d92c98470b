/*
 * Shows a paged list of answers for the item whose id arrives as the "mark_id" intent extra.
 * Pull-to-refresh resets to page 1, and load-more asks for the next page only while the pages so
 * far came back full. The toolbar icon sends guests to login and shows logged-in users a share
 * dialog. In that dialog, choices 0 and 1 record a share and choice 2 files a report with the
 * chosen reason. On every request, codes 202 and 250 remove the cached userInfo and u_token and
 * open the login screen.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.QuanAsksAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.model.QuanPinsBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.refreshview.base.BaseRecyclerAdapter;
import com.belsatec.user.refreshview.interfaces.OnLoadMoreListener;
import com.belsatec.user.refreshview.interfaces.OnNetWorkErrorListener;
import com.belsatec.user.refreshview.interfaces.OnRefreshListener;
import com.belsatec.user.ui.dialogs.ShareSdkDialog;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.SPUtils2;
import com.belsatec.user.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @类名称： QuanAsk1Activity
 * @类描述：圈子回答列表
 */
public class QuanAsk1Activity extends BaseActivity {

    /**
     * Shared with QuanAsksAdapter; holds every page loaded so far, and its size drives the
     * load-more test.
     */
    private List<QuanPinsBean.ListBean> mListBeen=new ArrayList<>();
    @BindView(R.id.lv_list_view)
    LRecyclerView mLvListView;
    @BindView(R.id.ll_list_none)
    LinearLayout mLlListNone;
    private LRecyclerAdapter mBaseAdapter;
    private QuanAsksAdapter mListAdapter;
    /**
     * Next page to request: set back to 1 by initCurrentData and incremented after each successful
     * list response.
     */
    private int mCurrentPage = 1;
    /**
     * Expected page size, used both in the load-more test and as the count passed to
     * refreshComplete.
     */
    private int mTotleCount = 10;
    @BindView(R.id.tv_quan_memo)
    TextView mTvQuanMemo;
    public QuanPinsBean mDataBean;//最近一次请求到的列表数据
    private StaggeredGridLayoutManager mManager;

    @Override
    protected int getViewId() {
        return R.layout.activity_quan_ask1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showLodingStateLayout();
        setToolbarTitle("回答列表");
        // The right toolbar icon requires login; without it, the login screen opens and nothing
        // else happens.
        setToolRightClick(R.drawable.ic_quan_more1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext,LoginActivity.class);
                    return;
                }
                // Assumes a logged-in user has a cached user object. If it is missing, this cast
                // result is null and getNickname throws.
                NetUserInfoModel netUserInfoModel = (NetUserInfoModel) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
                // Share text is "@", the nickname and a space, followed by the cached mark_asks
                // text; a nickname N gives "@N " plus that text.
                String nickName = "@" + netUserInfoModel.getNickname() + " ";
                //调用分享的方法
                ShareSdkDialog build = new ShareSdkDialog(mContext).build(nickName + SPUtils2.getString(mContext, "mark_asks", ""),
                        "", "4", getIntent().getStringExtra("mark_id"));
                build.setOnChooseListener(new ShareSdkDialog.OnChooseListener() {
                    @Override
                    public void onChooseResult(int position, String result) {
                        // Positions 0 and 1 both send a share action, position 2 sends a report
                        // with the dialog's result string, and any other position does nothing.
                        switch (position) {
                            case 0:
                            case 1:
                                initQuanLikeDate("share");
                                break;
                            case 2:
                                initQuanTipsDate(result);
                                break;
                        }
                    }
                }).show();
            }
        });
        //初始化列表和监听
        initRecyclerView();
        // Listeners are attached after the list view is configured; the first page itself is
        // requested through initCurrentData.
        initListener();
    }

    private void initListener() {
        //刷新
        mLvListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                initCurrentData();
            }
        });

        mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A page counts as full only if the list holds exactly
                // (mCurrentPage-1)*mTotleCount items. After page 1 returns 10 items, the page is 2
                // and 10 == 10, so page 2 is requested. Had page 1 returned 7 items, 7 != 10 would
                // end loading with setNoMore.
                if (mListBeen.size() == (mCurrentPage - 1) * mTotleCount) {
                    initQuanListData();
                } else {
                    mLvListView.setNoMore(true);
                }
            }
        });
    }

    private void initRecyclerView() {
        // 使用线性布局
        mManager=new StaggeredGridLayoutManager(1,1);
        mListAdapter = new QuanAsksAdapter(mContext,mListBeen);
        mLvListView.setLayoutManager(mManager);
        // The LRecyclerAdapter wraps the list adapter, which is why the response path notifies
        // both of them.
        mBaseAdapter = new LRecyclerAdapter(mListAdapter);
        mLvListView.setAdapter(mBaseAdapter);
        mLvListView.setRefreshEnabled(true);
        mLvListView.setLoadMoreEnabled(true);
        mLvListView.setEmptyView(mLlListNone);
        mListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (!isLoginBase()) {
                    ActivityUtils.launchActivity(mContext,LoginActivity.class);
                    return;
                }
                // Returns without action when nothing is loaded, so get(position) is only reached
                // with items present.
                if (mListBeen == null || mListBeen.size() == 0) {
                    return;
                }
                QuanPinsBean.ListBean listBean = mListBeen.get(position);
                // Opens the answer's own screen, passing the item's id under the same mark_id key
                // this screen reads.
                ActivityUtils.launchActivity(mContext,QuanAsk2Activity.class,"mark_id",listBean.getId());
            }
        });
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        mCurrentPage = 1;
        mLvListView.setNoMore(false);
        initQuanListData();
    }

    /* 初始化网络数据
      * */
    private void initQuanListData() {
        HashMap<String, String> hashMaps = new HashMap<>();
        // Request parameters are the mark_id extra and the page number as a string.
        hashMaps.put("id", getIntent().getStringExtra("mark_id"));
        hashMaps.put("page", mCurrentPage + "");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .commentList(hashMaps)
                .enqueue(new retrofit2.Callback<BaseResponse<QuanPinsBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<QuanPinsBean>> call, Response<BaseResponse<QuanPinsBean>> response) {
                        // Responses that arrive after the activity has begun finishing are
                        // dropped, so views are not touched after it closes.
                        if (QuanAsk1Activity.this == null || QuanAsk1Activity.this.isFinishing())
                            return;
                        // Ends the refresh or load-more indicator before any branch returns, so
                        // each response that gets past the finishing check stops it.
                        mLvListView.refreshComplete(mTotleCount);
                        if (response == null || response.body() == null) {
                            showWarning("网络异常：请检查网络连接");
                            return;
                        }
                        // Codes 202 and 250 clear the cached userInfo and u_token and open login;
                        // the list is left as it was.
                        if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityUtils.launchActivity(mContext,LoginActivity.class);
                            return;
                        }
                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            showSuccessStateLayout();
                            QuanPinsBean dataBean = response.body().getData();
                            mDataBean = dataBean;
                            mTvQuanMemo.setText(SPUtils2.getString(mContext,"mark_asks",""));
                            List<QuanPinsBean.ListBean> listBeen = dataBean.getList();
                            // Page 1 replaces the list and later pages append, so a refresh does
                            // not duplicate items.
                            if (mCurrentPage == 1) {
                                mListBeen.clear();
                            }
                            // The page advances even when the returned list is null. If page 1
                            // returns null, the page becomes 2 and the size of 0 is not equal to
                            // 10, so the next load-more stops.
                            mCurrentPage++;
                            if (listBeen != null) {
                                mListBeen.addAll(listBeen);
                            }
                            mListAdapter.notifyDataSetChanged();
                            mBaseAdapter.notifyDataSetChanged();
                        } else {
                            // Any code other than 200, or 200 with null data, shows the error
                            // layout and the server message.
                            showErrorStateLayout();
                            showWarning("请求失败：" + response.body().getMessage());
                        }
                    }
                    @Override
                    public void onFailure(Call<BaseResponse<QuanPinsBean>> call, Throwable t) {
                        if (QuanAsk1Activity.this == null || QuanAsk1Activity.this.isFinishing())
                            return;
                        showErrorStateLayout();
                        showWarning("请求异常：" + t.getMessage());
                        mLvListView.refreshComplete(mTotleCount);
                        // After a network error, reload restarts from page 1 instead of retrying
                        // the page that failed.
                        mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                            @Override
                            public void reload() {
                                initCurrentData();
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.tv_quan_asks)
    public void onTextClick(View view) {
        // Opens QuanAskdActivity for the same mark_id.
        switch (view.getId()) {
            case R.id.tv_quan_asks:
                Intent intent = new Intent(mContext, QuanAskdActivity.class);
                intent.putExtra("mark_id", getIntent().getStringExtra("mark_id"));
                startActivity(intent);
                break;
        }
    }

    /**
     * 点赞数据
     * action 为操作类型，如 share(转发)；type 为 moment
     */
    private void initQuanLikeDate(String action) {
        // Sends the mark_id, the given action and type "moment"; a 200 reply is silent and only
        // other outcomes show a message.
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("id", getIntent().getStringExtra("mark_id"));
        hashMaps.put("action", action);
        hashMaps.put("type", "moment");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .markLike(hashMaps).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                dismissLoading();
                if (response == null || response.body() == null) {
                    showWarning("网络异常：请检查网络连接");
                    return;
                }
                // Uses the same 202/250 handling as the list request.
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                if (response.body().getCode() != 200) {
                    showWarning("请求失败：" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                dismissLoading();
                showWarning("请求异常：" + t.getMessage());
            }
        });
    }

    /**
     * 举报
     */
    private void initQuanTipsDate(String result) {
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("id", getIntent().getStringExtra("mark_id"));
        hashMaps.put("reason", result);
        hashMaps.put("type", "moment");
        // The loading dialog shown here is dismissed at the start of both callbacks.
        showLoading("正在举报");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .addTip(hashMaps).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                dismissLoading();
                if (response == null || response.body() == null) {
                    showWarning("网络异常：请检查网络连接");
                    return;
                }
                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                    return;
                }
                // On 200, the server's own message is shown as the success text.
                if (response.body().getCode() == 200) {
                    showSuccess(response.body().getMessage());
                } else {
                    showWarning("请求失败：" + response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                dismissLoading();
                showWarning("请求异常：" + t.getMessage());
            }
        });
    }
}
