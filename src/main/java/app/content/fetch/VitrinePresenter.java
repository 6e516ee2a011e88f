/*
 * Sends the vitrine request and supplies the item parsers that VitrineLoadCallback uses to turn
 * vitrine JSON into Router sections. parseItem maps one item's type string to a numeric RouteItem
 * type, then reads its link as a target id or a URL. parseVitrine collects the parsed items of a
 * section. parseVitrineWithRatio also sets each item's layout from its span count and stores the
 * section's ratio string. fetchVitrine passes reload on to the callback, so one retry can follow a
 * failed request.
 */
package app.content.fetch;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.util.ViewHelper;

import app.data.model.MessageDecryptor;
import app.data.model.Router;
import app.product.listener.VitrineCallback;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import ir.prinenor.shopmorrche.R;

import kotlin.jvm.internal.Intrinsics;

public final class VitrinePresenter {

    public final Context context;
    public final MessageDecryptor urlBuilder;
    public final VitrineCallback vitrineView;

    public VitrinePresenter(Context context, VitrineCallback vitrineView) {
        this.context = context;
        this.vitrineView = vitrineView;
        this.urlBuilder = new MessageDecryptor();
    }

    /**
     * Title and src are always read; the link element is fetched once and then read according to
     * the type.
     */
    public final Router.RouteItem parseItem(JsonObject itemJsonObject) {
        final Router.RouteItem item = new Router.RouteItem(ViewHelper.getString(context, R.string.shared_title, itemJsonObject, "itemJsonObject.get(conte…g(R.string.shared_title))", "itemJsonObject.get(conte…g.shared_title)).asString"), ViewHelper.getString(context, R.string.shared_src, itemJsonObject, "itemJsonObject.get(conte…ing(R.string.shared_src))", "itemJsonObject.get(conte…ing.shared_src)).asString"));
        JsonElement linkJsonElement = itemJsonObject.get(context.getString(R.string.shared_link));
        // Any failure reading the type leaves itemType null, which matches no branch below and
        // yields type 0.
        String itemType = null;
        try {
            JsonElement typeElement = itemJsonObject.get(context.getString(R.string.shared_type));
            itemType = typeElement.getAsString();
        } catch (Exception ignored) {
        }
        // Type codes: product 3, category 2, brands 9, categories 10, site 11, menu 12, custom
        // list 4, anything else 0.
        if (Intrinsics.areEqual(itemType, context.getString(R.string.shared_product))) {
            item.targetId = linkJsonElement.getAsInt();
            item.type = 3;
        } else if (Intrinsics.areEqual(itemType, context.getString(R.string.shared_category))) {
            // A link that cannot be read as an int is ignored, so targetId keeps the value
            // RouteItem gives it while type is still set.
            try {
                item.targetId = linkJsonElement.getAsInt();
            } catch (Exception ignored) {
            }

            item.type = 2;
        } else if (Intrinsics.areEqual(itemType, context.getString(R.string.shared_brands))) {
            try {
                item.targetId = linkJsonElement.getAsInt();
            } catch (Exception ignored) {
            }

            item.type = 9;
        } else if (Intrinsics.areEqual(itemType, context.getString(R.string.shared_categories))) {
            try {
                item.targetId = linkJsonElement.getAsInt();
            } catch (Exception ignored) {
            }

            item.type = 10;
        } else if (Intrinsics.areEqual(itemType, context.getString(R.string.shared_site))) {
            // A site link is kept as a string URL rather than a numeric target.
            String url = linkJsonElement.getAsString();
            item.url = url;

            item.type = 11;
        } else if (Intrinsics.areEqual(itemType, context.getString(R.string.shared_menu))) {
            try {
                item.targetId = linkJsonElement.getAsInt();
            } catch (Exception ignored) {
            }

            item.type = 12;
        } else if (Intrinsics.areEqual(itemType, context.getString(R.string.shared_custom_list))) {
            try {
                item.targetId = linkJsonElement.getAsInt();
            } catch (Exception ignored) {
            }

            item.type = 4;
        } else {
            // Unknown types still return an item, with no target set.
            item.type = 0;
        }
        return item;
    }

    /**
     * Used for slideshow and banner sections, which need a per-item layout and a section ratio.
     */
    public final Router parseVitrineWithRatio(JsonObject vitrineJsonObject) {
        Router vitrine = new Router();
        vitrine.title = ViewHelper.getString(context, R.string.shared_title, vitrineJsonObject, "vitrineJsonObject.get(co…g(R.string.shared_title))", "vitrineJsonObject.get(co…g.shared_title)).asString");
        JsonArray vitrineItemsJsonArray = ViewHelper.getArray(context, R.string.shared_items, vitrineJsonObject, "vitrineJsonObject.get(co…g(R.string.shared_items))");
        int size = vitrineItemsJsonArray.size();
        for (int j = 0; j < size; j++) {
            JsonElement o = vitrineItemsJsonArray.get(j);
            JsonObject itemJsonObject = o.getAsJsonObject();
            Router.RouteItem item = parseItem(itemJsonObject);
            JsonObject itemDataJsonObject = ViewHelper.getObject(context, R.string.shared_data, itemJsonObject, "itemJsonObject.get(conte…ng(R.string.shared_data))");
            // The span count comes from each item's own data object, not the section's; for
            // example, 3 yields layout 2.
            int spanCount = ViewHelper.getInt(context, R.string.shared_span_count, itemDataJsonObject, "itemDataJsonObject.get(c…tring.shared_span_count))");
            // any span count other than 1 is treated as 2
            item.layout = spanCount != 1 ? 2 : 1;
            vitrine.items.add(item);
        }
        // The section's ratio string is stored in the Router's url field, read from the section's
        // data object after the items loop.
        vitrine.url = ViewHelper.getObject(context, R.string.shared_data, vitrineJsonObject, "vitrineJsonObject.get(co…ng(R.string.shared_data))").get(context.getString(R.string.shared_ratio)).getAsString();
        return vitrine;
    }

    /**
     * Same item parsing as the ratio variant, but without layout or ratio, so items keep their
     * default layout and url stays unset.
     */
    public final Router parseVitrine(JsonObject vitrineJsonObject) {
        Router vitrine = new Router();
        vitrine.title = ViewHelper.getString(context, R.string.shared_title, vitrineJsonObject, "vitrineJsonObject.get(co…g(R.string.shared_title))", "vitrineJsonObject.get(co…g.shared_title)).asString");
        JsonArray vitrineItemsJsonArray = ViewHelper.getArray(context, R.string.shared_items, vitrineJsonObject, "vitrineJsonObject.get(co…g(R.string.shared_items))");
        int size = vitrineItemsJsonArray.size();
        for (int j = 0; j < size; j++) {
            JsonElement o = vitrineItemsJsonArray.get(j);
            JsonObject itemObjectsJsonObject = o.getAsJsonObject();
            vitrine.items.add(parseItem(itemObjectsJsonObject));
        }
        return vitrine;
    }

    /**
     * reload both picks the URL and becomes the callback's reload flag. A first call with true
     * allows one retry with false.
     */
    public final void fetchVitrine(boolean reload) {
        // reload selects the URL through buildUrl; the body carries the shared key and a
        // get-vitrine flag set to "true".
        Builders.Any.B request = Ion.with(context).load(urlBuilder.buildUrl(reload));
        request.setBodyParameter(context.getString(R.string.shared_key), MessageDecryptor.Companion.getKey());
        request.setBodyParameter(context.getString(R.string.shared_get_vitrine_items), String.valueOf(true));
        // The callback receives this presenter and the same reload value, so a null reply with
        // reload true calls fetchVitrine(false) once.
        request.asJsonObject().setCallback(new VitrineLoadCallback<>(this, reload));
    }
}
