// Stand-in for the Honor ads SDK (荣耀广告): the "app installed, open it?" dialog. The stand-in
// shows no such dialog.
package com.hihonor.adsdk.base.dialog;

import com.hihonor.mms.ads.ipc.bean.download.InstallNotifyBean;

public class InstallDialogManager {

    private static final InstallDialogManager INSTANCE = new InstallDialogManager();

    public static InstallDialogManager getInstance() {
        return INSTANCE;
    }

    public void handleInstallNotify(InstallNotifyBean bean) {
    }
}
