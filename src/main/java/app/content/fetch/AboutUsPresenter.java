package app.content.fetch;

import android.content.Context;

import app.data.model.MessageDecryptor;
import app.product.listener.ProductListCallback;

import d.j.b.V;

import ir.prinenor.shopmorrche.R;

public final class AboutUsPresenter {

    public AboutUsPresenter(Context context, ProductListCallback aboutUsView) {
        this.context = context;
        this.aboutUsView = aboutUsView;
        this.urlBuilder = new MessageDecryptor();
    }

    /**
     * reload picks the URL and is handed to the callback, which retries once with false when no
     * result arrives.
     */
    public final void fetchAboutUs(boolean reload) {
        V request = (V) d.j.b.v.c(context);
        request.a(urlBuilder.buildUrl(reload));
        request.a(context.getString(R.string.shared_key), MessageDecryptor.key.getValue());
        request.a(context.getString(R.string.shared_about_us), String.valueOf(true));
        request.b().a(new AboutUsLoadCallback<>(this, reload));
    }

    public final Context context;
    public final MessageDecryptor urlBuilder;
    public final ProductListCallback aboutUsView;
}
