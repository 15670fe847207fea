// Stand-in for the Tencent COS Android SDK (Cloud Infinite): batch image audit request.
package com.tencent.cos.xml.model.ci.audit;

import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.tag.audit.post.PostImagesAudit;

import java.util.ArrayList;
import java.util.List;

public class PostImagesAuditRequest extends CosXmlRequest {

    private final List<PostImagesAudit.ImagesAuditInput> images = new ArrayList<>();

    public PostImagesAuditRequest(String bucket) {
        super(bucket);
    }

    public void addImage(PostImagesAudit.ImagesAuditInput image) {
        images.add(image);
    }

    public List<PostImagesAudit.ImagesAuditInput> getImages() {
        return images;
    }
}
