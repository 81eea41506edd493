/*
 * Accepts every incoming XMPP file transfer on a background thread. Files ending in .amr are saved
 * as voice clips and anything else as a picture, each under a fresh name in the app's voice or
 * picture folder. When the transfer ends it looks up the local session for the sender. If that
 * sender already has a stored photo, it posts a sticky SessionEvent and a MessageEvent at once;
 * otherwise it first asks the server for the sender's user record and posts the same events from
 * the HTTP callback. A single-line notification that opens MainActivity follows each request.
 */
package com.drasalin.game.listener;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.drasalin.game.R;
import com.drasalin.game.activity.MainActivity;
import com.drasalin.game.bean.MessageEvent;
import com.drasalin.game.bean.RootBean;
import com.drasalin.game.bean.SessionEvent;
import com.drasalin.game.bean.UserBean;
import com.drasalin.game.db.DaoManager;
import com.drasalin.game.http.HttpCallBack;
import com.drasalin.game.http.HttpManager;
import com.drasalin.game.utils.AppVersionUtils;
import com.drasalin.game.utils.FileSaveUtil;
import com.drasalin.game.utils.LogUtil;
import com.drasalin.game.utils.NotifyUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.FileTransferListener;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;

public class FileListener implements FileTransferListener {
    private Context context;


    public FileListener(Context context, NotificationManager notificationManager) {
        this.context = context;
    }

    @Override
    public void fileTransferRequest(final FileTransferRequest fileTransferRequest) {
        // The sender's username is the requestor JID up to the first '@', e.g. "alice@host/res"
        // gives "alice". A requestor with no '@' makes indexOf return -1, and substring then
        // throws before the thread starts.
        final String friendId = fileTransferRequest.getRequestor().substring(0, fileTransferRequest.getRequestor().indexOf("@"));

        // Accepting and receiving block until the transfer ends, so they run on a new thread
        // rather than on Smack's listener thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                IncomingFileTransfer ift = fileTransferRequest.accept();
                LogUtil.e("大小" + ift.getFileSize() + "名称" + ift.getFileName() + "路径" + ift.getFilePath());
                // Both target files get new names on every request, but only one receives data,
                // chosen by the extension of the offered file name.
                File file_pic = new File(FileSaveUtil.my_picture_dir + FileSaveUtil.createPictureFileName());
                File file_audio = new File(FileSaveUtil.my_voice_dir + FileSaveUtil.createAarFileName());

                // The extension check is case-sensitive, so a name ending in ".AMR" goes down the
                // picture branch.
                if (ift.getFileName().endsWith(".amr")) {//音频
                    try {
                        ift.recieveFile(file_audio);
                        // Smack's recieveFile(File) writes on its own thread and returns at once,
                        // so this thread polls once a second until the transfer reports done,
                        // which also covers error and cancel.
                        while (!ift.isDone()) {
                            try {
                                Thread.sleep(1000L);
                            } catch (Exception e) {
                                Log.e("NewChat", e.getMessage());
                            }
                        }
                    } catch (XMPPException e) {
                        e.printStackTrace();
                    }
                    // This check runs even when receiving threw, because the catch above only
                    // prints the trace. The sender counts as known only when a session exists and
                    // its friend photo is non-empty.
                    if (DaoManager.getInstance().getSessionBean(friendId) != null && !TextUtils.isEmpty(DaoManager.getInstance().getSessionBean(friendId).getFriendPhoto())
                            && DaoManager.getInstance().getSessionBean(friendId).getFriendPhoto().length() > 0) {
                        EventBus.getDefault().postSticky(new SessionEvent(friendId));
                        EventBus.getDefault().post(new MessageEvent(true));
                    } else {
                        getOpenfireUser(friendId, ift.getFileName(), file_audio.getAbsolutePath(), file_pic);
                    }
                } else {
                    try {
                        ift.recieveFile(file_pic);
                        while (!ift.isDone()) {
                            try {
                                Thread.sleep(1000L);
                            } catch (Exception e) {
                                Log.e("NewChat", e.getMessage());
                            }
                            if (ift.getStatus().equals(FileTransfer.Status.error)) {
                            }
                            if (ift.getException() != null) {
                                ift.getException().printStackTrace();
                            }
                        }

                        // Unlike the voice branch, these events fire only when receiving did not
                        // throw, since they sit inside the try.
                        if (DaoManager.getInstance().getSessionBean(friendId) != null && !TextUtils.isEmpty(DaoManager.getInstance().getSessionBean(friendId).getFriendPhoto())) {
                            LogUtil.e("用户头像有 走图片存储");
                            LogUtil.e("用户头像有");
                            EventBus.getDefault().postSticky(new SessionEvent(friendId));
                            EventBus.getDefault().post(new MessageEvent(true));
                        } else {
                            getOpenfireUser(friendId, ift.getFileName(), file_audio.getAbsolutePath(), file_pic);
                        }
                    } catch (XMPPException e) {
                        e.printStackTrace();
                    }
                }

                // Runs after either branch, even after a caught XMPPException, so each accepted
                // request ends in a notification.
                notify_normal_singLine();

            }
        }).start();

    }

    /**
     * 查询用户信息后刷新会话
     *
     * @param fromUserId  用户ID
     * @param filename    文件名
     * @param file_path   文件路径
     * @param file_avatar 图片文件
     */
    private void getOpenfireUser(final String fromUserId, final String filename, final String file_path,
                                 final File file_avatar) {
        LogUtil.e("devtag", "该用户没有头像昵称");
        // The request body carries the app's header map under "head" and the sender's id under
        // "userid". Request code 1 is what both callbacks check to recognise this call.
        Map<String, Object> infoMap = new HashMap<String, Object>();
        infoMap.put("head", AppVersionUtils.getMap(context));
        infoMap.put("userid", fromUserId);
        HttpManager.post(context, "file", "http://203.0.113.11/game_inter/user/getOpenfireUser.do", 1, infoMap, new HttpCallBack() {
            @Override
            public void onHttpSuccess(int requestCode, String message) {
                if (requestCode == 1) {
                    LogUtil.e("用户头像没有");
                    RootBean<UserBean> userbean = RootBean.fromJson(message, UserBean.class);
                    // Events are posted only when the reply parses and holds at least one user; an
                    // empty or unparsable reply posts nothing. A failed request still posts them
                    // through onHttpFail.
                    if (null != userbean && null != userbean.getData() && userbean.getData().size() > 0) {
                        UserBean userBean = userbean.getData().get(0);
                        userBean.getNick_name();
                        userBean.getHead_url();
                        if (filename.contains(".amr")) {
                            EventBus.getDefault().postSticky(new SessionEvent(fromUserId));
                            EventBus.getDefault().post(new MessageEvent(true));
                        } else {
                            LogUtil.e("用户头像没有 走保存");
                            EventBus.getDefault().postSticky(new SessionEvent(fromUserId));
                            EventBus.getDefault().post(new MessageEvent(true));
                        }
                    }
                }
            }

            @Override
            public void onHttpFail(int requestCode, String message) {
                if (requestCode == 1) {
                    if (filename.contains(".amr")) {
                        EventBus.getDefault().postSticky(new SessionEvent(fromUserId));
                        EventBus.getDefault().post(new MessageEvent(true));
                    } else {
                        EventBus.getDefault().postSticky(new SessionEvent(fromUserId));
                        EventBus.getDefault().post(new MessageEvent(true));
                    }
                }
            }
        });
    }

    /**
     * 消息通知
     */
    private void notify_normal_singLine() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 22 with FLAG_UPDATE_CURRENT makes every notification reuse one
        // PendingIntent. FLAG_ACTIVITY_SINGLE_TOP keeps a MainActivity already at the top instead
        // of stacking a new one.
        PendingIntent pIntent = PendingIntent.getActivity(context, 22, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        int smallIcon = R.mipmap.ic_launcher;
        String ticker = "您有一条新通知";
        String title = context.getString(R.string.app_name);
        String content = "您收到了一条消息";
        NotifyUtil notify1 = new NotifyUtil(context, 1);
        notify1.notify_normal_singline(pIntent, smallIcon, ticker, title, content, true, true, false);
    }
}
