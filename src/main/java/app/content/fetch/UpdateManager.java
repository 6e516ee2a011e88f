/*
 * Starts the update check. It fetches a JSON array from an update URL built from MessageDecryptor
 * values and hands it to UpdateCheckCallback, whose results go to updateView.
 */
package app.content.fetch;

import android.content.Context;

import app.data.model.MessageDecryptor;

import app.product.listener.UpdateCallback;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;
import com.koushikdutta.ion.gson.GsonArrayParser;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateManager {
	public final Context context;
	public final UpdateCallback updateView;

	public UpdateManager(Context context, UpdateCallback updateCallback) {

		if (context == null) {
			Intrinsics.checkNotNullParameter(null, "context");
			throw (null);
		}
		else if (updateCallback == null) {
			Intrinsics.checkNotNullParameter(null, "updateView");
			throw (null);
		}
		this.context = context;
		updateView = updateCallback;
	}


	/**
	 * If originalUrl is true, the primary base URL is used, otherwise the secondary. The same flag
	 * becomes the callback's retry flag, so a failed check on the primary URL is tried once on the
	 * secondary.
	 */
	public final void checkForUpdate( boolean originalUrl) {
		LoadBuilder<Builders.Any.B> loader = Ion.with(this.context);
		new MessageDecryptor();
		String url = new StringBuilder()
				.append(originalUrl
						? MessageDecryptor.Companion.getPrimaryUrl(MessageDecryptor.lazyValues)
						: MessageDecryptor.Companion.getSecondaryUrl(MessageDecryptor.lazyValues))
				.append(MessageDecryptor.Companion.getApiPath(MessageDecryptor.lazyValues))
				.append(MessageDecryptor.lazyValues.getUpdatePath())
				.toString();
		// noCache makes Ion skip its response cache, so each check reaches the server.
		loader
				.load(url)
				.noCache()
				.as(new GsonArrayParser()).setCallback(new UpdateCheckCallback<>(this, originalUrl));
	}
}
