// Stand-in for the Honor ads kit (荣耀广告): the answer to a game reservation.
package com.hihonor.mms.ads.ppskit.base.net.resp;

public class GameReserveResult {

    public int errorCode;
    public String errorMessage;

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
