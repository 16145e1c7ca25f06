package com.velrimex.gou.utils;

import java.text.DecimalFormat;

public class MYDecimalFormat {

    /**
     * At most two decimals and no trailing zeros: 9.9 gives "9.9", 10.0 "10", 3.456 "3.46".
     */
    public static String formatPrice(double price) {
        // Rounds with DecimalFormat's default HALF_EVEN and uses the default locale's decimal
        // separator.
        return new DecimalFormat("0.##").format(price);
    }
}
