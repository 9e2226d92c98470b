/*
 * Shows battery voltage for the device whose id arrives as the obdId extra. initView styles the
 * SuitLines chart and requests readings. The callback turns up to the first seven [value, time]
 * string pairs into Unit points and feeds them to the chart with animation. It then writes the
 * last point's value and time label into the header texts. onSubmit opens a feedback screen whose
 * text names the device id.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.VoltageModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.view.SuitLines;
import com.belsatec.user.ui.view.Unit;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoltageActivity extends BaseActivity {
    @BindView(R.id.text_volitag)
    TextView mTextViewVolitag;
    @BindView(R.id.text_time)
    TextView mTextViewTime;
    @BindView(R.id.text_mark)
    TextView mTextViewMark;
    @BindView(R.id.suitlines)
    SuitLines mSuitLines;

    private List<Unit> lines=new ArrayList<>();
    /**
     * Set once in initView before getVoltage runs, which sends it as devId.
     */
    private String obdId;
    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("电瓶监控");
        obdId=getIntent().getStringExtra("obdId");
        mSuitLines.setXySize(14);
        mSuitLines.setXyColor(R.color.base_color);
        mSuitLines.setDefaultOneLineColor(R.color.base_color);
        getVoltage();

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_voltage;
    }

    private void getVoltage() {
        setLoaddingMsg(true,"正在获取...");
        HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("devId", obdId);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).voltage(map)
                .enqueue(new Callback<BaseResponse<VoltageModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<VoltageModel>> call, Response<BaseResponse<VoltageModel>> response) {
                        // The loading dialog is dismissed first, so every response path closes it.
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            // Code 250: shows the server message, removes the stored userInfo and
                            // u_token, calls remoteAll on the activity controller and starts
                            // MainActivity, with no chart update.
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext, MainActivity.class));
                            } else {
                                // Codes 200 and 251 both count as success when data is present.
                                // Other codes show the message and leave the chart unchanged.
                                if ((response.body().getCode() == 200 || response.body().getCode() == 251) && response.body().getData() != null) {
                                    List<List<String>> voltage = response.body().getData().getVoltage();
                                    if (voltage != null && voltage.size() > 0) {
                                        // Caps the chart at seven points: 10 entries give size 7
                                        // (indices 0 to 6), and 3 entries give size 3.
                                        int size=7;
                                        if(voltage.size()<7){
                                            size=voltage.size();
                                        }
                                        lines.clear();
                                        // The loop walks backward from size-1 to 0, and the
                                        // reverse below restores forward order. lines therefore
                                        // holds the valid entries of indices 0 to size-1 in their
                                        // original order. An entry is skipped unless it has
                                        // exactly two non-empty strings.
                                        for (int i=size-1;i>=0;i--){
                                            List<String> strings = voltage.get(i);
                                            if (strings != null && strings.size() == 2 && !TextUtils.isEmpty(strings.get(0)) &&
                                                    !TextUtils.isEmpty(strings.get(1))) {
                                                // The first string is parsed as a float. The label
                                                // is everything after the first space of the second
                                                // string, because the limit of 2 keeps later spaces:
                                                // "x y z" gives "y z".
                                                lines.add(new Unit(Float.valueOf(strings.get(0)),
                                                        strings.get(1).split(" ", 2)[1]));
                                            }

                                        }
                                        Collections.reverse(lines);
                                        mSuitLines.feedWithAnim(lines); //利用 feedWithAnim 方法设置数据
                                        // Skipped entries can leave lines empty even when voltage
                                        // was not. The header is updated only if a point survived,
                                        // using the last point, which is the valid entry with the
                                        // highest kept index.
                                        int size1 = lines.size();
                                        if (size1 > 0) {
                                            Unit unit = lines.get(size1 - 1);
                                            mTextViewTime.setText("（更新于" + unit.getExtX() + ")");
                                            mTextViewVolitag.setText(unit.getValue() + "V");
                                        }
                                    }
                                } else {
                                    showMsg("" + response.body().getMessage());
                                }
                            }
                        } else {
                            showMsg("请检查网络配置!");
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<VoltageModel>> call, Throwable t) {
                        setLoaddingDimiss();
                        // A null throwable falls back to the generic network message.
                        showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                    }
                });
    }

    public void onSubmit(View view) {
        // The feedback text is "obdId-", then the id, then a fixed suffix. A null obdId puts the
        // text "null" in the id's place.
        Intent intent = new Intent(mContext, SystemCallbackActivity.class);
        intent.putExtra("content", "obdId-" + obdId + "电压监控异常反馈");
        startAct(intent);
    }
}
