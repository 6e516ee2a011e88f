/*
 * Shows a titled, side-scrolling row of products taken from a Router item, with a "show more" link
 * under a visibility rule. Construction inflates the layout, sets fonts on the title and link, and
 * creates a FavoriteRepository. bind then fills the title, sets the link's visibility, builds the
 * RecyclerView adapter and wires the link's click handler. The activity field is passed to the
 * adapter as it stands, so setActivity belongs before bind. findCachedView looks each child view
 * up once and keeps it in viewCache for later calls.
 */
package ir.prinenor.shopmorrche.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import app.data.actions.FavoriteRepository;
import app.product.listener.FavoriteChangeListener;
import app.product.listener.FavoriteChangedListener;
import app.product.listener.ShowMoreClickListener;
import app.data.model.Router;
import app.invoice.ui.ProductsAdapter;

import app.util.ViewHelper;

import ir.prinenor.shopmorrche.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class CustomProductsList extends ConstraintLayout
{
    /**
     * Maps a boxed view id to the view found for it. It is created lazily by findCachedView, so it
     * stays null until the first lookup.
     */
    public HashMap viewCache;
    public Activity activity;
    /**
     * Assigned once in bindFields; getFavoriteProductsPresenter throws if it is still null.
     */
    public FavoriteRepository favoriteProductsPresenter;
    public FavoriteChangedListener onFavoriteChangedListener;
    public CustomProductsList(Context context,AttributeSet attributeSet)
    {
        super(context,attributeSet);
        bindFields(context,attributeSet);
    }
    /**
     * A null argument throws before anything is inflated. The inflate call attaches
     * view_products_list to this layout and must come before any findCachedView call, since
     * lookups only search this view's children.
     */
    private void bindFields(Context context,AttributeSet attributeSet)
    {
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
                View.inflate(context,R.layout.view_products_list,this);
                // Two typefaces are built: the result of the ViewHelper helpers goes to the link,
                // and the bold one from the font_bold asset goes to the title.
                Typeface typeface = ViewHelper.createTypefaceAfter(context,R.string.font_regular,ViewHelper.createTypeface(context,R.string.font_light,context.getAssets(),"Typeface.createFromAsset\u2026ing(R.string.font_light))"),"Typeface.createFromAsset\u2026g(R.string.font_regular))");
                Typeface boldTypeface = ViewHelper.createTypeface(context,R.string.font_bold,context.getAssets(),"Typeface.createFromAsset\u2026ring(R.string.font_bold))");
                // Regular font for the "show more" link, bold font for the title
                TextView textView = (TextView)findCachedView(ViewIds.productsListView_showMore_textView);
                // A child missing from the layout is skipped rather than styled.
                if(textView != null)
                {
                    textView.setTypeface(typeface);
                }
                textView = (TextView)findCachedView(ViewIds.productsListView_title_textView);
                if(textView != null)
                {
                    textView.setTypeface(boldTypeface);
                }
                // Created once per view instance and kept for its lifetime; it is reachable from
                // outside only through the static accessor below.
                favoriteProductsPresenter = new FavoriteRepository(context);
            }
        }
    }
    /**
     * Each call builds a new LinearLayoutManager and ProductsAdapter, so calling bind again
     * replaces the previous adapter and its scroll state. Orientation 0 is
     * LinearLayoutManager.HORIZONTAL, which gives a side-scrolling row. Unlike the text views, the
     * RecyclerView is not null-checked, so the layout must contain it.
     */
    private final void setupRecyclerView(Router Router)
    {
        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(0);
        RecyclerView recyclerView = (RecyclerView)findCachedView(ViewIds.productsListView_recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        Context adapterContext = getContext();
        // If setActivity was never called, the adapter receives null here.
        Activity activity = this.activity;
        ProductsAdapter adapter = new ProductsAdapter(adapterContext, activity, Router);
        // FavoriteChangeListener is built with this list, so favorite toggles from adapter items
        // are routed back through this view.
        adapter.callback = new FavoriteChangeListener(this);
        RecyclerView adapterRecyclerView = (RecyclerView) findCachedView(ViewIds.productsListView_recyclerView);
        adapterRecyclerView.setAdapter(adapter);
    }
    /**
     * Steps run in order: title, link visibility, list setup, then the link's click handler. A
     * null item throws before any view changes, and the error names the parameter
     * "productsListItem".
     */
    public final void bind(Router Router)
    {
        if(Router == null)
        {
            Intrinsics.checkNotNullParameter(null, "productsListItem");throw null;
        }
        else
        {
            TextView localObject = (TextView)findCachedView(ViewIds.productsListView_title_textView);
            if(localObject != null)
            {
                localObject.setText(Router.title);
            }

            localObject = (TextView)findCachedView(ViewIds.productsListView_showMore_textView);
            if(localObject != null)
            {
                // "Show more" is only offered when the item reports a non-zero count
                localObject.setVisibility(Router.sortType != 0 ? View.VISIBLE : View.GONE);
            }
            setupRecyclerView(Router);
            TextView localObject2 = (TextView)findCachedView(ViewIds.productsListView_showMore_textView);
            if(localObject2 != null)
            {
                // Each bind installs a new listener that holds this view and the current item, so
                // the link always acts on the most recently bound item.
                localObject2.setOnClickListener(new ShowMoreClickListener(this,Router));
            }
        }
    }
    /**
     * Static accessor that fails fast: it throws an uninitialized-property error naming
     * favoriteProductsPresenter instead of returning null.
     */
    public static final FavoriteRepository getFavoriteProductsPresenter(CustomProductsList list)
    {
        FavoriteRepository presenter = list.favoriteProductsPresenter;
        if(presenter == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("favoriteProductsPresenter");throw null;
        }
        return presenter;
    }
    /**
     * A cache miss runs findViewById and stores the result. For example, the first call for the
     * title id walks the hierarchy, and later calls return the map entry. A failed lookup stores
     * null, and the null check treats that entry as a miss, so the next call searches again.
     */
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
    public final Activity getActivity()
    {
        return activity;
    }
    public final FavoriteChangedListener getOnFavoriteChangedListener()
    {
        return onFavoriteChangedListener;
    }
    public final void setActivity(Activity activity)
    {
        this.activity = activity;
    }
    public final void setOnFavoriteChangedListener(FavoriteChangedListener favoriteChangedListener)
    {
        onFavoriteChangedListener = favoriteChangedListener;
    }

}
