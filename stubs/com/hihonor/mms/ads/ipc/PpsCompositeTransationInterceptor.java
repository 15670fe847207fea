// Stand-in for the Honor ads SDK (荣耀广告) IPC: the service side's interceptor for composite
// transactions; calls pass.
package com.hihonor.mms.ads.ipc;

public class PpsCompositeTransationInterceptor extends AbsPPSServiceApiInterceptor {
}
