/*
 * Wraps a button whose label can be swapped for a loading indicator. The constructor inflates
 * view_progress_button, reads a background resource and label text from the CustomProgressButton
 * styled attributes, applies a font, and sends the inner Button's clicks to a
 * ProgressButtonClickListener. showProgress and hideProgress toggle the label and the indicator
 * and keep progressBarShowing in step. Background and padding calls on this view are forwarded to
 * the inner views. The listener given to setOnClickListener is kept in onClickListener and can be
 * read through the static getClickListener.
 */
package ir.prinenor.shopmorrche.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.shop.core.Styleables;
import app.databinding.ViewIds;
import app.product.listener.ProgressButtonClickListener;

import com.wang.avi.AVLoadingIndicatorView;

import app.util.ViewHelper;

import ir.prinenor.shopmorrche.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CustomProgressButton extends ConstraintLayout
{
    /**
     * Holds whatever setOnClickListener last received, and may be null.
     */
    public OnClickListener onClickListener;
    /**
     * True after showProgress and false after hideProgress. setProgressBarShowing changes only
     * this flag, not the views.
     */
    public boolean progressBarShowing = false;
    public Typeface typeface;
    public CharSequence text;
    public HashMap viewCache;
    public CustomProgressButton(Context context,AttributeSet attributeSet)
    {
        super(context,attributeSet);
        if(context == null)
        {
            Intrinsics.checkNotNullParameter(null, "context");throw null;
        }
        else
        {
            if(attributeSet == null)
            {
                Intrinsics.checkNotNullParameter(null, "attributeSet");throw null;
            }
            else
            {
                // Inflation comes before the attribute handling because setButtonBackground and
                // findCachedView below need the child views to exist.
                View.inflate(context,R.layout.view_progress_button,this);
                TypedArray typedArray = context.obtainStyledAttributes(attributeSet,Styleables.CustomProgressButton);
                int buttonBackground;
                String buttonText;
                try
                {
                    // Index 0 is the background resource and index 1 the label text. A resource id
                    // of 0 means none was given, so the default background is kept. getString
                    // returns null when the text attribute is absent.
                    buttonBackground = typedArray.getResourceId(0,0);
                    buttonText = typedArray.getString(1);
                }
                finally
                {
                    // Recycling in finally returns the TypedArray even if a read throws; the
                    // values were already copied into locals.
                    typedArray.recycle();
                }
                if(buttonBackground != 0)
                {
                    setButtonBackground(buttonBackground);
                }
                Typeface regularTypeface = ViewHelper.createTypefaceAfter(context,R.string.font_regular,ViewHelper.createTypeface(context,R.string.font_light,context.getAssets(),"Typeface.createFromAsset\u2026ing(R.string.font_light))"),"Typeface.createFromAsset\u2026g(R.string.font_regular))");
                Typeface.createFromAsset(context.getAssets(),context.getString(R.string.font_bold));
                // Going through setTypeface keeps the field and the label's font in step.
                setTypeface(regularTypeface);
                TextView textView = (TextView)findCachedView(ViewIds.progressButtonView_textView);
                textView.setText(buttonText);
                text = buttonText;
                // Clicks on the inner Button go to this listener, built with this view. Listeners
                // set on the root are stored separately in onClickListener.
                ProgressButtonClickListener progressButtonClickListener = new ProgressButtonClickListener(this);
                ((Button)findCachedView(ViewIds.progressButtonView_button)).setOnClickListener(progressButtonClickListener);
            }
        }
    }
    public final CharSequence getText()
    {
        return text;
    }
    public final Typeface getTypeface()
    {
        return typeface;
    }
    /**
     * Updates the field and the label together; a null value clears the label.
     */
    public final void setText(CharSequence charSequence)
    {
        text = charSequence;
        TextView textView = (TextView)findCachedView(ViewIds.progressButtonView_textView);
        textView.setText(charSequence);
    }
    /**
     * A null typeface is stored but leaves the label's current font unchanged.
     */
    public final void setTypeface(Typeface typeface)
    {
        this.typeface = typeface;
        if(typeface != null)
        {
            TextView textView = (TextView)findCachedView(ViewIds.progressButtonView_textView);
            textView.setTypeface(this.typeface);
        }
    }
    /**
     * Redirected to the inner button. Only a layout's android:background, which the View constructor
     * sets before the inner views are inflated, stays on the root layout.
     */
    @Override
    public void setBackground(Drawable drawable)
    {
        // Until inflation, the lookup finds nothing and the root keeps the drawable. A cached null
        // is retried on each call, so calls made after inflation reach the button.
        Button button = (Button)findCachedView(ViewIds.progressButtonView_button);
        if(button == null)
        {
            super.setBackground(drawable);return;
        }
        button.setBackground(drawable);
    }
    @Override
    public void setOnClickListener(OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
        // The listener is still registered on the root, so clicks on the root itself behave as
        // usual.
        super.setOnClickListener(onClickListener);
    }
    /**
     * Padding is applied to the label only; this override does not change the root's own padding.
     */
    @Override
    public void setPadding(int i,int j,int k,int l)
    {
        ((TextView)findCachedView(ViewIds.progressButtonView_textView)).setPadding(i,j,k,l);
    }
    @Override
    public void setPaddingRelative(int i,int j,int k,int l)
    {
        ((TextView)findCachedView(ViewIds.progressButtonView_textView)).setPaddingRelative(i,j,k,l);
    }
    /**
     * The same lazy id-to-view cache; a null result is searched again on the next call.
     */
    public View findCachedView(int i)
    {
        if(viewCache == null)
        {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(Integer.valueOf(i));
        if(view == null)
        {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i),view);
        }
        return view;
    }
    public final boolean isProgressBarShowing()
    {
        return progressBarShowing;
    }
    public final void setButtonBackground(int i)
    {
        ((Button)findCachedView(ViewIds.progressButtonView_button)).setBackgroundResource(i);
    }
    /**
     * Static accessor for the stored listener, which may be null.
     */
    public static final OnClickListener getClickListener(CustomProgressButton button){return button.onClickListener;}
    /**
     * INVISIBLE rather than GONE keeps the hidden view's layout space, so switching between label
     * and indicator does not resize the button.
     */
    public final void hideProgress()
    {
        progressBarShowing = false;
        TextView textView = (TextView)findCachedView(ViewIds.progressButtonView_textView);
        textView.setVisibility(View.VISIBLE);
        AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView)findCachedView(ViewIds.progressButtonView_progressBar);
        loadingIndicatorView.setVisibility(View.INVISIBLE);
    }
    public final void showProgress()
    {
        progressBarShowing = true;
        TextView textView = (TextView)findCachedView(ViewIds.progressButtonView_textView);
        textView.setVisibility(View.INVISIBLE);
        AVLoadingIndicatorView loadingIndicatorView = (AVLoadingIndicatorView)findCachedView(ViewIds.progressButtonView_progressBar);
        loadingIndicatorView.setVisibility(View.VISIBLE);
    }
    /**
     * Updates the flag only; the label and indicator keep their current visibility.
     */
    public final void setProgressBarShowing(boolean b)
    {
        progressBarShowing = b;
    }

}
