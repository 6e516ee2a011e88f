/*
 * Sends the about-us request with Ion and hands the JSON reply to an AboutUsLoadCallback, which
 * reports to the AboutUsCallback view. The URL comes from urlBuilder.buildUrl(reload), and the
 * body carries the shared key and an about-us flag set to the string "true".
 */
package app.content.fetch;

import android.content.Context;

import app.data.model.MessageDecryptor;
import app.product.listener.AboutUsCallback;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.LoadBuilder;

import ir.prinenor.shopmorrche.R;

public final class AboutUsPresenter {

    public AboutUsPresenter(Context context, AboutUsCallback aboutUsView) {
        this.context = context;
        this.aboutUsView = aboutUsView;
        this.urlBuilder = new MessageDecryptor();
    }

    public final void fetchAboutUs(boolean reload) {
        LoadBuilder<Builders.Any.B> loadBuilder = Ion.with(context);
        Builders.Any.B request = loadBuilder.load(urlBuilder.buildUrl(reload));
        request.setBodyParameter(context.getString(R.string.shared_key), MessageDecryptor.Companion.getKey());
        request.setBodyParameter(context.getString(R.string.shared_about_us), String.valueOf(true));
        // The callback keeps reload so that a null result can lead to exactly one more call,
        // fetchAboutUs(false).
        request.asJsonObject().setCallback(new AboutUsLoadCallback<>(this, reload));
    }

    public final Context context;
    public final MessageDecryptor urlBuilder;
    public final AboutUsCallback aboutUsView;
}
