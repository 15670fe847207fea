// Stand-in for the Honor ads SDK (荣耀广告): an image of an ad.
package com.hihonor.mms.ads.ipc.bean;

public class Img {
}
