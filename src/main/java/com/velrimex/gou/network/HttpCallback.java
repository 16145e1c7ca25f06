package com.velrimex.gou.network;

import com.velrimex.gou.dto.BaseDTO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a Retrofit response to its delegate: onRequestFinish first, so the handlers called after
 * it can still show empty or error states.
 */
public class HttpCallback<T extends BaseDTO> implements Callback<T> {

    private final HttpDelegate<T> mDelegate;

    public HttpCallback(HttpDelegate<T> delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        mDelegate.onRequestFinish();
        T body = response.body();
        // Retrofit gives a null body for a non-2xx status or an empty response; such a call goes
        // to onRequestError with null.
        if (body != null && body.isSucceeded()) {
            mDelegate.onRequestSuccess(body);
        } else {
            mDelegate.onRequestError(body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        mDelegate.onRequestFinish();
        // A Throwable that is not an Exception is wrapped, so delegates always get an Exception.
        mDelegate.onNetworkFailure(t instanceof Exception ? (Exception) t : new Exception(t));
    }
}
