/*
 * Shows driving-evaluation records for one OBD device as groups, with pull-to-refresh and
 * load-more. Groups cached under "obd_text_ping" are shown first; then autoRefresh triggers
 * onRefresh, which resets page to 1 and calls getData, while onLoadMore increments page before
 * calling it. getData sends devId and page, unwraps an optional "data" object, and parses the
 * result as a map from group key to record list, turning each entry into an OBDEntrys row in mMap.
 * Page 1 replaces mMap and later pages append to it; any non-empty result is written back to the
 * cache.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.belsatec.user.R;
import com.belsatec.user.adapter.OBDTestPingAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.OBDEntrys;
import com.belsatec.user.model.OBDTextModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OBDTestPinActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener,
        AdapterClickListener<OBDTextModel> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tipTextView)
    TextView mTextViewTip;
    private OBDTestPingAdapter mOBDTestPingAdapter;
    /**
     * A value of 1 means a refresh that replaces mMap, and any higher value means a load-more that
     * appends; the callback reads this field to decide which case it is handling.
     */
    private int page = 1;
    private String obdid;
    private Gson mGson = new Gson();
    /**
     * Shared with the adapter and only changed in place, so notifyDataSetChanged always shows the
     * current rows.
     */
    private List<OBDEntrys> mMap = new ArrayList<>();

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_obdtest_pin;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("驾驶测评");
        obdid = getIntent().getStringExtra("obd_id");

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);

        // Rows cached from the last non-empty load appear at once, before the network answers; the
        // tip is shown only when the cache is missing or empty.
        List<OBDEntrys> savedList = (List<OBDEntrys>) SpUtils.getmSpUtils(mContext).getObjectByInput("obd_text_ping");
        if (savedList == null || savedList.size() == 0) {
            mTextViewTip.setVisibility(View.VISIBLE);
        } else {
            mTextViewTip.setVisibility(View.GONE);
            mMap.addAll(savedList);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mOBDTestPingAdapter = new OBDTestPingAdapter(mMap, mContext);
        mRecyclerView.setAdapter(mOBDTestPingAdapter);
        mOBDTestPingAdapter.setMainOrderListModelAdapterClickListener(this);
        // autoRefresh fires onRefresh, which sends the first request with page set to 1.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is raised before the request is sent; if that page comes back empty,
        // load-more is finished with no more data.
        page++;
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getData();
    }

    private void getData() {
        // getHashMap supplies the base parameters, and devId and page are added on top of them.
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("devId", obdid);
        // For example, after two load-mores this sends page "3".
        map.put("page", page + "");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).tripsMark(map).enqueue(
                new Callback<BaseResponse<JsonElement>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<JsonElement>> call,
                                           Response<BaseResponse<JsonElement>> response) {
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            // Both finish calls run here because this callback serves refreshes
                            // and load-mores alike, and nothing tells it which one is pending.
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            if (page == 1) {
                                mTextViewTip.setVisibility(View.VISIBLE);
                            }
                            return;
                        }

                        // 250: the login has expired, clear the user and go back to the main page
                        if (response.body().getCode() == 250) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                            showMsg("" + response.body().getMessage());
                            // Both stored keys are removed before remoteAll and the start of
                            // MainActivity, so the next screen finds no saved user info or token.
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();
                            startAct(new Intent(mContext, MainActivity.class));
                            return;
                        }

                        if (response.body().getCode() == 200 ||
                                response.body().getCode() == 251) {
                            // A success with null data is handled like an empty page: page 1 shows
                            // the tip, and a later page stops load-more.
                            if (response.body().getData() == null) {
                                setUI();
                            } else {
                                // Only a refresh is finished at this point; a load-more is
                                // finished further down, once it is known whether its page was
                                // empty.
                                if (page == 1) {
                                    mSmartRefreshLayout.finishRefresh();
                                }
                                JsonElement element = response.body().getData();
                                if (element.isJsonObject()) {
                                    JsonObject jsonObject = element.getAsJsonObject();
                                    if (jsonObject != null) {

                                        // The records may arrive directly or wrapped in a "data"
                                        // object; unwrapping here lets both shapes parse with the
                                        // same map type.
                                        if (jsonObject.has("data")) {
                                            element = jsonObject.get("data");
                                        }

                                    }
                                }
                                try {
                                    // For example, {"k1":[r1,r2],"k2":[r3]} becomes two OBDEntrys
                                    // rows, one per key, in the parsed map's iteration order.
                                    Type type = new TypeToken<Map<String, List<OBDTextModel>>>() {
                                    }.getType();
                                    Map<String, List<OBDTextModel>> mapResult = mGson.fromJson(element, type);

                                    if (page == 1) {
                                        // mMap is cleared only after fromJson has succeeded, so a
                                        // parse error on refresh keeps the previous rows on
                                        // screen.
                                        mMap.clear();
                                    }
                                    // An empty map on page 1 leaves the refresh already finished
                                    // and the list cleared, so the tip is shown below.
                                    if (mapResult == null || mapResult.size() == 0) {
                                        if (page != 1) {
                                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                        }
                                    } else {
                                        if (page != 1) {
                                            mSmartRefreshLayout.finishLoadMore();
                                        }

                                        for (Map.Entry<String, List<OBDTextModel>> entry : mapResult.entrySet()) {
                                            String key = entry.getKey();
                                            List<OBDTextModel> values = entry.getValue();
                                            // Entries with a null key or a null list are skipped
                                            // rather than added as empty groups.
                                            if (key != null && values != null) {
                                                mMap.add(new OBDEntrys(key, values));
                                            }
                                        }

                                    }
                                    if (mMap.size() > 0) {
                                        mTextViewTip.setVisibility(View.GONE);
                                        // Only non-empty results are cached, so an empty page 1
                                        // leaves the earlier cache in place for the next launch.
                                        SpUtils.getmSpUtils(mContext).putObjectByInput("obd_text_ping", mMap);
                                    } else {
                                        mTextViewTip.setVisibility(View.VISIBLE);
                                    }
                                    mOBDTestPingAdapter.notifyDataSetChanged();
                                } catch (Throwable e) {
                                    showMsg("解析异常");
                                    setUI();
                                }
                            }
                        } else {
                            // Any other code ends the pending refresh or load-more without showing
                            // a message.
                            setUI();
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<JsonElement>> call, Throwable t) {
                        setLoaddingDimiss();
                        // Network failures show no message; setUI only ends the pending refresh or
                        // load-more.
                        setUI();
                    }
                });
    }

    /**
     * Uses page to decide what to end: page 1 finishes the refresh and shows the tip, and a later
     * page marks load-more as having no more data.
     */
    private void setUI() {
        if (page == 1) {
            mSmartRefreshLayout.finishRefresh();
            mTextViewTip.setVisibility(View.VISIBLE);
        } else {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onClickText(OBDTextModel m, int index) {
        Intent intent = new Intent(mContext, LocusDetailActivity.class);
        // The record is passed whole as an extra, which requires OBDTextModel to be Serializable
        // or Parcelable for this putExtra overload.
        intent.putExtra("data", m);
        startAct(intent);
    }
}
