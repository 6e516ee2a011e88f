/*
 * Shows rating counts in five rows, each with a number label and a bar whose width follows that
 * row's share of the total. The constructor inflates the layout and collects the five labels and
 * five bars into arrays by row index. setRatingDetails stores the counts and calls refreshRatings,
 * which writes the labels and posts a DiagramWidthUpdater for each row with the total. setTypeface
 * applies one font to every label.
 */
package ir.prinenor.shopmorrche.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import app.databinding.ViewIds;
import app.product.listener.DiagramWidthUpdater;

import ir.prinenor.shopmorrche.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CustomRatingDetails extends GridLayout
{
    /**
     * Entry i pairs with textViewArray[i] and ratingDetails[i]; refreshRatings reads the first
     * five entries of each array.
     */
    public View[] diagramArray = new View[5];
    /**
     * Counts per row, all zero until setRatingDetails is called.
     */
    public int[] ratingDetails =  new int[] {0, 0, 0, 0, 0};
    public TextView[] textViewArray = new TextView[5];
    public Typeface typeface;
    public HashMap viewCache;
    public CustomRatingDetails(Context context,AttributeSet attributeSet)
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
                // Inflation must come first so the lookups below can find the row views.
                View.inflate(context,R.layout.view_rating_details,this);
                textViewArray[0] = (TextView)findCachedView(ViewIds.ratingDetails_0_textView);
                textViewArray[1] = (TextView)findCachedView(ViewIds.ratingDetails_1_textView);
                textViewArray[2] = (TextView)findCachedView(ViewIds.ratingDetails_2_textView);
                textViewArray[3] = (TextView)findCachedView(ViewIds.ratingDetails_3_textView);
                textViewArray[4] = (TextView)findCachedView(ViewIds.ratingDetails_4_textView);
                diagramArray[0] = findCachedView(ViewIds.ratingDetails_0_diagram_view);
                diagramArray[1] = findCachedView(ViewIds.ratingDetails_1_diagram_view);
                diagramArray[2] = findCachedView(ViewIds.ratingDetails_2_diagram_view);
                diagramArray[3] = findCachedView(ViewIds.ratingDetails_3_diagram_view);
                diagramArray[4] = findCachedView(ViewIds.ratingDetails_4_diagram_view);
            }
        }
    }
    /**
     * Sums every entry, so {3, 0, 1, 0, 6} gives 10. The result is 0 when all counts are zero, and
     * a very large sum wraps around as int overflow.
     */
    private final int getTotalRates()
    {
        int[] iArray = ratingDetails;
        int i = iArray.length;
        int j = 0;
        for (int k = 0; k < i; k++)
        {
            j += iArray[k];
        }
        return j;
    }
    public View findCachedView(int i)
    {
        if(viewCache == null)
        {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(Integer.valueOf(i));
        View view2 = view;
        if(view == null)
        {
            view2 = findViewById(i);
            viewCache.put(Integer.valueOf(i),view2);
        }
        return view2;
    }
    public final View[] getDiagramArray(){return diagramArray;}
    public final int[] getRatingDetails(){return ratingDetails;}
    public final TextView[] getTextViewArray(){return textViewArray;}
    public final Typeface getTypeface(){return typeface;}
    /**
     * The loop is fixed at five rows, so a ratings or label array shorter than five throws
     * ArrayIndexOutOfBoundsException. Extra entries get no label but still count toward the total.
     */
    public final void refreshRatings()
    {
        int totalRates = getTotalRates();
        for(int i = 0;i < 5;i++)
        {
            TextView textView = textViewArray[i];
            if(textView != null)
            {
                textView.setText((CharSequence)String.valueOf(ratingDetails[i]));
            }
            // Diagram widths are applied once the background has been laid out
            View backgroundView = findCachedView(ViewIds.ratingDetails_0_diagramBackground_view);
            if(backgroundView != null)
            {
                // post runs the updater later on the main thread, after this method returns. Each
                // row gets its own updater with index i and the same total, for example total 10
                // for all five rows.
                backgroundView.post(new DiagramWidthUpdater(this,i,totalRates));
            }
        }
    }
    /**
     * Replacing the array does not refresh the bars or reapply the typeface.
     */
    public final void setDiagramArray(View[] viewArray)
    {
        if(viewArray == null)
        {
            Intrinsics.checkNotNullParameter(null, "<set-?>");throw null;
        }
        diagramArray = viewArray;
    }
    /**
     * Assigning a new array triggers a refresh; changing the array returned by getRatingDetails in
     * place needs an explicit refreshRatings call.
     */
    public final void setRatingDetails(int[] intArray)
    {
        if(intArray == null)
        {
            Intrinsics.checkNotNullParameter(null, "value");throw null;
        }
        else
        {
            ratingDetails = intArray;
            refreshRatings();
            return;
        }
    }
    /**
     * The new labels get neither the stored typeface nor the current counts until the next
     * setTypeface or refreshRatings call.
     */
    public final void setTextViewArray(TextView[] textViewArray)
    {
        if(textViewArray == null)
        {
            Intrinsics.checkNotNullParameter(null, "<set-?>");throw null;
        }
        this.textViewArray = textViewArray;
    }
    /**
     * A null typeface is stored but leaves the labels unchanged; null entries in the array are
     * skipped.
     */
    public final void setTypeface(Typeface typeface)
    {
        this.typeface = typeface;
        if(typeface != null)
        {
            TextView[] textViewArray = this.textViewArray;
            int i = textViewArray.length;
            for (int j = 0; j < i; j++)
            {
                TextView tempView = textViewArray[j];
                if(tempView != null)
                {
                    tempView.setTypeface(typeface);
                }
            }
        }
    }

}
