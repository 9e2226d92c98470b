/*
 * Shows one of three message lists in a RecyclerView, chosen by the "index" intent extra: 0 for
 * system notices, 1 for a scripted customer-service chat, and 2 for activity announcements.
 * initView sets the title and subtracts the tab's share from the stored unread counters. It then
 * fills mMessageModels from a SharedPreferences-backed cache when one exists, and binds
 * MessageListAdapter over that same list. Tabs 0 and 2 then fetch fresh data through Retrofit and
 * replace the list in place, while tab 1 stays local and grows as the user taps menu items.
 * mMessageModels is the only list the adapter reads, so it is changed only by clearing or
 * appending, each followed by a notify call.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.adapter.MessageListAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.MessageModel;
import com.belsatec.user.model.NetMessageActivityModel;
import com.belsatec.user.model.NetSystemInfoModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.SystemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements two adapter callbacks: FourAdapterClickListener for service-menu taps, which is wired
 * only on tab 1, and AdapterClickListener for row taps on every tab.
 */
public class MessageListActivity extends BaseActivity implements MessageListAdapter.FourAdapterClickListener, AdapterClickListener<MessageModel> {

    /**
     * Read from the intent in initView; any value other than 0 or 1 falls into the announcement
     * branch, so 2 is never tested explicitly.
     */
    private int index
            = 0;//0 系统通知 1 优小优客服, 2 活动公告
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tipTextView)
    TextView mTextViewTip;
    private MessageListAdapter mMessageListAdapter;

    /**
     * The adapter is built over this exact instance, so it must be changed in place with clear and
     * add rather than reassigned, or the adapter would keep showing the old list.
     */
    private List<MessageModel> mMessageModels = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_message_list;
    }

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        // A missing extra defaults to 0, the system notice tab.
        index = getIntent().getIntExtra("index", 0);
        if (index == 0) {
            setTextViewContent("系统通知");
            mTextViewTip.setText("没有新的消息~");
            // "main_code_total" holds an overall unread count and "main_code_system_total" holds
            // this tab's share; opening the tab subtracts the share, so a total of "7" and a share
            // of "3" leave "4".
            String main_code_total = SpUtils.getmSpUtils(mContext).getValuesByKey("main_code_total");
            String main_code_system_total = SpUtils.getmSpUtils(mContext).getValuesByKey("main_code_system_total");
            // The share is removed before it is parsed, so it is consumed once even if the
            // arithmetic below fails.
            SpUtils.getmSpUtils(mContext).remove("main_code_system_total");
            if (!TextUtils.isEmpty(main_code_system_total)) {
                try {
                    int t = Integer.valueOf(main_code_system_total);
                    SpUtils.getmSpUtils(mContext).put("main_code_total", "" + (Integer.valueOf(main_code_total) - t));
                } catch (Throwable e) {
                    // If either value does not parse as an integer, for example an absent or empty
                    // total, Integer.valueOf throws and the whole total is dropped rather than
                    // left inconsistent.
                    SpUtils.getmSpUtils(mContext).remove("main_code_total");
                }
            }
            // The list cached by the last successful fetch lets the screen show content at once;
            // the unchecked cast relies on putObjectByInput having stored a List of MessageModel
            // under the same key.
            List<MessageModel> savedMessages = (List<MessageModel>) SpUtils.getmSpUtils(mContext).getObjectByInput("main_ccx_system_info");
            if (savedMessages != null && savedMessages.size() > 0) {
                mTextViewTip.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mMessageModels.addAll(savedMessages);
            } else {
                // With no cache, the loading dialog stays up until either callback of
                // getSystemInfo dismisses it.
                setLoaddingMsg(true, "正在查询...");
            }

        } else if (index == 1) {
            setTextViewContent("优小优客服");
            List<String> serviceItems = new ArrayList<>();
            serviceItems.add("我的订单");
            serviceItems.add("如何退款");
            serviceItems.add("我的优惠券");
            serviceItems.add("我的VIP");
            serviceItems.add("人工服务");
            // Tab 1 starts with a single type-5 row carrying the five menu labels; onTextClickNum
            // receives the tapped label's position in this list, so the order here must match the
            // reply branches there.
            mMessageModels.add(new MessageModel(5, "", null, "", serviceItems));
        } else {
            setTextViewContent("活动公告");
            mTextViewTip.setText("优小优活动正在赶来~");
            // Same counter bookkeeping as tab 0, but using the coupon share key.
            String main_code_total = SpUtils.getmSpUtils(mContext).getValuesByKey("main_code_total");
            String main_code_coupon_total = SpUtils.getmSpUtils(mContext).getValuesByKey("main_code_coupon_total");
            SpUtils.getmSpUtils(mContext).remove("main_code_coupon_total");
            if (!TextUtils.isEmpty(main_code_coupon_total)) {
                try {
                    int t = Integer.valueOf(main_code_coupon_total);
                    SpUtils.getmSpUtils(mContext).put("main_code_total", "" + (Integer.valueOf(main_code_total) - t));
                } catch (Throwable e) {
                    SpUtils.getmSpUtils(mContext).remove("main_code_total");
                }
            }
            List<MessageModel> savedMessages = (List<MessageModel>) SpUtils.getmSpUtils(mContext).getObjectByInput("main_ccx_activity");
            if (savedMessages != null && savedMessages.size() > 0) {
                mTextViewTip.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mMessageModels.addAll(savedMessages);
            } else {
                setLoaddingMsg(true, "正在查询...");
            }
        }
        // The adapter is attached after the branches, so cached rows added above appear in the
        // first layout pass without a notify call.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mMessageListAdapter = new MessageListAdapter(mMessageModels, mContext);
        mMessageListAdapter.setMainOrderListModelAdapterClickListener(this);
        mRecyclerView.setAdapter(mMessageListAdapter);
        // Only tab 1 hooks the menu listener; tabs 0 and 2 fetch from the network even when cached
        // rows are showing, and a usable response replaces those rows.
        if (index == 1) {
            mMessageListAdapter.setFourAdapterClickListener(this);
        } else if (index==0){
            getSystemInfo();
        } else {
            getAcitity();
        }
    }

    /**
     * Fetches notices and merges three kinds of entries into one list: articles as type 0, and
     * coupons near expiry and order-status notes as type 1. It then sorts the list by
     * MessageModel's own ordering. On Android, Retrofit runs these callbacks on the main thread,
     * so the views are touched directly.
     */
    private void getSystemInfo() {
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .getNoticeList()
                .enqueue(new Callback<BaseResponse<NetSystemInfoModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<NetSystemInfoModel>> call, Response<BaseResponse<NetSystemInfoModel>> response) {
                        setLoaddingDimiss();
                        // A null body shows the empty tip and a network hint, hiding any cached
                        // rows.
                        if (response == null || response.body() == null) {
                            mTextViewTip.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            showMsg("请检查网络配置!");
                        } else {
                            // Codes 200 and 251 both count as success; any other code, or null
                            // data, shows the empty tip instead.
                            if ((response.body().getCode() == 200 || response.body().getCode() == 251) && response.body().getData() != null) {
                                NetSystemInfoModel data = response.body().getData();
                                List<NetSystemInfoModel.ArticleBean> articles = data.getArticle();
                                List<NetSystemInfoModel.CouponBean> coupons = data.getCoupon();
                                List<NetSystemInfoModel.OrderStatusBean> orderStatuses = data.getOrderStatus();
                                // Cached rows are dropped here, and only once a usable reply has
                                // arrived.
                                mMessageModels.clear();
                                if (articles != null && articles.size() > 0) {
                                    for (int i = 0; i < articles.size(); i++) {
                                        NetSystemInfoModel.ArticleBean article = articles.get(i);
                                        if (article != null) {
                                            mMessageModels.add(new MessageModel(0, article.getLongTime(), article.getTitle(), article.getAbstractX(), "来自优小优", null));
                                        }
                                    }
                                }

                                if (coupons != null && coupons.size() > 0) {
                                    for (int i = 0; i < coupons.size(); i++) {
                                        NetSystemInfoModel.CouponBean coupon = coupons.get(i);
                                        if (coupon != null) {
                                            // Coupon rows build their title and body by string
                                            // concatenation of getDesc and getEnd_time, so a null
                                            // value would show as the text "null".
                                            mMessageModels.add(new MessageModel(1, coupon.getLongTime(), coupon.getDesc() + "即将过期", "您的优惠券即将在" + coupon.getEnd_time() + "过期,请点击立即使用", "来自优小优", null));
                                        }
                                    }
                                }

                                if (orderStatuses != null && orderStatuses.size() > 0) {
                                    for (int i = 0; i < orderStatuses.size(); i++) {
                                        NetSystemInfoModel.OrderStatusBean orderStatus = orderStatuses.get(i);
                                        if (orderStatus != null) {
                                            // Order-status rows pass a drawable resource id in the
                                            // last slot instead of a list, which selects a
                                            // different MessageModel constructor.
                                            mMessageModels.add(new MessageModel(1, orderStatus.getLongTime(), "订单状态通知", orderStatus.getMsg(), "", R.drawable.pic_user_logo_simple_bg));
                                        }
                                    }
                                }
                                // Sorting after all three loops interleaves the kinds;
                                // MessageModel must implement Comparable for this call to compile.
                                Collections.sort(mMessageModels);
                                if (mMessageModels.size() > 0) {
                                    mTextViewTip.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mMessageListAdapter.notifyDataSetChanged();
                                } else {
                                    mTextViewTip.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                                // The cache is written after every successful reply, including an
                                // empty one, so an empty result also replaces the cached list
                                // shown next time.
                                SpUtils.getmSpUtils(mContext).putObjectByInput("main_ccx_system_info", mMessageModels);
                            } else {
                                mTextViewTip.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<NetSystemInfoModel>> call, Throwable t) {
                        // A failure hides the list even when cached rows were loaded, leaving only
                        // the tip visible.
                        setLoaddingDimiss();
                        mTextViewTip.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Only one view is bound to this handler; tapping it passes a fixed string to
     * SystemUtils.startDta.
     */
    @OnClick({R.id.text_call})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.text_call:
                SystemUtils.startDta(mContext, "400-000-0000");
                break;
        }
    }

    /**
     * Appends the tapped menu label as a type-3 row, then a canned type-2 reply chosen by position
     * 0 to 4, scrolling after each insert so the newest row stays visible. For example, with only
     * the menu row present (size 1), tapping position 1 inserts the label at index 1 and the reply
     * at index 2.
     */
    @Override
    public void onTextClickNum(int position, String t) {
        mMessageModels.add(new MessageModel(3, "", null, t));
        // The value passed is the index of the new last row, one less than the new size;
        // notifyItemInserted and smoothScrollToPosition are given that index.
        mMessageListAdapter.notifyItemInserted(mMessageModels.size() - 1);
        mRecyclerView.smoothScrollToPosition(mMessageModels.size() - 1);
        if (position == 0) {
            mMessageModels.add(new MessageModel(2, "", null, "点击头像进入我的中心，就可以看见我的订单情况"));
        } else if (position == 1) {
            mMessageModels.add(new MessageModel(2, "", null, "对应订单发起退款即可，2个工作日之内到账"));
        } else if (position == 2) {
            mMessageModels.add(new MessageModel(2, "", null, "点击首页，就可以看见我的优惠券数目"));
        } else if (position == 3) {
            mMessageModels.add(new MessageModel(2, "", null, "点击头像进入我的中心，就可以看见我的VIP情况"));
        } else if (position == 4) {
            mMessageModels.add(new MessageModel(2, "", null, "人工正忙，当前排队100号"));
        }
        mMessageListAdapter.notifyItemInserted(mMessageModels.size() - 1);
        mRecyclerView.smoothScrollToPosition(mMessageModels.size() - 1);
    }

    /**
     * Type 4 rows open WebViewActivity only when getDetailUrl starts with "http". Type 1 rows open
     * OrdersActivity with "index" 1 when getFormStr is empty, and with 3 otherwise. Rows of any
     * other type, including the chat rows, ignore taps.
     */
    @Override
    public void onClickText(MessageModel messageModel, int position) {
        if (messageModel != null){
            if (messageModel.getType()==4){
                if (!TextUtils.isEmpty(messageModel.getDetailUrl())&&messageModel.getDetailUrl().startsWith("http")){
                    Intent intent=new Intent(mContext,WebViewActivity.class);
                    intent.putExtra("url",messageModel.getDetailUrl());
                    intent.putExtra("title",messageModel.getTitle());
                    startAct(intent);
                }
            }else if (messageModel.getType()==1){
                if (TextUtils.isEmpty(messageModel.getFormStr())){
                    Intent intent=new Intent(mContext,OrdersActivity.class);
                    intent.putExtra("index",1);
                    startAct(intent);
                }else {
                    Intent intent=new Intent(mContext,OrdersActivity.class);
                    intent.putExtra("index",3);
                    startAct(intent);
                }

            }
        }
    }

    /**
     * Loads announcements as type-4 rows, passing the update time, title, content, cover and link
     * in that order.
     */
    private void getAcitity() {
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .getActivities()
                .enqueue(new Callback<BaseResponse<List<NetMessageActivityModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<NetMessageActivityModel>>> call, Response<BaseResponse<List<NetMessageActivityModel>>> response) {
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            mTextViewTip.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                            showMsg("请检查网络配置!");
                        } else {
                            if ((response.body().getCode() == 200 || response.body().getCode() == 251) && response.body().getData() != null) {
                                List<NetMessageActivityModel> data = response.body().getData();
                                mMessageModels.clear();
                                if (data != null && data.size() > 0) {
                                    for (int i = 0; i < data.size(); i++) {
                                        NetMessageActivityModel netMessageActivity = data.get(i);
                                        if (netMessageActivity != null) {
                                            mMessageModels.add(new MessageModel(4, netMessageActivity.getUpdated_at(), netMessageActivity.getTitle(), netMessageActivity.getContent(), netMessageActivity.getCover(),netMessageActivity.getLink()));
                                        }
                                    }
                                }
                                if (mMessageModels.size() > 0) {
                                    // Unlike getSystemInfo, this writes the cache only when at
                                    // least one row exists, so an empty reply keeps the previous
                                    // cache.
                                    SpUtils.getmSpUtils(mContext).putObjectByInput("main_ccx_activity", mMessageModels);
                                    mTextViewTip.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    mMessageListAdapter.notifyDataSetChanged();
                                } else {
                                    mTextViewTip.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                }
                            } else {
                                mTextViewTip.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<NetMessageActivityModel>>> call, Throwable t) {
                        setLoaddingDimiss();
                        mTextViewTip.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                });
    }


}
