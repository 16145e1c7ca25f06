/*
 * Checks that the application's onCreate leaves InItSdk's static initSdk field null until
 * agree_protocol_privacy is saved as true in permission_pref, and sets it once it is.
 */
package com.velrimex.gou.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.velrimex.gou.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** MyApplication.onCreate starts the ad SDK (InItSdk) only after privacy consent. */
public class MyApplicationTest extends AppTestBase {

    @Test
    public void onCreateStartsAdsOnlyWithConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field initSdk = InItSdk.class.getDeclaredField("initSdk");
        initSdk.setAccessible(true);
        // Clears any value left by the application's earlier start, so the first assertion
        // reflects only this onCreate call.
        initSdk.set(null, null);
        app.onCreate();
        assertNull(initSdk.get(null));

        app.getSharedPreferences("permission_pref", Context.MODE_PRIVATE).edit()
                .putBoolean("agree_protocol_privacy", true).commit();
        app.onCreate();
        assertNotNull(initSdk.get(null));
    }
}
