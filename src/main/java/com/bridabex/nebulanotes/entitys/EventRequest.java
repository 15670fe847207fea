/*
 * Carries an identifier, an event name and a channel, all fixed at construction and exposed
 * through no getters.
 */
package com.bridabex.nebulanotes.entitys;

// 事件上报请求体
public class EventRequest {
    private final String oaid;
    private final String eventName;
    private final String channel;

    public EventRequest(String oaid, String eventName, String channel) {
        this.oaid = oaid;
        this.eventName = eventName;
        this.channel = channel;
    }
}
