package com.zaldador.carwash.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utils {

    /**
     * The price with its thousands grouped, e.g. 45000 gives "45,000".
     */
    public static String getDividedPrice(long price) {
        return new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(price);
    }

    /**
     * The price after a coupon: "percent" takes value percent off, "amount" takes value off, any
     * other type leaves the price as it is.
     */
    public static int calculateCoupon(String type, int value, int price) {
        if ("percent".equals(type))
            return price - price * value / 100;
        if ("amount".equals(type))
            return price - value;
        return price;
    }
}
