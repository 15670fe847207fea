// Stand-in for the Tencent COS Android SDK (cloud object storage): one image-processing rule; fileId names the processed copy.
package com.tencent.cos.xml.model.tag.pic;

public class PicOperationRule {

    private final String fileId;
    private final String rule;

    public PicOperationRule(String fileId, String rule) {
        this.fileId = fileId;
        this.rule = rule;
    }

    public String getFileId() {
        return fileId;
    }

    public String getRule() {
        return rule;
    }
}
