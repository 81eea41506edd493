/*
 * Lets the user file a report: toggle four category rows, type a reason, attach up to three
 * evidence pictures and submit. Tapping picture slot 1 to 3 sets selectPic and a fresh timestamped
 * file for that slot, then opens a popup. The popup's camera or gallery choice goes through
 * ReportActivityPermissionsDispatcher into cameraNeed or photoNeed, which hand that slot's file to
 * PictureUtil. The picked image comes back in onActivityResult and is uploaded with request flag
 * 1, and onSuccess stores the returned URL in that slot's pic_url field and shows the image.
 * Submitting joins the stored URLs and posts them with flag 2. selectPic is the state shared by
 * all these steps, and an upload result lands in whichever slot it names when the response
 * arrives.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpManager;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 举报
 */
@RuntimePermissions
public class ReportActivity extends BaseActivity {

    @BindView(R.id.rl_report_back)
    RelativeLayout rlReportBack;
    @BindView(R.id.rl_report_parent)
    RelativeLayout rlReportParent;
    /**
     * Each category has an icon here and a clickable row below it; tapping the row flips the icon
     * between the selected and unselected drawables.
     */
    @BindView(R.id.iv_report_se)
    ImageView ivReportSe;
    @BindView(R.id.rl_report_se)
    RelativeLayout rlReportSe;
    @BindView(R.id.iv_report_adv)
    ImageView ivReportAdv;
    @BindView(R.id.rl_report_adv)
    RelativeLayout rlReportAdv;
    @BindView(R.id.iv_report_qin)
    ImageView ivReportQin;
    @BindView(R.id.rl_report_qin)
    RelativeLayout rlReportQin;
    @BindView(R.id.iv_report_other)
    ImageView ivReportOther;
    @BindView(R.id.rl_report_other)
    RelativeLayout rlReportOther;
    /**
     * The report reason, which must be non-empty before submitting is allowed.
     */
    @BindView(R.id.ete_report_upload_content)
    EditText eteReportUploadContent;
    /**
     * Slots 1, 2 and 3 pair with file, file1 and file2 and with pic_url, pic_url1 and pic_url2,
     * picked by the value of selectPic.
     */
    @BindView(R.id.iv_report_upload_pic_1)
    ImageView ivReportUploadPic1;
    @BindView(R.id.iv_report_upload_pic_2)
    ImageView ivReportUploadPic2;
    @BindView(R.id.iv_report_upload_pic_3)
    ImageView ivReportUploadPic3;
    @BindView(R.id.tv_report_start)
    TextView tvReportStart;

    /**
     * Each flag records whether its category icon currently shows the selected drawable; the
     * setSelect methods flip it together with the icon.
     */
    private boolean isSelectSe;
    private boolean isSelectAdv;
    private boolean  isSelectQin;
    private boolean isSelectOther;


    /**
     * These are starting paths. Tapping a slot replaces them with a timestamped path, and upimage
     * later replaces them with the compressed file that was actually uploaded.
     */
    private File file = new File(Environment.getExternalStorageDirectory(), "report_0.jpg");
    private File file1 = new File(Environment.getExternalStorageDirectory(), "report_1.jpg");
    private File file2 = new File(Environment.getExternalStorageDirectory(), "report_2.jpg");
    private MyPop photoPop;
    /**
     * 0 until a slot is tapped, then 1 to 3; it decides which file and URL fields the camera,
     * gallery, upload and result code touch.
     */
    private int selectPic = 0;

    /**
     * Server URLs of uploaded pictures per slot; an empty or null value means that slot has
     * nothing uploaded.
     */
    private String pic_url;
    private String pic_url1;
    private String pic_url2;

    /**
     * Optional id of the reported user, read from the "seqid" extra and sent as report_userid only
     * when non-empty.
     */
    private String seqid;
    private LoadDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void init() {
        seqid = getIntent().getStringExtra("seqid");

        StatusBarUtils.red(this);

        // One loading dialog serves both the upload and the submit request; onSuccess and
        // onFailure hide it for flags 1 and 2.
        dialog = new LoadDialog(mContext);

        initPop();
    }

    private void initPop() {
        photoPop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(false)
                .setContentLayout(R.layout.pop_photo)
                .setIsMatchParent(true)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        // The popup is dismissed right after the dispatcher call, so it is already
                        // closed while any system permission dialog is showing.
                        view.findViewById(R.id.tv_pop_photo_camera).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //拍照
                                ReportActivityPermissionsDispatcher.cameraNeedWithCheck(ReportActivity.this);
                                photoPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_photo_picture).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //照片
                                ReportActivityPermissionsDispatcher.photoNeedWithCheck(ReportActivity.this);
                                photoPop.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_pop_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                photoPop.dismiss();
                            }
                        });
                    }

                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
    }


    /**
     * Flag 1 is a picture upload from upimage and flag 2 is the report submission from report. For
     * flag 1, the first entry of the response data is taken as the picture URL. For example, data
     * ["u"] with selectPic 2 sets pic_url1 to "u" and shows file1 in the second slot.
     */
    @Override
    protected void onSuccess(int flag, String message) {
        if (flag == 1) {
            dialog.hide();
            Toaster.showSuccess(mContext, "上传成功");

            RootBean<String> bean = RootBean.fromJson(message, String.class);
            if (bean != null && bean.getData() != null) {
                // file, file1 and file2 hold the compressed files set in upimage, so the view
                // shows the image that was sent.
                if (selectPic == 1) {
                    pic_url = bean.getData().get(0);
                    Glide.with(mContext).load(file).into(ivReportUploadPic1);
                } else if (selectPic == 2) {
                    pic_url1 = bean.getData().get(0);
                    Glide.with(mContext).load(file1).into(ivReportUploadPic2);
                } else if (selectPic == 3) {
                    pic_url2 = bean.getData().get(0);
                    Glide.with(mContext).load(file2).into(ivReportUploadPic3);
                }
            }

        } else if (flag == 2) {
            dialog.hide();
            Toaster.showSuccess(mContext, "提交成功");
            finish();
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        if (flag == 1) {
            dialog.hide();
            Toaster.showNormal(mContext, error);
        } else if(flag == 2){
            dialog.hide();
            Toaster.showNormal(mContext, error);
        }
    }

    /**
     * Builds the submit request from the header map, the UTF-8 converted reason, the joined
     * picture URLs, the current user id and the optional reported-user id.
     */
    private void report(String seqid) {
        Map<String, Object> map = new HashMap<>();

        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("content", HttpManager.stringToUtf8(eteReportUploadContent.getText().toString()));
        // Each non-empty URL is appended with a "|" after it. For example, pic_url "a", an empty
        // pic_url1 and pic_url2 "c" give "a|c|".
        StringBuilder pictureurl = new StringBuilder();
        if (!TextUtils.isEmpty(pic_url)) {
            pictureurl.append(pic_url);
            pictureurl.append("|");
        }
        if (!TextUtils.isEmpty(pic_url1)) {
            pictureurl.append(pic_url1);
            pictureurl.append("|");
        }
        if (!TextUtils.isEmpty(pic_url2)) {
            pictureurl.append(pic_url2);
            pictureurl.append("|");
        }
        // Drops the trailing separator, turning "a|c|" into "a|c"; with no URLs the value stays ""
        // and nothing is deleted.
        if (pictureurl.toString().length() > 0) {
            pictureurl.deleteCharAt(pictureurl.length() - 1);
        }
        map.put("imgs", pictureurl.toString());
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        if (!TextUtils.isEmpty(seqid)) {
            map.put("report_userid", seqid);
        }

        // Flag 2 routes the response to the submission branches of onSuccess and onFailure.
        post("http://203.0.113.10/game_inter/gameSundry/report.do", 2, map);
        dialog.show();
    }

    /**
     * Stores the given file into the field for the current slot, so onSuccess later loads the same
     * file, then uploads it keyed by its file name. The upload uses flag 1, which sends the
     * response to the upload branch of onSuccess.
     */
    private void upimage(File files) {
        String user_id = DaoManager.getInstance().getUserBean().getSeqid();
        Map<String, File> fileMap = new HashMap<>();
        if (selectPic == 1) {
            file = files;
            fileMap.put(file.getName(), file);
        } else if (selectPic == 2) {
            file1 = files;
            fileMap.put(file1.getName(), file1);
        } else if (selectPic == 3) {
            file2 = files;
            fileMap.put(file2.getName(), file2);
        }
        Map<String, Object> headMap = new HashMap<>();
        headMap.put("head", AppVersionUtils.getMap(mContext));
        up("http://203.0.113.10/game_inter/base/uploadPublishImg.do", 1, user_id, headMap, fileMap, "other");

        dialog.show();
    }


    /**
     * One handler for every clickable view; the picture-slot and submit cases drive the flow
     * described above.
     */
    @OnClick({R.id.rl_report_back, R.id.rl_report_se, R.id.rl_report_adv, R.id.rl_report_qin, R.id.rl_report_other, R.id.iv_report_upload_pic_1, R.id.iv_report_upload_pic_2, R.id.iv_report_upload_pic_3, R.id.tv_report_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_report_back:
                finish();
                break;
            case R.id.rl_report_se:
                //色情
                setSelectSe();
                break;
            case R.id.rl_report_adv:
                //发布广告信息
                setSelectAdv();
                break;
            case R.id.rl_report_qin:
                //侵权
                setSelectQin();
                break;
            case R.id.rl_report_other:
                //其他
                setSelectOther();
                break;
            // Each tap makes a new millisecond-prefixed file name, so retaking a picture for a
            // slot does not reuse the previous path.
            case R.id.iv_report_upload_pic_1:
                //图片1
                file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "report_0.jpg");
                selectPic = 1;
                photoPop.show(rlReportParent);
                break;
            case R.id.iv_report_upload_pic_2:
                //图片2
                selectPic = 2;
                file1 = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "report_1.jpg");
                photoPop.show(rlReportParent);
                break;
            case R.id.iv_report_upload_pic_3:
                //图片3
                file2 = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + "report_2.jpg");
                selectPic = 3;
                photoPop.show(rlReportParent);
                break;
            // The reason is checked first, then that at least one slot holds an uploaded URL; only
            // when both pass is the report sent.
            case R.id.tv_report_start:
                //开始举报
                if (!TextUtils.isEmpty(eteReportUploadContent.getText().toString())) {
                    if (TextUtils.isEmpty(pic_url) && TextUtils.isEmpty(pic_url1) && TextUtils.isEmpty(pic_url2)) {
                        Toaster.showNormal(mContext, "请先上传凭证图");
                    } else {
                        report(seqid);
                    }
                } else {
                    Toaster.showNormal(mContext, "请先输入举报原因");
                }
                break;
        }
    }

    /**
     * The same toggle pattern as the other three setSelect methods: the current flag decides which
     * drawable to show, and the flag is then inverted.
     */
    private void setSelectSe() {
        if (isSelectSe) {
            ivReportSe.setImageResource(R.drawable.icon_pay_unselect);
            isSelectSe = false;
        } else {
            ivReportSe.setImageResource(R.drawable.icon_pay_selected);
            isSelectSe = true;
        }
    }

    private void setSelectAdv() {
        if (isSelectAdv) {
            ivReportAdv.setImageResource(R.drawable.icon_pay_unselect);
            isSelectAdv = false;
        } else {
            ivReportAdv.setImageResource(R.drawable.icon_pay_selected);
            isSelectAdv = true;
        }
    }

    private void setSelectQin() {
        if (isSelectQin) {
            ivReportQin.setImageResource(R.drawable.icon_pay_unselect);
            isSelectQin = false;
        } else {
            ivReportQin.setImageResource(R.drawable.icon_pay_selected);
            isSelectQin = true;
        }
    }

    private void setSelectOther() {
        if (isSelectOther) {
            ivReportOther.setImageResource(R.drawable.icon_pay_unselect);
            isSelectOther = false;
        } else {
            ivReportOther.setImageResource(R.drawable.icon_pay_selected);
            isSelectOther = true;
        }
    }

    /**
     * Dismisses the dialog and popup if they are showing, then releases the popup and clears both
     * references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
            dialog = null;
        }

        if (photoPop != null) {
            if (photoPop.isShowing()) {
                photoPop.dismiss();
            }
            photoPop.release();
            photoPop = null;
        }
    }

    /**
     * Runs only once storage read and write are granted, either directly from the dispatcher or
     * after the permission result. files stays null when selectPic is 0.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void photoNeed() {
        File files = null;
        if(selectPic==1){
            files=file;
        }else if(selectPic==2){
            files=file1;
        }else if(selectPic==3){
            files=file2;
        }
        //相册
        PictureUtil.picture(this,files,0,0);
    }

    /**
     * Passing the result to the dispatcher is what lets a granted or denied permission continue to
     * photoNeed, cameraNeed or their cancel methods.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ReportActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Goes straight on to the system permission request without showing any explanation first.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void photoWhy(PermissionRequest request) {
        request.proceed();
    }

    /**
     * A denial does nothing; the popup is already closed, so the user simply stays on the form.
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void photoCancel() {

    }

    /**
     * Needs camera plus both storage permissions; it picks the slot file the same way as photoNeed
     * before opening the camera.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraNeed() {
        File files = null;
        if(selectPic==1){
            files=file;
        }else if(selectPic==2){
            files=file1;
        }else if(selectPic==3){
            files=file2;
        }
        //拍照
        PictureUtil.camera(this, files,0,0);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraWhy(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void cameraCancel() {

    }


    /**
     * Only a RESULT_OK result with PictureConfig.CHOOSE_REQUEST is handled. The first selected
     * item's compressed path is uploaded into the slot that selectPic currently names.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null) {
                        upimage(new File(selectList.get(0).getCompressPath()));
                    }
                    break;
            }
        }
    }
}
