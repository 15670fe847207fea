// Stand-in for the Honor ads kit (荣耀广告): Base64 as in JDK 11 (java.util.Base64).
package com.hihonor.mms.ads.ppskit.base.sign;

import java.util.Base64;

public class Jdk11Base64 {

    public static Base64.Decoder getDecoder() {
        return Base64.getDecoder();
    }
}
