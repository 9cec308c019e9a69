// Small stand-in for com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar from the
// PersianMaterialDateTimePicker library, which no registry here serves: only the members the app
// calls.
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import java.util.GregorianCalendar;

/**
 * A GregorianCalendar, now when made with no arguments, that also gives its date in the Jalali
 * (Solar Hijri) calendar. The month is zero-based, as the library's pickers take it.
 */
public class PersianCalendar extends GregorianCalendar {

    private static final int[] DAYS_BEFORE_GREGORIAN_MONTH =
            {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    public int getPersianYear() {
        return toJalali()[0];
    }

    public int getPersianMonth() {
        return toJalali()[1] - 1;
    }

    public int getPersianDay() {
        return toJalali()[2];
    }

    /**
     * The usual arithmetic conversion: counts the days from an epoch that starts a 33-year Jalali
     * cycle (12053 days), then splits them into cycles, 4-year groups (1461 days), years, and
     * months (six of 31 days, then 30-day months).
     * Returns {year, month 1..12, day 1..31}.
     */
    private int[] toJalali() {
        int gregorianYear = get(YEAR);
        int gregorianMonth = get(MONTH);
        // February 29 of this year counts only once March has begun.
        int leapYearsUpTo = gregorianMonth > FEBRUARY ? gregorianYear + 1 : gregorianYear;
        int days = 355666 + 365 * gregorianYear
                + (leapYearsUpTo + 3) / 4 - (leapYearsUpTo + 99) / 100 + (leapYearsUpTo + 399) / 400
                + DAYS_BEFORE_GREGORIAN_MONTH[gregorianMonth] + get(DAY_OF_MONTH);
        int year = -1595 + 33 * (days / 12053);
        days %= 12053;
        year += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            year += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        if (days < 186) {
            return new int[]{year, 1 + days / 31, 1 + days % 31};
        }
        return new int[]{year, 7 + (days - 186) / 30, 1 + (days - 186) % 30};
    }
}
