/*
 * Asks the user for the permission set in EShopConstants.PERMISSIONS_IN_DIFFERENT_GROUP and
 * finishes with RESULT_OK once it is granted. onCreate() shows a non-cancelable explanation
 * dialog, and its confirm button starts the request through PermissionUtil. A grant, from the
 * success callback or from onRequestPermissionsResult(), calls backFinish(). A denial shows a
 * dialog whose "设置" button opens app settings for a result, and returning from settings requests
 * the permissions again. The two dialogs share the builder and alertDialog fields.
 */
package com.pelbelia.ecommerce.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;

import com.pelbelia.ecommerce.utils.EShopConstants;
import com.pelbelia.ecommerce.utils.PermissionUtil;

public class PermissionsCheckActivity extends Activity {
    /**
     * Used both as the permission request code and as the request code for the settings screen, so
     * both callbacks test the same value.
     */
    private static final int PERMISSIONS_IN_DIFFERENT_GROUP_CODE = 1;
    /**
     * Shared by both dialogs. A null value means the next dialog must be built from scratch.
     */
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //提示用户对必要的权限进行授权
        showCheckPermissionDialog();
    }


    /**
     * The success() callback finishes the activity in the same way as a granted result in
     * onRequestPermissionsResult().
     */
    private void requestPermiss() {
        //PermissionUtil.checkPermission()是请求权限的方法
        PermissionUtil.checkPermission(this, EShopConstants.PERMISSIONS_IN_DIFFERENT_GROUP,
                PERMISSIONS_IN_DIFFERENT_GROUP_CODE, new PermissionUtil.permissionInterface() {
                    @Override
                    public void success() {
                        backFinish();
                    }
                });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSIONS_IN_DIFFERENT_GROUP_CODE) {
            if (PermissionUtil.verifyPermissions(grantResults)) {
                backFinish();
            } else {
                // After a denial the user is only shown the settings dialog; nothing is requested
                // again until they come back from settings.
                showMissPermissionDialog();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    public void showMissPermissionDialog() {
        // The dialog is built once and shown again on later denials, because builder stays
        // non-null after this point.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            String msg = "当前应用缺少必要权限。<br>\r请点击\"设置\"-\"权限\"-打开所需权限。<br>\r\r最后点击两次后退按钮，即可返回。";
            builder.setMessage(Html.fromHtml(msg));

            //startAppSettings这个方法就是跳转设置界面
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                    startAppSettings();
                }
            });
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // "退出" only dismisses the dialog, and the activity stays open with no result
                    // set.
                    alertDialog.dismiss();
                }
            });

            alertDialog = builder.create();
            alertDialog.show();
        } else {
            alertDialog.show();
        }
    }


    /**
     * 权限申请提示
     */
    private void showCheckPermissionDialog() {
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            String tipMsg = "\"视生活\"APP需要拍照、定位、获取存储空间、获取电话状态等手机权限，为了方便您的正常使用，请您允许我们的权限请求！";
            builder.setMessage(tipMsg);
            // With cancel disabled, the confirm button is the only way out of this dialog, so
            // every path goes through requestPermiss().
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                    // Clearing builder lets showMissPermissionDialog() build its own dialog
                    // instead of reshowing this one.
                    builder = null;
                    requestPermiss();
                }
            });

            alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * 启动应用的设置界面
     */
    public void startAppSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            // The result comes back through onActivityResult() under the same code, which triggers
            // a new request.
            startActivityForResult(intent, PERMISSIONS_IN_DIFFERENT_GROUP_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //从设置界面返回后，再请求一次权限
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSIONS_IN_DIFFERENT_GROUP_CODE) {
            // This runs whatever resultCode the settings screen returns, because that screen does
            // not report whether anything was changed.
            requestPermiss();
        }
    }

    private void backFinish() {
        // The launching intent is returned unchanged as the result data.
        setResult(RESULT_OK, getIntent());
        finish();
    }
}
