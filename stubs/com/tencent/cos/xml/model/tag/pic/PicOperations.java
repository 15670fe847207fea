// Stand-in for the Tencent COS Android SDK (cloud object storage): image-processing rules applied on upload.
package com.tencent.cos.xml.model.tag.pic;

import java.util.List;

public class PicOperations {

    private final boolean isPicInfo;
    private final List<PicOperationRule> rules;

    public PicOperations(boolean isPicInfo, List<PicOperationRule> rules) {
        this.isPicInfo = isPicInfo;
        this.rules = rules;
    }

    public boolean isPicInfo() {
        return isPicInfo;
    }

    public List<PicOperationRule> getRules() {
        return rules;
    }
}
