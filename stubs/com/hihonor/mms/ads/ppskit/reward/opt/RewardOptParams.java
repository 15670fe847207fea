// Stand-in for the Honor ads kit (荣耀广告): the optional parts of a reward ad's page.
package com.hihonor.mms.ads.ppskit.reward.opt;

public class RewardOptParams {
}
