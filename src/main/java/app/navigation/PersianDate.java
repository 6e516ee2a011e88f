/*
 * Converts a Gregorian date, given as milliseconds or a Calendar, into Persian year, month and day
 * fields, and formats them with Persian digits. setGregorian gets a day number from CalendarDate
 * and recovers the Gregorian year from it. It then places that year among the break years to find
 * the March day that starts the Persian year, and counts days from there.
 */
package app.navigation;

import android.annotation.SuppressLint;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public class PersianDate {


    public int year;
    public int month;
    public int day;

    // Converts a Gregorian date to the Persian calendar using the table of break years.
    @SuppressLint("SimpleDateFormat")
    public final void setGregorian(int y, int m, int d) {
        CalendarDate instance = new CalendarDate();
        int julianDay = instance.toJulianDay(y, m, d, 0);
        int value = julianDay * 4;
        // Integer arithmetic turns the day number back into a Gregorian year and month. For
        // 2024-03-25 the day number is 2460382, value2 is 149203211 and y2 is 363, which gives
        // month 3 and yearBase 2024.
        int value2 = (value + 183187720) / 146097 * 3 / 4 * 4 + (139361631 + value) - 3908;
        int y2 = value2 % 1461 / 4 * 5 + 308;
        int dayIndex = y2 % 153 / 5;
        instance.gregorianMonth = y2 / 153 % 12 + 1;
        int yearBase = value2 / 1461 - 100100;
        instance.gregorianYear = (8 - instance.gregorianMonth) / 6 + yearBase;
        instance.persianYear = instance.gregorianYear - 621;
        int persianYear = instance.persianYear;
        instance.cycleOffset = 0;
        instance.leapCycle = 0;
        int[] breakYears = new int[]{-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};
        instance.gregorianYear = persianYear + 621;
        int leapCount = -14;
        int previousBreak = breakYears[0];
        int i = 1;
        // The loop walks the break years in order and adds each passed span's leaps to leapCount.
        // It stops at the first break above persianYear. A persianYear of 3178 or more finds no
        // such break, so cycleOffset and leapCycle stay 0.
        while (i <= 19) {
            int breakYear = breakYears[i];
            int jump = breakYear - previousBreak;
            if (persianYear < breakYear) {
                int n = persianYear - previousBreak;
                // For 1403 the walk stops in the span from 1210 to 1635 with leapCount 294. Here n
                // is 193, so leaps is 7 + 40 + 294 = 341.
                int leaps = (n % 33 + 3) / 4 + (n / 33 * 8 + leapCount);
                if ((jump % 33) == 4 && jump - n == 4) {
                    leaps++;
                }
                int gregorianYear = instance.gregorianYear;
                // For 2024 this gives 341 + 20 - 341 = 20, so the year starts on March 20.
                instance.cycleOffset = leaps + 20 - (gregorianYear / 4 - (gregorianYear / 100 + 1) * 3 / 4 - 150);
                if (jump - n < 6) {
                    n = n - jump + (jump + 4) / 33 * 33;
                }
                // leapCycle runs from 0 to 4, with -1 mapped to 4. For n 193 it is (29 - 1) % 4 =
                // 0.
                instance.leapCycle = ((n + 1) % 33 - 1) % 4;
                if (instance.leapCycle == -1) {
                    instance.leapCycle = 4;
                }
                break;
            } else {
                leapCount = jump % 33 / 4 + (jump / 33 * 8 + leapCount);
                previousBreak = breakYear;
                i++;
            }
        }
        int dayOfYear = julianDay - instance.toJulianDay(instance.gregorianYear, 3, instance.cycleOffset, 0);
        int dayInMonth;
        if (dayOfYear >= 0) {
            // The first 186 days make months 1 to 6 of 31 days each. So 5 gives month 1, day 6,
            // and 186 gives month 7, day 1.
            if (dayOfYear <= 185) {
                instance.persianMonth = (dayOfYear / 31) + 1;
                dayInMonth = dayOfYear % 31;
            } else {
                dayOfYear -= 186;
                instance.persianMonth = (dayOfYear / 30) + 7;
                dayInMonth = dayOfYear % 30;
            }
        } else {
            // A date before the start belongs to the previous Persian year. 2024-03-10 gives -10,
            // then 169, which is day 20 of month 12 of 1402. A leapCycle of 1 adds one day.
            instance.persianYear--;
            dayOfYear += 179;
            if (instance.leapCycle == 1) {
                dayOfYear++;
            }
            instance.persianMonth = (dayOfYear / 30) + 7;
            dayInMonth = dayOfYear % 30;
        }
        instance.persianDay = dayInMonth + 1;
        instance.year = instance.persianYear;
        instance.month = instance.persianMonth;
        instance.dayOfMonth = instance.persianDay;
        this.year = instance.year;
        this.month = instance.month;
        this.day = instance.dayOfMonth;
    }

    /**
     * Pads month and day to two digits, as in 1403/01/06, then swaps each ASCII digit for its
     * Extended Arabic-Indic form.
     */
    public String toPersianString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year);
        stringBuilder.append("/");
        stringBuilder.append(((month < 10) ? "0" : ""));
        stringBuilder.append(month);
        stringBuilder.append("/");
        stringBuilder.append((day < 10 ? "0" : ""));
        stringBuilder.append(day);

        String string = stringBuilder.toString();

        if (string == null) {
            Intrinsics.checkNotNullParameter(null, "string");
            throw null;
        }

        string = StringsKt.replace(string, "0", "۰", false);
        string = StringsKt.replace(string, "1", "۱", false);
        string = StringsKt.replace(string, "2", "۲", false);
        string = StringsKt.replace(string, "3", "۳", false);
        string = StringsKt.replace(string, "4", "۴", false);
        string = StringsKt.replace(string, "5", "۵", false);
        string = StringsKt.replace(string, "6", "۶", false);
        string = StringsKt.replace(string, "7", "۷", false);
        string = StringsKt.replace(string, "8", "۸", false);
        string = StringsKt.replace(string, "9", "۹", false);

        return string;
    }

    public PersianDate(long timeInMillis) {
        PersianDate.class.getSimpleName();
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTimeInMillis(timeInMillis);
        // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH (hence the + 1) and DAY_OF_MONTH,
        // taken in the default time zone.
        setGregorian(currentDate.get(1), currentDate.get(2) + 1, currentDate.get(5));
        currentDate.get(11);
        currentDate.get(12);
    }

    public PersianDate(Calendar calendar) {
        PersianDate.class.getSimpleName();
        // A null calendar leaves year, month and day at 0.
        if (calendar != null) {
            setGregorian(calendar.get(1), calendar.get(2) + 1, calendar.get(5));
            calendar.get(11);
            calendar.get(12);
        }
    }
}
