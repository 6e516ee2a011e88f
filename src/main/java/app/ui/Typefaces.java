/*
 * Loads the light, regular and bold typefaces from the app's assets through ViewHelper, each
 * chosen by a font-name string resource, and keeps them in final fields set once in the
 * constructor; a null context is rejected by a Kotlin check instead.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import ir.prinenor.shopmorrche.R;

public final class Typefaces {

    public final Typeface lightTypeface;

    public final Typeface regularTypeface;

    public final Typeface boldTypeface;

    public Typefaces(Context context) {
        // Every field is assigned only on this branch, which is why the null path must end in a
        // throw.
        if (context != null) {
            AssetManager assets = context.getAssets();
            this.lightTypeface = app.util.ViewHelper.createTypeface(context, R.string.font_light, assets,
                    "Typeface.createFromAsset\u2026ing(R.string.font_light))");
            AssetManager assets2 = context.getAssets();
            this.regularTypeface = app.util.ViewHelper.createTypeface(context, R.string.font_regular, assets2,
                    "Typeface.createFromAsset\u2026g(R.string.font_regular))");
            AssetManager assets3 = context.getAssets();
            this.boldTypeface = app.util.ViewHelper.createTypeface(context, R.string.font_bold, assets3,
                    "Typeface.createFromAsset\u2026ring(R.string.font_bold))");
            return;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
        throw null;
    }
}
