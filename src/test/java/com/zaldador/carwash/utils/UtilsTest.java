/*
 * Checks thousands grouping of prices and the three coupon cases.
 */
package com.zaldador.carwash.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UtilsTest {

    @Test
    public void pricesAreGroupedByThousands() {
        assertEquals("45,000", Utils.getDividedPrice(45000));
        assertEquals("1,250,000", Utils.getDividedPrice(1250000));
        assertEquals("900", Utils.getDividedPrice(900));
    }

    @Test
    public void couponsTakePercentOrAmountOffAndOtherTypesNothing() {
        // 45000 * 10 / 100 = 4500 off, leaving 40500.
        assertEquals(40500, Utils.calculateCoupon("percent", 10, 45000));
        assertEquals(25000, Utils.calculateCoupon("amount", 20000, 45000));
        assertEquals(45000, Utils.calculateCoupon("", 10, 45000));
        // A null type matches neither literal, since "percent".equals(null) is false, so the price
        // comes back unchanged.
        assertEquals(45000, Utils.calculateCoupon(null, 10, 45000));
    }
}
