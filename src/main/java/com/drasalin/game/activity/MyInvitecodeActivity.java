/*
 * Shows the user's own invite code, lets them submit a friend's code, and shares their own code
 * through a popup. Submitting posts flag 1; on success a login (flag 2) refetches the user, stores
 * it, and refresh() switches the screen into the code-already-set state. Sharing goes through
 * MyInvitecodeActivityPermissionsDispatcher, which calls onNeedsPermission once storage
 * permissions are held, and that shows the popup. Each share target calls UmengUtil.share with a
 * platform number and a MUMShareListener that reports the outcome, and onActivityResult passes
 * results on to the share SDK.
 */
package com.drasalin.game.activity;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.drasalin.game.R;
import com.drasalin.game.base.BaseActivity;
import com.drasalin.game.bean.PhotosBean;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.Toaster;
import com.drasalin.game.utils.UmengUtil;
import com.drasalin.game.view.LoadDialog;
import com.drasalin.game.view.MyPop;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Pairs with MyInvitecodeActivityPermissionsDispatcher, which calls onNeedsPermission and
 * onShowWhy from the annotated methods below.
 */
@RuntimePermissions
public class MyInvitecodeActivity extends BaseActivity{

    @BindView(R.id.rl_my_invitecode_back)
    RelativeLayout rlMyInvitecodeBack;
    @BindView(R.id.tv_my_invitecode_my)
    TextView tvMyInvitecodeMy;
    @BindView(R.id.tv_my_invitecode_yao)
    TextView tvMyInvitecodeYao;
    @BindView(R.id.et_my_invitecode_friend)
    EditText etMyInvitecodeFriend;
    @BindView(R.id.v_my_invitecode_line)
    View vMyInvitecodeLine;
    @BindView(R.id.tv_my_invitecode_friend)
    TextView tvMyInvitecodeFriend;
    @BindView(R.id.tv_my_invitecode_put)
    TextView tvMyInvitecodePut;
    /**
     * Built once in init, shown after permission is granted, and released in onDestroy.
     */
    private MyPop sharePop;
    /**
     * Shown while the add-invite-code request is pending and hidden by either of its replies.
     */
    private LoadDialog dialog;
    @Override
    protected int getLayout() {
        return R.layout.activity_my_invitecode;
    }

    @Override
    protected void init() {
        dialog = new LoadDialog(mContext);
        StatusBarUtil.setTransparentForImageView(mContext, rlMyInvitecodeBack);
        initPop();
        refresh();
    }
    private void initPop() {
        // The popup inflates pop_share; its views are looked up and wired in onInitView rather
        // than bound by Butterknife.
        sharePop = new MyPop.Builder(mContext)
                .setAnimationStyle(R.style.AppPopAlphaAnim)
                .setClickOtherClose(true)
                .setContentLayout(R.layout.pop_share)
                .setIsMatchParent(true)
                .setIsShowAnimation(false)
                .setOnInitViewListener(new MyPop.OnInitViewListener() {
                    @Override
                    public void onInitView(View view) {
                        ImageView iv_pop_share_cancel;
                        LinearLayout ll_pop_share_wechat_friend,ll_pop_share_wechat_quan,ll_pop_share_qq_friend,ll_pop_share_qq_zqone;
                        iv_pop_share_cancel = (ImageView) view.findViewById(R.id.iv_pop_share_cancel);
                        ll_pop_share_wechat_friend = (LinearLayout) view.findViewById(R.id.ll_pop_share_wechat_friend);
                        ll_pop_share_wechat_quan = (LinearLayout) view.findViewById(R.id.ll_pop_share_wechat_quan);
                        ll_pop_share_qq_friend = (LinearLayout) view.findViewById(R.id.ll_pop_share_qq_friend);
                        ll_pop_share_qq_zqone = (LinearLayout) view.findViewById(R.id.ll_pop_share_qq_zqone);
                        iv_pop_share_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                sharePop.dismiss();
                            }
                        });
                        ll_pop_share_wechat_friend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The numeric argument selects the share platform inside UmengUtil
                                // (3, 4, 1 and 2 for the four buttons); each one shares the stored
                                // user's own invite code with the same page link.
                                UmengUtil.share(mContext,3,DaoManager.getInstance().getUserBean().getMyinvitecode(),"http://invite.example/game_inter/h5/ewr.html",new MUMShareListener());
                                sharePop.dismiss();


                            }
                        });
                        ll_pop_share_wechat_quan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UmengUtil.share(mContext,4,DaoManager.getInstance().getUserBean().getMyinvitecode(),"http://invite.example/game_inter/h5/ewr.html",new MUMShareListener());
                                sharePop.dismiss();
                            }
                        });
                        ll_pop_share_qq_friend.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UmengUtil.share(mContext,1,DaoManager.getInstance().getUserBean().getMyinvitecode(),"http://invite.example/game_inter/h5/ewr.html",new MUMShareListener());
                                sharePop.dismiss();
                            }
                        });
                        ll_pop_share_qq_zqone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UmengUtil.share(mContext,2,DaoManager.getInstance().getUserBean().getMyinvitecode(),"http://invite.example/game_inter/h5/ewr.html",new MUMShareListener());
                                sharePop.dismiss();
                            }
                        });
                    }

                    // Nothing needs doing when the popup closes.
                    @Override
                    public void ondismissed() {

                    }
                })
                .build();
    }

    /**
     * Does nothing without a stored user; otherwise it chooses between the code-already-set state
     * and the input state from the stored invitecode.
     */
    private void refresh() {
        if (DaoManager.getInstance().getUserBean() != null) {
            tvMyInvitecodeMy.setText(DaoManager.getInstance().getUserBean().getMyinvitecode());
            if (!TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getInvitecode())) {
                etMyInvitecodeFriend.setVisibility(View.GONE);
                vMyInvitecodeLine.setVisibility(View.GONE);
                // Once a friend's code is stored, the submit button stops taking clicks and turns
                // gray, so only one code can be added.
                tvMyInvitecodePut.setClickable(false);
                tvMyInvitecodeFriend.setVisibility(View.VISIBLE);
                tvMyInvitecodePut.setBackgroundResource(R.drawable.bt_invite_gray_round_bg);
                // Appending "" turns the stored value into a string for setText.
                tvMyInvitecodeFriend.setText(DaoManager.getInstance().getUserBean().getInvitecode()+"");

            }else {
                tvMyInvitecodePut.setClickable(true);
                tvMyInvitecodePut.setBackgroundResource(R.drawable.bt_invite_gradient_round_bg);
                tvMyInvitecodeFriend.setVisibility(View.GONE);
                etMyInvitecodeFriend.setVisibility(View.VISIBLE);
                vMyInvitecodeLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onSuccess(int flag, String message) {
        // Flag 1 is the add-invite-code reply; after a success the login refetches the user so the
        // stored invitecode includes the friend's code.
        if (flag == 1) {
            dialog.hide();
            Toaster.showSuccess(mContext,"添加成功");
            login();
        }else if (flag == 2) {
            // Flag 2 is the login reply; it replaces the stored user and photos and then redraws
            // through refresh().
            RootBean<UserBean> bean = RootBean.fromJson(message,UserBean.class);
            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                UserBean userBean = bean.getData().get(0);
                // A null stored password becomes "" before it is saved on the new bean.
                userBean.setPwd(DaoManager.getInstance().getUserBean().getPwd()== null ?"":DaoManager.getInstance().getUserBean().getPwd());
                if (DaoManager.getInstance().getUserBean() != null && !TextUtils.isEmpty(DaoManager.getInstance().getUserBean().getPay_pwd())) {
                    userBean.setPay_pwd(DaoManager.getInstance().getUserBean().getPay_pwd());
                }
                List<PhotosBean> photos = userBean.getPhotos();
                DaoManager.getInstance().deleteUser();
                DaoManager.getInstance().insertUser(userBean);
                DaoManager.getInstance().deletePhotos();
                DaoManager.getInstance().insertPhotos(photos);
                refresh();
            }
        }
    }

    @Override
    protected void onFailure(int flag, String error) {
        // Only a failed submit is shown to the user; a failed login leaves the screen and the
        // stored user unchanged.
        if (flag == 1) {
            dialog.hide();
            Toaster.showNormal(mContext,error);
         }
    }

    @OnClick({R.id.rl_my_invitecode_back, R.id.tv_my_invitecode_yao, R.id.tv_my_invitecode_put})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_my_invitecode_back:
                finish();
                break;
            case R.id.tv_my_invitecode_yao:
                // The share popup opens only through the dispatcher, so storage permissions are
                // checked or requested first.
                MyInvitecodeActivityPermissionsDispatcher.onNeedsPermissionWithCheck(this);

                break;
            case R.id.tv_my_invitecode_put:
                // Rejects an empty entry and the user's own code; both cases show the same prompt.
                if (!TextUtils.isEmpty(etMyInvitecodeFriend.getText().toString()) && !etMyInvitecodeFriend.getText().toString().equals(DaoManager.getInstance().getUserBean().getMyinvitecode())) {
                    addInviteCode();
                }else {
                    Toaster.showNormal(mContext,"请输入好友的邀请码");
                }
                break;
        }
    }
    /**
     * Sends the stored user's seqid and the typed code as flag 1, then shows the loading dialog
     * until onSuccess or onFailure hides it.
     */
    private void addInviteCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("userid", DaoManager.getInstance().getUserBean().getSeqid());
        map.put("invitecode", etMyInvitecodeFriend.getText().toString());
        post("http://203.0.113.10/game_inter/user/addInviteCode.do",1,map);
        dialog.show();

    }
    /**
     * Logs in again with the stored phone and password so the server's updated user can be saved;
     * the reply arrives as flag 2.
     */
    private void login() {
        Map<String, Object> map = new HashMap<>();
        map.put("head", AppVersionUtils.getMap(mContext));
        map.put("login_type", "0");
        map.put("phone", DaoManager.getInstance().getUserBean().getPhone());
        map.put("pwd", DaoManager.getInstance().getUserBean().getPwd());
        post("http://203.0.113.10/game_inter/user/login.do", 2, map);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the activity result to finish platform callbacks that reach
        // MUMShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Reached only after the storage permissions are held; the popup is anchored to the back
     * container.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeedsPermission() {
        sharePop.show(rlMyInvitecodeBack);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 11 is sent to the dispatcher, which calls onNeedsPermission when the grant
        // succeeds.
        MyInvitecodeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowWhy(PermissionRequest request) {
        // Skips any explanation and goes straight to the system permission request.
        request.proceed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (sharePop != null) {
            if (sharePop.isShowing()) {
                sharePop.dismiss();
            }
            // The popup is dismissed if it is open and then released, so the activity does not
            // keep a showing window after it is destroyed.
            sharePop.release();
            sharePop = null;
        }
    }
    /**
     * A new instance goes with each share; it turns the SDK's result, error and cancel callbacks
     * into toasts and ignores the start callback.
     */
    public class MUMShareListener implements UMShareListener {

        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toaster.showSuccess(mContext, "分享成功！");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toaster.showError(mContext, "分享异常");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toaster.showNormal(mContext, "分享取消了");
        }
    }

}
