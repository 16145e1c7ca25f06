/*
 * Holds ad slot id strings; the fields are public static but not final, and FOCUS_ADID equals
 * BANNER_ADID.
 */
package com.velrimex.gou.constant;

public class AdCommonConstants {
    public static String FULL_ADID = "1010002000001";
    public static String FOCUS_ADID = "1010001000001";
    public static String BANNER_ADID = "1010001000001";
    public static String DATAFLOW_ADID = "1010003000001";
    public static String INTER_ADID = "1010004000001";
}
