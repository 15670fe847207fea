/*
 * Holds timestamps and byte counts for one network request and derives durations from pairs of
 * them. Every derived value goes through elapsed, which returns errorCode (-1 by default) when
 * either point is 0, meaning it was never set. As a result, a missing point shows as -1 instead of
 * a large negative difference. getTotalLatency adds three derived values, so each missing pair
 * adds -1 to the sum. Setters only store values; nothing here checks their order or units.
 */
package com.hihonor.mms.ads.ppskit.base.net.metrics;

/**
 * RequestMetrics.
 */
public class RequestMetrics {
    /**
     * Stored and exposed, but no derived value in this class uses it.
     */
    public long baseTime;
    /**
     * Like baseTime, it is not used by any derived value here.
     */
    public long queueTime;
    /**
     * The start point for both getRequestToConnect and getRequestLatency.
     */
    private long requestStartTime;
    /**
     * Together with responseEndTime, used only by getResponseLatency.
     */
    public long responseStartTime;
    public long responseEndTime;
    private long responseBodyStartTime;
    private long responseBodyEndTime;
    /**
     * The end point for getRequestLatency and getFirstByteToEnd.
     */
    private long endTime;

    private long dnsStartTime;
    private long dnsEndTime;

    /**
     * connectStartTime feeds getRequestToConnect and getConnectToSecure; connectEndTime feeds only
     * getSecureEndToConnectEnd.
     */
    private long connectStartTime;
    private long connectEndTime;
    /**
     * The start point of getRequestEndToFirstByte.
     */
    private long requestEndTime;

    private long secureStartTime;
    private long secureEndTime;

    private long waitStartTime;
    private long waitEndTime;
    private long firstByteStartTime;
    private long firstByteEndTime;

    private long sendStartTime;
    private long sendEndTime;

    private long readStartTime;
    private long readEndTime;

    /**
     * Byte counts rather than times, but getByteDelta still passes them through elapsed, so the
     * zero rule applies to them as well.
     */
    public long rxBytes;
    public long txBytes;

    private long finishStartTime;
    private long finishTime;

    /**
     * Stored only; no derived value reads it.
     */
    public long callbackTime;
    /**
     * Public and mutable, so a caller can change the sentinel that every derived getter returns
     * for a missing point.
     */
    public int errorCode = -1;  // 任一时间点缺失时返回的耗时值
    /**
     * Starts true and changes only through setValid or direct field access; no computation here
     * reads it.
     */
    public boolean valid = true;

    public long getBaseTime() {
        return baseTime;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public long getQueueTime() {
        return queueTime;
    }

    public void setQueueTime(long queueTime) {
        this.queueTime = queueTime;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public long getResponseStartTime() {
        return responseStartTime;
    }

    public void setResponseStartTime(long responseStartTime) {
        this.responseStartTime = responseStartTime;
    }

    public long getResponseEndTime() {
        return responseEndTime;
    }

    public void setResponseEndTime(long responseEndTime) {
        this.responseEndTime = responseEndTime;
    }

    public long getResponseBodyStartTime() {
        return responseBodyStartTime;
    }

    public void setResponseBodyStartTime(long responseBodyStartTime) {
        this.responseBodyStartTime = responseBodyStartTime;
    }

    public long getResponseBodyEndTime() {
        return responseBodyEndTime;
    }

    public void setResponseBodyEndTime(long responseBodyEndTime) {
        this.responseBodyEndTime = responseBodyEndTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCallbackTime() {
        return callbackTime;
    }

    public void setCallbackTime(long callbackTime) {
        this.callbackTime = callbackTime;
    }

    public void setRxBytes(long rxBytes) {
        this.rxBytes = rxBytes;
    }

    public long getRxBytes() {
        return rxBytes;
    }

    public void setTxBytes(long txBytes) {
        this.txBytes = txBytes;
    }

    public long getTxBytes() {
        return txBytes;
    }

    /**
     * For example, start 1000 and end 1250 give 250; if either point is 0, the result is -1.
     */
    public long getResponseLatency() {
        return elapsed(getResponseEndTime(), getResponseStartTime());
    }

    // 总耗时
    public long getTotalLatency() {
        // For example, wait 100, response body 50 and finish missing give 100 + 50 + (-1) = 149;
        // dns, connect and send times are not included.
        return getWaitLatency() + getResponseBodyLatency() + getFinishLatency();
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    // 两个时间点都有值时返回差值，否则返回 errorCode
    private long elapsed(long end, long start) {
        // Only zero counts as missing; an end earlier than its start yields a negative difference,
        // not errorCode.
        if (end == 0 || start == 0) {
            return errorCode;
        }
        return end - start;
    }

    public void setDnsStartTime(long dnsStartTime) {
        this.dnsStartTime = dnsStartTime;
    }

    public void setDnsEndTime(long dnsEndTime) {
        this.dnsEndTime = dnsEndTime;
    }

    public void setConnectStartTime(long connectStartTime) {
        this.connectStartTime = connectStartTime;
    }

    public void setConnectEndTime(long connectEndTime) {
        this.connectEndTime = connectEndTime;
    }

    public void setRequestEndTime(long requestEndTime) {
        this.requestEndTime = requestEndTime;
    }

    public void setSecureStartTime(long secureStartTime) {
        this.secureStartTime = secureStartTime;
    }

    public void setSecureEndTime(long secureEndTime) {
        this.secureEndTime = secureEndTime;
    }

    public void setWaitStartTime(long waitStartTime) {
        this.waitStartTime = waitStartTime;
    }

    public void setWaitEndTime(long waitEndTime) {
        this.waitEndTime = waitEndTime;
    }

    public void setFirstByteStartTime(long firstByteStartTime) {
        this.firstByteStartTime = firstByteStartTime;
    }

    public void setFirstByteEndTime(long firstByteEndTime) {
        this.firstByteEndTime = firstByteEndTime;
    }

    public void setSendStartTime(long sendStartTime) {
        this.sendStartTime = sendStartTime;
    }

    public void setSendEndTime(long sendEndTime) {
        this.sendEndTime = sendEndTime;
    }

    public void setReadStartTime(long readStartTime) {
        this.readStartTime = readStartTime;
    }

    public void setReadEndTime(long readEndTime) {
        this.readEndTime = readEndTime;
    }

    public void setFinishStartTime(long finishStartTime) {
        this.finishStartTime = finishStartTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    // 1. DNS 解析耗时
    public long getDnsLatency() {
        return elapsed(getDnsEndTime(), getDnsStartTime());
    }

    // 2. 请求开始到连接开始
    public long getRequestToConnect() {
        return elapsed(getConnectStartTime(), getRequestStartTime());
    }

    // 3. 安全握手耗时
    public long getSecureLatency() {
        return elapsed(getSecureEndTime(), getSecureStartTime());
    }

    // 4. 等待耗时
    public long getWaitLatency() {
        return elapsed(getWaitEndTime(), getWaitStartTime());
    }

    // 5. 首字节接收耗时
    public long getFirstByteLatency() {
        return elapsed(getFirstByteEndTime(), getFirstByteStartTime());
    }

    // 6. 发送数据耗时
    public long getSendDuration() {
        return elapsed(getSendEndTime(), getSendStartTime());
    }

    // 7. 响应体下载耗时
    public long getResponseBodyLatency() {
        return elapsed(getResponseBodyEndTime(), getResponseBodyStartTime());
    }

    // 8. 请求总耗时
    public long getRequestLatency() {
        return elapsed(getEndTime(), getRequestStartTime());
    }

    // 9. 连接开始到安全握手开始
    public long getConnectToSecure() {
        return elapsed(getSecureStartTime(), getConnectStartTime());
    }

    // 10. 请求结束到首字节开始
    public long getRequestEndToFirstByte() {
        return elapsed(getFirstByteStartTime(), getRequestEndTime());
    }

    // 11. 首字节结束到请求结束
    public long getFirstByteToEnd() {
        return elapsed(getEndTime(), getFirstByteEndTime());
    }

    // 12. 安全握手结束到连接结束
    public long getSecureEndToConnectEnd() {
        return elapsed(getConnectEndTime(), getSecureEndTime());
    }

    // 13. 读取
    public long getReadLatency() {
        return elapsed(getReadEndTime(), getReadStartTime());
    }

    // 14. 发送与接收字节差
    public long getByteDelta() {
        // Computed as tx minus rx: tx 500 and rx 2000 give -1500. If either count is 0, for
        // example tx 0 and rx 300, the result is errorCode (-1) rather than -300.
        return elapsed(getTxBytes(), getRxBytes());
    }

    // 15. 结束耗时
    public long getFinishLatency() {
        return elapsed(getFinishTime(), getFinishStartTime());
    }

    /**
     * The derived getters read the private points through these accessors, not through the fields
     * directly.
     */
    public long getFirstByteStartTime() {
        return firstByteStartTime;
    }

    public long getFirstByteEndTime() {
        return firstByteEndTime;
    }

    public long getRequestEndTime() {
        return requestEndTime;
    }

    public long getSecureStartTime() {
        return secureStartTime;
    }

    public long getSecureEndTime() {
        return secureEndTime;
    }

    public long getFinishStartTime() {
        return finishStartTime;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public long getSendStartTime() {
        return sendStartTime;
    }

    public long getSendEndTime() {
        return sendEndTime;
    }

    public long getReadStartTime() {
        return readStartTime;
    }

    public long getReadEndTime() {
        return readEndTime;
    }

    public long getWaitStartTime() {
        return waitStartTime;
    }

    public long getWaitEndTime() {
        return waitEndTime;
    }

    public long getDnsStartTime() {
        return dnsStartTime;
    }

    public long getDnsEndTime() {
        return dnsEndTime;
    }

    public long getConnectStartTime() {
        return connectStartTime;
    }

    public long getConnectEndTime() {
        return connectEndTime;
    }
}
