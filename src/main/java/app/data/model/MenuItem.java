/*
 * Parcelable menu entry with an id, a title, an icon name and a list of category items.
 * writeToParcel writes the id, title, icon, the item count and then each CategoryItem in order.
 * MenuItemCreator reads the same values back in the same order and delegates each item to
 * CategoryItem.CREATOR, so the write and read sides must change together. getTopCategories filters
 * the items down to those with no parent.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class MenuItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MenuItemCreator();
    public final int id;
    public final String title;
    public final String icon;
    /**
     * Left non-final, so the list can be replaced after construction; getTopCategories and
     * writeToParcel read whatever list is current.
     */
    public ArrayList<CategoryItem> categoryItems;

    /**
     * Keeps items whose parent id is 0, meaning root categories, in their original order, and
     * returns a new list so the stored list is untouched.
     */
    public final ArrayList<CategoryItem> getTopCategories() {
        ArrayList<CategoryItem> suitable = new ArrayList<CategoryItem>();
        for (CategoryItem categoryItem : categoryItems) {
            if (categoryItem.getParentId() == 0) {
                suitable.add(categoryItem);
            }
        }
        return suitable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel == null) {
            Intrinsics.checkNotNullParameter(null, "parcel");
            throw null;
        }
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.icon);
        Collection parcelCategoryItems = this.categoryItems;
        // The count goes before the items so the creator knows how many CategoryItem records to
        // read back.
        parcel.writeInt(parcelCategoryItems.size());
        for (CategoryItem categoryItem : (Collection<CategoryItem>) parcelCategoryItems) {
            categoryItem.writeToParcel(parcel, 0);
        }
    }

    public MenuItem() {
        // Empty title and icon and a fresh list satisfy the null checks in the main constructor.
        this(0, "", "", new ArrayList<CategoryItem>());
    }


    public MenuItem(int id, String title, String icon, ArrayList<CategoryItem> categories) {
        if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        } else if (icon == null) {
            Intrinsics.checkNotNullParameter(null, "icon");
            throw null;
        } else if (categories != null) {
            this.id = id;
            this.title = title;
            this.icon = icon;
            this.categoryItems = categories;
        } else {
            Intrinsics.checkNotNullParameter(null, "categories");
            throw null;
        }
    }


    public static final class MenuItemCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            if (parcel == null) {
                Intrinsics.checkNotNullParameter(null, "in");
                throw null;
            }
            int id = parcel.readInt();
            String title = parcel.readString();
            String icon = parcel.readString();
            // Reads the count written by writeToParcel; the order id, title, icon, count must
            // match the writer exactly.
            int size = parcel.readInt();
            ArrayList categoryItems = new ArrayList(size);
            while (true) {
                // Tests the count before decrementing it, so a count of 3 reads exactly three
                // items and a count of 0 reads none.
                int i = size;
                size--;
                if (i == 0) {
                    break;
                }
                categoryItems.add((CategoryItem) CategoryItem.CREATOR.createFromParcel(parcel));
            }
            return new MenuItem(id, title, icon, categoryItems);
        }

        @Override
        public final Object[] newArray(int i) {
            // Required by Parcelable.Creator for building typed arrays of this class.
            return new MenuItem[i];
        }
    }
}
