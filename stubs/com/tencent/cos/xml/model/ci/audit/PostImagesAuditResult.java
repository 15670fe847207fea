// Stand-in for the Tencent COS Android SDK (Cloud Infinite): batch image audit result.
package com.tencent.cos.xml.model.ci.audit;

import com.tencent.cos.xml.model.CosXmlResult;

public class PostImagesAuditResult extends CosXmlResult {
}
