/*
 * Immutable campaign record holding an id, a start and end time, a limit, a list of city ids and a
 * priority. The title argument is null-checked but never stored in a field. The bitmask
 * constructor swaps in defaults for selected arguments before delegating to the checking
 * constructor, and the no-argument constructor uses it to default everything.
 */
package app.data.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Campaign {
    public final int id;
    public final long startTime;
    public final long endTime;
    public final long limit;
    public final ArrayList<Integer> cityIds;
    public final int priority;

    public Campaign() {
        // 127 is 0x7F, which sets all seven mask bits, so every argument is replaced: id 0, title
        // "", times and limit 0, a new empty list, priority 0.
        this(0, null, 0, 0, 0, null, 0, 127);
    }

    public Campaign(int id, String title, long startTime, long endTime, long limit, ArrayList<Integer> arrayList, int i) {
        // A null title or a null city list ends in a NullPointerException that names the
        // parameter, so no half-built Campaign exists.
        if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        } else if (arrayList != null) {
            this.id = id;
            this.startTime = startTime;
            this.endTime = endTime;
            this.limit = limit;
            this.cityIds = arrayList;
            this.priority = i;
        } else {
            Intrinsics.checkNotNullParameter(null, "cities");
            throw null;
        }
    }

    // Each set bit of defaults replaces the matching argument with its default value
    public Campaign(int id, String title, long startTime, long endTime, long limit, ArrayList<Integer> cities, int priority, int defaults) {
        // For example, defaults 0x22 replaces only the title with "" and the city list with a new
        // empty list, and keeps the other arguments as passed.
        this((defaults & 1) != 0 ? 0 : id, (defaults & 2) != 0 ? "" : title, (defaults & 4) != 0 ? 0L : startTime,
                (defaults & 8) != 0 ? 0L : endTime, (defaults & 0x10) == 0 ? limit : 0L,
                (defaults & 0x20) != 0 ? new ArrayList<Integer>() : cities, (defaults & 0x40) == 0 ? priority : 0);
    }
}
