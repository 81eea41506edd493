/*
 * MessageThread runs a Runnable on its own thread and holds the Context only through a
 * WeakReference, so a pending thread does not keep it reachable. If the Context is gone, the task
 * is skipped.
 */
package com.drasalin.game.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

public class SendMessageUtil {
    public static void sendStringMessage(final Activity context, final String nickname, final String ordernum, String friendID, final String cfy){
    }

    public static class MessageThread extends Thread {
        private Runnable runnable;
        WeakReference<Context> weak;
        public MessageThread(Context context, Runnable runnable) {
            this.runnable = runnable;
            weak = new WeakReference<Context>(context);
        }

        @Override
        public void run() {
            // 上下文已被回收时不再执行任务
            if (weak.get() != null) {
                runnable.run();
            } else {
                // Releases the task so whatever it captured can be collected.
                runnable = null;
                return;
            }
        }
    }

}
