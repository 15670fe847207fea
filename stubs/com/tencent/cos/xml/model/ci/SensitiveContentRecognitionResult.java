// Stand-in for the Tencent COS Android SDK (Cloud Infinite): content audit result (result 0 = normal).
package com.tencent.cos.xml.model.ci;

import com.tencent.cos.xml.model.CosXmlResult;

public class SensitiveContentRecognitionResult extends CosXmlResult {

    public RecognitionResult recognitionResult;

    public static class RecognitionResult {
        public int result;
    }
}
