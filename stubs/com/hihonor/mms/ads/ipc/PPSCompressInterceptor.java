// Stand-in for the Honor ads SDK (荣耀广告) IPC: the service side's compressing interceptor.
package com.hihonor.mms.ads.ipc;

import com.hihonor.mms.ads.ipc.compress.StringCompressor;

public class PPSCompressInterceptor extends CompressInterceptor {

    public PPSCompressInterceptor(StringCompressor compressor) {
        super(compressor);
    }
}
