/*
 * Converts dates both ways. The three-argument constructor turns a Gregorian date into an Iranian
 * one, and getGregorianDate turns an Iranian date back. Each direction counts days from a fixed
 * origin, splits that count into year cycles and then into months, and stores the result in
 * fields. The getters therefore return whatever the last conversion produced.
 */
package com.zaldador.carwash.application;

/**
 * Converts between Gregorian and Iranian (solar hijri) dates. Months are zero-based on both sides,
 * as java.util.Calendar and the month wheels count them; days are one-based.
 */
public class CalendarConversion {
    private int gregorianYear, gregorianMonth, gregorianDay;
    private int iranianYear, iranianMonth, iranianDay;

    public CalendarConversion() {
    }

    public CalendarConversion(int gYear, int gMonth, int gDay) {
        gregorianYear = gYear;
        gregorianMonth = gMonth;
        gregorianDay = gDay;
        int[] monthStarts = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        // This year's 29 February is counted only for March or later, that is gMonth > 1, since
        // months are zero-based.
        int leapDayYear = gMonth > 1 ? gYear + 1 : gYear;
        int days = 355666 + 365 * gYear + (leapDayYear + 3) / 4 - (leapDayYear + 99) / 100 + (leapDayYear + 399) / 400 + gDay + monthStarts[gMonth];
        int year = -1595 + 33 * (days / 12053);
        days %= 12053;
        year += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            year += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        iranianYear = year;
        // The first six months have 31 days and the rest 30. For example, an offset of 185 gives
        // month 5, day 31, and 186 gives month 6, day 1.
        iranianMonth = days < 186 ? days / 31 : 6 + (days - 186) / 30;
        iranianDay = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
    }

    public int getIranianYear() {
        return iranianYear;
    }

    public int getIranianMonth() {
        return iranianMonth;
    }

    public int getIranianDay() {
        return iranianDay;
    }

    public void setIranianDate(int year, int month, int day) {
        iranianYear = year;
        iranianMonth = month;
        iranianDay = day;
    }

    /**
     * Works out the Gregorian date of the Iranian date set last and returns it as year/month/day,
     * the month one-based.
     */
    public String getGregorianDate() {
        int jy = iranianYear + 1595;
        // Adds 8 leap days for each full 33 years, (jy % 33 + 3) / 4 more within the cycle, and 31
        // days for each earlier month below 6, 30 after that.
        int days = -355668 + 365 * jy + jy / 33 * 8 + (jy % 33 + 3) / 4 + iranianDay
                + (iranianMonth < 6 ? iranianMonth * 31 : (iranianMonth - 6) * 30 + 186);
        int year = 400 * (days / 146097);
        days %= 146097;
        // Past the first century of a 400-year block, the first year of the century has no 29
        // February. Taking one day off and adding it back once days >= 365 keeps the 1461-day
        // split below aligned.
        if (days > 36524) {
            year += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365)
                days++;
        }
        year += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            year += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        int[] monthLengths = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int month = 0;
        int day = days + 1;
        // Walks the months from January. An offset of 59 in a non-leap year gives day 60, then 29
        // after January, then 1 in month 2, which is returned as year/3/1.
        while (day > monthLengths[month]) {
            day -= monthLengths[month];
            month++;
        }
        gregorianYear = year;
        gregorianMonth = month;
        gregorianDay = day;
        return year + "/" + (month + 1) + "/" + day;
    }

    public int getGregorianYear() {
        return gregorianYear;
    }

    public int getGregorianMonth() {
        return gregorianMonth;
    }

    public int getGregorianDay() {
        return gregorianDay;
    }
}
