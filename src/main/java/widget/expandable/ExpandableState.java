// Stand-in for the saved state of com.tokopedia.expandable's ExpandableView (missing from this
// partial copy): keeps whether the view was expanded across a save and restore.
package widget.expandable;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Expanded flag saved as part of the view state: it carries the base View state and adds one
 * boolean, so the flag survives a save and restore.
 */
public class ExpandableState extends View.BaseSavedState {

    /**
     * Parcelable requires a public static CREATOR field so that this state can be read back from a
     * Parcel.
     */
    public static final Parcelable.Creator<ExpandableState> CREATOR = new ExpandableStateCreator();

    /**
     * ExpandableView.onSaveInstanceState copies its flag in here, and onRestoreInstanceState reads
     * it back. Package-private access lets that class set it directly.
     */
    boolean expanded;

    public ExpandableState(Parcelable superState) {
        super(superState);
    }

    /** Reads a saved state; the third argument is not used. */
    public ExpandableState(Parcel in, ClassLoader loader, Object unused) {
        super(in, loader);
        // Must read what writeToParcel wrote, in the same order: the base state first, then one
        // int, where any nonzero value means expanded.
        expanded = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after the base state as 1 or 0. The order must match the reading constructor.
        out.writeInt(expanded ? 1 : 0);
    }
}
