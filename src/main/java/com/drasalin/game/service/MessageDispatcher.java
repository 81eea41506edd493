/*
 * Routes a push message payload to a screen. dispatch first tries to read the payload as an intent
 * URI and starts it in a new task when some activity resolves it. Otherwise, JSON payloads go to
 * handleSptMsg, which reads actionParams into a PushBean and opens MainActivity (type 3) or
 * NewOrderAllActivity (other types). Text starting with "command" goes to handleCustomerMsg, whose
 * body is empty. Every exception is caught and printed, so a bad payload opens nothing.
 */
package com.drasalin.game.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.gson.Gson;
import com.drasalin.game.activity.MainActivity;
import com.drasalin.game.activity.NewOrderAllActivity;
import com.drasalin.game.bean.PushBean;

import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageDispatcher {

    public static void dispatch(Context ctx, String content) {
        // If parsing fails, intent stays null. isSupportByIntent then returns false, and
        // content-based handling runs instead.
        Intent intent = null;
        try {
            intent = Intent.parseUri(content, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        try {
            // 没有能处理该intent的页面时，再按内容解析
            if (!isSupportByIntent(ctx, intent)) {
                if (isJson(content)) {
                    //以json的方式解析
                    handleSptMsg(ctx, content);
                } else if (content.startsWith("command")) {
                    handleCustomerMsg(ctx, content);
                }
            } else {
                // The context may not be an activity, and starting an activity from one requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义的通知信息
     */
    private static void handleCustomerMsg(Context ctx, String msg) {
    }


    /**
     * spt的json
     */
    private static void handleSptMsg(Context ctx, String msg) throws JSONException {
        JSONObject json = new JSONObject(msg);
        String actionUrl = json.optString("actionUrl");
        String actionActivity = json.optString("actionActivity");
        String logoUrl = json.optString("logoUrl");
        String title = json.optString("title");
        String description = json.optString("content");
        // If actionParams is absent this is null, and toString throws. The catch in dispatch then
        // ends handling without opening anything.
        JSONObject actionParams = json.optJSONObject("actionParams");
        PushBean bean = new Gson().fromJson(actionParams.toString(), PushBean.class);
        if (bean != null) {
            if (bean.getType() == 3) {
                //消息

                Intent intent = new Intent(ctx, MainActivity.class);
                intent.putExtra("shownews", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } else {
                Intent intent = new Intent(ctx, NewOrderAllActivity.class);
                //订单
                intent.putExtra("type", bean.getSign() == 1 ? 1 : 2);
                intent.putExtra("isReceiver", bean.getType() == 1 ? true : false);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            }
        }
    }


    /**
     * MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which startActivity
     * requires for implicit intents. A null intent counts as unsupported.
     */
    private static boolean isSupportByIntent(Context context, Intent intent) {
        List<ResolveInfo> list;
        if (intent == null) {
            return false;
        }
        list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && list.size() > 0;
    }

    /**
     * True only when the text parses as a JSON object. Arrays and plain text fail, and the stack
     * trace is printed.
     */
    private static boolean isJson(String msg) {
        try {
            new JSONObject(msg);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
