// Stand-in for the Honor ads kit (荣耀广告): what a handler has to report about one open.
package com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.data;

public class ReportInfo {
}
