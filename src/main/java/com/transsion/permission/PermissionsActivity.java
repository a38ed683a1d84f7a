/*
 * Runs a runtime-permission request for a caller and reports back through an activity result. A
 * caller starts it with the static startActivityForResult, which puts the permission names in an
 * intent extra and stores a request name in a static field. On each resume the activity checks the
 * permissions through PermissionsChecker and either asks the system for the missing ones or
 * returns PERMISSIONS_GRANTED at once. After a denial it shows a dialog that must be answered: one
 * button returns PERMISSIONS_DENIED, and the other opens the app's settings page. The next resume
 * then checks the permissions again.
 */
package com.transsion.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.BaseActivity;
import com.transsion.tecnospot.view.CustomDialog;

public class PermissionsActivity extends BaseActivity {

    public static final int PERMISSIONS_GRANTED = 0; // Permission is granted
    public static final int PERMISSIONS_DENIED = 1; // Permission is denied

    /**
     * Must match the code checked in onRequestPermissionsResult, or every reply is treated as a
     * denial.
     */
    private static final int PERMISSION_REQUEST_CODE = 0; // 权限请求码
    private static final String EXTRA_PERMISSIONS = "com.velsatec.tecnospot.permission.extra_permission"; // 权限参数
    private static final String PACKAGE_URL_SCHEME = "package:"; // 方案

    private PermissionsChecker mChecker; // 权限检测器
    private boolean isRequireCheck; // 是否需要系统权限检测
    private CustomDialog permissionDialog;// 系统授权提示对话框
    private AlertDialog.Builder builder;
    /**
     * Static, so it is shared by every instance; it is set before the system request and cleared
     * when the reply arrives, and onResume finishes the activity if it is still set.
     */
    private static boolean isRequestPermission = false;
    /**
     * Static and shared, so the value from the latest startActivityForResult call is the one
     * returned as the action of the result intent.
     */
    private static String permissionRequest;//权限请求的名称

    public static void startActivityForResult(Activity activity, int requestCode, String permissionRequest, String... permissions) {
        // The name goes into a static field rather than the intent, so allPermissionsGranted can
        // read it without the extras.
        PermissionsActivity.permissionRequest = permissionRequest;
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("lsm", "permssion activity oncreate");
        // 未通过静态方法启动时, 打印错误
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            try {
				throw new RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!");
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
        }

        mChecker = new PermissionsChecker(this);
        permissionDialog = new CustomDialog(this);
        isRequireCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("lsm", "permssion activity onResume");
        // After a denial isRequireCheck is false, so the resume that follows the system dialog
        // skips the check and keeps the help dialog up; it is then set back to true so the resume
        // after returning from settings checks again.
        if (!isRequestPermission) {
            if (isRequireCheck) {
                String[] permissions = getPermissions();
                if (mChecker.lacksPermissions(permissions)) {
                    Log.i("lsm", "permssion activity requestPermissions");
                    isRequestPermission = true;
                    requestPermissions(permissions); // 请求权限
                } else {
                    Log.i("lsm", "permssion activity allPermissionsGranted");
                    allPermissionsGranted(); // 全部权限都已获取
                }
            } else {
                isRequireCheck = true;
            }
        } else {
            finish();
        }
    }

    // 返回传递的权限参数
    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    // 请求权限兼容低版本
    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    // 全部权限均已获取
    private void allPermissionsGranted() {
        // Result code 0 with an intent whose action is the stored request name, so a caller can
        // tell which request succeeded.
        setResult(PERMISSIONS_GRANTED, new Intent(permissionRequest));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        isRequestPermission = false;
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            // Makes the next onResume skip one check, so the help dialog is not followed at once
            // by a repeat request.
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    // 含有全部的权限
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        // An empty grantResults array means the request was interrupted, so it counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        // Any single denial fails the whole request: for {GRANTED, DENIED} the loop returns false
        // at the second entry.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    // 显示缺失权限提示
    private void showMissingPermissionDialog() {
        builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help);
        builder.setMessage(R.string.string_help_text);

        // 拒绝, 关闭页面
        builder.setNegativeButton(R.string.quit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                setResult(PERMISSIONS_DENIED);
                finish();
            }
        });

        // 启动应用设置
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The activity is not finished here, so it resumes after the settings screen and
                // onResume checks the permissions again.
                startAppSettings();
            }
        });
        // Cannot be dismissed with back or an outside tap, so the user has to pick quit or
        // settings.
        builder.setCancelable(false);
        builder.show();
    }

    // 启动应用的设置
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a "package:" URI from this app's package name, which points the details screen at
        // this app.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mChecker != null) {
            mChecker = null;
        }
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
        if(builder != null){
            builder = null;
        }
    }
}
