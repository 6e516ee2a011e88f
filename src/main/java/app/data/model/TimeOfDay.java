package app.data.model;

import g.b.G;
import g.b.y;

public class TimeOfDay extends y implements G  {
    public int hours;
    public int minutes;
    public int seconds;
    @Override
    public int a() {
        return hours;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setMillis(int milliseconds) {
        this.millis = milliseconds;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public int i() {
        return minutes;
    }

    public TimeOfDay() {
        this(0, 0, 0, 0, 15);
        if (this instanceof g.b.b.r) {
            ((g.b.b.r) this).b();
        }

    }

    @Override
    public int j() {
        return millis;
    }

    public int millis;

    public TimeOfDay(int hours, int minutes, int seconds, int milliseconds) {
        if (this instanceof g.b.b.r) {
            ((g.b.b.r) this).b();
        }

        this.setHours(hours);
        this.setMinutes(minutes);
        this.setSeconds(seconds);
        this.setMillis(milliseconds);
    }

    @Override
    public int n() {
        return seconds;
    }

    // Each set bit of defaultsMask replaces the matching argument with 0.
    public TimeOfDay(int hours, int minutes, int seconds, int milliseconds, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? 0 : hours,
                (defaultsMask & 2) != 0 ? 0 : minutes,
                (defaultsMask & 4) != 0 ? 0 : seconds,
                (defaultsMask & 8) != 0 ? 0 : milliseconds);
        if (this instanceof g.b.b.r) {
            ((g.b.b.r) this).b();
        }

    }
}
