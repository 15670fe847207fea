/*
 * Generic envelope for server replies. The type parameter fixes what data holds, and the status,
 * message and data fields are exposed only through getters.
 */
package com.bridabex.nebulanotes.presenter;

/**
 * 服务端统一返回结构：{"status": int, "message": String, "data": T}
 */
public class ApiResponse<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
