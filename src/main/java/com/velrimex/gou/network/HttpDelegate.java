package com.velrimex.gou.network;

import android.text.TextUtils;

import com.velrimex.gou.dto.BaseDTO;
import com.velrimex.gou.utils.MYUtils;

/**
 * Receives the outcome of one request. HttpCallback calls onRequestFinish first, then exactly one
 * of the outcome handlers.
 */
public class HttpDelegate<T> {

    /**
     * Does nothing by default; subclasses read the result here.
     */
    public void onRequestSuccess(T data) {
    }

    /**
     * dto is null when the response had no body. Toasts the server's message, or the network
     * error when there is none.
     */
    public void onRequestError(BaseDTO dto) {
        if (!needShowError()) {
            return;
        }
        if (dto != null && !TextUtils.isEmpty(dto.msg)) {
            MYUtils.showToastMessage(dto.msg);
        } else {
            MYUtils.showNetworkErrorToast();
        }
    }

    /**
     * A failure before any response always gives the generic network error toast.
     */
    public void onNetworkFailure(Exception exception) {
        if (needShowError()) {
            MYUtils.showNetworkErrorToast();
        }
    }

    public void onRequestFinish() {
    }

    /**
     * Override to return false to silence the toasts of both error handlers.
     */
    protected boolean needShowError() {
        return true;
    }
}
