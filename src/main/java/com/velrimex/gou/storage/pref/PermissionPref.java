package com.velrimex.gou.storage.pref;

import android.content.Context;

import com.velrimex.gou.application.MyApplication;

/**
 * The user's consent to the privacy protocol; nothing in the app sets it yet.
 */
public class PermissionPref {
    private static final String PREF_NAME = "permission_pref";
    /**
     * Renaming this key loses any stored answer.
     */
    private static final String KEY_AGREE_PROTOCOL_PRIVACY = "agree_protocol_privacy";

    public static boolean isAgreeProtocolPrivacy() {
        // With no stored value, consent reads as not given.
        return MyApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_AGREE_PROTOCOL_PRIVACY, false);
    }
}
