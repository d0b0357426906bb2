package com.zaldador.carwash.utils;

import com.zaldador.carwash.application.CalendarConversion;

import java.util.Calendar;

/**
 * Persian names for a Gregorian date given with a one-based month.
 */
public class GetPersianDate {
    private static final String[] WEEK_DAYS = {"یکشنبه", "دوشنبه", "سه شنبه", "چهارشنبه", "پنجشنبه", "جمعه", "شنبه"};
    private static final String[] MONTHS = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    /**
     * The weekday's name, e.g. "پنجشنبه" for 2026-12-17.
     */
    public String getDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }

    /**
     * The Iranian day and month name, e.g. "26 آذر" for 2026-12-17.
     */
    public String getDayMonth(int year, int month, int day) {
        CalendarConversion conversion = new CalendarConversion(year, month - 1, day);
        return conversion.getIranianDay() + " " + MONTHS[conversion.getIranianMonth()];
    }
}
