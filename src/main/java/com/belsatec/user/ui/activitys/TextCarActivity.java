/*
 * Runs a timed vehicle check for the OBD device whose id arrives in the "obdId" extra. It sends a
 * command to the device, and once the reply carries a time, it polls for the check result every
 * two seconds until one arrives. Meanwhile a scan image slides over a car picture in ten-second
 * passes. Pairs of passes repeat while isSuccess stays low and no result exists; after that a
 * bottom panel shows either the result or a failure view. isSuccess and mObdTextSuccessModel are
 * the state shared between the network callbacks and the animation listener.
 */
package com.belsatec.user.ui.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.ObdTextSuccessModel;
import com.belsatec.user.net.InterApi;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Info Obd检测界面
 */

public class TextCarActivity extends BaseActivity implements Animation.AnimationListener {

    /**
     * Pass number read by onAnimationEnd: 0 for the first pass over the face image, 1 for the
     * second.
     */
    private int index = 0;

    @BindView(R.id.image_text)
    ImageView mImageViewText;
    @BindView(R.id.image_car)
    ImageView mImageViewCar;
    @BindView(R.id.rl_b)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.text_succ)
    TextView mTextViewSucc;

    private TranslateAnimation mTranslateAnimation;

    /**
     * Key returned by the command reply and sent back when polling for the result.
     */
    private String time;
    /**
     * Progress counter. 0 means the command failed or is still unanswered, 1 that it was accepted,
     * 2 that polling failed, and each extra animation cycle adds 2; 4 or more ends the scan in
     * failure. Example: accepted (1), poll fails (2), first cycle ends (4), second cycle ends on
     * the failure panel.
     */
    private int isSuccess;
    private String obdId;
    /**
     * Null until polling gets a result; its presence, not isSuccess, decides whether the result
     * panel is shown.
     */
    private ObdTextSuccessModel mObdTextSuccessModel;

    /**
     * Made with the default constructor on the activity's thread, so message 0x100 runs getSuccss
     * there; onDestroy nulls it to stop further retries.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x100) {
                getSuccss();
            }
        }
    };


    @Override
    public int getActivityBG() {
        return R.color.text_split1;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("车辆检测");
        // Read before sendCmd, which sends it as devId; the command starts before the first pass
        // so the request and the animation run together.
        obdId = getIntent().getStringExtra("obdId");
        sendCmd();
        qrcode(0);
    }

    private void sendCmd() {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("devId", obdId);
        hashMap.put("cmd", "mk_30_05");
        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .sendCmd(hashMap)
                .enqueue(new Callback<BaseResponse<JsonElement>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<JsonElement>> call, Response<BaseResponse<JsonElement>> response) {
                        // Anything other than a 200 reply whose data is a JSON object with a
                        // "time" key sets isSuccess to 0, so the next second pass ends on the
                        // failure panel and onAgain resends the command.
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                JsonElement jsonElement = response.body().getData();
                                if (jsonElement.isJsonObject()) {
                                    com.google.gson.JsonObject jsonObject = jsonElement.getAsJsonObject();
                                    if (jsonObject != null && jsonObject.has("time")) {
                                        isSuccess = 1;
                                        // Polling starts only once this time is known, since
                                        // getSuccss sends it with the device id.
                                        time = jsonObject.get("time").getAsString();
                                        getSuccss();
                                    } else {
                                        isSuccess = 0;
                                    }
                                } else {
                                    isSuccess = 0;
                                }
                            } else {
                                isSuccess = 0;
                            }
                        } else {
                            isSuccess = 0;
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<JsonElement>> call, Throwable t) {
                        isSuccess = 0;
                    }
                });
    }

    /**
     * Queries the check result for the time returned by sendCmd. Success stores the model and sets
     * isSuccess to 3; any failure raises it to at least 2 and retries after 2000 ms.
     */
    private void getSuccss() {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("devId", obdId);
        hashMap.put("time", time);
        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .testingResult(hashMap)
                .enqueue(new Callback<BaseResponse<ObdTextSuccessModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ObdTextSuccessModel>> call, Response<BaseResponse<ObdTextSuccessModel>> response) {
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 200 && response.body().getData() != null) {
                                isSuccess = 3;
                                mObdTextSuccessModel = response.body().getData();
                            } else {
                                // Math.max keeps a value the animation already raised, so 4 stays
                                // 4 instead of dropping to 2 and earning another cycle.
                                isSuccess = Math.max(isSuccess, 2);
                                // The null check skips scheduling once onDestroy has cleared the
                                // handler.
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessageDelayed(0x100, 2000);
                                }
                            }
                        } else {
                            isSuccess = Math.max(isSuccess, 2);
                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(0x100, 2000);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ObdTextSuccessModel>> call, Throwable t) {
                        isSuccess = Math.max(isSuccess, 2);
                        if (mHandler != null) {
                            mHandler.sendEmptyMessageDelayed(0x100, 2000);
                        }
                    }
                });
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_text_car;
    }

    /**
     * Stores the pass number, picks the face image for pass 0 and the no-face image otherwise, and
     * restarts the scan.
     */
    private void qrcode(int index) {
        this.index = index;
        if (index == 0) {
            mImageViewCar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pic_text_car_face_bg));
        } else {
            mImageViewCar.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.pic_text_car_no_face_bg));
        }
        animTrans(true);
    }

    private void animTrans(boolean isStart) {
        if (mTranslateAnimation == null) {
            // Built once and reused: it moves the scan image straight down by 633 design units,
            // scaled to the screen by AutoUtils, over 10 seconds, with this activity as listener.
            mTranslateAnimation = new TranslateAnimation(0, 0, 0, AutoUtils.getPercentHeightSize(633));
            mTranslateAnimation.setDuration(10 * 1000);
            mTranslateAnimation.setAnimationListener(this);
            mImageViewText.setAnimation(mTranslateAnimation);
        }
        if (!isStart) {
            mTranslateAnimation.reset();
        } else {
            mImageViewText.setVisibility(View.VISIBLE);
            // Rewinding the shared animation makes each pass start again from the top.
            mTranslateAnimation.reset();
            mImageViewText.startAnimation(mTranslateAnimation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Each pass ends here. Pass 0 leads to pass 1. After pass 1, a stored result shows the result
     * panel, and an isSuccess of 0 or at least 4 shows the failure panel; otherwise isSuccess
     * grows by 2 and a new pair of passes starts.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (index == 0) {
            qrcode(1);
        } else {
            if (mObdTextSuccessModel != null) {
                mTextViewSucc.setVisibility(View.VISIBLE);
                mImageViewText.setVisibility(View.GONE);
                // Child 0 of the panel is the result view and child 1 the failure view; each
                // branch shows one and hides the other.
                mRelativeLayout.getChildAt(0).setVisibility(View.VISIBLE);
                mRelativeLayout.getChildAt(1).setVisibility(View.GONE);
                mRelativeLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dialog_buttom_in));
                mRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                if (isSuccess >= 4 || this.isSuccess == 0) {
                    mRelativeLayout.getChildAt(0).setVisibility(View.INVISIBLE);
                    mRelativeLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    mTextViewSucc.setVisibility(View.GONE);
                    mImageViewText.setVisibility(View.GONE);
                    mRelativeLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dialog_buttom_in));
                    mRelativeLayout.setVisibility(View.VISIBLE);
                } else {
                    // Example: 1 becomes 3 and then 5, so a command that was accepted but never
                    // answered gets two extra cycles before failing.
                    isSuccess += 2;
                    qrcode(0);
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    protected void onDestroy() {
        // Removing the listener and cancelling stop onAnimationEnd from touching views after the
        // activity is gone.
        if (mTranslateAnimation != null) {
            mTranslateAnimation.setAnimationListener(null);
            mTranslateAnimation.cancel();
            mTranslateAnimation = null;
        }
        if (mHandler != null) {
            // Drops a pending retry. With the handler nulled, poll callbacks still in flight skip
            // scheduling new ones.
            mHandler.removeMessages(0x100);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Opens TestCarSuccessActivity with the result under the "data" extra, and does nothing until
     * a result exists.
     */
    public void onTest(View view) {
        if (mObdTextSuccessModel != null) {
            Intent intent = new Intent(mContext, TestCarSuccessActivity.class);
            intent.putExtra("data", mObdTextSuccessModel);
            startAct(intent);
        }
    }

    /**
     * Hides the panel and starts a new scan. The command is resent only when isSuccess is 0, and a
     * value of 4 or more is kept, so without a result the next second pass ends on the failure
     * panel again.
     */
    public void onAgain(View view) {
        mRelativeLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.dialog_buttom_out));
        mRelativeLayout.setVisibility(View.GONE);
        if (this.isSuccess == 0) {
            sendCmd();
        }
        qrcode(0);
    }
}
