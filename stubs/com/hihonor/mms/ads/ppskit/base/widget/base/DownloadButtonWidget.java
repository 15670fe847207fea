// Stand-in for the Honor ads kit (荣耀广告): the binder of an ad's download button.
package com.hihonor.mms.ads.ppskit.base.widget.base;

public class DownloadButtonWidget extends AdViewBinder {
}
