package com.velrimex.gou.api;

import android.os.Handler;
import android.os.Looper;

import com.velrimex.gou.R;
import com.velrimex.gou.application.MyApplication;

import java.util.HashMap;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared Retrofit instances; base URLs come from string resources, and callbacks are posted to
 * the main thread on every VM.
 */
public class BaseApi {

    /**
     * Built when the class loads, so MyApplication must exist by then. RETROFIT_GET is this same
     * instance.
     */
    protected static final Retrofit RETROFIT = create(R.string.api_base_url);
    protected static final Retrofit RETROFIT_GET = RETROFIT;
    protected static final Retrofit INDUCE_RETROFIT_GET = create(R.string.induce_base_url);

    private static Retrofit create(int baseUrlRes) {
        // Service paths start with "/", so only the scheme and host of the base URL are used.
        return new Retrofit.Builder()
                .baseUrl(MyApplication.getInstance().getString(baseUrlRes))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    /**
     * Each call returns a new, empty map.
     */
    protected static HashMap<String, Object> getHashMap() {
        return new HashMap<>();
    }
}
