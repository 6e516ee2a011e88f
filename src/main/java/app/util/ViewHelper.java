/*
 * Every JSON getter goes through get, which looks the member up by the resource string's text and
 * throws at once, with the caller's message, when the member is absent. The typed getters then
 * convert with Gson's getAs methods, which throw when the value has the wrong kind. Typefaces,
 * inflation, string building and the toast are thin single-call wrappers.
 */
package app.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import es.dmoral.toasty.Toasty;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Small helpers shared by many call sites: JSON reads by a string-resource key (each checked as
 * Kotlin checks a platform value, with the message the caller passes), typefaces from the asset
 * path a string resource names, inflating, string building and the error toast.
 */
public final class ViewHelper {

    private static JsonElement get(Context context, int key, JsonObject json, String message) {
        // The key is a string resource whose text is the member name; a resource whose text is
        // "price" reads the member "price".
        JsonElement element = json.get(context.getString(key));
        // A missing member makes Kotlin's Intrinsics throw IllegalStateException with the text
        // "<message> must not be null".
        Intrinsics.checkExpressionValueIsNotNull(element, message);
        return element;
    }

    public static String getString(Context context, int key, JsonObject json, String message) {
        // A member present as JSON null passes the check, since Gson stores it as JsonNull, and
        // getAsString on it then throws UnsupportedOperationException.
        return get(context, key, json, message).getAsString();
    }

    public static String getString(Context context, int key, JsonObject json, String message, String valueMessage) {
        // The converted string gets a second check of its own, reported under valueMessage.
        String value = getString(context, key, json, message);
        Intrinsics.checkExpressionValueIsNotNull(value, valueMessage);
        return value;
    }

    public static int getInt(Context context, int key, JsonObject json, String message) {
        // A JSON number is truncated, so 12.7 gives 12; a JSON string is parsed, so "12.7" throws
        // NumberFormatException.
        return get(context, key, json, message).getAsInt();
    }

    public static long getAmount(Context context, int key, JsonObject json, String message) {
        // Follows the same rules as getInt: numbers are truncated and strings are parsed as a
        // long.
        return get(context, key, json, message).getAsLong();
    }

    public static boolean getBoolean(Context context, int key, JsonObject json, String message) {
        // Anything other than a JSON boolean is read as its text, and only "true" in any case
        // gives true; the number 1 gives false.
        return get(context, key, json, message).getAsBoolean();
    }

    public static JsonArray getArray(Context context, int key, JsonObject json, String message) {
        // A member that is not an array throws IllegalStateException; getObject behaves the same
        // for non-objects.
        return get(context, key, json, message).getAsJsonArray();
    }

    public static JsonObject getObject(Context context, int key, JsonObject json, String message) {
        return get(context, key, json, message).getAsJsonObject();
    }

    public static JsonObject getObjectAt(JsonArray array, int index, String message) {
        // An index outside the array throws IndexOutOfBoundsException before the null check is
        // reached.
        JsonElement element = array.get(index);
        Intrinsics.checkExpressionValueIsNotNull(element, message);
        return element.getAsJsonObject();
    }

    public static Object getItem(RecyclerView.ViewHolder holder, List<?> items, String message) {
        // getAdapterPosition is -1 (NO_POSITION) while the holder is unbound or an update is
        // pending, and get(-1) then throws IndexOutOfBoundsException.
        Object item = items.get(holder.getAdapterPosition());
        Intrinsics.checkExpressionValueIsNotNull(item, message);
        return item;
    }

    public static Typeface createTypeface(Context context, int font, AssetManager assets, String message) {
        // The font resource holds an asset path, and a missing or unreadable asset makes
        // createFromAsset throw a RuntimeException.
        Typeface typeface = Typeface.createFromAsset(assets, context.getString(font));
        Intrinsics.checkExpressionValueIsNotNull(typeface, message);
        return typeface;
    }

    /** The typeface passed in was made just before; only the order of loading depends on it. */
    public static Typeface createTypefaceAfter(Context context, int font, Typeface previous, String message) {
        return createTypeface(context, font, context.getAssets(), message);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        // The inflater comes from the parent's context, but the view is inflated against root,
        // which may be a different group or null.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static DisplayMetrics getDisplayMetrics(String message) {
        // Resources.getSystem() carries no app resources or configuration overrides; only the
        // device's display metrics are read from it.
        Resources resources = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(resources, message);
        return resources.getDisplayMetrics();
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder().append(start);
    }

    public static String concat(String start, Object value) {
        // Uses Java string concatenation, so concat("Count: ", 3) gives "Count: 3" and a null on
        // either side becomes the text "null".
        return start + value;
    }

    public static void showError(Context context, String message) {
        Toasty.error(context, message).show();
    }
}
