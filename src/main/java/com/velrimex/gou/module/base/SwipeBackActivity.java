package com.velrimex.gou.module.base;

import androidx.fragment.app.FragmentActivity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Base of every screen. Swipe-to-close is not built; DisableSwipeBack marks the screens that must
 * never get it.
 */
public class SwipeBackActivity extends FragmentActivity {

    /**
     * Runtime retention lets the annotation be read by reflection on activity classes.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    public @interface DisableSwipeBack {
    }
}
