// Stand-in for the Honor ads kit (荣耀广告): reserves a game at Honor's game center. There is no
// game center here: every reservation fails.
package com.hihonor.mms.ads.ppskit.base.reserve;

import com.hihonor.mms.ads.ppskit.base.net.resp.GameReserveResult;

import java.io.IOException;

import retrofit2.Callback;

public class GameReserveRequester {

    private static final GameReserveRequester INSTANCE = new GameReserveRequester();

    public static GameReserveRequester getInstance() {
        return INSTANCE;
    }

    public void reserve(String reservation, int sdkType, Callback<GameReserveResult> callback) {
        callback.onFailure(null, new IOException("no game reservation service"));
    }
}
