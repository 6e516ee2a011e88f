/*
 * Rebuilds ExpandableState objects from a parcel for the Parcelable machinery; the one-argument
 * form delegates to the loader form with a null loader, and both pass null as the third state
 * argument.
 */
package widget.expandable;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExpandableStateCreator implements Parcelable.ClassLoaderCreator<ExpandableState> {

    @Override
    public ExpandableState createFromParcel(Parcel in,
                                   ClassLoader loader) {
        return new ExpandableState(in, loader, null);
    }

    @Override
    public ExpandableState[] newArray(int size) {
        return new ExpandableState[size];
    }

    @Override
    public ExpandableState createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }
}
