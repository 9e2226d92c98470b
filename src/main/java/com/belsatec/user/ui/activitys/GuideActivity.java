/*
 * Runs a three-page ViewPager walkthrough with a GuideButtonView indicator kept in step by
 * onPageSelected, and a start text shown only on the last page. On Android M and later, initView
 * first asks for location, storage and phone-state permissions. The ones still missing are
 * recorded in permissionHintMap, so onRequestPermissionsResult can name any refused ones in a
 * dialog that opens the app's settings page. Tapping the start text opens WebViewActivity with the
 * user agreement and closes this screen.
 */
package com.belsatec.user.ui.activitys;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.user.R;
import com.belsatec.user.adapter.GuideAdapter;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.ui.view.GuideButtonView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener {


    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.guide_button)
    GuideButtonView mGuideButtonView;
    @BindView(R.id.text_start)
    TextView mTextViewSelect;

    private GuideAdapter mGuideAdapter;

    /**
     * Holds drawable resource ids as Integers; the list order is the page order.
     */
    private List<Object> mObjects = new ArrayList<>();

    /**
     * Maps each permission not yet granted to its display label; requestPermissions fills it, and
     * the result callback reads it back to label refused permissions.
     */
    private HashMap<String, String> permissionHintMap = new HashMap<>();



    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {

        requestPermissions();

        mObjects.add(R.drawable.ic_guide_res0);
        mObjects.add(R.drawable.ic_guide_res1);
        mObjects.add(R.drawable.ic_guide_res2);

        mGuideAdapter = new GuideAdapter(mObjects, mContext);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(mGuideAdapter);
        // The indicator count matches the three pages added above, and position 2 in
        // onPageSelected is the last page for the same reason.
        mGuideButtonView.setNumTotal(3);
        mTextViewSelect.setOnClickListener(this);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mGuideButtonView.setIsSelect(position);
        // INVISIBLE rather than GONE keeps the text's space in the layout while the user swipes.
        mTextViewSelect.setVisibility(position==2?View.VISIBLE:View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mContext ,WebViewActivity.class);
        intent.putExtra("title", "平台用户协议和隐私政策");
        intent.putExtra("url", "http://static.app.example/Agreement/platformServices.html");
        intent.putExtra("iss_guide", "1");
        startAct(intent);
        // Finishing right after starting means going back from the web page does not return to the
        // guide.
        finishAct();
    }

    private void requestPermissions(){

        // Runtime permissions exist only from M on; earlier versions grant them at install, so
        // nothing is asked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            HashMap<String,String> requiredPermissions = new HashMap<String, String>();

            requiredPermissions.put(Manifest.permission.ACCESS_FINE_LOCATION,"定位");

            requiredPermissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,"存储");

            requiredPermissions.put(Manifest.permission.READ_PHONE_STATE,"读取设备信息");

            // HashMap key order is unspecified, so the order of the request and of the labels in
            // the failure message is not fixed.
            for (String per:requiredPermissions.keySet()) {
                if (checkSelfPermission(per)!= PackageManager.PERMISSION_GRANTED ) {
                    permissionHintMap.put(per,requiredPermissions.get(per));
                }
            }

            if (!permissionHintMap.isEmpty()) {
                // Request code 1 is not checked in onRequestPermissionsResult, which treats every
                // result the same way.
                requestPermissions(permissionHintMap.keySet().toArray(new String[]{}), 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LinkedList<String> failPermissions = new LinkedList<String>();
        // permissions and grantResults are parallel arrays, so index i names the permission whose
        // result is grantResults[i]. An empty result array leads to no dialog.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                failPermissions.add(permissions[i]);
            }
        }
        if (!failPermissions.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (String per:failPermissions) {
                // Every label is followed by the 、 separator; for example, two refusals build
                // label1、label2、, and deleteCharAt(length - 1) then removes the final 、.
                sb.append(permissionHintMap.get(per)).append("、");
            }
            sb.deleteCharAt(sb.length() - 1);
            String hint = "未授予必要权限: " + sb.toString() + "，请前往设置页面开启权限";
            // The dialog offers only a settings button and does not ask again, so the user must
            // grant the permissions in settings; the guide itself stays usable either way.
            new AlertDialog.Builder(this).setMessage(hint)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package URI for this app makes the settings screen open on this
                            // app's own details page.
                            Uri uri = Uri.fromParts("package",getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }).show();
        }
    }
}
