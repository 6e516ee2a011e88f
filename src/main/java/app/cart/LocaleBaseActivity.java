/*
 * Base activity whose constructor pushes the static locale into the JVM default and into an
 * override configuration, so every later instance of a subclass uses it. setLocale must run before
 * such an activity is constructed, because a null locale makes Locale.setDefault throw.
 */
package app.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;
import java.util.Objects;

/**
 * Base activity that applies the app-wide locale when it is created.
 */
@SuppressLint("Registered")
public class LocaleBaseActivity extends AppCompatActivity {
  public static Locale locale;

  public static final void setLocale(final Locale newLocale) {
    locale = newLocale;
  }

  public final AppCompatActivity activity = this;

  public final AppCompatActivity getActivity() {
    return activity;
  }

  public Context context = this;

  public final Context getContext() {
    return context;
  }

  public LocaleBaseActivity() {
    super();
    // An empty-language Locale counts as unset and leaves the configuration alone.
    // applyOverrideConfiguration must be called before the base context is attached, and the
    // constructor runs before that.
    if (!Objects.equals(locale, new Locale(""))) {
      Locale.setDefault(locale);
      final Configuration configuration = new Configuration();
      configuration.setLocale(locale);
      applyOverrideConfiguration(configuration);
    }
  }
}
