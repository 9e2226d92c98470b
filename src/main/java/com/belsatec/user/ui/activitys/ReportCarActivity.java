/*
 * Shows a car inspection report for the order whose id arrives in the order_id extra. A circular
 * gauge counts up while the report is fetched with Retrofit, and then a list of eight fixed check
 * items is marked and refreshed one by one. mHandler drives both effects through two message
 * codes. getData feeds it by setting settingTotal to the report's mark and switching isSuccess so
 * the ticks speed up. The response also fills in the plate, the mark and the car image, and stores
 * obdid. The bottom button uses obdid to choose between the OBD screen and a car picker, whose
 * result comes back through onActivityResult.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.CarReportAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.CarReportModel;
import com.belsatec.user.model.CarsListModel;
import com.belsatec.user.model.NetReportModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.ui.view.CircleProgressBar;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ReportCarActivity extends BaseActivity{

    @BindView(R.id.circleProgressBar)
    CircleProgressBar mCircleProgressBar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.car_type)
    ImageView mImageView;
    @BindView(R.id.tv_cars_nums)
    TextView mTvCarsNums;
    @BindView(R.id.tv_cars_mark)
    TextView mTvCarsMark;
    @BindView(R.id.text_ok)
    TextView mTextView;
    private CarReportAdapter mCarReportAdapter;
    private TipDialog mTipDialog;
    /**
     * Holds eight items in a fixed order; their positions 0 to 7 are the arg1 values that initData
     * posts for per-row refresh.
     */
    private List<CarReportModel> mCarReportModels = new ArrayList<>();
    /**
     * Progress counter that rises one step per 0x100 tick; the gauge angle is total * 3.6, so 100
     * steps fill 360 degrees.
     */
    private int total = 0;
    /**
     * The step at which ticking stops: 60 until a report arrives, then the report mark. For
     * example, a mark of 85 stops the gauge at 85, which is 306 degrees.
     */
    private int settingTotal = 60;
    /**
     * Set by initData. While it is false a tick comes every 1000 ms; once it is true a tick comes
     * every 30 ms, so the gauge races up to the mark.
     */
    private boolean isSuccess;
    /**
     * OBD device id taken from the report; if it is null or empty, the button goes to the car
     * picker instead of the OBD screen.
     */
    private String obdid;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0x100: progress tick, 0x101: refresh a single report item
            if (msg.what == 0x100) {
                // Each tick advances one step and schedules the next one until total reaches
                // settingTotal; then the chain ends and the button slides in.
                total = total + 1;
                mCircleProgressBar.update((int) (total * 3.6), total + "");
                if (settingTotal > total)
                    sendEmptyMessageDelayed(0x100, isSuccess ? 30 : 1000);
                else {
                    removeMessages(0x100);
                    mTextView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dialog_buttom_in));
                    mTextView.setVisibility(View.VISIBLE);
                }
            } else if (0x101 == msg.what) {
                // arg1 is the list position; a message built without setting it carries 0 and
                // refreshes the first row.
                mCarReportAdapter.notifyItemChanged(msg.arg1);
            }
        }
    };

    @Override
    public void initView() {
        // The stored car_obd_id preference is cleared each time this screen opens.
        SpUtils.getmSpUtils(mContext).remove("car_obd_id");
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("车检报告");
        mCircleProgressBar.update(total, total + "");
        // Starts the tick chain before the request is sent, so the gauge moves at the slow 1000 ms
        // rate while waiting.
        mHandler.sendEmptyMessage(0x100);
        mRecyclerView.setNestedScrollingEnabled(false);
        mCarReportModels.add(new CarReportModel(false, "胎压检测", "", false));
        mCarReportModels.add(new CarReportModel(false, "轮胎检测", "", false));
        mCarReportModels.add(new CarReportModel(false, "刹车片检测", "", false));
        mCarReportModels.add(new CarReportModel(false, "灯光检测", "", false));
        mCarReportModels.add(new CarReportModel(false, "启动电压检测", "", false));
        mCarReportModels.add(new CarReportModel(false, "外观/漆面检测", "", false));
        mCarReportModels.add(new CarReportModel(false, "内饰/异味检测", "", false));
        mCarReportModels.add(new CarReportModel(false, "皮革保养检测", "", false));
        mCarReportAdapter = new CarReportAdapter(mCarReportModels, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mCarReportAdapter);
        // getData runs after the adapter is set, so initData can change mCarReportModels and
        // notify rows that already exist.
        getData();
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an OBD id, the first click shows the tip dialog and records ccx_obd_tip.
                // Later clicks skip the dialog and open the car picker directly with request code
                // 0.
                if (TextUtils.isEmpty(obdid)) {
                    if ("true".equals(SpUtils.getmSpUtils(mContext).getValuesByKey("ccx_obd_tip")))
                        startAct(new Intent(mContext, MineCarsActivity.class).putExtra("select", true).putExtra("obd", true), 0);
                    else isFirstShow(true);
                } else {
                    startAct(new Intent(mContext, OBDSActivity.class).putExtra("obd_id", obdid));
                }
            }
        });
    }

    /**
     * Acts only when is is true. The dialog is built once and reused, and its right button opens
     * the same car picker as the direct path.
     */
    private void isFirstShow(boolean is) {
        if (is) {
            SpUtils.getmSpUtils(mContext).put("ccx_obd_tip", "true");
            if (mTipDialog == null) {
                mTipDialog = new TipDialog(mContext);
                mTipDialog.setRight(true, "立即激活");
                mTipDialog.setLeft(true, "取消");
                mTipDialog.setContext(false);
                mTipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                    @Override
                    public void onClickTextBySelect(boolean isRight) {
                        mTipDialog.dismiss();
                        if (isRight) {
                            Intent it = new Intent(mContext, MineCarsActivity.class);
                            it.putExtra("select", true);
                            it.putExtra("obd", true);
                            startAct(it, 0);
                        }
                    }
                });
            }
            mTipDialog.showTip("添加车辆或者选择车辆并激活OBD智能检测仪，才能更好体验车辆基础检测、诊断、位置、行程等功能。");
        }
    }

    private void getData() {
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        // String concatenation turns a missing order_id extra into the text null rather than a
        // null value.
        map.put("orders_id", "" + getIntent().getStringExtra("order_id"));
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).
                carReport(map).enqueue(new retrofit2.Callback<BaseResponse<NetReportModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetReportModel>> call, Response<BaseResponse<NetReportModel>> response) {
                setLoaddingDimiss();
                if (null != response && null != response.body()) {
                    // Code 250 clears the stored user info and token, closes all tracked
                    // activities and restarts at MainActivity.
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, MainActivity.class));
                    } else if ((response.body().getCode() == 200 || response.body().getCode() == 251) && null != response.body().getData()) {
                        NetReportModel model = response.body().getData();
                        if (null != model.getCar_type()) {
                            obdid = model.getCar_type().getObd_device_id();
                            if (!TextUtils.isEmpty(obdid))
                                mTextView.setText("OBD查看完整车辆检测数据");
                            // Type id 1 swaps in a different header image; any other value keeps
                            // the default from the layout.
                            if ("1".equals(model.getCar_type().getType_id()))
                                mImageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pic_report_xjc_bg));
                            NetReportModel.OrderBean order = model.getOrder();
                            if (null != order) {
                                mTvCarsNums.setText(order.getPlate_number());
                                mTvCarsMark.setText(String.format("%s%s%s", "指数评分：", model.getMark(), "分"));
                            }
                        }
                        initData(model);
                    } else {
                        // Any other code shows the server message, blanks the gauge, stops the
                        // ticks and refreshes row 0 after 800 ms.
                        showMsg("" + response.body().getMessage());
                        mCircleProgressBar.update(0, "");
                        mCircleProgressBar.setBackgroundResource(R.drawable.pic_car_report_nono);
                        mHandler.removeMessages(0x100);
                        mHandler.sendEmptyMessageDelayed(0x101, 800);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetReportModel>> call, Throwable t) {
                setLoaddingDimiss();
                // A null throwable falls back to a message asking the user to check the network
                // settings.
                showMsg(null == t ? "请检查网络配置!" : (t.getLocalizedMessage() + ""));
            }
        });
    }

    /**
     * Marks every row as successful and normal with no message, and schedules the row refreshes
     * 150 ms apart: row 0 at once and row 7 at 1050 ms. The switch gives each index its own
     * branch, but all eight branches set the same values.
     */
    private void initData(NetReportModel model) {
        try {
            isSuccess = true;
            // A non-numeric mark throws NumberFormatException before any row changes. The catch
            // then clears isSuccess, which keeps settingTotal at 60 and the ticks at 1000 ms, and
            // only row 0 is refreshed after 800 ms.
            settingTotal = Integer.valueOf(model.getMark());
            for (int i = 0; i < mCarReportModels.size(); i++) {
                mCarReportModels.get(i).setSuccess(true);
                Message message = mHandler.obtainMessage();
                message.arg1 = i;
                message.what = 0x101;
                switch (i) {
                    case 0:
                        mCarReportModels.get(i).setNormal(true);
                        mCarReportModels.get(i).setMsg("");
                        break;
                    case 1:
                        mCarReportModels.get(i).setNormal(true);
                        mCarReportModels.get(i).setMsg("");
                        break;
                    case 2:
                        mCarReportModels.get(i).setNormal(true);
                        mCarReportModels.get(i).setMsg("");
                        break;
                    case 3:
                        mCarReportModels.get(i).setNormal(true);
                        mCarReportModels.get(i).setMsg("");
                        break;
                    case 4:
                        mCarReportModels.get(i).setNormal(true);
                        mCarReportModels.get(i).setMsg("");
                        break;
                    case 5:
                        mCarReportModels.get(i).setNormal(true);
                        mCarReportModels.get(i).setMsg("");
                        break;
                    case 6:
                        mCarReportModels.get(i).setNormal(true);
                        mCarReportModels.get(i).setMsg("");
                        break;
                    case 7:
                        mCarReportModels.get(i).setNormal(true);
                        mCarReportModels.get(i).setMsg("");
                        break;
                }
                mHandler.sendMessageDelayed(message, i * 150);
            }
        } catch (Throwable e) {
            isSuccess = false;
            showMsg("检测异常");
        }
        if (!isSuccess)
            mHandler.sendEmptyMessageDelayed(0x101, 800);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_report_car;
    }

    @Override
    protected void onDestroy() {
        // Only tick messages are removed here, which stops the self-rescheduling chain once the
        // screen is destroyed.
        if (null != mHandler)
            mHandler.removeMessages(0x100);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 0, which both picker launches use, together with result code 0
        // and a CarsListModel in the data extra. A car without an OBD id goes to activation;
        // otherwise it goes to the OBD screen.
        if (0 == requestCode && 0 == resultCode) {
            if (null != data) {
                CarsListModel model = (CarsListModel) data.getSerializableExtra("data");
                if (null != model) {
                    if (TextUtils.isEmpty(model.getObd_device_id()))
                        startAct(new Intent(mContext, ActivateActivity.class).putExtra("data", model));
                    else
                        startAct(new Intent(mContext, OBDSActivity.class).putExtra("obd_id", model.getObd_device_id()));
                }
            }
        }
    }
}
