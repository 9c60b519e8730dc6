/*
 * Generic envelope that Gson fills for every API reply; CallBack checks isOk before passing data
 * on.
 */
package com.library.http;

/**
 * 服务器返回的统一格式 {"code":0,"msg":"ok","data":...}; code 0 means success.
 */
public class JsonResult<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isOk() {
        return code == 0;
    }
}
