// Stand-in for the Honor ads kit (荣耀广告): settings of a reward ad's page.
package com.hihonor.mms.ads.ppskit.reward.support;

public class RewardConfig {
}
