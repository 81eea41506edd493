// Stand-in for the Baidu speech SDK (com.baidu.speech): no recogniser or cloud service here.
package com.baidu.speech;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Takes the commands the app sends ("asr.start", "asr.stop", "asr.cancel"). Recognition needs
 * Baidu's engine and servers, so a started session ends at once with an error and an exit event.
 */
public class EventManager {
    private final String name;
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    EventManager(String name) {
        this.name = name;
    }

    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void send(String command, String params, byte[] data, int offset, int length) {
        if ((name + ".start").equals(command)) {
            fire(name + ".finish", "{\"error\":2,\"desc\":\"speech recognition is not available\"}");
            fire(name + ".exit", "{}");
        }
    }

    private void fire(String event, String params) {
        for (EventListener listener : listeners) {
            listener.onEvent(event, params, null, 0, 0);
        }
    }
}
