package com.pelbelia.im.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.utils.ToastUtil;

/**
 * Private chat with a user. Chats run over the app's XMPP chat screen, whose friend id is the
 * user's id; this opens that screen.
 */
public class ChatRoomActivity {

    //主程序的聊天页
    private static final String CHAT = "com.drasalin.game.activity.ChatActivity";

    /**
     * @param following 是否已关注对方
     * @param fromFollow 是否从关注列表进入
     */
    public static void forward(Context context, UserBean userBean, boolean following, boolean fromFollow) {
        if (userBean == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), CHAT));
        intent.putExtra("friendID", userBean.getId());
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            ToastUtil.show("暂不支持私信");
            return;
        }
        context.startActivity(intent);
    }

    private ChatRoomActivity() {
    }
}
