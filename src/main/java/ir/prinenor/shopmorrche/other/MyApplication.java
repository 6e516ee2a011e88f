/*
 * Sets the app-wide locale to Persian ("fa") once, when the application process starts.
 */
package ir.prinenor.shopmorrche.other;

import android.app.Application;

import app.cart.LocaleBaseActivity;

import java.util.Locale;

public final class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LocaleBaseActivity.setLocale(new Locale("fa"));
    }
}
