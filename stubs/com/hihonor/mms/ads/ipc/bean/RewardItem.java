// Stand-in for the Honor ads SDK (荣耀广告): the reward granted by a reward ad; the app reads
// nothing from it.
package com.hihonor.mms.ads.ipc.bean;

public class RewardItem {
}
