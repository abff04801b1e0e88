/*
 * Generic over T, so one envelope type wraps any payload; code, msg and data can be read but not
 * set.
 */
package com.callenia.common_base.net;

/**
 * The server's envelope: {"code":8000,"msg":"...","data":...}.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
