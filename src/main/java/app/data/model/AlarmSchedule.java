/*
 * Holds one alarm's id, label, start and end times as text and a weekday list, and can place its
 * start time onto a given date.
 */
package app.data.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class AlarmSchedule {

    public final int alarmId;
    public final String label;
    public final String startTimeText;
    public final String endTimeText;
    public final ArrayList<Boolean> daysOfWeek;

    // Copies the date of the given calendar and sets the time from startTimeText ("HH:mm:ss").
    public final Calendar applyStartTime(Calendar calendar) {
        // A new instance leaves the caller's calendar unchanged; copying the millis also keeps
        // fields that the set calls below leave alone, such as milliseconds.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(calendar.getTimeInMillis());
        List startTime = kotlin.text.StringsKt.split(this.startTimeText, new String[]{":"}, false, 0);
        startCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt((String)startTime.get(0)));
        startCalendar.set(Calendar.MINUTE, Integer.parseInt((String)startTime.get(1)));
        // Seconds go through float and are truncated, so "08:05:30.9" gives 30; text with fewer
        // than three parts throws.
        startCalendar.set(Calendar.SECOND, (int)Float.parseFloat((String)startTime.get(2)));
        return startCalendar;
    }

    public Calendar endCalendar;
    public Calendar startCalendar;

    public AlarmSchedule() {
        this(0, "", "", "", new ArrayList<Boolean>());
    }

    public AlarmSchedule(int id, String title, String start, String end, ArrayList<Boolean> daysOfWeek) {
        this.alarmId = id;
        this.label = title;
        this.startTimeText = start;
        this.endTimeText = end;
        this.daysOfWeek = daysOfWeek;
        // Appends seven false entries to the list passed in, which is stored as is, so a list that
        // already had items ends up longer than seven.
        for (int i = 0; i < 7; i++) {
            this.daysOfWeek.add(Boolean.valueOf(false));
        }

    }
}
