/*
 * Serializable response envelope with a status code, message and image URL; each predicate tests
 * the code against one fixed value.
 */
package com.velrimex.gou.dto;

import java.io.Serializable;

public class BaseDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    public int code;
    public String msg;
    public String image_url;

    public BaseDTO() {
    }

    /**
     * Either 200 or 0 counts as success.
     */
    public boolean isSucceeded() {
        return code == 200 || code == 0;
    }

    public boolean isSessionFailure() {
        return code == 1004;
    }

    public boolean isServerRepair() {
        return code == 900;
    }

    public boolean isNotLogin() {
        return code == 2000;
    }
}
