package app.ui;

import b.p.p;
import b.p.x;

public final class CounterViewModel extends x {

    /**
     * Static, so all callers share these two holders, whatever the instance.
     */
    public static p<Integer> itemCount = new p<>();

    public static p<Integer> badgeCount = new p<>();

    public static final CounterViewModel instance = null;

    public static final p<Integer> getItemCount() {
        return itemCount;
    }

    public static final p<Integer> getBadgeCount() {
        return badgeCount;
    }
}
