/*
 * Shows one post's detail screen. initView either renders memo, type and HTML passed in the
 * launching Intent, or fetches the post by its mark_id and fills the header, counts and icons from
 * the reply. The toolbar's more button opens a share dialog. The bottom tool row handles comment,
 * like and collect. Like, collect and share post an action through initQuanLikeDate and, on
 * success, refetch the detail so counts and icons come from the server; reporting goes through
 * initQuanTipsDate. In every network callback, a server code of 202 or 250 clears the stored login
 * data and opens LoginActivity.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.NetUserInfoModel;
import com.belsatec.user.model.QuanInfoBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.base.BaseActivity;
import com.belsatec.user.ui.dialogs.QuanPinsDialog;
import com.belsatec.user.ui.dialogs.ShareSdkDialog;
import com.belsatec.user.ui.view.ClearEditText;
import com.belsatec.user.ui.view.RoundImageView;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.StringUtils;
import com.rex.editor.view.RichEditorNew;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuanAtinfoActivity extends BaseActivity {
    @BindView(R.id.iv_mine_head)
    RoundImageView mIvMineHead;
    @BindView(R.id.tv_mine_name)
    TextView mTvMineName;
    @BindView(R.id.tv_quan_type)
    TextView mTvQuanType;
    @BindView(R.id.tv_quan_time)
    TextView mTvQuanTime;
    @BindView(R.id.tv_quan_memo)
    TextView mTvQuanMemo;
    @BindView(R.id.re_quan_rich)
    RichEditorNew mReQuanRich;
    /**
     * Row holding the comment, like and collect controls; it is shown only when the post is
     * fetched from the server.
     */
    @BindView(R.id.ll_quan_tool)
    LinearLayout mLlQuanTool;
    @BindView(R.id.et_quan_memo)
    ClearEditText mEtQuanMemo;
    @BindView(R.id.iv_quan_ping)
    ImageView mIvQuanPing;
    @BindView(R.id.tv_quan_ping)
    TextView mTvQuanPing;
    @BindView(R.id.iv_quan_zans)
    ImageView mIvQuanZans;
    @BindView(R.id.tv_quan_zans)
    TextView mTvQuanZans;
    @BindView(R.id.iv_quan_shou)
    ImageView mIvQuanShou;
    @BindView(R.id.tv_quan_shou)
    TextView mTvQuanShou;

    /**
     * Last post returned by the detail fetch. It stays null until the first successful fetch,
     * which makes the share menu inert and lets the first fetch load the article body.
     */
    private QuanInfoBean mDataBean;

    @Override
    protected int getViewId() {
        return R.layout.activity_quan_atinfo;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showSuccessStateLayout();
        setToolbarTitle("文章详情");
        // Does nothing until a post has been fetched, so in the Intent-supplied HTML mode, where
        // no fetch happens, the button has no effect.
        setToolRightClick(R.drawable.ic_quan_more1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataBean != null) {
                    // For example, author nickname "Ann" and title "Hi" give the share text "@Ann
                    // Hi".
                    String content = "@" + mDataBean.getUser().getNickname_fm() + " " + mDataBean.getTitle();
                    ShareSdkDialog dialog = new ShareSdkDialog(mContext).build(content, mDataBean.getIcon(), "3", mDataBean.getId());
                    dialog.setOnChooseListener(new ShareSdkDialog.OnChooseListener() {
                        @Override
                        public void onChooseResult(int position, String quan_id) {
                            // Positions 0 and 1 both record a "share" action. Position 2 files a
                            // report with the id the dialog hands back. Any other position is
                            // ignored.
                            switch (position) {
                                case 0:
                                case 1:
                                    initQuanLikeDate("share");
                                    break;
                                case 2:
                                    initQuanTipsDate(quan_id);
                                    break;
                            }
                        }
                    }).show();
                }

            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // Fills the header with the signed-in user first; a successful fetch later overwrites
            // it with the post author's avatar and name.
            initLoginData();
            String quan_memo = getIntent().getStringExtra("quan_memo");
            String quan_type = getIntent().getStringExtra("quan_type");
            String quan_html = getIntent().getStringExtra("quan_html");
            // Without quan_html the post is fetched and the tool row shown. With it, the supplied
            // memo, type and HTML are displayed, no request is made and the tool row is hidden.
            if (StringUtils.isNull(quan_html)) {
                initQuanInfoDate();
                mLlQuanTool.setVisibility(View.VISIBLE);
            } else {
                mTvQuanMemo.setText(quan_memo);
                mTvQuanType.setText(quan_type);
                mReQuanRich.loadRichEditorCode(quan_html);
                mLlQuanTool.setVisibility(View.GONE);
            }
        }
    }

    //圈子详情
    private void initQuanInfoDate() {
        HashMap<String, String> hashMaps = new HashMap<>();
        // The post id comes only from the mark_id extra; if it is absent the map carries null for
        // "id".
        hashMaps.put("id", getIntent().getStringExtra("mark_id"));
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .markInfo(hashMaps)
                .enqueue(new Callback<BaseResponse<QuanInfoBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<QuanInfoBean>> call, Response<BaseResponse<QuanInfoBean>> response) {
                        // The reply arrives asynchronously, so UI work is skipped once the
                        // activity is finishing.
                        if (QuanAtinfoActivity.this != null && !QuanAtinfoActivity.this.isFinishing()) {
                            dismissLoading();
                            if (response != null && response.body() != null) {
                                // Codes 202 and 250 remove userInfo and u_token from storage and
                                // open the login screen without updating this page.
                                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                                    SpUtils.getmSpUtils(mContext).remove("u_token");
                                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                                } else if (response.body().getCode() == 200 && response.body().getData() != null) {
                                    QuanInfoBean listRows = response.body().getData();
                                    // Title and rich content are rendered only on the first
                                    // successful fetch. Refetches after a like or collect update
                                    // author, category, counts and icons but leave the rendered
                                    // article untouched.
                                    if (mDataBean == null) {
                                        mTvQuanMemo.setText(listRows.getTitle());
                                        mReQuanRich.loadRichEditorCode(listRows.getContent());
                                    }
                                    mDataBean = listRows;
                                    GlideUtils.loadWithDefult(listRows.getUser().getAvatar_fm(), mIvMineHead);
                                    mTvMineName.setText(listRows.getUser().getNickname_fm());
                                    QuanInfoBean.CateBean cate = listRows.getCate();
                                    // With no category, the label is emptied and set GONE so it
                                    // takes no layout space.
                                    if (cate == null) {
                                        mTvQuanType.setText("");
                                        mTvQuanType.setVisibility(View.GONE);
                                    } else {
                                        mTvQuanType.setText(cate.getName());
                                        mTvQuanType.setVisibility(View.VISIBLE);
                                    }
                                    mTvQuanTime.setText(listRows.getTime_len());
                                    mTvQuanPing.setText(listRows.getComment());
                                    mTvQuanZans.setText(listRows.getLike());
                                    mTvQuanShou.setText(listRows.getCollect());

                                    // Any non-null is_like selects ic_quan_zan2 and only null
                                    // selects ic_quan_zan1; is_collect picks the collect icon the
                                    // same way below.
                                    if (listRows.getIs_like() == null) {
                                        GlideUtils.loadWithDefult(R.drawable.ic_quan_zan1, mIvQuanZans);
                                    } else {
                                        GlideUtils.loadWithDefult(R.drawable.ic_quan_zan2, mIvQuanZans);
                                    }
                                    if (listRows.getIs_collect() == null) {
                                        GlideUtils.loadWithDefult(R.drawable.ic_quan_sou1, mIvQuanShou);
                                    } else {
                                        GlideUtils.loadWithDefult(R.drawable.ic_quan_sou2, mIvQuanShou);
                                    }

                                } else {
                                    // Reached for any other code, and for code 200 with null data;
                                    // both show the server's message.
                                    showToast(response.body().getMessage());
                                }
                            } else {
                                // A response with no parsed body is reported as a network problem.
                                showToast("网络异常：请检查网络连接");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<QuanInfoBean>> call, Throwable t) {
                        if (QuanAtinfoActivity.this != null && !QuanAtinfoActivity.this.isFinishing()) {
                            dismissLoading();
                            showToast("请求异常：" + t.getMessage());
                        }
                    }
                });

    }

    /**
     * Reads the user object stored under "userInfo". With none, it shows the default head image
     * and a not-logged-in label. With an empty avatar, it keeps the default image but still shows
     * the nickname.
     */
    private void initLoginData() {
        NetUserInfoModel userInfo = (NetUserInfoModel) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
        if (userInfo == null) {
            GlideUtils.loadWithDefult(R.drawable.ic_mine_head, mIvMineHead);
            mTvMineName.setText("未登录");
        } else {
            if (StringUtils.isNull(userInfo.getAvatar())) {
                GlideUtils.loadWithDefult(R.drawable.ic_mine_head, mIvMineHead);
            } else {
                GlideUtils.loadWithDefult("" + userInfo.getAvatar(), mIvMineHead);
            }
            mTvMineName.setText(userInfo.getNickname());
        }
    }

    /**
     * Tapping the comment field or the comment icon opens the comment dialog for this mark_id
     * instead of typing in place.
     */
    @OnClick({R.id.et_quan_memo, R.id.iv_quan_ping, R.id.iv_quan_zans, R.id.iv_quan_shou})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_quan_memo:
            case R.id.iv_quan_ping:
                QuanPinsDialog pingDialog = new QuanPinsDialog(mContext);
                pingDialog.build(getIntent().getStringExtra("mark_id"));
                pingDialog.show();
                break;
            case R.id.iv_quan_zans:
                initQuanLikeDate("like");
                break;
            case R.id.iv_quan_shou:
                initQuanLikeDate("collect");
                break;
        }
    }

    //点赞 收藏
    private void initQuanLikeDate(String actions) {
        // Posts id, action ("like", "collect" or "share") and type "moment" to markLike.
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("id", getIntent().getStringExtra("mark_id"));
        hashMaps.put("action", actions);
        hashMaps.put("type", "moment");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .markLike(hashMaps)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (QuanAtinfoActivity.this != null && !QuanAtinfoActivity.this.isFinishing()) {
                            dismissLoading();
                            if (response != null && response.body() != null) {
                                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                                    SpUtils.getmSpUtils(mContext).remove("u_token");
                                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                                } else if (response.body().getCode() == 200) {
                                    // On success the whole detail is refetched rather than patched
                                    // locally, so the counts and icons shown are the ones the
                                    // server returns.
                                    initQuanInfoDate();
                                } else {
                                    showToast(response.body().getMessage());
                                }
                            } else {
                                showToast("网络异常：请检查网络连接");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        if (QuanAtinfoActivity.this != null && !QuanAtinfoActivity.this.isFinishing()) {
                            dismissLoading();
                            showToast("请求异常：" + t.getMessage());
                        }
                    }
                });

    }

    //举报
    private void initQuanTipsDate(String quan_id) {
        // The report goes to addTip with the post id, the value the share dialog reported as
        // reason, and type "moment".
        HashMap<String, String> hashMaps = new HashMap<>();
        hashMaps.put("id", getIntent().getStringExtra("mark_id"));
        hashMaps.put("reason", quan_id);
        hashMaps.put("type", "moment");
        // The loading indicator stays up until one of the callbacks below dismisses it.
        showLoading("正在举报");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .addTip(hashMaps)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (QuanAtinfoActivity.this != null && !QuanAtinfoActivity.this.isFinishing()) {
                            dismissLoading();
                            if (response != null && response.body() != null) {
                                if (response.body().getCode() == 202 || response.body().getCode() == 250) {
                                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                                    SpUtils.getmSpUtils(mContext).remove("u_token");
                                    ActivityUtils.launchActivity(mContext, LoginActivity.class);
                                } else if (response.body().getCode() == 200) {
                                    // Success and error both show the server's message, so the
                                    // user sees its text either way.
                                    showToast(response.body().getMessage());
                                } else {
                                    showToast(response.body().getMessage());
                                }
                            } else {
                                showToast("网络异常：请检查网络连接");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        if (QuanAtinfoActivity.this != null && !QuanAtinfoActivity.this.isFinishing()) {
                            dismissLoading();
                            showToast("请求异常：" + t.getMessage());
                        }
                    }
                });

    }
}
