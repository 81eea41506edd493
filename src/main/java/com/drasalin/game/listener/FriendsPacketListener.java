/*
 * Reacts to XMPP presence packets about other users and keeps the shared roster on
 * TmyApplication.xmppConnection in step with friend requests. Subscribe and subscribed presences
 * add both the sender and the recipient to the roster under one group, and an unsubscribe removes
 * the sender's entry. Online, offline and other types are only logged. Roster work runs on a new
 * thread per packet, which reads the static connection and skips the work if it is null at that
 * moment.
 */
package com.drasalin.game.listener;

import android.util.Log;

import com.drasalin.game.base.TmyApplication;
import com.drasalin.game.service.MsfService;
import com.drasalin.game.utils.XmppUtil;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

public class FriendsPacketListener implements PacketListener {
    MsfService context;

    public FriendsPacketListener(MsfService context) {
        this.context = context;
    }

    /**
     * 处理好友状态改变
     */
    @Override
    public void processPacket(Packet packet) {
        // Packets whose full from and to addresses match are dropped first. The later check
        // compares only the part before '@', so presence between two resources of one account,
        // such as "bob@host/phone" to "bob@host/pad", is dropped as well.
        if (packet.getFrom().equals(packet.getTo())) {
            return;
        }
        if ((packet instanceof Presence)) {
            Presence presence = (Presence) packet;
            // split returns the whole address when it has no '@'.
            final String from = presence.getFrom().split("@")[0];
            final String to = presence.getTo().split("@")[0];
            if (from.equals(to)) {
                return;
            }

            if (presence.getType().equals(Presence.Type.subscribe)) {//好友申请
                Log.e("jj", "好友申请");

                // A fresh thread per packet keeps roster network calls off the packet-processing
                // thread. Nothing orders these threads, so two quick presences can be handled in
                // either order.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (TmyApplication.xmppConnection != null) {
                            Roster roster = TmyApplication.xmppConnection.getRoster();
                            if (roster != null) {
                                // Both JIDs are rebuilt from bare names plus the connection's
                                // service name. Each side is then put in the roster with its
                                // username as nickname, in the group named here.
                                XmppUtil.addUsers(roster, from + "@" + TmyApplication.xmppConnection.getServiceName(), from, "我的好友");
                                XmppUtil.addUsers(roster, to + "@" + TmyApplication.xmppConnection.getServiceName(), to, "我的好友");
                            }
                        }
                    }
                }).start();
            } else if (presence.getType().equals(Presence.Type.subscribed)) {//同意添加好友
                Log.e("jj", "同意添加好友");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (TmyApplication.xmppConnection != null) {
                            Roster roster = TmyApplication.xmppConnection.getRoster();
                            if (roster != null) {
                                XmppUtil.addUsers(roster, from + "@" + TmyApplication.xmppConnection.getServiceName(), from, "我的好友");
                                XmppUtil.addUsers(roster, to + "@" + TmyApplication.xmppConnection.getServiceName(), to, "我的好友");
                            }
                        }
                    }
                }).start();
            } else if (presence.getType().equals(Presence.Type.unsubscribe)) {//拒绝添加好友
                Log.e("jj", "拒绝添加好友");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (TmyApplication.xmppConnection != null) {
                            Roster roster = TmyApplication.xmppConnection.getRoster();
                            if (roster != null) {
                                // Only the sender's entry is looked up and removed. A missing
                                // entry is skipped, and a failed removal is only printed.
                                RosterEntry entry = roster.getEntry(from + "@" + TmyApplication.xmppConnection.getServiceName());
                                if (entry != null) {
                                    try {
                                        roster.removeEntry(entry);
                                    } catch (XMPPException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }).start();
            } else if (presence.getType().equals(Presence.Type.unsubscribed)) {//删除好友，不做处理
            } else if (presence.getType().equals(Presence.Type.unavailable)) {//好友下线
                Log.e("jj", "好友下线");
            } else if (presence.getType().equals(Presence.Type.available)) {
                Log.e("jj", "好友上线");
            } else {
                Log.e("jj", "error");
            }
        }
    }

}
