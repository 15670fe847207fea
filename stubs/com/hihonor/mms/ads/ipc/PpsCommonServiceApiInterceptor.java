// Stand-in for the Honor ads SDK (荣耀广告) IPC: the service side's common interceptor; calls pass.
package com.hihonor.mms.ads.ipc;

public class PpsCommonServiceApiInterceptor extends AbsPPSServiceApiInterceptor {
}
