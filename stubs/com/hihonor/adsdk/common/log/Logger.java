// Stand-in for the Honor ads SDK (荣耀广告): its log under another name (see AdLogger).
package com.hihonor.adsdk.common.log;

public class Logger extends AdLogger {
}
