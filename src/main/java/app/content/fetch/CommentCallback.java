/*
 * Receives the server reply to a comment sent by ProductApi.submitComment and passes it to the
 * product view. The success flag decides which view method gets the server message. When no reply
 * arrives, the comment is resubmitted once with the same stored arguments, and only then is the
 * view told of failure with null.
 */
package app.content.fetch;

import app.util.ViewHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.koushikdutta.async.future.FutureCallback;

import ir.prinenor.shopmorrche.R;

import kotlin.jvm.internal.Intrinsics;

public final class CommentCallback<T> implements FutureCallback<JsonObject> {
	/**
	 * True only on the first attempt; the resubmission passes false, so a second missing reply
	 * ends the retries.
	 */
	public final boolean retry;
	public final int productId;
	public final String author;
	public final String email;
	public final String text;
	public final float rating;
	public final ProductApi api;

	@Override
	public void onCompleted(Exception e, JsonObject it) {
		if (it != null) {
			if (ViewHelper.getBoolean(api.context, R.string.shared_success, it, "it.get(context.getString(R.string.shared_success))")) {
				JsonElement message = it.get(api.context.getString(R.string.shared_message));
				Intrinsics.checkExpressionValueIsNotNull(message, "it.get(context.getString(R.string.shared_message))");
				api.view.onPhoneChanged(message.getAsString());
			}
			else {
				JsonElement message = it.get(api.context.getString(R.string.shared_message));
				Intrinsics.checkExpressionValueIsNotNull(message, "it.get(context.getString(R.string.shared_message))");
				api.view.onOrderStatus(message.getAsString());
			}
		}
		else {
			if (e != null) {
				e.printStackTrace();
			}
			if (retry) {
				api.submitComment(productId, author, email, text, rating, false);
			}
			else {
				// Null tells the view there is no server message to show.
				api.view.onOrderStatus(null);
			}
		}
	}

	public CommentCallback(ProductApi productApi, boolean retry, int productId, String author, String email, String text, float rating) {
		api = productApi;
		this.retry = retry;
		this.productId = productId;
		this.author = author;
		this.email = email;
		this.text = text;
		this.rating = rating;
	}
}
