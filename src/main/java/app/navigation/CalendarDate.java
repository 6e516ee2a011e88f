/*
 * Holds scratch and result fields for the Persian date conversion, and computes integer day
 * numbers from a year, month and day.
 */
package app.navigation;

import android.annotation.SuppressLint;

public class CalendarDate {



    @Override @SuppressLint("DefaultLocale")
    public String toString() {
        return String.format("%04d-%02d-%02d" , year,month,dayOfMonth);
    }


    // Day number of the given date; mode 0 also applies the century correction.
    public final int toJulianDay(int y, int m, int d, int mode) {
        // Java division truncates toward zero, so a is -1 for January and February and 0
        // otherwise. For 2000-01-01, jdn is 2451545, and mode 0 gives 2451532.
        int a = (m - 14) / 12;
        int jdn = d - 32075 + 1461 * (y + 4800 + a) / 4 + 367 * (m - 2 - 12 * a) / 12 - 3 * ((y + 4900 + a) / 100) / 4;
        if (mode == 0) {
            return jdn - (((y + 100100) + ((m - 8) / 6)) / 100) * 3 / 4 + 752;
        }
        return jdn;
    }

    public int gregorianYear;
    public int gregorianMonth;
    public int dayOfMonth;
    public int persianYear;
    public int persianMonth;
    public int persianDay;
    public int month;
    public int year;
    public int cycleOffset;
    public int leapCycle;
}
