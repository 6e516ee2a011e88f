/*
 * Formats prices for display. A positive price becomes comma-grouped Persian digits followed by
 * the priceUnit text, and zero or a negative price shows the notAvailable text. formatThousands
 * builds the groups from the right and hands the result to toPersianDigits. dpToPx scales a dp
 * value by the display density it gets from ViewHelper.
 */
package app.navigation;

import android.content.Context;

import app.util.ViewHelper;

import kotlin.text.StringsKt;

import ir.prinenor.shopmorrche.R;

import kotlin.jvm.internal.Intrinsics;

public final class PriceFormatter {


    public final String formatPrice(Context context, long price) {
        if (context != null) {
            String string;
            // Zero and negative prices both take the notAvailable text, so formatThousands only
            // gets positive amounts from here.
            if (price > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(formatThousands(price));
                stringBuilder.append(" ");
                stringBuilder.append(context.getString(R.string.priceUnit));
                string = stringBuilder.toString();
            } else {
                string = context.getString(R.string.notAvailable);
            }
            return string;
        }
        Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }

    public final String toPersianDigits(String str) {
        if (str != null) {
            str = StringsKt.replace(str, "0", "۰", false);
            str = StringsKt.replace(str, "1", "۱", false);
            str = StringsKt.replace(str, "2", "۲", false);
            str = StringsKt.replace(str, "3", "۳", false);
            str = StringsKt.replace(str, "4", "۴", false);
            str = StringsKt.replace(str, "5", "۵", false);
            str = StringsKt.replace(str, "6", "۶", false);
            str = StringsKt.replace(str, "7", "۷", false);
            str = StringsKt.replace(str, "8", "۸", false);
            return StringsKt.replace(str, "9", "۹", false);
        }
        Intrinsics.checkNotNullParameter(null, "string");
        throw null;
    }

    public final int dpToPx(int dp) {
        // The float product is truncated toward zero, so 3 dp at density 2.625 gives 7 px.
        return (int) (((float) dp) * ViewHelper.getDisplayMetrics("Resources.getSystem()").density);
    }

    // Groups the digits by thousands with commas and converts them to Persian digits.
    public final String formatThousands(long amount) {
        String str = "";
        long remaining = amount;
        while (true) {
            if (remaining < 1000) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(remaining);
                stringBuilder.append(str);
                return toPersianDigits(stringBuilder.toString());
            }
            long group = remaining % 1000;
            // Each pass takes the lowest three digits, zero-pads them and puts them before the
            // groups already built. For example, 1005 gives group 5, written as 005, and leaves 1
            // as the leading part.
            StringBuilder append = ViewHelper.newStringBuilder(",").append(group < 100 ? group < 10 ? "00" : "0" : "");
            append.append(group);
            append.append(str);
            str = append.toString();
            remaining /= 1000;
        }
    }
}
