package com.bridabex.nebulanotes.entitys.folder;

/**
 * 保存到云盘的一个文档（上传到COS之后），字段与保存图片相同
 */
public class SaveOfficeRequest extends SaveImageEntity {
}
