// Stand-in for the Honor ads kit (荣耀广告): one item of an ad's "dislike" menu.
package com.hihonor.mms.ads.ppskit.base.bean;

public class DislikeInfo {
}
