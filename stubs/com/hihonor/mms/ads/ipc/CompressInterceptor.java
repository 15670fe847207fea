// Stand-in for the Honor ads SDK (荣耀广告) IPC: the interceptor that compresses what crosses
// the process boundary. The stand-in has no other process, so calls pass unchanged.
package com.hihonor.mms.ads.ipc;

import com.hihonor.mms.ads.ipc.compress.StringCompressor;

public class CompressInterceptor extends AbsPPSServiceApiInterceptor {

    protected final StringCompressor compressor;

    public CompressInterceptor(StringCompressor compressor) {
        this.compressor = compressor;
    }
}
