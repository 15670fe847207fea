// Stand-in for the Honor ads kit (荣耀广告): whether the kit has started; work waits for it. The
// stand-in reads no device OAID.
package com.hihonor.mms.ads.ppskit.base.init;

import java.util.ArrayList;
import java.util.List;

public class InitManager {

    private static final InitManager INSTANCE = new InitManager();

    private final List<Runnable> callbacks = new ArrayList<>();
    private boolean init;

    public static InitManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isInit() {
        return init;
    }

    public synchronized void addInitCallback(Runnable callback) {
        if (init) {
            callback.run();
        } else {
            callbacks.add(callback);
        }
    }

    void onInit() {
        List<Runnable> waiting;
        synchronized (this) {
            init = true;
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (Runnable callback : waiting) {
            callback.run();
        }
    }

    public String getOaid() {
        return null;
    }
}
