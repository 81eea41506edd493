/*
 * Turns one incoming chat message into a stored record plus app-wide events. Sender and receiver
 * ids are cut from the message addresses. A non-empty body may first raise a NotyficationEvent;
 * then the body's bracket markers pick a numeric type and are stripped before DaoManager stores
 * it. Ids containing "dny" are stored with an empty nickname and head URL and the bare body. All
 * other ids get the XmppUtil profile and a date and audio suffix. Each store is followed by a
 * sticky SessionEvent and a MessageEvent, and the call ends with a MessageNotReadEvent.
 */
package com.drasalin.game.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drasalin.game.bean.MessageEvent;
import com.drasalin.game.bean.MessageNotReadEvent;
import com.drasalin.game.bean.NotyficationEvent;
import com.drasalin.game.bean.SessionBean;
import com.drasalin.game.bean.SessionEvent;
import com.drasalin.game.db.DaoManager;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.packet.MyMessage;

public class NewsUtil {
    public static void news(Context context, MyMessage msg){
        // Both addresses must contain '@', because the id is the text before the first one:
        // "abc@host" gives "abc". An address without '@' makes substring throw before anything is
        // stored or posted.
        String friendID = msg.getFrom().substring(0, msg.getFrom().indexOf("@"));
        String myseqid = msg.getTo().substring(0, msg.getTo().indexOf("@"));
        // The notification check runs before the message is inserted, and only for a non-empty
        // body.
        if(msg.getBody()!=null && !TextUtils.isEmpty(msg.getBody())){
            //查询是否存在会话
            SessionBean sessionBean = DaoManager.getInstance().getTheSession(friendID);
            if (sessionBean != null) {
                // With a session, a notification is posted only if its isNotReceiver value is "0"
                // and the sender differs from the friend_id preference.
                if (sessionBean.getIsNotReceiver().equals("0") && ! PreferencesUtils.getSharePreStr(context,"friend_id").equals(friendID)){
                    EventBus.getDefault().post(new NotyficationEvent(friendID));
                }
            } else {
                // Without a session the flag is not checked, and any sender other than friend_id
                // gets a notification.
                if (!PreferencesUtils.getSharePreStr(context,"friend_id").equals(friendID)){
                    EventBus.getDefault().post(new NotyficationEvent(friendID));
                }
            }
        }

        // Logs both ids and the full message XML at error level on every call.
        Log.e("devlog","friendID="+friendID+"myseqid="+myseqid);
        Log.e("devlog",msg.toXML());

        // The audio length comes from the message field, defaulting to "0", and is wrapped as a
        // tag, so "12" becomes "#[12]#".
        String audioTime = "0";
        if(!TextUtils.isEmpty(msg.getField())){
            audioTime = msg.getField();
        }
        audioTime = "#["+audioTime+"]#";

        // A subject becomes "#=subject=#"; without one the date part is empty.
        String date = msg.getSubject();
        if(date!=null){
            date = "#="+date+"=#";
        }else{
            date = "";
        }

        String body = "";
        String olcontent = "";

        if (friendID.contains("dny")) {
            if(msg.getBody()!=null && !msg.getBody().isEmpty()){
                // The marker pair at both ends sets the type: [= =] is 3, {= =} 5, (= =) 7 and <=
                // => 9. Anything else is stored unchanged as type 1.
                if (msg.getBody().startsWith("[=") && msg.getBody().endsWith("=]")){
                    // replace removes every occurrence of the marker, not just the ends, so
                    // "[=a=]b=]" is stored as "ab".
                    olcontent = msg.getBody().replace("[=","");
                    body = olcontent.replace("=]","");
                    DaoManager.getInstance().insertStringMessage(context, "", "", friendID,
                            body, 3, myseqid, true);
                    // The SessionEvent is sticky, so a subscriber that registers later still gets
                    // the latest one; the MessageEvent reaches only current subscribers.
                    EventBus.getDefault().postSticky(new SessionEvent(friendID));
                    EventBus.getDefault().post(new MessageEvent(true));
                }else if (msg.getBody().startsWith("{=") && msg.getBody().endsWith("=}")){
                    olcontent = msg.getBody().replace("{=","");
                    body = olcontent.replace("=}","");
                    DaoManager.getInstance().insertStringMessage(context, "", "", friendID,
                            body, 5, myseqid, true);
                    EventBus.getDefault().postSticky(new SessionEvent(friendID));
                    EventBus.getDefault().post(new MessageEvent(true));
                }else if (msg.getBody().startsWith("(=") && msg.getBody().endsWith("=)")){
                    olcontent = msg.getBody().replace("(=","");
                    body = olcontent.replace("=)","");
                    DaoManager.getInstance().insertStringMessage(context, "", "", friendID,
                            body, 7, myseqid, true);
                    EventBus.getDefault().postSticky(new SessionEvent(friendID));
                    EventBus.getDefault().post(new MessageEvent(true));
                }else if (msg.getBody().startsWith("<=") && msg.getBody().endsWith("=>")){
                    olcontent = msg.getBody().replace("<=","");
                    body = olcontent.replace("=>","");
                    DaoManager.getInstance().insertStringMessage(context, "", "", friendID,
                            body, 9, myseqid, true);
                    EventBus.getDefault().postSticky(new SessionEvent(friendID));
                    EventBus.getDefault().post(new MessageEvent(true));
                }else{
                    DaoManager.getInstance().insertStringMessage(context, "", "", friendID,
                            msg.getBody(), 1, myseqid, true);
                    EventBus.getDefault().postSticky(new SessionEvent(friendID));
                    EventBus.getDefault().post(new MessageEvent(true));
                }
            }
            // Posted even when the body was null or empty and nothing was stored.
            EventBus.getDefault().post(new MessageNotReadEvent(""));
        } else {
            if(msg.getBody()!=null && !msg.getBody().isEmpty()){
                if (msg.getBody().startsWith("[=") && msg.getBody().endsWith("=]")){
                    olcontent = msg.getBody().replace("[=","");
                    body = olcontent.replace("=]","");
                    // The suffixes follow the stripped body: "[=x=]" with subject "S" and no field
                    // is stored as "x#=S=##[0]#" with type 3.
                    DaoManager.getInstance().insertStringMessage(context, XmppUtil.getUserNickName(friendID), XmppUtil.getUserHeadUrl(friendID), friendID,
                            body+date+audioTime, 3, myseqid, true);
                    EventBus.getDefault().postSticky(new SessionEvent(friendID));
                    EventBus.getDefault().post(new MessageEvent(true));
                }else if (msg.getBody().startsWith("{=") && msg.getBody().endsWith("=}")){
                    olcontent = msg.getBody().replace("{=","");
                    body = olcontent.replace("=}","");
                    DaoManager.getInstance().insertStringMessage(context, XmppUtil.getUserNickName(friendID), XmppUtil.getUserHeadUrl(friendID), friendID,
                            body+date+audioTime, 5, myseqid, true);
                    EventBus.getDefault().postSticky(new SessionEvent(friendID));
                    EventBus.getDefault().post(new MessageEvent(true));
                }else if (msg.getBody().startsWith("(=") && msg.getBody().endsWith("=)")){
                    olcontent = msg.getBody().replace("(=","");
                    body = olcontent.replace("=)","");
                    DaoManager.getInstance().insertStringMessage(context, XmppUtil.getUserNickName(friendID), XmppUtil.getUserHeadUrl(friendID), friendID,
                            body+date+audioTime, 7, myseqid, true);
                    EventBus.getDefault().postSticky(new SessionEvent(friendID));
                    EventBus.getDefault().post(new MessageEvent(true));
                }else if (msg.getBody().startsWith("<=") && msg.getBody().endsWith("=>")){
                    olcontent = msg.getBody().replace("<=","");
                    body = olcontent.replace("=>","");
                    DaoManager.getInstance().insertStringMessage(context, XmppUtil.getUserNickName(friendID), XmppUtil.getUserHeadUrl(friendID), friendID,
                            body+date+audioTime, 9, myseqid, true);
                    EventBus.getDefault().postSticky(new SessionEvent(friendID));
                    EventBus.getDefault().post(new MessageEvent(true));
                }else {
                    // Unmarked bodies keep their full text and still get both suffixes.
                    DaoManager.getInstance().insertStringMessage(context, XmppUtil.getUserNickName(friendID), XmppUtil.getUserHeadUrl(friendID), friendID,
                            msg.getBody()+date+audioTime, 1, myseqid, true);
                    EventBus.getDefault().postSticky(new SessionEvent(friendID));
                    EventBus.getDefault().post(new MessageEvent(true));
                }
            }
            EventBus.getDefault().post(new MessageNotReadEvent(""));
        }
    }
}
