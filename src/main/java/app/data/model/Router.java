/*
 * Turns a numeric route type plus a target id or URL into an Android Intent. Types 1, 2 and 4 to 8
 * open ProductsListActivity with a type extra, and types 1, 2 and 4 also carry the id. Types 3, 9,
 * 10 and 12 open the product, brand, category and categories-menu screens with the id. Type 11
 * views the URL, and any other type gives null. RouteItem stores one route and builds its intent
 * through a fresh Router. The other Router fields (title, sort type, selected id, products, page,
 * items) hold list state that buildIntent does not read.
 */
package app.data.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.ui.BrandActivity;
import ir.prinenor.shopmorrche.ui.CategoriesMenuActivity;
import ir.prinenor.shopmorrche.ui.CategoryActivity;
import ir.prinenor.shopmorrche.ui.ProductActivity;
import ir.prinenor.shopmorrche.ui.ProductsListActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Router {
    public String title = "";
    public int sortType;
    public String url;
    public int selectedId = -1;
    public ArrayList<app.data.model.ProductSummary> products = new ArrayList<app.data.model.ProductSummary>();
    public int pageIndex;
    public final ArrayList<app.data.model.Router.RouteItem> items = new ArrayList<app.data.model.Router.RouteItem>();

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * A null context returns null instead of throwing, so callers must handle a null result.
     */
    public final Intent buildIntent(Context context, int type, int targetId, String url) {
        if (context == null) {
            return null;
        }

        // Built up front for the list cases, which break out of the switch and return it; cases
        // that open other screens return their own intent.
        Intent listIntent = new Intent(context, ProductsListActivity.class);
        Intent intent;
        switch (type) {
            case 1:
                // Extra keys and type values come from string resources, so the receiving activity
                // must read the same resource strings.
                listIntent.putExtra(context.getString(R.string.shared_type), context.getString(R.string.shared_brand));
                listIntent.putExtra(context.getString(R.string.shared_id), targetId);
                break;
            case 2:
                listIntent.putExtra(context.getString(R.string.shared_type), context.getString(R.string.shared_category));
                listIntent.putExtra(context.getString(R.string.shared_id), targetId);
                break;
            case 3:
                intent = new Intent(context, ProductActivity.class);
                intent.putExtra(context.getString(R.string.shared_id), targetId);
                return intent;
            case 4:
                listIntent.putExtra(context.getString(R.string.shared_type), context.getString(R.string.shared_custom_list));
                listIntent.putExtra(context.getString(R.string.shared_id), targetId);
                break;
            case 5:
                // Cases 5 to 8 add only the type; targetId is ignored for them.
                listIntent.putExtra(context.getString(R.string.shared_type), context.getString(R.string.shared_new_products));
                break;
            case 6:
                listIntent.putExtra(context.getString(R.string.shared_type), context.getString(R.string.shared_best_selling));
                break;
            case 7:
                listIntent.putExtra(context.getString(R.string.shared_type), context.getString(R.string.shared_sales));
                break;
            case 8:
                listIntent.putExtra(context.getString(R.string.shared_type), context.getString(R.string.shared_sorted_products));
                break;
            case 9:
                intent = new Intent(context, BrandActivity.class);
                intent.putExtra(context.getString(R.string.shared_id), targetId);
                return intent;
            case 10:
                intent = new Intent(context, CategoryActivity.class);
                intent.putExtra(context.getString(R.string.shared_id), targetId);
                return intent;
            case 11:
                // A VIEW action lets the system pick a handler for the URL; targetId is unused
                // here.
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                return intent;
            case 12:
                intent = new Intent(context, CategoriesMenuActivity.class);
                intent.putExtra(context.getString(R.string.shared_id), targetId);
                return intent;
            default:
                // Unknown types, such as 0 or 13, produce no intent.
                return null;
        }
        return listIntent;
    }

    public static final class RouteItem {
        public String title;
        public String image;
        public int type;
        public int targetId;
        public int layout;
        public String url;

        public final Intent toIntent(Context context) {
            // buildIntent reads none of the Router's fields, so a new instance gives the same
            // result as a shared one.
            return new Router().buildIntent(context, type, targetId, url);
        }

        public RouteItem() {
            this("", "");
        }

        /**
         * Null title or image throws a NullPointerException naming the parameter; layout starts at
         * 2 and url at "".
         */
        public RouteItem(String title, String image) {
            if (title == null) {
                Intrinsics.checkNotNullParameter(null, "title");
                throw null;
            } else if (image != null) {
                this.title = title;
                this.image = image;
                this.layout = 2;
                this.url = "";
            } else {
                Intrinsics.checkNotNullParameter(null, "image");
                throw null;
            }
        }
    }
}
