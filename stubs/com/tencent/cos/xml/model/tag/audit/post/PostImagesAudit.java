// Stand-in for the Tencent COS Android SDK (Cloud Infinite): body of a batch image audit.
package com.tencent.cos.xml.model.tag.audit.post;

public class PostImagesAudit {

    public static class ImagesAuditInput {
        /** Key of the image in the bucket. */
        public String object;
        public String dataId;
        public int interval;
        public int maxFrames;
    }
}
