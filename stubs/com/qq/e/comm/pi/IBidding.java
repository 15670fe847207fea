// Stand-in for the Tencent GDT (优量汇) ad SDK: bidding part shared by the ad objects.
package com.qq.e.comm.pi;

public interface IBidding {

    void setBidECPM(int price);
}
