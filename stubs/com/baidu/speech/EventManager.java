/*
 * Stand-in for the speech SDK's event manager (the SDK is not served by any registry): keeps its
 * listeners and takes commands, tracking whether it was started; it hears nothing itself.
 */
package com.baidu.speech;

import java.util.ArrayList;
import java.util.List;

public class EventManager {
    private final String name;
    private final List<EventListener> listeners = new ArrayList<>();
    private boolean started;
    private String startParams;

    EventManager(String name) {
        this.name = name;
    }

    public void registerListener(EventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void send(String event, String params, byte[] data, int offset, int length) {
        if (event.equals(name + ".start")) {
            started = true;
            startParams = params;
        } else if (event.equals(name + ".stop") || event.equals(name + ".cancel")) {
            started = false;
        }
    }
}
