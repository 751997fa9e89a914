package com.elrotia.base.mvvm.network;

/**
 * The envelope every API answer comes in: {"code": …, "msg": …, "data": …}. Code 0 means the
 * request succeeded; any other code is a failure whose text is in msg.
 */
public class ApiResponse<T> {

    private int code;

    private String msg;

    private T data;

    public ApiResponse(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSucces() {
        return code == 0;
    }
}
