/*
 * Checks a Base64-encoded JSON ticket before it is accepted. The decoded map must hold a "data"
 * map and a non-empty "sign". The data's media package and OAID are compared with the caller and
 * the locally known OAID, and baseAdInfo is added to the data when given. The data is then
 * flattened into a key-sorted string and its ECC signature checked against an embedded public key.
 * Every rejection, including any exception, is logged, reported as error event 30173 and returned
 * as false; one shared instance is used.
 */
package com.hihonor.mms.ads.ppskit.base.sign;

import android.text.TextUtils;

import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.mms.ads.ppskit.base.init.InitManager;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.HiAnalyticsErrorEvent;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.event.params.HianalyticsParams;
import com.hihonor.mms.ads.ppskit.base.report.hianalytics.helper.ExposureReport;
import com.hihonor.mms.ads.ppskit.base.util.AdListenerParamConverter;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

public class DpSignVerifier {
    private static final String TAG = "PpsDpSignVerify";


    /**
     * 测试环境ecc公钥
     */
    private static final String TEST_PUBLIC_KEY = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEytOi5Zk3rUP7VNaV5JANtcPYS01dywCrDHQxVZrG6YKPClrhGfd0zgqcnI9G79TxHdHzzzJzfGFjQuxF3XvA9g==";
    private static final String PROD_PUBLIC_KEY = "MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEbuI6XCVZ9l2XwRlXpAUiq34EN3Ce5/LVdW6eJaEhGBBkmbPQ6DujnS1KqlivqsyH5WJNlU+hBfZ2pEbimTkMQw==";


    private static final String PARAM_SEPARATOR = "&";
    private static final String KEY_VALUE_SEPARATOR = "=";


    /**
     * Holder idiom: the instance is built on the first getInstance call, and the JVM's class
     * initialization makes that creation happen once.
     */
    private static final class InstanceHolder{
        private static final DpSignVerifier INSTANCE = new DpSignVerifier();
    }

    public static DpSignVerifier getInstance(){
        return InstanceHolder.INSTANCE;
    }

    private DpSignVerifier(){
    }

    /**
     * Ticket errors have no ad unit, so the event carries an empty id and default exposure
     * parameters.
     */
    private void reportError(String msg){
        HianalyticsParams hianalyticsParams = ExposureReport.buildDefault();
        new HiAnalyticsErrorEvent("", hianalyticsParams, 30173, msg).report();
    }



    /**
     * Returns true only if every field check passes and the signature matches. An empty callerPkg
     * skips the package comparison but not the OAID one.
     */
    public boolean verify(String dpTicket, String baseAdInfo, String callerPkg) {
        if (TextUtils.isEmpty(dpTicket)) {
            AdLogger.w(TAG, "dpTicket is empty ");
            reportError("dpTicket is empty" + " baseAdInfo::" + baseAdInfo);
            return false;
        }
        try {

            // Invalid Base64, malformed JSON or a wrong field type throws here or in the casts
            // below, and the catch turns that into false.
            Map map = AdListenerParamConverter.fromJson(decodeBase64(dpTicket), Object.class);
            if (null == map) {
                AdLogger.i(TAG, "field [map] absent");
                reportError("field [map] absent" + " dpTicket::" + dpTicket + "  baseAdInfo::" + baseAdInfo);
                return false;
            }

            Map data = (Map) map.get("data");
            String sign = (String) map.get("sign");
            if (null == data) {
                AdLogger.i(TAG, "field [data] absent");
                reportError("field [data] absent" + " dpTicket::" + dpTicket + "  baseAdInfo::" + baseAdInfo);
                return false;
            }
            if (TextUtils.isEmpty(sign)) {
                AdLogger.i(TAG, "field [sign] absent");
                reportError("field [sign] absent" + " dpTicket::" + dpTicket + "  baseAdInfo::" + baseAdInfo);
                return false;
            }

            // The helper returns true when a check fails, so true here means reject.
            if(checkMediaPkgAndOaid(callerPkg, data)){
                return false;
            }
            // Added before the content string is built, so the signature must also cover the
            // caller-supplied ad info under the key "baseAdInfo".
            if (!TextUtils.isEmpty(baseAdInfo)) {
                data.put("baseAdInfo", baseAdInfo);
            }
            boolean eccVerifyResult = EccVerifier.verify(toSignContent(data), sign, getPublicKey());
            if (!eccVerifyResult){
                AdLogger.i(TAG, "sign verify failed");
                reportError("sign Ecc verify result is false" + " dpTicket::" + dpTicket + "  baseAdInfo::" + baseAdInfo);
            } else {
                AdLogger.i(TAG, "sign verify success");
            }
            return eccVerifyResult;
        } catch (Exception e) {
            AdLogger.i(TAG, "sign verify error::" + e.getMessage());
            reportError("sign verify error::" + e.getMessage() + " dpTicket::" + dpTicket + "  baseAdInfo::" + baseAdInfo);
            return false;
        }
    }

    /**
     * Returns true on the first failed check: empty mediaPkg, empty oaid, a non-empty caller
     * package that differs from mediaPkg, or an oaid that differs from InitManager's. For example,
     * callerPkg "" with mediaPkg "a.b" passes the package check.
     */
    private boolean checkMediaPkgAndOaid(String callerPkg, Map<String, String> data) {
        String mediaPkg = data.get("mediaPkg");
        if(TextUtils.isEmpty(mediaPkg)){
            AdLogger.i(TAG, "field mediaPkg is empty");
            reportError("mediaPkg is empty"+ ", data::" + AdListenerParamConverter.toJsonString(data));
            return true;
        }
        String oaid = data.get("oaid");
        if(TextUtils.isEmpty(oaid)){
            AdLogger.i(TAG, "field oaid is empty");
            reportError("oaid is empty" + ", data::" + AdListenerParamConverter.toJsonString(data));
            return true;
        }

        if(!TextUtils.isEmpty(callerPkg) && !TextUtils.equals(mediaPkg, callerPkg)){
            AdLogger.i(TAG, "package is notEqual, callerPackage:"+callerPkg +" ,mediaPkg:"+mediaPkg);
            reportError("package is notEqual," + "callerPackage:"+callerPkg + " data::" + AdListenerParamConverter.toJsonString(data));
            return true;
        }

        String localOaid = InitManager.getInstance().getOaid();
        if(!TextUtils.equals(oaid, localOaid)){
            AdLogger.i(TAG, "oaid is notEqual, localOaid:"+localOaid +" ,oaid:"+oaid);
            reportError("oaid is notEqual, localOaid:"+localOaid + " data::" + AdListenerParamConverter.toJsonString(data));
            return true;
        }
        return false;
    }

    private String toSignContent(Map<String, String> dataMap) {
        return joinParams(dataMap, PARAM_SEPARATOR, KEY_VALUE_SEPARATOR);
    }

    /**
     * Entries with a null key or value are dropped and the rest sorted by key. For example, {b=2,
     * a=1, c=null} becomes "a=1&b=2".
     */
    private String joinParams(Map<String, String> params, String paramsSeparator, String keyValueSeparator) {
        return params.entrySet().stream()
                .filter(entry -> entry.getKey() != null && entry.getValue() != null)
                .sorted(Map.Entry.comparingByKey())
                .map(entry -> entry.getKey() + keyValueSeparator + entry.getValue())
                .collect(Collectors.joining(paramsSeparator));
    }

    private String getPublicKey(){
        if(TextUtils.equals("env_prod", "env_prod")){
            return PROD_PUBLIC_KEY;
        }
        return TEST_PUBLIC_KEY;
    }

    /**
     * UTF-8 is used in both directions, so the decoded bytes must form the JSON text itself.
     */
    private String decodeBase64(String dpTicket) {
        byte[] bytes = dpTicket.getBytes(StandardCharsets.UTF_8);
        byte[] decode = Jdk11Base64.getDecoder().decode(bytes);
        return new String(decode, StandardCharsets.UTF_8);
    }


}
