/*
 * Holds a product summary: id and title, five-star rating counts, color options, images, tags,
 * extras and a router. getAverageRating derives the mean rating from the counts and caches it in
 * averageRating. isFavorite opens the default Realm, copies the position of every stored
 * PositionedRealmBase, closes the Realm, and then looks for this product's id among them. The
 * color helpers share the colors list: selectColor marks one option, getSelectedColor returns it,
 * and findAvailableColor picks the available option with the fewest units left. ColorOption
 * normalizes its color code when built.
 */
package app.data.model;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ProductSummary {
    public HashMap<String, String> extras = new HashMap<String, String>();
    public int id;
    public String title;
    public float averageRating;
    public int[] ratingCounts;
    public ArrayList<ProductSummary.ColorOption> colors = new ArrayList<ProductSummary.ColorOption>();
    public String description = "";
    public ArrayList<Review> images = new ArrayList<Review>();
    public ArrayList<String> tags = new ArrayList<String>();
    public Router router;
    public String subtitle = "";
    public boolean selected;
    public CategoryItem category = new CategoryItem(0, "", "", 0);

    public ProductSummary(int id, String title) {
        if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        }
        this.id = id;
        this.title = title;
    }

    public final boolean isFavorite(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        boolean favorite = false;

        // Every call initializes Realm and replaces the default configuration;
        // deleteRealmIfMigrationNeeded means a schema change wipes stored records instead of
        // migrating them.
        Realm.init(context);
        RealmConfiguration.Builder configurationBuilder = new RealmConfiguration.Builder();
        configurationBuilder.deleteRealmIfMigrationNeeded();
        Realm.setDefaultConfiguration(configurationBuilder.build());
        Realm realm = Realm.getDefaultInstance();
        Intrinsics.checkExpressionValueIsNotNull(realm, "Realm.getDefaultInstance()");
        RealmQuery<PositionedRealmBase> realmQuery = realm.where(PositionedRealmBase.class);
        Intrinsics.checkExpressionValueIsNotNull(realmQuery, "this.where(T::class.java)");
        // Loads every stored record; positions are copied into a plain list because the results
        // cannot be read after the Realm is closed.
        RealmResults<PositionedRealmBase> items = realmQuery.findAll();

        ArrayList<Integer> positions = new ArrayList<Integer>();
        Iterator<PositionedRealmBase> itemIterator = items.iterator();
        while (itemIterator.hasNext()) {
            PositionedRealmBase it = itemIterator.next();
            positions.add(Integer.valueOf(it.getPosition()));
        }
        realm.close();
        Iterator<Integer> positionIterator = positions.iterator();

        scan:
        while (true) {
            // Returns true at the first match. For example, positions [4, 7] with id 7 skip 4 and
            // then return true; an empty list returns false.
            if (positionIterator.hasNext()) {
                Object element = positionIterator.next();
                Object obj = element;

                // A null position counts as a mismatch.
                if (obj == null || this.id != ((Number) obj).intValue()) {
                    favorite = false;
                    continue scan;
                } else {
                    favorite = true;
                }
            }

            return favorite;
        }
    }

    public final HashMap<String, String> getExtras() {
        return extras;
    }

    public final int[] getRatingCounts() {
        return ratingCounts;
    }

    public final float getAverageRating() {
        // Index i-1 holds the count of i-star ratings, so at least five entries are needed. For
        // counts [0,0,1,0,3]: total 3+15=18, counts 4, average 4.5.
        if (this.ratingCounts != null) {
            int total = 0;
            int counts = 0;
            for (int i = 1; i <= 5; i++) {
                total += (i * this.ratingCounts[i - 1]);
                counts += this.ratingCounts[i - 1];
            }
            // With no ratings the average is 0 rather than the NaN that 0/0 in float would give; a
            // null array leaves the stored value unchanged.
            this.averageRating = counts > 0 ? ((float) total) / ((float) counts) : 0.0f;
        }

        return averageRating;
    }

    public final ColorOption getSelectedColor() {
        // Returns the first option marked selected, or null if none is.
        Iterator colorIterator = colors.iterator();
        while (colorIterator.hasNext()) {
            Object next = colorIterator.next();

            if (((ProductSummary.ColorOption) next).selected) {
                return (ProductSummary.ColorOption) next;
            }
        }
        return null;
    }

    public final void selectColor(int colorId) {
        for (ProductSummary.ColorOption color : colors) {
            // Each option is set, so exactly the options with this id end up selected; an unknown
            // id clears every selection.
            color.selected = (colorId == color.id);
        }
    }

    /**
     * Among available options, picks the one with the fewest remaining units. Ties keep the
     * earlier one, and the result is null if none is available. For example, remaining 5, 2, 2
     * picks the second.
     */
    public final ColorOption findAvailableColor() {
        ColorOption colorOption = null;

        for (ColorOption color : colors) {
            if (color.available) {
                if (colorOption == null) {
                    colorOption = color;
                }

                // On the first available option this compares it with itself, which is false, so
                // the choice stands.
                if (color.getRemaining() < colorOption.getRemaining()) {
                    colorOption = color;
                }
            }
        }
        return colorOption;
    }

    public ProductSummary() {
        // Mask 3 replaces both arguments, giving id 0 and title "".
        this(0, null, 3);
    }

    public ProductSummary(int id, String title, int i) {
        this((i & 1) != 0 ? 0 : id, (i & 2) != 0 ? "" : title);
    }

    /**
     * One color variant with stock counts (total and sold), availability and selection flags; rank
     * defaults to -1.
     */
    public final static class ColorOption {
        public boolean available;
        public int id;
        public String colorCode;
        public String colorName;
        public long sold;
        public long total;
        public boolean selected;
        public int rank;
        public int order;

        public ColorOption() {
            // Defaults of white and a fixed display name apply when no values are supplied.
            this.colorCode = "#ffffff";
            this.colorName = "\u0628\u062f\u0648\u0646 \u0631\u0646\u06af\u0628\u0646\u062f\u06cc";
            this.rank = -1;
        }

        public ColorOption(int id, String colorCode, String colorName, long total, long sold, boolean available) {
            if (colorCode == null) {
                Intrinsics.checkNotNullParameter(null, "colorCode");
                throw null;
            }

            if (colorName == null) {
                Intrinsics.checkNotNullParameter(null, "colorName");
                throw null;
            }

            this.colorCode = "#ffffff";
            this.colorName = "\u0628\u062f\u0648\u0646 \u0631\u0646\u06af\u0628\u0646\u062f\u06cc";
            this.rank = -1;
            this.id = id;

            // Regex.matches requires the whole string to match. A three-digit code like #abc
            // becomes #aabbcc by doubling each group. Six- or eight-digit codes are kept as given,
            // and anything else becomes #ffffff.
            if (new Regex("#([0-9A-Fa-f])([0-9A-Fa-f])([0-9A-Fa-f])").matches(colorCode)) {
                colorCode = new Regex("#([0-9A-Fa-f])([0-9A-Fa-f])([0-9A-Fa-f])").replace(colorCode, "#$1$1$2$2$3$3");
            } else if (!new Regex("#([0-9A-Fa-f])([0-9A-Fa-f])([0-9A-Fa-f])([0-9A-Fa-f])([0-9A-Fa-f])([0-9A-Fa-f])").matches(colorCode)
                    && !new Regex("#([0-9A-Fa-f])([0-9A-Fa-f])([0-9A-Fa-f])([0-9A-Fa-f])([0-9A-Fa-f])([0-9A-Fa-f])([0-9A-Fa-f])([0-9A-Fa-f])").matches(colorCode)) {
                colorCode = "#ffffff";
            }

            this.colorCode = colorCode;
            this.colorName = colorName;
            this.total = total;
            this.sold = sold;
            this.available = available;
        }

        public final String getColorName() {
            return this.colorName;
        }

        public final long getSold() {
            return this.sold;
        }

        public final float getSoldPercent() {
            // With total 0 the result is 0 rather than a division by zero; sold 30 of total 120
            // gives 25.0.
            return total > 0 ? ((float) 100 * (float) sold) / (float) total : 0.0f;
        }

        public final long getRemaining() {
            // Not clamped, so it goes negative if sold exceeds total.
            return total - sold;
        }
    }
}
