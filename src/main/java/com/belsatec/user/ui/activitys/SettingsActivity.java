/*
 * Runs the settings screen: a push-notification switch, a version label, a menu of links and
 * actions handled by one click handler, logout, and management of Glide's image disk cache. The
 * cache size is measured on a background thread and posted back to the UI through setCache.
 * Clearing the disk cache measures it again, so the label updates. Logout sends a logout request
 * without waiting for its result and at once removes the stored session and cached lists before
 * returning to MainActivity.
 */
package com.belsatec.user.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.utils.DownloadUtils;
import com.belsatec.user.utils.SpUtils;
import com.belsatec.user.utils.SystemUtils;

import java.io.File;
import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Response;

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.text_setting_cache)
    LinearLayout mLinearLayoutCache;
    @BindView(R.id.text_setting_update)
    LinearLayout mLinearLayoutGrade;
    @BindView(R.id.jp_layout_msg)
    CheckBox mCheckBox;

    /**
     * Overrides the background color resource handed to BaseActivity for this page.
     */
    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.text_white);
        setImageViewBack(true);
        setTextViewContent("设置");
        // Starts the first background size measurement; the cache label is filled in later by
        // setCache.
        getCacheSize(mContext);
        // The switch shows push as on unless the push service reports it stopped; toggling it
        // resumes or stops push through the application context.
        mCheckBox.setChecked(!JPushInterface.isPushStopped(mContext.getApplicationContext()));
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean check) {
                if (check)
                    JPushInterface.resumePush(mContext.getApplicationContext());
                else
                    JPushInterface.stopPush(mContext.getApplicationContext());
            }
        });
        ((TextView) mLinearLayoutGrade.getChildAt(1)).setText("当前版本 V" + SystemUtils.getVersion(mContext, mContext.getPackageName()));
    }

    @OnClick({R.id.text_setting_update, R.id.text_setting_cache, R.id.text_exit,
            R.id.text_setting_info, R.id.text_setting_about, R.id.text_info,
            R.id.ll_bind, R.id.text_setting_pwd})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.text_setting_update:
                // The DownloadUtils constructor does all the work, and the instance is not kept.
                new DownloadUtils(mContext, true);
                break;
            case R.id.text_setting_cache:
                // This row clears only the disk cache, not the memory cache or the external folder
                // that clearImageAllCache also removes.
                clearImageDiskCache(mContext);
                break;
            case R.id.ll_bind:
                startAct(new Intent(mContext, UnBindAccountActivity.class));
                break;
            case R.id.text_info:
                // Users who are not logged in are sent to login instead of the profile editor.
                if (!isLoginBase())
                    startAct(new Intent(mContext, LoginActivity.class));
                else
                    startAct(new Intent(mContext, EditUserInfoActivity.class));
                break;
            case R.id.text_exit:
                exit();
                break;
            case R.id.text_setting_info:
                startAct(new Intent(mContext, WebViewActivity.class).putExtra("title",
                        "平台用户协议和隐私政策").putExtra("url", "http://static.app.example/Agreement/platformServices.html"));
                break;
            case R.id.text_setting_about:
                startAct(new Intent(mContext, AboutMineActivity.class));
                break;
            case R.id.text_setting_pwd:
                startAct(new Intent(mContext, EditPayPWDActivity.class));
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_settings;
    }

    private void exit() {
        // The logout call is fire-and-forget: both callbacks are empty, and local data is cleared
        // right after enqueue, before any reply arrives.
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).
                logout().enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
        // Removes the session, the cached lists and the OBD tip flag, so after logout the report
        // screen shows its tip dialog again on the first click.
        SpUtils.getmSpUtils(mContext).remove("userInfo");
        SpUtils.getmSpUtils(mContext).remove("oil_record_list");
        SpUtils.getmSpUtils(mContext).remove("main_order_list_created");
        SpUtils.getmSpUtils(mContext).remove("main_order_list_serving");
        SpUtils.getmSpUtils(mContext).remove("main_order_list_comments");
        SpUtils.getmSpUtils(mContext).remove("coupon_data_list");
        SpUtils.getmSpUtils(mContext).remove("mine_car_list");
        SpUtils.getmSpUtils(mContext).remove("u_head");
        SpUtils.getmSpUtils(mContext).remove("u_name");
        SpUtils.getmSpUtils(mContext).remove("u_token");
        SpUtils.getmSpUtils(mContext).remove("ccx_obd_tip");
        SpUtils.getmSpUtils(mContext).remove("obd_item_details");
        startAct(new Intent(mContext, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from background threads, so the label update and the loading dismissal are posted to
     * the UI thread.
     */
    private void setCache(final String total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLoaddingDimiss();
                ((TextView) mLinearLayoutCache.getChildAt(1)).setText("" + total);
            }
        });
    }

    /**
     * 清理缓存图片
     */
    public void clearImageDiskCache(final Context context) {
        // Glide requires clearDiskCache to run off the main thread, so on the main looper it runs
        // in a new thread. In every path, including when clearing throws, the size is measured
        // again afterwards.
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                        getCacheSize(mContext);
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
                getCacheSize(mContext);
            }
        } catch (Exception e) {
            getCacheSize(mContext);
        }
    }

    /**
     * 清理内存中图片
     */
    public void clearImageMemoryCache(Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Glide's clearMemory must run on the main thread, so when called from any other
                // thread this does nothing.
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 清理缓存全部图片
     */
    public void clearImageAllCache(Context context) {
        // Shows a loading message that setCache dismisses when the next size measurement finishes.
        setLoaddingMsg(true, "正在清理中...");
        clearImageMemoryCache(context);
        clearImageDiskCache(context);
        String ImageExternalCatchDir = context.getExternalCacheDir() + "/image_manager_disk_cache";
        // Also deletes the external-storage image cache folder, and the folder itself once it is
        // empty.
        deleteFolderFile(ImageExternalCatchDir, true);
    }

    public void getCacheSize(final Context context) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Measures the internal cache folder that Glide uses by default for its disk
                // cache.
                File file = new File(context.getCacheDir() + "/image_manager_disk_cache");
                long size = getFolderSize(file);
                String f = getFormatSize(size);
                setCache(f);
            }
        }.start();
    }

    /**
     * Sums file lengths recursively. If listFiles returns null, as for a missing folder or a plain
     * file, the loop throws and the catch returns what was summed so far, so a missing folder
     * reports 0.
     */
    private long getFolderSize(File file) {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (File value : fileList) {
                if (value.isDirectory()) {
                    size += getFolderSize(value);
                } else {
                    size += value.length();
                }

            }

        } catch (Exception e) {
        }

        return size;
    }

    /**
     * 删除指定目录下文件及目录
     */
    private void deleteFolderFile(String filePath, boolean deleteThisPath) {
        // Deletes depth-first: children go before their parent, so a directory is already empty
        // when its own delete is tried. A directory that still holds entries is kept, and any
        // exception ends the walk silently.
        if (!TextUtils.isEmpty(filePath)) {
            try {

                File file = new File(filePath);
                if (file.isDirectory()) {// 处理目录

                    File files[] = file.listFiles();

                    for (File value : files) {
                        deleteFolderFile(value.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {// 如果是文件，删除
                        file.delete();
                    } else {// 目录
                        if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Picks the largest unit that keeps the value at 1 or more and rounds it to two places,
     * half-up. For example, 1536 bytes gives kiloByte 1.5 and so 1.50KB, while 500 bytes stays in
     * bytes and prints as 500.0Byte because size is a double.
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));

            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));

            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Sizes of 1024 GB or more fall through to terabytes.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
