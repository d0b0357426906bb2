/*
 * Checks conversions between Gregorian and Iranian dates around the Iranian new year and a month
 * change, and the Persian names of a day.
 */
package com.zaldador.carwash.application;

import com.zaldador.carwash.utils.GetPersianDate;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CalendarConversionTest {

    /**
     * The constructor takes a zero-based Gregorian month, and the Iranian month read back is
     * zero-based too, hence the +1: (2025, 2, 21) is March 21 and comes out as 1404/1/1.
     */
    private static String iranian(int year, int month, int day) {
        CalendarConversion c = new CalendarConversion(year, month, day);
        return c.getIranianYear() + "/" + (c.getIranianMonth() + 1) + "/" + c.getIranianDay();
    }

    private static String gregorian(int year, int month, int day) {
        CalendarConversion c = new CalendarConversion();
        c.setIranianDate(year, month, day);
        // getGregorianDate is called and its result ignored before the fields are read.
        c.getGregorianDate();
        return c.getGregorianYear() + "/" + (c.getGregorianMonth() + 1) + "/" + c.getGregorianDay();
    }

    @Test
    public void gregorianDatesBecomeIranianAroundNewYearAndTheMonthChange() {
        assertEquals("1403/12/30", iranian(2025, 2, 20));
        assertEquals("1404/1/1", iranian(2025, 2, 21));
        assertEquals("1403/1/1", iranian(2024, 2, 20));
        assertEquals("1405/6/31", iranian(2026, 8, 22));
        assertEquals("1405/7/1", iranian(2026, 8, 23));
        assertEquals("1405/9/26", iranian(2026, 11, 17));
    }

    @Test
    public void iranianDatesBecomeGregorianWithZeroBasedMonths() {
        assertEquals("2025/3/21", gregorian(1404, 0, 1));
        assertEquals("2024/3/20", gregorian(1403, 0, 1));
        assertEquals("2025/3/20", gregorian(1403, 11, 30));
        assertEquals("1991/9/23", gregorian(1370, 6, 1));
        assertEquals("2000/2/29", gregorian(1378, 11, 10));
    }

    @Test
    public void persianNamesOfADate() {
        // These take one-based months: (2026, 12, 17) here is the same day as the constructor's
        // (2026, 11, 17) above.
        GetPersianDate names = new GetPersianDate();
        assertEquals("پنجشنبه", names.getDay(2026, 12, 17));
        assertEquals("شنبه", names.getDay(2026, 12, 19));
        assertEquals("26 آذر", names.getDayMonth(2026, 12, 17));
        assertEquals("1 فروردین", names.getDayMonth(2025, 3, 21));
    }
}
