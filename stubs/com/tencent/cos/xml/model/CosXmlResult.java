// Stand-in for the Tencent COS Android SDK (cloud object storage): base of every result.
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public int httpCode = 200;
    public String httpMessage = "OK";
    /** Address of the object the request worked on. */
    public String accessUrl;

    public String printResult() {
        return httpCode + "|" + httpMessage + "|" + accessUrl;
    }
}
