/*
 * Shows a city list grouped by initial letter, with a floating index header at the top, and
 * returns the picked city to the caller. initView wires the RecyclerView, the side letter bar and
 * a broadcast receiver. initCurrentData then fetches the groups over Retrofit into mListBeen, the
 * list the adapter was built with. Scrolling moves the floating header, and tapping a side-bar
 * letter jumps to the first city with that initial. Tapping an entry either finishes with that
 * city or asks MainActivity to relocate; the receiver then dismisses the loading dialog and
 * redraws the list.
 */
package com.belsatec.user.ui.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.CityListAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.CityListBean;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StringUtils;
import com.nanchen.wavesidebar.WaveSideBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CityListActivity extends BaseActivity implements WaveSideBarView.OnSelectIndexItemListener {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.main_side_bar)
    WaveSideBarView mWbCityBars;
    @BindView(R.id.text_index)
    TextView mTvCityText;
    /**
     * Backing list passed to the adapter's constructor. It is only cleared and refilled, never
     * reassigned, so the adapter and the index lookup in onSelectIndexItem read the same object.
     */
    private List<CityListBean.Bean> mListBeen = new ArrayList<>();
    private CityListAdapter mListAdapter;
    /**
     * Last successful response. Once it is set, initCurrentData skips the network fetch, even when
     * that response held no cities.
     */
    private CityListBean mDataBean;



    @Override
    protected int getViewId() {
        return R.layout.activity_city_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("选择城市");
        initRecyclerView();
        initListener();
        initRegister();
    }





    private void initListener() {
        mWbCityBars.setOnSelectIndexItemListener(this);
        // Keeps the floating header mTvCityText in step with the list: its text comes from the row
        // at its top edge, and its vertical offset comes from the row just below its bottom edge.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取可见范围内最上面的View(当前已滑动到的第一个item)
                View stickyInfoView = recyclerView.findChildViewUnder(
                        mTvCityText.getMeasuredWidth() / 2, 5);
                // The probe point is half the header's width across and 5px down, so it hits the
                // first row under the header; that row's content description supplies the header
                // text.
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    //更新悬浮的索引标题
                    mTvCityText.setText(String.valueOf(stickyInfoView.getContentDescription()));
                }
                //获取可见范围内顶部部分有偏移量的View(下一个正在来临的view)。
                View transInfoView = recyclerView.findChildViewUnder(
                        mTvCityText.getMeasuredWidth() / 2, mTvCityText.getMeasuredHeight() + 1);

                // The tag is cast straight to int, so it must be an Integer; it is compared with
                // CityListAdapter.HAS_STICKY_VIEW and NONE_STICKY_VIEW.
                if (transInfoView != null && transInfoView.getTag() != null) {
                    int transViewStatus = (int) transInfoView.getTag();
                    // Because the probe sits at header height plus 1, this row's top is at most
                    // one pixel below the header, so dealtY is at most 1. Example: with a header
                    // height of 40 and a row top of 25, dealtY is -15, so the header is pushed up
                    // 15px as that row slides in.
                    int dealtY = transInfoView.getTop() - mTvCityText.getMeasuredHeight();
                    if (transViewStatus == CityListAdapter.HAS_STICKY_VIEW) {
                        if (transInfoView.getTop() > 0) {
                            //RecyclerView滑动时，悬浮标题会跟着移动
                            mTvCityText.setTranslationY(dealtY);
                        } else {
                            // Once the incoming row reaches the top of the list, the header snaps
                            // back to its rest position.
                            mTvCityText.setTranslationY(0);
                        }
                    } else if (transViewStatus == CityListAdapter.NONE_STICKY_VIEW) {
                        //RecyclerView滑动时，悬浮标题不会跟着移动
                        mTvCityText.setTranslationY(0);
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mListAdapter = new CityListAdapter(mListBeen, mContext);
        mRecyclerView.setAdapter(mListAdapter);
        // A non-empty city with a real position is returned to the caller. Any other click, such
        // as a null or empty city or position -1, is treated as a request to relocate.
        mListAdapter.setMainOrderListModelAdapterClickListener(new AdapterClickListener<String>(){
            @Override
            public void onClickText(String shop_city, int position) {
                if(!StringUtils.isNull(shop_city)&&position!=-1){
                  Intent intent=new Intent();
                    intent.putExtra("shop_city",shop_city);
                    // The caller receives result code 200, with the city under the extra key
                    // shop_city.
                    setResult(200,intent);
                    finish();
                }else{
                    showLoading("正在重新定位");
                    // The loading dialog stays up until MainDataRe receives the broadcast that
                    // initRegister listens for.
                    MainActivity.startLocation();
                }

            }
        });
    }

    @Override
    protected void initCurrentData() {
        super.initCurrentData();
        // The list is requested only while no successful response has been stored.
        if(mDataBean==null){
            initCityListDate();
        }

    }

    private void initCityListDate() {
        // The city group request is sent with an empty parameter map.
        HashMap<String, String> hashMaps = new HashMap<String, String>();
        showLoading("获取城市列表");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getCityGroup(hashMaps)
                .enqueue(new Callback<BaseResponse<CityListBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<CityListBean>> call, Response<BaseResponse<CityListBean>> response) {
                if(this==null||isFinishing()){return;}
                dismissLoading();

                if(response==null||response.body()==null){showToast("网络异常：请检查网络连接");return;}
                // Codes 202 and 250 remove the stored userInfo and u_token and open LoginActivity;
                // this activity is not finished here.
                if(response.body().getCode()==202||response.body().getCode()==250){
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityUtils.launchActivity(mContext,LoginActivity.class);
                }else if(response.body().getCode()==200&&response.body().getData()!=null){
                    CityListBean   dataBean=response.body().getData();
                    mDataBean=dataBean;
                    List<CityListBean.Bean> dataBeen=dataBean.getTotalBeans();
                    // The list is cleared before refilling, so a repeat load replaces the rows
                    // instead of appending to them. A null or empty group list leaves the list
                    // empty.
                    mListBeen.clear();
                    if(dataBeen!=null&&dataBeen.size()!=0) {
                        mListBeen.addAll(dataBeen);
                    }
                    mListAdapter.notifyDataSetChanged();
                }else {
                    showToast(response.body().getMessage());
                    return;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CityListBean>> call, Throwable t) {
                if(this==null||isFinishing()){return;}
                dismissLoading();
                showToast("请求异常：" + t.getMessage());
                return;
            }
        });
    }


    @Override
    public void onSelectIndexItem(String letter) {
        // Does nothing while the list is empty.
        if(mListBeen==null||mListBeen.size()==0){return;}
        for (int i = 0; i < mListBeen.size(); i++) {
            // The # letter scrolls to the top on the first pass. Otherwise the loop finds the
            // first city whose initial equals the letter. Example: with initials A, A, B and
            // letter B, row 2 is scrolled to the top with offset 0. A letter with no match leaves
            // the position unchanged.
            if (StringUtils.isEqual(letter, "#")) {
                mRecyclerView.scrollToPosition(0);
                break;
            } else if (StringUtils.isEqual(letter, mListBeen.get(i).getInitial())) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                break;
            } else {
                continue;
            }
        }
    }







    private MainDataRe mMainDataRe;
    //注册广播，定位完成后刷新列表
    private void initRegister() {
        // The null check keeps the receiver from being registered twice for the same activity.
        if (mMainDataRe == null) {
            mMainDataRe = new MainDataRe();
            mContext.registerReceiver(mMainDataRe, new IntentFilter(mContext.getPackageName() + ".fragment.main"));
        }
    }

    private void unResiger() {
        if (mMainDataRe != null) {
            mContext.unregisterReceiver(mMainDataRe);
        }
    }

    /**
     * Acts only on the action built from the package name plus .fragment.main, the same string
     * used in the IntentFilter.
     */
    class MainDataRe extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ((mContext.getPackageName() + ".fragment.main").equals(intent.getAction())) {
                    dismissLoading();
                    mListAdapter.notifyDataSetChanged();
                }
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with initRegister, so the receiver registered there is released when the activity
        // is destroyed.
        unResiger();
    }
}
