/*
 * A category group with an id, a title, an icon and its child CategoryItems, written to a Parcel
 * and rebuilt by CategoryGroupCreator. writeToParcel emits the id, the two strings, the child
 * count and then each child, and createFromParcel reads them in exactly that order, so the two
 * must change together.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class CategoryGroup implements Parcelable {

    public final int id;
    public final String title;
    public final String icon;
    public final ArrayList<CategoryItem> categories;

    public static final Parcelable.Creator CREATOR = new CategoryGroupCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public CategoryGroup(int id, String title, String icon, ArrayList<CategoryItem> categories) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.categories = categories;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.icon);
        // The count tells the reader how many children follow; categories must be non-null here.
        parcel.writeInt(this.categories.size());
        for (CategoryItem category : this.categories) {
            category.writeToParcel(parcel, 0);
        }
    }

    public CategoryGroup() {
        this(0, "", "", new ArrayList<CategoryItem>());
    }

    public static final class CategoryGroupCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            int id = in.readInt();
            String title = in.readString();
            String icon = in.readString();
            int categoryCount = in.readInt();
            // Presizing to the count only reserves capacity; the list starts empty.
            ArrayList<CategoryItem> categories = new ArrayList<>(categoryCount);
            int i = 0;

            while (i < categoryCount) {
                i++;
                // Each pass consumes one child written by CategoryItem.writeToParcel, leaving the
                // parcel positioned after this group.
                categories.add((CategoryItem) CategoryItem.CREATOR.createFromParcel(in));
            }

            return new CategoryGroup(id, title, icon, categories);
        }

        @Override
        public final Object[] newArray(int size) {
            return new CategoryGroup[size];
        }
    }
}
