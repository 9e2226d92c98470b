/*
 * Shows one paged list, either posts (userShow) or collected items (collectList), chosen by
 * mPosition and filtered by QuanMineActivity.mUserIdId when that is set. mListBeen holds the rows
 * for the adapter, mCurrentPage is the next page to ask for, and a null mDataBean means the list
 * must be reloaded from page 1. Pull-to-refresh clears mDataBean and reloads. Load-more asks for
 * the next page only while every earlier page came back full. Tapping a row opens a screen by item
 * type or opens the author's page, and the delete buttons confirm through a dialog, call destroy,
 * and then reload from page 1.
 */
package com.belsatec.user.ui.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.QuanListAdapter;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.QuanListBean;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.refreshview.LRecyclerAdapter;
import com.belsatec.user.refreshview.LRecyclerView;
import com.belsatec.user.refreshview.base.BaseFragment;
import com.belsatec.user.refreshview.decoration.DividerDecoration;
import com.belsatec.user.refreshview.interfaces.OnLoadMoreListener;
import com.belsatec.user.refreshview.interfaces.OnNetWorkErrorListener;
import com.belsatec.user.refreshview.interfaces.OnRefreshListener;
import com.belsatec.user.ui.activitys.LoginActivity;
import com.belsatec.user.ui.activitys.PhotoViewActivity;
import com.belsatec.user.ui.activitys.QuanAsk1Activity;
import com.belsatec.user.ui.activitys.QuanAtinfoActivity;
import com.belsatec.user.ui.activitys.VideoPlayActivity;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.utils.ActivityUtils;
import com.belsatec.user.utils.CommonUtils;
import com.belsatec.user.utils.SPUtils2;
import com.belsatec.user.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuanMineFragment extends BaseFragment {
	
	private String mPosition;
	public QuanListBean mDataBean;
	private String mMarkType;
	@BindView(R.id.lv_list_view)
	LRecyclerView mLvListView;
	@BindView(R.id.ll_list_none)
	LinearLayout mLlListNone;
	private QuanListAdapter mListAdapter;
	private LRecyclerAdapter mBaseAdapter;
	private StaggeredGridLayoutManager mManager;
	/**
	 * Rows shown by the adapter. The list is cleared and refilled in place and never reassigned.
	 */
	private List<QuanListBean.ListBean> mListBeen=new ArrayList<>();
	/**
	 * The next page number to request. It starts at 1 and goes up by one only after a page returns
	 * items.
	 */
	private int mCurrentPage=1;
	/**
	 * The expected page size. It is used by the full-page test in onLoadMore and is passed to
	 * refreshComplete.
	 */
	private int mTotleCount=10;
	/**
	 * Both values are set on the instance and also kept in arguments, so they survive if the
	 * system recreates the fragment. mPosition "0" selects the posts list, and any other value
	 * selects the collection list.
	 */
	public static QuanMineFragment newInstance(int version,String status) {
		QuanMineFragment mineListFragment = new QuanMineFragment();
		mineListFragment.mPosition=version+"";
		mineListFragment.mMarkType=status;
		Bundle args = new Bundle();
		args.putString("position", mineListFragment.mPosition);
		args.putString("mark_type", status);
		mineListFragment.setArguments(args);
		return mineListFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			mPosition = args.getString("position");
			mMarkType = args.getString("mark_type");
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.fragment_quan_mine;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		showSuccessStateLayout();
		setStatebarShow(false);
		setToolebarShow(false);
		initRecyclerView();
		initListener();
	}

	private void initListener() {
		//下拉刷新框架
		mLvListView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				mDataBean=null;
				initCurrentData();
			}
		});

		//上拉加载框架
		mLvListView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// More pages can exist only if every loaded page was full. For example, after page
				// 1 returns 10 rows, mCurrentPage is 2 and the size 10 equals 1*10, so page 2 is
				// fetched. If page 1 returned 7 rows, 7 is not 10 and paging stops.
				if(mListBeen.size()==(mCurrentPage-1)*mTotleCount){
					if(mPosition.equals("0")){
						initMineShowData();
					}else {
						initMineShouData();
					}
				}else{
					mLvListView.setNoMore(true);
				}
			}
		});
	}

	private void initRecyclerView() {
		//纵向布局
		mManager = new StaggeredGridLayoutManager(1, (1));
		mListAdapter = new QuanListAdapter(mContext, mListBeen);
		mLvListView.setLayoutManager(mManager);
		//实现加载更多的Adapter
		mBaseAdapter = new LRecyclerAdapter(mListAdapter);
		mLvListView.setAdapter(mBaseAdapter);

		int dividerDrawable = ContextCompat.getColor(mContext, R.color.color_bg);
		int dividerHeight = CommonUtils.dip2px(mContext, 10);
		DividerDecoration divider = new DividerDecoration(dividerDrawable, dividerHeight);
		// No divider is drawn below the last row or around the header and footer.
		divider.setDrawLastItem(false);
		divider.setDrawHeaderFooter(false);
		mLvListView.addItemDecoration(divider);
		//刷新
		mLvListView.setRefreshEnabled(true);
		//加载更多
		mLvListView.setLoadMoreEnabled(true);
		//空页面
		mLvListView.setEmptyView(mLlListNone);

		mListAdapter.setOnLookClickListener(new QuanListAdapter.OnLookClickListener() {
			@Override
			public void onLookClick(View itemView, int position) {
				// A user who is not logged in is sent to login on any tap, whichever view was
				// tapped.
				if(!isLoginBase()){
					ActivityUtils.launchActivity(mContext,LoginActivity.class);
				}else {
					// position indexes mListBeen directly.
					QuanListBean.ListBean listBean = mListBeen.get(position);
					switch (itemView.getId()){
						case R.id.ll_root_view:
							//根据类型判断
							switch (listBean.getType()){
								case 1:
									ActivityUtils.launchActivity(mContext,QuanAtinfoActivity.class,"mark_id",listBean.getId());
									break;
								case 2:
									ActivityUtils.launchActivity(mContext,PhotoViewActivity.class,"mark_id",listBean.getId());
									break;
								case 3:
									ActivityUtils.launchActivity(mContext,VideoPlayActivity.class,"mark_id",listBean.getId());
									break;
								case 4:
									// The item's title is stored under "mark_asks" before
									// QuanAsk1Activity is launched.
									SPUtils2.saveString(mContext,"mark_asks",listBean.getTitle());
									ActivityUtils.launchActivity(mContext,QuanAsk1Activity.class,"mark_id",listBean.getId());
									break;
								default:
									break;
							}
							break;
						case R.id.iv_home_head:
						case R.id.tv_home_name:
							// Tapping the avatar or the name opens QuanMineActivity for that
							// item's author.
							ActivityUtils.launchActivity(mContext,QuanMineActivity.class,"user_id",listBean.getUser().getId());
							break;
						case R.id.iv_home_pass:
						case R.id.iv_home_more://删除动态
							TipDialog mTipDialog=new TipDialog(mContext);
							mTipDialog.setLeft(true,"取消");
							mTipDialog.setRight(true,"删除");
							mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
								@Override
								public void onClickTextBySelect(boolean isOk) {
									mTipDialog.dismiss();
									if(isOk){
										// The delete request is sent only when the user confirms.
										// The dialog is closed in both cases.
										initQuanShanDate(listBean.getId(),position);
									}
								}
							});
							mTipDialog.showTip("删除此条动态？");

							break;
					}
				}

			}
		});
	}

	@Override
	protected void initCurrentData() {
		super.initCurrentData();
		// A load runs only when no data is held yet, so repeated calls after a successful load do
		// nothing until mDataBean is cleared. Paging is reset to page 1 and load-more is enabled
		// again.
		if(mDataBean==null){
			mCurrentPage=1;

			mLvListView.setNoMore(false);

			if(mPosition.equals("0")){
				initMineShowData();
			}else {
				initMineShouData();
			}

		}

	}
	//获取用户动态数据
	private void initMineShowData() {
		HashMap<String, String> hashMaps = new HashMap<>();
		// uid is sent only when an id is set. Otherwise the request has only the page number.
		if (!StringUtils.isNull(QuanMineActivity.mUserIdId)) {
			hashMaps.put("uid", QuanMineActivity.mUserIdId);
		}
		hashMaps.put("page", mCurrentPage + "");

		Call<BaseResponse<QuanListBean>> listCall = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).userShow(hashMaps);
		listCall.enqueue(new Callback<BaseResponse<QuanListBean>>() {
			@Override
			public void onResponse(Call<BaseResponse<QuanListBean>> call, Response<BaseResponse<QuanListBean>> response) {
				// The response can arrive after the fragment is detached, so all view and toast
				// work is skipped then.
				if (isAdded()) {
					dismissLoading();

					// Refresh or load-more ends on every response, whether it succeeded or not, so
					// the spinner never stays on.
					mLvListView.refreshComplete(mTotleCount);
					if (response != null && response.body() != null) {
						if (response.body().getCode() == 200 && response.body().getData() != null) {
							QuanListBean dataBean=response.body().getData();
							mDataBean=dataBean;
							List<QuanListBean.ListBean> listBeen = dataBean.getList();
							// Page 1 replaces the list and later pages append to it. The page
							// advances only when items actually arrived; an empty page ends paging.
							if (mCurrentPage == 1) {
								mListBeen.clear();
							}
							if (listBeen != null && listBeen.size() != 0) {
								mListBeen.addAll(listBeen);
								mCurrentPage = mCurrentPage + 1;
							} else {
								mLvListView.setNoMore(true);
							}
							mListAdapter.notifyDataSetChanged();
							mBaseAdapter.notifyDataSetChanged();
						} else {
							// A body with a code other than 200, or with no data, only shows the
							// server message and leaves the list unchanged.
							showToast(response.body().getMessage());

						}
					} else {
						showToast("网络异常：请检查网络连接");
					}
				}
			}

			@Override
			public void onFailure(Call<BaseResponse<QuanListBean>> call, Throwable t) {
				if (isAdded()) {
					dismissLoading();
					showToast("请求异常：" + t.getMessage());

					mLvListView.refreshComplete(mTotleCount);
					// The retry installed here repeats the same request with the unchanged
					// mCurrentPage.
					mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
						@Override
						public void reload() {
							initMineShowData();
						}
					});
				}
			}
		});
	}

	//获取收藏列表数据
	private void initMineShouData() {
		HashMap<String, String> hashMaps = new HashMap<>();
		if (!StringUtils.isNull(QuanMineActivity.mUserIdId)) {
			hashMaps.put("uid", QuanMineActivity.mUserIdId);
		}
		hashMaps.put("page", mCurrentPage + "");

		Call<BaseResponse<QuanListBean>> listCall = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).collectList(hashMaps);
		listCall.enqueue(new Callback<BaseResponse<QuanListBean>>() {
			@Override
			public void onResponse(Call<BaseResponse<QuanListBean>> call, Response<BaseResponse<QuanListBean>> response) {
				if (isAdded()) {
					dismissLoading();

					mLvListView.refreshComplete(mTotleCount);
					if (response != null && response.body() != null) {
						// Same handling as the posts list. Page 1 replaces the rows, later pages
						// append, and an empty page ends paging.
						if (response.body().getCode() == 200 && response.body().getData() != null) {
							QuanListBean dataBean=response.body().getData();
							mDataBean=dataBean;
							List<QuanListBean.ListBean> listBeen = dataBean.getList();
							if (mCurrentPage == 1) {
								mListBeen.clear();
							}
							if (listBeen != null && listBeen.size() != 0) {
								mListBeen.addAll(listBeen);
								mCurrentPage = mCurrentPage + 1;
							} else {
								mLvListView.setNoMore(true);
							}
							mListAdapter.notifyDataSetChanged();
							mBaseAdapter.notifyDataSetChanged();
						} else {
							showToast(response.body().getMessage());

						}
					} else {
						showToast("网络异常：请检查网络连接");
					}
				}
			}

			@Override
			public void onFailure(Call<BaseResponse<QuanListBean>> call, Throwable t) {
				if (isAdded()) {
					dismissLoading();
					showToast("请求异常：" + t.getMessage());

					mLvListView.refreshComplete(mTotleCount);
					// The retry reloads the collection list at the current page.
					mLvListView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
						@Override
						public void reload() {
							initMineShouData();
						}
					});
				}
			}
		});
	}
	
	//删除当条数据
	private void initQuanShanDate(String quanID, final int position) {
		HashMap<String,String> maps=new HashMap<>();
		maps.put("id",quanID);
		// The type is "comment" only when mMarkType equals "answer". Any other value, including
		// null, sends "moment".
		maps.put("type","answer".equals(mMarkType)?"comment":"moment");

		showLoading("正在删除动态");
		Call<BaseResponse> bodyCall = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).destroy(maps);
		bodyCall.enqueue(new Callback<BaseResponse>() {
			@Override
			public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
				if (isAdded()){
					dismissLoading();
					if (response != null && response.body() != null){
						// Codes 202 and 250 send the user to login, and the list stays unchanged.
						if (response.body().getCode() == 202 || response.body().getCode() == 250) {
							ActivityUtils.launchActivity(mContext, LoginActivity.class);
						}else if (response.body().getCode() == 200){
							showToast(response.body().getMessage());
							// The row is removed at once for quick feedback. The list is then
							// reloaded from page 1 so that paging counts match the server again.
							if (mListBeen!=null&&mListBeen.size()!=0) {
                                mListBeen.remove(position);
                            }
							mListAdapter.notifyDataSetChanged();
							mBaseAdapter.notifyDataSetChanged();
							// Clearing mDataBean makes initCurrentData reload instead of returning
							// early.
							mDataBean=null;
							initCurrentData();
						}else {
							showToast(response.body().getMessage());
						}
					}else {
						showToast("网络异常：请检查网络连接");
					}
				}
			}

			@Override
			public void onFailure(Call<BaseResponse> call, Throwable t) {
				if (isAdded()){
					dismissLoading();
					showToast("请求异常："+t.getMessage());
				}
			}
		});
	}
	
}
