/*
 * A retry panel: a LinearLayout that inflates the view_retry layout into itself, gives its error
 * text and button the regular font, and sends click listeners to the button. Child views are found
 * through findCachedView, which keeps each findViewById result per id in viewCache, so
 * setTypeface, getButton and setOnClickListener share one lookup per view.
 */
package ir.prinenor.shopmorrche.other;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.ViewIds;

import ir.prinenor.shopmorrche.R;

import java.util.HashMap;

public final class MyRetryView extends LinearLayout {
    public HashMap viewCache;

    public MyRetryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflation has to come first, because setTypeface below looks up the inflated error text
        // and button.
        inflate(context, R.layout.view_retry, this);
        // All three fonts are loaded, only the regular one is applied
        Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_light));
        Typeface font = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_regular));
        Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_bold));
        this.setTypeface(font);
    }

    /**
     * Looks up a child view and memoizes it by id; the cache is created on first use. A missing
     * view stores null, so its lookup runs again on each call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View v = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (v == null) {
            v = findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), v);
        }

        return v;
    }

    public final Typeface getTypeface() {
        return this.typeface;
    }

    public Typeface typeface;

    public final void setTypeface(Typeface value) {

        this.typeface = value;
        // A null typeface is stored, but the child views keep their current font.
        if (value != null) {
            TextView connectionErrorTextView = (TextView) this.findCachedView(ViewIds.retry_connectionError_textView);
            connectionErrorTextView.setTypeface(value);
            Button retryButton = (Button) this.findCachedView(ViewIds.retry_button);
            retryButton.setTypeface(value);

        }
    }

    public final Button getButton() {
        return (Button) this.findCachedView(ViewIds.retry_button);
    }

    /**
     * The listener goes only to the retry button, not to the panel itself. It is dropped when no
     * button is found.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        Button retryButton = this.getButton();
        if (retryButton != null) {
            retryButton.setOnClickListener(listener);
        }
    }
}
