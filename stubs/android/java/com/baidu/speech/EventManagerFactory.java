// Stand-in for the Baidu speech SDK (com.baidu.speech): makes an event manager.
package com.baidu.speech;

import android.content.Context;

public class EventManagerFactory {
    private EventManagerFactory() {
    }

    public static EventManager create(Context context, String name) {
        return new EventManager(name);
    }
}
