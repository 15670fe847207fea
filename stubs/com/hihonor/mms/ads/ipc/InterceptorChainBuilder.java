// Stand-in for the Honor ads SDK (荣耀广告) IPC: links interceptors in the order they are added.
package com.hihonor.mms.ads.ipc;

import java.util.ArrayList;
import java.util.List;

public class InterceptorChainBuilder {

    private final List<AbsPPSServiceApiInterceptor> interceptors = new ArrayList<>();

    public InterceptorChainBuilder addInterceptor(AbsPPSServiceApiInterceptor interceptor) {
        interceptor.mServiceInterceptorChain = this;
        interceptors.add(interceptor);
        return this;
    }

    public List<AbsPPSServiceApiInterceptor> getInterceptorChain() {
        return interceptors;
    }

    /** The first link; an empty chain gives a link that does nothing. */
    public AbsPPSServiceApiInterceptor build() {
        for (int i = 0; i + 1 < interceptors.size(); i++) {
            interceptors.get(i).next = interceptors.get(i + 1);
        }
        return interceptors.isEmpty() ? new AbsPPSServiceApiInterceptor() : interceptors.get(0);
    }
}
