/*
 * Builds the product requests the app sends to its server and turns product JSON into
 * ProductSummary lists. Every request posts form body parameters to apiConfig.buildUrl(retry): the
 * API key, a true flag naming the action, and that action's arguments, with all keys read from
 * string resources. Each request attaches a callback that keeps its arguments and the retry flag.
 * When no reply arrives, that callback can call the same method again with retry false, and all
 * results go to the shared view. parseProducts adds counts stored locally in Realm to the parsed
 * product colors.
 */
package app.content.fetch;

import android.content.Context;

import app.data.model.CategoryItem;
import app.data.model.MessageDecryptor;
import app.data.model.ProductSummary;
import app.data.model.TimeOfDay;

import app.product.listener.ProductDataCallback;

import app.util.ViewHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProductApi {
	/**
	 * Receives every result and failure from the callbacks; it is set once in the constructor.
	 */
	public final ProductDataCallback view;
	public final MessageDecryptor apiConfig;
	public final Context context;


	public ProductApi(Context context, ProductDataCallback productDataCallback) {
		// Passing null to checkNotNullParameter makes it throw a NullPointerException naming the
		// parameter, so a null context or callback stops construction at once.
		if (context == null) {
			Intrinsics.checkNotNullParameter(null, "context");
			throw (null);
		}



		else if (productDataCallback == null) {
			Intrinsics.checkNotNullParameter(null, "productView");
			throw (null);
		}
		this.context = context;
		view = productDataCallback;
		apiConfig = new MessageDecryptor();
	}

	/**
	 * Asks the server to check stock for the given products. Every product must have a selected
	 * color, otherwise throwNpe raises a NullPointerException before any request is sent.
	 */
	public final void requestProductStock(ArrayList<ProductSummary> productsList, boolean retry) {
		try {
			if (productsList == null) {
				Intrinsics.checkNotNullParameter(null, "productsList");
				throw (null);
			}
			Builders.Any.U request = Ion.with(context).load(apiConfig.buildUrl(retry)).setBodyParameter(context.getString(R.string.shared_key), MessageDecryptor.lazyValues.getApiKey()).setBodyParameter(context.getString(R.string.shared_check_stock), String.valueOf(true));
			String string = context.getString(R.string.shared_products);
			JSONArray jsonArray = new JSONArray();
			// Each product becomes one object holding its id, its selected color id and that
			// color's order as the count. For example, product 7 with color 2 ordered 3 times
			// gives id 7, color 2 and count 3 under the resource keys.
			for (ProductSummary product : productsList) {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put(context.getString(R.string.shared_product_id), product.id);
				String colorIdKey = context.getString(R.string.shared_color_id);
				ProductSummary.ColorOption selectedColor = product.getSelectedColor();
				if (selectedColor == null) {
					Intrinsics.throwNpe();
					throw (null);
				}
				jsonObject.put(colorIdKey, selectedColor.id);
				String countKey = context.getString(R.string.shared_count);
				ProductSummary.ColorOption countedColor = product.getSelectedColor();
				if (countedColor == null) {
					Intrinsics.throwNpe();
					throw (null);
				}
				jsonObject.put(countKey, countedColor.order);
				jsonArray.put(jsonObject);
			}
			String jsonString = jsonArray.toString();
			Intrinsics.checkExpressionValueIsNotNull(jsonString, "jsonArray.toString()");
			// The whole array is sent as one string parameter under the products key;
			// ShopInfoCallback gets the original list so it can retry with it.
			request.setBodyParameter(string, jsonString).asJsonObject().setCallback(new ShopInfoCallback<>(this, retry, productsList));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Loads the comments of one product, sending lastComment as given; CommentsCallback keeps
	 * productId and lastComment for a retry.
	 */
	public final void requestProductComments(int productId, int lastComment, boolean retry) {
		Builders.Any.U request = Ion.with(context).load(apiConfig.buildUrl(retry)).setBodyParameter(context.getString(R.string.shared_key), MessageDecryptor.lazyValues.getApiKey()).setBodyParameter(context.getString(R.string.shared_get_product_comments), String.valueOf(true)).setBodyParameter(context.getString(R.string.shared_last_comment), String.valueOf(lastComment)).setBodyParameter(context.getString(R.string.shared_product_id), String.valueOf(productId));
		request.asJsonObject().setCallback(new CommentsCallback<>(this, retry, productId, lastComment));
	}

	/**
	 * Loads one product's details by id; ProductDetailCallback keeps the id for a retry.
	 */
	public final void requestProductDetails(int productId, boolean retry) {
		Ion.with(context)
				.load(apiConfig.buildUrl(retry))
				.setBodyParameter(context.getString(R.string.shared_key), MessageDecryptor.lazyValues.getApiKey())
				.setBodyParameter(context.getString(R.string.shared_get_product_details), String.valueOf(true))
				.setBodyParameter(context.getString(R.string.shared_id), String.valueOf(productId))
				.asJsonObject().setCallback(new ProductDetailCallback<>(this, retry, productId));
	}

	/**
	 * Builds a filters object from whichever criteria are present and requests the product list
	 * with it. Null arrays or lists are left out entirely, while the four boolean flags are always
	 * written, so the server sees false rather than a missing key.
	 */
	public final void requestFilteredProducts(int[] parentCategories, int[] brands, int currentCategory, ArrayList<Integer> searchFilterIds, boolean showNewProducts, boolean specialProducts, boolean mostSoldProducts, boolean discountedProducts, boolean retry) {
		try {
			JSONObject jsonObject = new JSONObject();
			if (parentCategories != null) {
				JSONArray categoriesArray = new JSONArray();
				for (int id : parentCategories) {
					categoriesArray.put(id);
				}
				jsonObject.put(context.getString(R.string.shared_categories), categoriesArray);
			}
			if (brands != null) {
				JSONArray brandsArray = new JSONArray();
				for (int id : brands) {
					brandsArray.put(id);
				}
				jsonObject.put(context.getString(R.string.shared_brands), brandsArray);
				// The main category is written only when brands is non-null, so with null brands
				// currentCategory is not sent at all. For example, categories {3,5}, brands {9}
				// and category 4 give the categories array [3,5], the brands array [9] and main
				// category 4.
				jsonObject.put(context.getString(R.string.shared_main_category), currentCategory);
			}
			if (searchFilterIds != null) {
				JSONArray productsArray = new JSONArray();
				for (Integer id : searchFilterIds) {
					// A null element fails here with an exception instead of being sent.
					Intrinsics.checkExpressionValueIsNotNull(id, "id");
					productsArray.put(id.intValue());
				}
				jsonObject.put(context.getString(R.string.shared_products), productsArray);
			}
			jsonObject.put(context.getString(R.string.shared_new_products), showNewProducts);
			jsonObject.put(context.getString(R.string.shared_sorted_products), specialProducts);
			jsonObject.put(context.getString(R.string.shared_best_selling), mostSoldProducts);
			jsonObject.put(context.getString(R.string.shared_sales), discountedProducts);
			String jsonString = jsonObject.toString();
			Intrinsics.checkExpressionValueIsNotNull(jsonString, "jsonObject.toString()");
			// ProductsCalendarCallback receives every original argument, so a retry rebuilds an
			// identical filters object.
			Ion.with(context).load(apiConfig.buildUrl(retry))
					.setBodyParameter(context.getString(R.string.shared_key), MessageDecryptor.lazyValues.getApiKey())
					.setBodyParameter(context.getString(R.string.shared_get_products_list), String.valueOf(true))
					.setBodyParameter(context.getString(R.string.shared_filters), jsonString)
					.asJsonObject().setCallback(new ProductsCalendarCallback<>(this, retry, parentCategories, brands, currentCategory, searchFilterIds, showNewProducts, specialProducts, mostSoldProducts, discountedProducts));
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Converts the products array into ProductSummary objects. Local Realm records are loaded
	 * first so that each color can take its stored count. A null array still opens and closes
	 * Realm and returns an empty list.
	 */
	public final ArrayList<ProductSummary> parseProducts(JsonArray productsJsonArray) {
		ArrayList<ProductSummary> productsList = new ArrayList<>();
		if (context == null) {
			Intrinsics.checkNotNullParameter(null, "context");
			throw (null);
		}
		Realm.init(context);
		RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
		// Realm is set up and its default configuration replaced on every call. With
		// deleteRealmIfMigrationNeeded, Realm drops the local database instead of failing when the
		// stored schema no longer matches the model classes.
		builder.deleteRealmIfMigrationNeeded();
		Realm.setDefaultConfiguration(builder.build());
		Realm realm = Realm.getDefaultInstance();
		Intrinsics.checkExpressionValueIsNotNull(realm, "Realm.getDefaultInstance()");
		RealmQuery<TimeOfDay> query = realm.where(TimeOfDay.class);
		Intrinsics.checkExpressionValueIsNotNull(query, "this.where(T::class.java)");
		ArrayList<TimeOfDay> arrayList = new ArrayList<>();


		// References to all TimeOfDay records are gathered into a plain list once, so each color's
		// lookup below scans that list rather than querying Realm again.
		RealmResults<TimeOfDay> results = query.findAll();
		for (TimeOfDay timeOfDay : results) {
			arrayList.add(timeOfDay);
		}
		if (productsJsonArray != null) {
			int size = productsJsonArray.size();
			for (int i = 0; i < size; i++) {
				JsonObject jsonObject = ViewHelper.getObjectAt(productsJsonArray, i, "productsJsonArray.get(i)");
				// Id and title go to the constructor; rating and the category id are set
				// afterwards.
				ProductSummary productSummary = new ProductSummary(ViewHelper.getInt(context, R.string.shared_id, jsonObject, "productObject.get(contex\u2026ring(R.string.shared_id))"), ViewHelper.getString(context, R.string.shared_title, jsonObject, "productObject.get(contex\u2026g(R.string.shared_title))", "productObject.get(contex\u2026g.shared_title)).asString"));
				JsonElement rating = jsonObject.get(context.getString(R.string.shared_rating));
				Intrinsics.checkExpressionValueIsNotNull(rating, "productObject.get(contex\u2026(R.string.shared_rating))");
				productSummary.averageRating = rating.getAsFloat();
				productSummary.category = new CategoryItem(ViewHelper.getInt(context, R.string.shared_category, jsonObject, "productObject.get(contex\u2026.string.shared_category))"));
				JsonArray productColorsJsonArray = ViewHelper.getArray(context, R.string.shared_colors, jsonObject, "productObject.get(contex\u2026(R.string.shared_colors))");
				int colorsSize = productColorsJsonArray.size();
				for (int j = 0; j < colorsSize; j++) {
					JsonObject productColorObject = ViewHelper.getObjectAt(productColorsJsonArray, j, "productColorsJsonArray.get(j)");
					ProductSummary.ColorOption productColor = new ProductSummary.ColorOption(ViewHelper.getInt(context, R.string.shared_id, productColorObject, "productColorObject.get(c\u2026ring(R.string.shared_id))"), ViewHelper.getString(context, R.string.shared_color_code, productColorObject, "productColorObject.get(c\u2026tring.shared_color_code))", "productColorObject.get(c\u2026red_color_code)).asString"), ViewHelper.getString(context, R.string.shared_color_name, productColorObject, "productColorObject.get(c\u2026tring.shared_color_name))", "productColorObject.get(c\u2026red_color_name)).asString"), ViewHelper.getAmount(context, R.string.shared_regular_price, productColorObject, "productColorObject.get(c\u2026ng.shared_regular_price))"), ViewHelper.getAmount(context, R.string.shared_discount, productColorObject, "productColorObject.get(c\u2026.string.shared_discount))"), ViewHelper.getBoolean(context, R.string.shared_in_stock, productColorObject, "productColorObject.get(c\u2026.string.shared_in_stock))"));
					// The stock value goes into rank, apart from the in-stock flag given to the
					// constructor.
					productColor.rank = ViewHelper.getInt(context, R.string.shared_stock, productColorObject, "productColorObject.get(c\u2026g(R.string.shared_stock))");
					// Take the stored count of this product color from the local database, if any
					for (TimeOfDay timeOfDay : arrayList) {
						// A record must match both the product id and the color id, and the first
						// match wins. A color with no record keeps the order its constructor set.
						// For example, product 7 with color 2 and a stored count of 3 gets order
						// 3.
						if (productSummary.id == timeOfDay.getProductId() && productColor.id == timeOfDay.getColorId()) {
							productColor.order = timeOfDay.getCount();
							break;
						}
					}
					productSummary.colors.add(productColor);
				}
				ArrayList<String> tags = productSummary.tags;
				JsonElement image = jsonObject.get(context.getString(R.string.shared_image));
				Intrinsics.checkExpressionValueIsNotNull(image, "productObject.get(contex\u2026g(R.string.shared_image))");
				tags.add(image.getAsString());
				productsList.add(productSummary);
			}
		}
		// Closed only after every managed TimeOfDay has been read, because Realm objects cannot be
		// accessed once their instance is closed.
		realm.close();
		return productsList;
	}

	/**
	 * Searches products by text. A null query fails before any request, and SearchCallback keeps
	 * the query so a retry sends the same text.
	 */
	public final void searchProducts(String query, boolean retry) {
		if (query == null) {
			Intrinsics.checkNotNullParameter(null, "query");
			throw (null);
		}
		Ion.with(context).load(apiConfig.buildUrl(retry)).setBodyParameter(context.getString(R.string.shared_key), MessageDecryptor.lazyValues.getApiKey()).setBodyParameter(context.getString(R.string.shared_search_products), String.valueOf(true)).setBodyParameter(context.getString(R.string.shared_query), query).asJsonObject().setCallback(new SearchCallback<>(this, retry, query));
	}

	/**
	 * Posts a new comment with its author, email, text and rating, with the rating sent as its
	 * float string, so 4.5 becomes "4.5". A null author, email or text fails before any request.
	 * CommentCallback keeps all six values so it can resend once.
	 */
	public final void submitComment(int productId, String author, String email, String text, float rating, boolean retry) {
		if (author == null) {
			Intrinsics.checkNotNullParameter(null, "author");
			throw (null);
		}
		else if (email == null) {
			Intrinsics.checkNotNullParameter(null, "email");
			throw (null);
		}
		else if (text == null) {
			Intrinsics.checkNotNullParameter(null, "text");
			throw (null);
		}
		Ion.with(context).load(apiConfig.buildUrl(retry)).setBodyParameter(context.getString(R.string.shared_key), MessageDecryptor.lazyValues.getApiKey()).setBodyParameter(context.getString(R.string.shared_set_new_comment), String.valueOf(true)).setBodyParameter(context.getString(R.string.shared_product), String.valueOf(productId)).setBodyParameter(context.getString(R.string.shared_author), author).setBodyParameter(context.getString(R.string.shared_email), email).setBodyParameter(context.getString(R.string.shared_text), text).setBodyParameter(context.getString(R.string.shared_rating), String.valueOf(rating)).asJsonObject().setCallback(new CommentCallback<>(this, retry, productId, author, email, text, rating));
	}

	/**
	 * Fills omitted arguments from a bit mask, then calls the full overload. Each set bit replaces
	 * one argument with its default: bits 1 to 128 give null, 0 or false in parameter order, and
	 * bit 256 forces retry true. For example, mask 264 (256 + 8) drops searchFilterIds and forces
	 * retry true.
	 */
	public static void requestFilteredProducts(ProductApi productApi, int[] parentCategories, int[] brands, int currentCategory, ArrayList searchFilterIds, boolean showNewProducts, boolean specialProducts, boolean mostSoldProducts, boolean discountedProducts, boolean retry, int mask) {
		parentCategories = (mask & 1) != 0 ? null : parentCategories;
		brands = (mask & 2) != 0 ? null : brands;
		currentCategory = (mask & 4) != 0 ? 0 : currentCategory;
		searchFilterIds = (mask & 8) != 0 ? null : searchFilterIds;
		showNewProducts = (mask & 16) != 0 ? false : showNewProducts;
		specialProducts = (mask & 32) != 0 ? false : specialProducts;
		mostSoldProducts = (mask & 64) != 0 ? false : mostSoldProducts;
		discountedProducts = (mask & 128) != 0 ? false : discountedProducts;
		retry = (mask & 256) != 0 ? true : retry;
		productApi.requestFilteredProducts(parentCategories, brands, currentCategory, searchFilterIds, showNewProducts, specialProducts, mostSoldProducts, discountedProducts, retry);
	}

	// Rethrows checked exceptions (such as JSONException) without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
