/*
 * A single category parceled as an id, a title, an icon and an int, with CategoryItemCreator
 * reading the same four values back in the same order.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CategoryItem implements Parcelable {

    public final int id;
    public final String title;
    public final String icon;
    public final int count;

    public static final Parcelable.Creator CREATOR = new CategoryItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public CategoryItem(int id, String title, String icon, int count) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.icon);
        parcel.writeInt(this.count);
    }

    public CategoryItem() {
        this(0, "", "", 0);
    }

    /**
     * Builds an item known only by its id, with blank strings and 0 for the last value.
     */
    public CategoryItem( int id) {
        this(id, "", "", 0);
    }

    /**
     * The fourth constructor argument, which the category callbacks fill from the "parent" key.
     */
    public int getParentId() {
        // Returns the count field; no separate parent value is stored.
        return this.count;
    }

    public static final class CategoryItemCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            int id = in.readInt();
            String title = in.readString();
            String icon = in.readString();
            // Read order must mirror writeToParcel: int, string, string, int.
            int count = in.readInt();
            return new CategoryItem(id, title, icon, count);
        }

        @Override
        public final Object[] newArray(int size) {
            return new CategoryItem[size];
        }
    }
}
