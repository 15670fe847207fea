// Stand-in for the Honor ads kit (荣耀广告): the click on an ad button that neither downloads nor
// reserves. The stand-in's click starts nothing more.
package com.hihonor.mms.ads.ppskit.base.download.click.button;

import com.hihonor.mms.ads.ipc.bean.contract.ClickContract;

public class DefaultButtonClick extends AbsButtonClick {

    @Override
    void dispatchClick(ClickContract contract) {
    }
}
