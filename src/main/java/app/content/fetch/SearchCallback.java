/*
 * Handles the server reply to ProductApi.searchProducts. On success, the products array inside the
 * data object is parsed by parseProducts and handed to the view with the current time. An
 * unsuccessful reply passes the server message to the view. With no reply at all, the search is
 * sent once more with retry false, and only after that does the view get null.
 */
package app.content.fetch;

import app.data.model.ProductSummary;

import app.util.ViewHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.koushikdutta.async.future.FutureCallback;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class SearchCallback<T> implements FutureCallback<JsonObject> {
	public final boolean retry;
	public final String query;
	public final ProductApi api;

	@Override
	public void onCompleted(Exception e, JsonObject it) {
		if (it != null) {
			if (ViewHelper.getBoolean(api.context, R.string.shared_success, it, "it.get(context.getString(R.string.shared_success))")) {
				JsonObject data =
						ViewHelper.getObject(api.context, R.string.shared_data, it, "it.get(context.getString(R.string.shared_data))");
				JsonArray productsJsonArray = ViewHelper.getArray(api.context, R.string.shared_products, data, "data.get(context.getStri\u2026.string.shared_products))");
				ArrayList<ProductSummary> productsList = api.parseProducts(productsJsonArray);
				// The Calendar is taken when the reply arrives, not when the search was sent.
				Calendar instance = Calendar.getInstance();
				Intrinsics.checkExpressionValueIsNotNull(instance, "Calendar.getInstance()");
				api.view.onDatesLoaded(productsList, instance);
			}
			else {
				JsonElement message = it.get(api.context.getString(R.string.shared_message));
				Intrinsics.checkExpressionValueIsNotNull(message, "it.get(context.getString(R.string.shared_message))");
				api.view.onCodeReceived(message.getAsString());
			}
		}
		else {
			if (e != null) {
				e.printStackTrace();
			}
			if (retry) {
				api.searchProducts(query, false);
			}
			else {
				// Null means there is no server message to show.
				api.view.onCodeReceived(null);
			}
		}
	}

	public SearchCallback(ProductApi productApi, boolean retry, String query) {
		api = productApi;
		this.retry = retry;
		this.query = query;
	}
}
