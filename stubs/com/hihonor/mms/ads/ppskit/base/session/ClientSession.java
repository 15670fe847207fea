// Stand-in for the Honor ads kit (荣耀广告): the media apps that have registered with the service.
package com.hihonor.mms.ads.ppskit.base.session;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ClientSession {

    private static final ClientSession INSTANCE = new ClientSession();

    private final Set<String> registered = ConcurrentHashMap.newKeySet();

    public static ClientSession getInstance() {
        return INSTANCE;
    }

    public void markRegistered(String pkg) {
        if (pkg != null) {
            registered.add(pkg);
        }
    }
}
