// Stand-in for the Honor ads SDK (荣耀广告): an ad request's slot, as sent to the ads service.
package com.hihonor.mms.ads.ipc.bean;

public class AdSlotWrap {
}
