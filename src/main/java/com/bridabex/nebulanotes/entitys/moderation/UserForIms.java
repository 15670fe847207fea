package com.bridabex.nebulanotes.entitys.moderation;

import com.tencentcloudapi.ims.v20200713.models.User;

/**
 * 一个空的类，继承自腾讯云 IMS 的 User
 */
public class UserForIms extends User {

}
