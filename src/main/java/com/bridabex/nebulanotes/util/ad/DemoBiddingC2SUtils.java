package com.bridabex.nebulanotes.util.ad;

import android.util.Log;

import com.qq.e.comm.pi.IBidding;

/**
 * 优量汇客户端竞价（C2S）结果上报。The app runs no other ad source to bid against, so there is
 * no win or loss price to send; the results are only logged.
 */
public class DemoBiddingC2SUtils {
    private static final String TAG = "DemoBiddingC2SUtils";

    public static void reportBiddingWinLoss(IBidding ad) {
        Log.d(TAG, "reportBiddingWinLoss: " + ad);
    }

    public static void reportBiddingNoAd(IBidding ad) {
        Log.d(TAG, "reportBiddingNoAd: " + ad);
    }
}
