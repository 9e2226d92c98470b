/*
 * Checks a server for a newer app version, shows an update dialog, downloads the APK through the
 * system DownloadManager and opens the package installer when the download completes. getDownApk
 * starts the flow: getVersion fills mStringUrl and isForce and shows the dialog, whose button then
 * moves through the isClick states to start the download, close the dialog or install. While a
 * download runs, the Handler polls queryState about once a second and pushes progress into the
 * dialog, and the registered receiver reacts to the completion broadcast for the current ID. The
 * constructor registers that receiver, so onDestory must be called to unregister it and stop
 * polling.
 */
package com.belsatec.user.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.VersionModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.dialogs.UpdateDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownApkUtils {
    private Context mContext;
    private String mStringUrl;
    private String savePath;

    private DownloadManager downloadManager;
    /**
     * Id returned by DownloadManager.enqueue for the current download; it stays 0 until download
     * runs, and both queryState and the receiver match against it.
     */
    long ID;
    private UpdateDialog mUpdateDialog;
    private int isClick = 1;//1=开始下载 2=下载中(点击关闭) 3=安装
    /**
     * True when the server's force flag is 1; then the dialog stays open after a failure or
     * completion so the user can retry or install.
     */
    private boolean isForce;
    /**
     * Gates setShow, setLoadding and disLoadding, so a check not started by the user shows no
     * toasts or loading state.
     */
    private boolean isFromUser;
    /**
     * Polling loop: 4096 runs queryState, which either posts 4097 with arg1 as bytes so far and
     * arg2 as total, or re-posts 4096 after 1s while the size is unknown; 4097 updates the dialog
     * and schedules 4096 again. It stops when queryState takes a failure branch or when both
     * messages are removed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //请求下载信息
            if (msg.what == 4096) {
                queryState();
            } else if (4097 == msg.what) {
                LogUtils.v(msg.arg1 + "----" + msg.arg2);
                // update receives total first and bytes so far second, so 1048576 of 5242880
                // arrives as update(5242880, 1048576).
                mUpdateDialog.update(msg.arg2, msg.arg1);
                sendEmptyMessageDelayed(4096, 1000);
            }
        }
    };

    public DownApkUtils(Context context) {
        mContext = context;
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The receiver stays registered for the life of this object and is released only in
        // onDestory.
        mContext.registerReceiver(mDownloadReceiverUtils, intentFilter);

        mUpdateDialog = new UpdateDialog(context);
        mUpdateDialog.setOnUpdateClickListener(new UpdateDialog.OnUpdateClickListener() {
            @Override
            public void onUpdate(View view) {
                //第一次点击
                if (isClick == 1) {
                    // Moving to state 2 before calling download makes a second tap close the
                    // dialog instead of enqueueing another download.
                    isClick = 2;
                    mUpdateDialog.setPro_text(isForce);
                    download(mStringUrl);
                } else if (isClick == 2) {
                    // Removing both message types stops queryState from touching a dismissed
                    // dialog; the download itself is not removed here and keeps running in
                    // DownloadManager.
                    mHandler.removeMessages(4096);
                    mHandler.removeMessages(4097);
                    mUpdateDialog.dismiss();
                } else if (isClick == 3) {
                    // State 3 is set only by the receiver in the forced case, so this tap re-opens
                    // the installer for the file already downloaded.
                    installApk(mContext, ID, savePath);
                }
            }
        });
    }

    //处理升级
    public void getDownApk(boolean isFromUser) {
        // Resets to the first-tap state, since an earlier round may have ended at 2 or 3.
        isClick = 1;
        this.isFromUser = isFromUser;
        // Every round downloads to the same fixed file name in the upgrade folder.
        savePath = getSaveFilePath(mContext) + "ccxmaster.apk";//全路径apk名称
        getVersion();
    }

    private void setShow(String msg) {
        if (isFromUser && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showMsg(msg);
        }
    }

    private void setLoadding(String msg) {
        if (isFromUser && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).setLoaddingMsg(true, msg);
        }
    }

    private void disLoadding() {
        if (isFromUser && mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).setLoaddingDimiss();
        }
    }

    //检查更新
    private void getVersion() {
        setLoadding("正在查询新的版本...");
        final HashMap<String, String> hashMapArp = new HashMap<>();
        hashMapArp.put("device_type", "android");
        hashMapArp.put("product_type", "customer");
        hashMapArp.put("version",
                SystemUtils.getVersion(mContext, mContext.getPackageName()));
        BaseNetManager.getmBaseNetManager().getRetrofit()
                .create(InterApi.class)
                .checkversion(hashMapArp)
                .enqueue(new Callback<BaseResponse<VersionModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<VersionModel>> call,
                                           Response<BaseResponse<VersionModel>> response) {
                        disLoadding();
                        if (response != null && response.body() != null) {
                            // Codes 200 and 251 are both treated as carrying version data; any
                            // other code only shows the server message.
                            if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                                //请求到版本,显示升级
                                if (response.body().getData() != null) {
                                    mStringUrl = response.body().getData().getUrl();//更新的URL
                                    if (mUpdateDialog != null) {
                                        isForce = response.body().getData().getForce() == 1;
                                        // With force equal to 1 the decline button is hidden,
                                        // leaving only the upgrade action.
                                        if (response.body().getData().getForce() == 1) {
                                            mUpdateDialog.getNoUpdateTv().setVisibility(View.GONE);
                                            mUpdateDialog.getUpdateTv().setText("立即升级");
                                        } else {
                                            mUpdateDialog.getNoUpdateTv().setText("暂不升级");
                                            mUpdateDialog.getUpdateTv().setText("立即升级");

                                        }
                                        mUpdateDialog.getVersionTv().setText("优小优" + response.body().getData().getVersion() + "版本全新上线");
                                        mUpdateDialog.showTip(response.body().getData().getUpdate_info());
                                    }
                                } else {
                                    setShow("" + response.body().getMessage());
                                }
                            } else {
                                setShow("" + response.body().getMessage());
                            }
                        } else {
                            // A missing response or body is reported as a network problem rather
                            // than a server message.
                            setShow("请检查网络配置!");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<VersionModel>> call, Throwable t) {
                        disLoadding();
                        setShow("请检查网络配置！");
                    }
                });
    }

    //安装APK -api 24
    private void installApk() {
        File apkfile = new File(savePath);
        if (apkfile.exists()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uriForFile = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", apkfile);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            } else {
                i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                        "application/vnd.android.package-archive");
            }
            mContext.startActivity(i);
        }
    }

    //保存到的本地文件夹
    private String getSaveFilePath(Context context) {
        String filePath = "/";
        // Joins the external cache dir with "/" and "/upgrade/", giving for example
        // ".../cache//upgrade/"; the directory is created on first use.
        filePath = context.getExternalCacheDir() + filePath + "/upgrade/";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }

    public void onDestory() {
        //更新对话框
        if (mUpdateDialog != null) {
            // Dismisses the dialog and stops polling before unregistering, so no queued message
            // runs against a torn-down state.
            mUpdateDialog.dismiss();
        }
        if (mHandler != null) {
            mHandler.removeMessages(4096);
            mHandler.removeMessages(4097);
        }
        mContext.unregisterReceiver(mDownloadReceiverUtils);
        // Cancels the current download and the one whose id was persisted.
        clearCurrentTask(ID);
    }

    //开始下载
    private long download(String url) {
        // DownloadManager is fetched lazily here, so a clearCurrentTask call before the first
        // download hits a null manager and relies on its catch block.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) mContext
                    .getSystemService(Context.DOWNLOAD_SERVICE);
        }
        // Drops any earlier download first, including one from a previous run found through the
        // stored id.
        clearCurrentTask(ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Installs an empty VM policy, which switches off all VM-level StrictMode checks for
            // the process from here on, including the file URI exposure check.
            StrictMode.VmPolicy.Builder localBuilder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(localBuilder.build());
        }
        DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(url));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
        }
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationUri(Uri.fromFile(new File(savePath)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
        }
        // The id is stored as a string so clearCurrentTask can cancel this download even after the
        // app restarts.
        ID = downloadManager.enqueue(request);
        SpUtils.getmSpUtils(mContext).put("t_down_load_manager_id", ID+"");
        // The first progress poll runs 1.5s after enqueueing; later ones follow at 1s.
        mHandler.sendEmptyMessageDelayed(4096, 1500);
        return ID;
    }

    //清除当前请求,在队列中的请求
    private void clearCurrentTask(long ID) {
        // Removes both the given id and the stored one; any exception, such as a null manager or a
        // stored value that is not a number, is swallowed and the call does nothing.
        try {
            downloadManager.remove(ID);
            String t_down_load_manager_id = SpUtils.getmSpUtils(mContext).getValuesByKey("t_down_load_manager_id");
            if(!TextUtils.isEmpty(t_down_load_manager_id)){
                downloadManager.remove(Long.valueOf(t_down_load_manager_id));
            }
        } catch (Exception e) {

        }

    }

    //下载到本地后执行安装
    private void installApk(Context context, long downloadApkId, String apkPath) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // DownloadManager returns null here when the download did not succeed; the URI is only
        // used as that check and the intent is built from apkPath.
        Uri downloadFileUri = downloadManager.getUriForDownloadedFile(downloadApkId);
        if (downloadFileUri != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uriForFile = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(apkPath));
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
            }
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        } else {
            LogUtils.v("下载版本ERROE");
            Toast.makeText(context, "下载版本ERROE", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Runs su, writes a "pm install -r" command for the given path and reads the shell's output in
     * 1024-byte chunks, broadcasting ACTION_PACKAGE_REPLACED when a chunk is exactly "success\n".
     * Any error is ignored and both streams are closed in finally.
     */
    protected void excutesucmd(String currenttempfilepath) {
        Process process = null;
        OutputStream out = null;
        InputStream in = null;

        try {
            process = Runtime.getRuntime().exec("su");
            out = process.getOutputStream();
            String command = "pm install -r " + currenttempfilepath + "\n";
            out.write(command.getBytes());
            int len = 0;
            in = process.getInputStream();
            byte[] bs = new byte[1024];
            while (-1 != (len = in.read(bs))) {
                String state = new String(bs, 0, len);
                // The match is on a whole chunk, so output split across reads or with extra text
                // around it does not trigger the broadcast.
                if (state.equals("success\n")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PACKAGE_REPLACED);
                    mContext.sendBroadcast(intent);
                }
            }
        } catch (Throwable t) {
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException e1) {

            }
        }
    }


    //下载监听
    class DownloadReceiverUtils extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            // Handles the completion broadcast; the notification-click branch below only opens the
            // downloads list.
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

                disLoadding();
                // Broadcasts without an id fall back to -1 and are skipped, as are completions of
                // any download other than ID.
                long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (completeDownloadId != -1) {
                    if (ID == completeDownloadId) {
                        if (mUpdateDialog != null) {
                            // In the forced case the dialog stays with the install action in state
                            // 3; otherwise it closes. Both paths stop polling and open the
                            // installer right away.
                            if (isForce) {
                                isClick = 3;
                                mUpdateDialog.showTip("新版本已下载");
                                mUpdateDialog.getUpdateTv().setText("更新");
                            } else {
                                mUpdateDialog.dismiss();
                            }
                        }
                        mHandler.removeMessages(4096);
                        mHandler.removeMessages(4097);
                        installApk(mContext, completeDownloadId, savePath);
                    }
                }

            } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
                lookDownload();
            }
        }
    }


    private DownloadReceiverUtils mDownloadReceiverUtils = new DownloadReceiverUtils();

    //查看下载
    private void lookDownload() {
        Intent intent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        // The downloads screen is started only when some activity resolves the intent, avoiding
        // ActivityNotFoundException.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * 查询下载状态
     */
    @SuppressWarnings("resource")
    private void queryState() {
        // Reads the single row for ID; a null cursor or an empty result both count as a failed
        // download.
        Cursor c = downloadManager.query(new DownloadManager.Query().setFilterById(ID));
        if (c == null) {
            if (isForce) {
                // Going back to state 1 makes the next tap start a new download.
                isClick = 1;
                mUpdateDialog.getUpdateTv().setText("下载失败,重试");
            } else {
                mUpdateDialog.dismiss();
                setShow("下载失败");
            }
        } else if (!c.moveToFirst()) {
            if (isForce) {
                isClick = 1;
                mUpdateDialog.getUpdateTv().setText("下载失败,重试");
            } else {
                mUpdateDialog.dismiss();
                setShow("下载失败");
            }
            if (!c.isClosed()) {
                c.close();
            }
        } else {
            int mDownload_so_far = c.getInt(c
                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int mDownload_all = c.getInt(c
                    .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            Message msg = Message.obtain();
            // Total size is not positive until the server reports a length, so polling keeps
            // waiting without updating the dialog; for example 1048576 of 5242880 bytes posts 4097
            // with arg1 1048576 and arg2 5242880.
            if (mDownload_all > 0) {
                msg.what = 4097;
                msg.arg1 = mDownload_so_far;
                msg.arg2 = mDownload_all;
                mHandler.sendMessage(msg);
            } else {
                mHandler.sendEmptyMessageDelayed(4096, 1000);
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
    }

}
