/*
 * Integer constants for the five home tabs, 0 through 4, with -1 for an unknown tab; COUNT equals
 * those five ids.
 */
package com.velrimex.gou.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class HomeTab {
    /**
     * Source-only marker for parameters; it has no members and leaves nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface Tab {

    }

    public static final int Unknown = -1;
    public static final int Home = 0;
    public static final int Category = 1;
    public static final int Plus = 2;
    public static final int Cart = 3;
    public static final int Me = 4;

    public static final int COUNT = 5;
}
