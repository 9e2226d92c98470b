/*
 * Shows a list of post categories fetched from the server and hands the one the user taps back to
 * the screen that opened it. initView binds the adapter and the row click listener, then starts
 * the request. The response callback keeps only categories whose type is 4 in mBottomMenus, which
 * the adapter reads for every row. A tap puts that category's name and id into a result Intent
 * under "quan_type" and "quan_type_id", sets RESULT_OK and closes the screen. QuanVideoActivity
 * reads that result under request code 2.
 */
package com.belsatec.user.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.QuanTypeBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.ui.view.MyViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuanTypeActivity extends BaseActivity {

    @BindView(R.id.list_view)
    ListView mListView;
    private BottomAdapter mBottomAdapter;
    /**
     * The list behind the adapter, filled only by the network callback. It stays empty until a
     * response arrives, so taps before then do nothing.
     */
    private List<QuanTypeBean.CateBean> mBottomMenus = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.activity_quan_type;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("添加栏目");

        mBottomAdapter = new BottomAdapter();
        mListView.setAdapter(mBottomAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Ignores taps while the list is still empty. Otherwise position is used directly
                // as an index into mBottomMenus, which matches the adapter's rows because both
                // read the same list.
                if (mBottomMenus == null || mBottomMenus.size() == 0) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("quan_type", mBottomMenus.get(position).getName());
                intent.putExtra("quan_type_id", mBottomMenus.get(position).getId());
                // RESULT_OK is needed because the caller's onActivityResult drops any other result
                // code.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // Runs after the adapter is set, so the callback's notifyDataSetChanged always has an
        // adapter to refresh.
        initQuanTypeDate();
    }

    /**
     * Starts an asynchronous Retrofit request with enqueue. The loading indicator shown here is
     * dismissed in both the success and the failure callback.
     */
    private void initQuanTypeDate() {
        showLoading("获取栏目记录");
        BaseNetManager.getmBaseNetManager()
                .getRetrofit()
                .create(InterApi.class)
                .cate()
                .enqueue(new Callback<BaseResponse<QuanTypeBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<QuanTypeBean>> call, Response<BaseResponse<QuanTypeBean>> response) {
                        dismissLoading();

                        // A missing body ends the call with no message; the loading indicator has
                        // already been dismissed.
                        if (response == null || response.body() == null) {
                            return;
                        }

                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            List<QuanTypeBean.CateBean> cateBeen = response.body().getData().getCate();
                            // An empty category list returns before clear(), so any rows already
                            // shown stay on screen.
                            if (cateBeen == null || cateBeen.size() == 0) {
                                return;
                            }

                            // The list is cleared before refilling so a repeated response doesn't
                            // duplicate rows. Only type 4 entries are kept: for types 1, 4, 2, 4
                            // the list ends with the two type 4 entries, in their original order.
                            mBottomMenus.clear();
                            for (int i = 0; i < cateBeen.size(); i++) {
                                if (cateBeen.get(i).getType() == 4) {
                                    mBottomMenus.add(cateBeen.get(i));
                                }
                            }

                            mBottomAdapter.notifyDataSetChanged();
                        } else {
                            // Reached for any non-200 code and also for a 200 whose data is null,
                            // showing the server's message.
                            showToast("请求失败：" + response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<QuanTypeBean>> call, Throwable t) {
                        dismissLoading();
                        showToast("请求异常：" + t.getMessage());
                    }
                });
    }

    /**
     * Row adapter over mBottomMenus. mSelectPosition starts at -1, which matches no row, so every
     * row is drawn black until changeSelected sets a position.
     */
    public class BottomAdapter extends BaseAdapter {
        private int mSelectPosition = -1;

        @Override
        public int getCount() {
            return mBottomMenus.size();
        }

        @Override
        public Object getItem(int position) {
            return mBottomMenus == null ? 0 : mBottomMenus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is passed in so rows can be recycled. The text colour is set in both
            // branches because a recycled row may still carry the previous row's colour.
            MyViewHolder holder = MyViewHolder.create(convertView, parent, R.layout.item_adapter_quan_input);

            holder.getTv(R.id.tv_quan_type).setText(mBottomMenus.get(position).getName());
            if (mSelectPosition == position) {
                holder.getTv(R.id.tv_quan_type).setTextColor(ContextCompat.getColor(mContext, R.color.color_green));
            } else {
                holder.getTv(R.id.tv_quan_type).setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
            }

            return holder.convertView;
        }

        /**
         * Refreshes the list only when the position differs, so calling again with the same
         * position costs nothing.
         */
        public void changeSelected(int position) {
            if (mSelectPosition != position) {
                mSelectPosition = position;
                notifyDataSetChanged();
            }
        }
    }
}
