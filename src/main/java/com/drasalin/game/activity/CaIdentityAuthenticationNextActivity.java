/*
 * Runs the second step of identity verification, in which the user uploads three ID photos one at
 * a time and then submits them with the name and card number passed in by the launching intent.
 * Clicking a row sets position and opens a popup offering camera or gallery, each behind a
 * permission check. The chosen file is uploaded, and the returned URL is stored in that adapter
 * row. Submitting posts the three URLs; on success the activity logs in again with the stored
 * phone and password, opens the waiting screen, and saves the returned user on a background thread
 * before finishing. Request flags 1, 2 and 3 tie each response in onSuccess and onFailure to the
 * upload, the submit and the login.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drasalin.game.R;
import com.drasalin.game.adapter.CaIdentityAuthAdapter;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.CaIdentityAuthBean;
import com.drasalin.game.bean.PhotosBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.PictureUtil;
import com.drasalin.game.utils.StatusBarUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 实名认证
 */
@RuntimePermissions
public class CaIdentityAuthenticationNextActivity extends BaseActivity {
    @BindView(R.id.iv_ca_identity_authentication_ic)
    ImageView ivCaIdentityAuthenticationIc;
    @BindView(R.id.rl_ca_identity_authentication_back)
    RelativeLayout rlCaIdentityAuthenticationBack;
    @BindView(R.id.rl_ca_identity_authentication_title)
    RelativeLayout rlCaIdentityAuthenticationTitle;
    @BindView(R.id.tv_ca_identity_authentication_toast)
    TextView tvCaIdentityAuthenticationToast;
    @BindView(R.id.rv_ca_identity_authentication)
    RecyclerView rvCaIdentityAuthentication;
    /**
     * Not bound by annotation because it lives in the footer view, which init inflates and
     * searches itself.
     */
    TextView tvCaIdentityAuthenticationPut;
    private CaIdentityAuthAdapter authAdapter;
    private MyPop cameraPop;
    /**
     * Overwritten in init by the intent extras, which are null if the launching intent omits them;
     * sent unchanged as id_card, as user_name is sent as sname.
     */
    private String card_num = "";
    private String user_name = "";
    /**
     * Rows in the fixed order front, back, handheld; the submit check and authentication read URLs
     * by index 0, 1 and 2, so this order must match them.
     */
    private List<CaIdentityAuthBean> list = new ArrayList<>();
    /**
     * Slot index of the photo being replaced, set on row click and read both when naming the
     * upload file and when the upload response stores its URL, so it must still name the same slot
     * when the flag 1 response arrives.
     */
    private int position;
    /**
     * Shown when each request starts and hidden in every onSuccess and onFailure branch for flags
     * 1 to 3.
     */
    private LoadDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_ca_identity_authentication_next;
    }

    @Override
    protected void init() {
        StatusBarUtils.red(this);
        dialog = new LoadDialog(mContext);
        card_num = getIntent().getStringExtra("card_num");
        user_name = getIntent().getStringExtra("user_name");
        // Inflates against a throwaway LinearLayout with attachToRoot false so the footer gets
        // layout params without being attached anywhere; the adapter then adds it below the rows.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.footer_caidentityauth, new LinearLayout(mContext), false);
        tvCaIdentityAuthenticationPut = (TextView) footerView.findViewById(R.id.tv_ca_identity_authentication_put);
        tvCaIdentityAuthenticationPut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the slots in order and stops at the first missing URL, so with only the
                // back photo missing the user sees the back-photo message and nothing is sent.
                if (authAdapter.getData().get(0).getPic_url() == null) {
                    Toaster.showNormal(mContext, "请上传身份证正面照");
                } else if (authAdapter.getData().get(1).getPic_url() == null) {
                    Toaster.showNormal(mContext, "请上传身份证反面照");
                } else if (authAdapter.getData().get(2).getPic_url() == null) {
                    Toaster.showNormal(mContext, "请上传手持身份证照");
                } else {
                    authentication();
                }
            }
        });
        rvCaIdentityAuthentication.setLayoutManager(new LinearLayoutManager(mContext));
        authAdapter = new CaIdentityAuthAdapter();
        authAdapter.addFooterView(footerView);
        rvCaIdentityAuthentication.setAdapter(authAdapter);
        // Maps the clicked row's title to its slot; a title outside the three cases leaves
        // position at its previous value, or at the int default 0.
        authAdapter.setOnItemClickListener(new CaIdentityAuthAdapter.OnItemClickListener() {
            @Override
            public void onOnItemClick(CaIdentityAuthBean bean) {
                switch (bean.getTitle()) {
                    case "身份证正面照":
                        position = 0;
                        break;
                    case "身份证反面照":
                        position = 1;
                        break;
                    case "手持身份证照":
                        position = 2;
                        break;
                }
                // The popup is anchored to the back button view.
                cameraPop.show(rlCaIdentityAuthenticationBack);
            }
        });
        list.clear();
        list.add(new CaIdentityAuthBean("身份证正面照", R.drawable.icon_identity_card_zheng));
        list.add(new CaIdentityAuthBean("身份证反面照", R.drawable.icon_identity_card_fan));
        list.add(new CaIdentityAuthBean("手持身份证照", R.drawable.icon_identity_card_hand));
        // getData() is later read by index to fetch each uploaded URL and to validate before
        // submit.
        authAdapter.setNewData(list);
        // Builds the popup last; the row listener only dereferences cameraPop when a row is
        // clicked, so it must exist before any click.
        iniPop();
    }

    private void iniPop() {
        // Clicking outside does not close it; each of the three options dismisses it, and camera
        // and gallery first go through the permission dispatcher, which opens the picker now or
        // after a grant.
        cameraPop = new MyPop.Builder(mContext)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_photo)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View contentView) {
                        contentView.findViewById(R.id.tv_pop_photo_camera).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CaIdentityAuthenticationNextActivityPermissionsDispatcher.cameraStartWithCheck(CaIdentityAuthenticationNextActivity.this);
                                cameraPop.dismiss();
                            }
                        });
                        contentView.findViewById(R.id.tv_pop_photo_picture).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CaIdentityAuthenticationNextActivityPermissionsDispatcher.photoStartWithCheck(CaIdentityAuthenticationNextActivity.this);
                                cameraPop.dismiss();
                            }
                        });
                        contentView.findViewById(R.id.tv_pop_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cameraPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                }).build();
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 1 is the image upload: the first data element is the file URL, written into the
        // slot chosen before picking.
        if (flag == 1) {
            dialog.hide();
            RootBean bean = RootBean.fromJson(message, String.class);
            authAdapter.setPic_Url(position, (String) bean.getData().get(0));
        } else if (flag == 2) {
            dialog.hide();
            phoneLogin();
        } else if (flag == 3) {
            dialog.hide();
            RootBean<UserBean> bean = RootBean.fromJson(message, UserBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                // Opens the waiting screen first; this activity is finished later by SaveRunnable
                // once the database write is done.
                startActivity(new Intent(mContext, CaIdentityAuthenticationWaitActivity.class));
                new Thread(new SaveRunnable(this, bean.getData().get(0))).start();
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // A failure of any of the three requests hides the dialog and shows the error text, and
        // the flow stops there until the user acts again.
        if (flag == 1 || flag == 2 || flag == 3) {
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picture selector request code
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        // Only the first selected item is uploaded, using its compressed path.
                        upimage(new File(selectList.get(0).getCompressPath()));
                    }
                    break;
            }
        }
    }

    /**
     * 上传身份证照片
     */
    private void upimage(File file) {
        // The key carries the slot index as a prefix, so position 2 gives "2head_photo.jpg".
        Map<String, File> fileMap = new HashMap<>();
        fileMap.put(position + "head_photo.jpg", file);
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("head", AppVersionUtils.getMap(mContext));
        // Upload tagged with flag 1 and the stored user's seqid; the resulting URL arrives in
        // onSuccess.
        up("http://203.0.113.10/game_inter/base/uploadPublishImg.do", 1, DaoManager.getInstance().getUserBean().getSeqid(), headMap, fileMap, "other");
        dialog.show();
    }

    private void authentication() {
        // Reads the three slot URLs by index; the footer click calls this only once none of them
        // is null.
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("sname", user_name);
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("id_card", card_num);
        // card_count carries the front photo, card_back the back photo and card_hand the handheld
        // photo.
        map.put("card_count", authAdapter.getData().get(0).getPic_url());
        map.put("card_back", authAdapter.getData().get(1).getPic_url());
        map.put("card_hand", authAdapter.getData().get(2).getPic_url());
        post("http://203.0.113.10/game_inter/user/authentication.do", 2, map);
        dialog.show();
    }

    /**
     * Logs in with the phone and password held in the local user record, using login_type 0 and
     * flag 3.
     */
    private void phoneLogin() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("login_type", "0");
        map.put("phone", DaoManager.getInstance().getUserBean().getPhone());
        map.put("pwd", DaoManager.getInstance().getUserBean().getPwd());
        post("http://203.0.113.10/game_inter/user/login.do", 3, map);
        dialog.show();
    }

    @OnClick(R.id.rl_ca_identity_authentication_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_ca_identity_authentication_back:
                finish();
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results so a grant resumes cameraStart or photoStart.
        CaIdentityAuthenticationNextActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 打开相机
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void cameraStart() {
        // onActivityResult handles only PictureConfig.CHOOSE_REQUEST, so the picker result must
        // arrive under that code to be uploaded.
        PictureUtil.camera(this, null, 514, 323);
    }

    /**
     * camera权限被拒绝
     */
    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
    void cameraWhy(PermissionRequest request) {
        // Goes straight to the system request without showing any explanation.
        request.proceed();
    }

    /**
     * 打开相册
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void photoStart() {
        PictureUtil.picture(this, null, 514, 323);
    }

    /**
     * photo权限被拒绝
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void photoWhy(PermissionRequest request) {
        request.proceed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before init built the popup; a visible popup is
        // dismissed before it is released.
        if (cameraPop != null) {
            if (cameraPop.isShowing()) {
                cameraPop.dismiss();
            }
            cameraPop.release();
            cameraPop = null;
        }
    }

    /**
     * Replaces the stored user and photos off the main thread, then finishes the activity. The
     * weak reference lets the activity be collected meanwhile, and if it is gone the save is
     * skipped entirely.
     */
    public static class SaveRunnable implements Runnable {
        WeakReference<CaIdentityAuthenticationNextActivity> weakReference;
        UserBean userBean;

        public SaveRunnable(CaIdentityAuthenticationNextActivity activity, UserBean userBean) {
            this.weakReference = new WeakReference<>(activity);
            this.userBean = userBean;
        }

        @Override
        public void run() {
            if (weakReference.get() != null) {
                // Photos are taken from the new user bean before the old rows are deleted; each
                // table is cleared before insert so only the fresh record remains.
                List<PhotosBean> photosBeans = userBean.getPhotos();
                DaoManager.getInstance().deleteUser();
                DaoManager.getInstance().insertUser(userBean);
                DaoManager.getInstance().deletePhotos();
                DaoManager.getInstance().insertPhotos(photosBeans);
                weakReference.get().finish();
            }
        }
    }
}
