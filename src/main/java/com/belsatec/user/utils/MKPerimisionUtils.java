package com.belsatec.user.utils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * Camera permission and the camera itself, for one activity.
 */
public class MKPerimisionUtils {
    /**
     * The user's answer comes to the activity's onRequestPermissionsResult under this code.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    private AppCompatActivity mActivity;

    public MKPerimisionUtils(AppCompatActivity activity) {
        mActivity = activity;
    }

    /**
     * True when CAMERA is granted; otherwise asks the user for it and answers false.
     */
    public boolean isCameraperimision() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(mActivity,
                new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        // False also when the user then grants. Any grant arrives later through the activity's
        // onRequestPermissionsResult.
        return false;
    }

    /**
     * Opens the camera for a photo; the activity gets it in onActivityResult(requestCode).
     * Nothing opens while CAMERA is not granted (the camera intent would throw), nor when no
     * camera app is there.
     */
    public void startCameraPhone(int requestCode) {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // No EXTRA_OUTPUT is set, so the result Intent carries only a small thumbnail in its
        // "data" extra.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // This is null when no app handles ACTION_IMAGE_CAPTURE; starting the intent anyway would
        // throw ActivityNotFoundException.
        if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }
}
