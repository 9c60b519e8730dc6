/*
 * Retrofit callback base that turns every outcome into exactly one of two abstract calls, so
 * subclasses never handle a Response or Throwable themselves.
 */
package com.library.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Unwraps JsonResult: success gives sucess(data) even when data is null; a server error gives
 * fail(code), a reply without body fail(HTTP status), a network failure fail(-1).
 */
public abstract class CallBack<T> implements Callback<JsonResult<T>> {

    public abstract void sucess(T response);

    public abstract void fail(int code);

    @Override
    public void onResponse(Call<JsonResult<T>> call, Response<JsonResult<T>> response) {
        // Retrofit gives a null body for a non-2xx status, so that status becomes the failure
        // code.
        JsonResult<T> body = response.body();
        if (body == null) {
            fail(response.code());
        } else if (body.isOk()) {
            sucess(body.data);
        } else {
            fail(body.code);
        }
    }

    @Override
    public void onFailure(Call<JsonResult<T>> call, Throwable t) {
        // -1 is not an HTTP status, so callers can tell a network or conversion failure from a
        // server reply.
        fail(-1);
    }
}
