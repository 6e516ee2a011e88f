/*
 * Fragment that shows the categories passed in its arguments as a two-column grid, or shows a
 * nothing-found message when that list is empty. onViewCreated builds the adapter and copies the
 * argument list into the categories list only once, guarded by initialized, so a recreated view
 * reuses the same list and adapter. Views are looked up through findCachedView, whose cache is
 * emptied in onDestroyView. Taps on a category go to a ProductCategoryClickListener bound to this
 * fragment.
 */
package app.cart;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import app.invoice.ui.CategoryAdapter;
import app.data.model.CategoryItem;

import com.wang.avi.AVLoadingIndicatorView;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.other.MyRetryView;

import java.util.ArrayList;
import java.util.HashMap;

public final class CategoriesFragment extends Fragment {
    public CategoryAdapter categoriesAdapter;
    /**
     * The adapter receives this list by reference, so it is emptied and refilled in place rather
     * than replaced.
     */
    public final ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();
    /**
     * Parcelable read from the arguments under the shared_selected_category key.
     */
    public CategoryAdapter.CategoryClickListener selectedCategory;
    /**
     * Set on the first onViewCreated, so later calls skip building the adapter and rereading the
     * arguments.
     */
    public boolean initialized;
    /**
     * Maps view ids to views found under the current root view. It is created lazily on the first
     * lookup.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_recyclerview, container, false);
    }

    /**
     * Serves id from the cache and falls back to getView().findViewById on a miss. With no root
     * view yet it returns null without caching. A null result from findViewById is stored but
     * still counts as a miss next time.
     */
    public View findCachedView(final int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) viewCache.get(id);
        if (cachedView == null) {
            final View rootView = getView();
            if (rootView == null) {
                return null;
            }
            cachedView = rootView.findViewById(id);
            viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here means lookups after a new view is inflated search the new
        // hierarchy instead of returning views from the destroyed one.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        if (!initialized) {
            initialized = true;
            final Context context = getContext();
            // A fragment that is not attached has no context, and the adapter cannot be built
            // without one.
            if (context == null) {
                throw new NullPointerException();
            }
            final CategoryAdapter categoriesAdapter = new CategoryAdapter(context, categories);
            this.categoriesAdapter = categoriesAdapter;
            final Bundle arguments = getArguments();
            if (arguments != null) {
                // removeAll(categories) empties the list in place, so the adapter created above
                // still points at it.
                categories.removeAll(categories);
                final ArrayList savedCategories = arguments.getParcelableArrayList(getString(R.string.shared_categories));
                // A missing list argument leaves categories empty, which leads to the
                // nothing-found branch below.
                categories.addAll(savedCategories == null ? new ArrayList() : savedCategories);
                selectedCategory = (CategoryAdapter.CategoryClickListener) arguments.getParcelable(getString(R.string.shared_selected_category));
            }
        }
        // For an empty list the grid, spinner and retry view are hidden (8 is View.GONE) and the
        // nothing-found text is shown (0 is View.VISIBLE).
        if (categories.size() == 0) {
            final RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
            recyclerView.setVisibility(8);
            final AVLoadingIndicatorView recyclerView_progressBar = (AVLoadingIndicatorView) findCachedView(ViewIds.recyclerView_progressBar);
            recyclerView_progressBar.setVisibility(8);
            final LinearLayout recyclerView_myRetryView = (MyRetryView) findCachedView(ViewIds.recyclerView_myRetryView);
            recyclerView_myRetryView.setVisibility(8);
            final TextView recyclerView_nothingFound_textView = (TextView) findCachedView(ViewIds.recyclerView_nothingFound_textView);
            recyclerView_nothingFound_textView.setVisibility(0);
        }
        else {
            final RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.recyclerView);
            final Context layoutContext = this.getContext();
            // The span count of 2 puts two category cells on each row.
            recyclerView2.setLayoutManager(new GridLayoutManager(layoutContext, 2));
            final RecyclerView recyclerView3 = (RecyclerView) findCachedView(ViewIds.recyclerView);
            final CategoryAdapter categoriesAdapter2 = categoriesAdapter;
            recyclerView3.setAdapter(categoriesAdapter2);
            // Orientation 0 is horizontal and 1 is vertical. Both decorations get the same divider
            // drawable below, so cells are separated both ways.
            final DividerItemDecoration horizontalDivider = new DividerItemDecoration(((RecyclerView) findCachedView(ViewIds.recyclerView)).getContext(), 0);
            final DividerItemDecoration verticalDivider = new DividerItemDecoration(((RecyclerView) findCachedView(ViewIds.recyclerView)).getContext(), 1);
            final Context horizontalContext = this.getContext();
            if (horizontalContext != null) {
                final Drawable horizontalDrawable = ContextCompat.getDrawable(horizontalContext, R.drawable.divider);
                if (horizontalDrawable != null) {
                    horizontalDivider.setDrawable(horizontalDrawable);
                }
            }
            final Context verticalContext = this.getContext();
            if (verticalContext != null) {
                final Drawable verticalDrawable = ContextCompat.getDrawable(verticalContext, R.drawable.divider);
                if (verticalDrawable != null) {
                    verticalDivider.setDrawable(verticalDrawable);
                }
            }
            ((RecyclerView) findCachedView(ViewIds.recyclerView)).addItemDecoration(verticalDivider);
            ((RecyclerView) findCachedView(ViewIds.recyclerView)).addItemDecoration(horizontalDivider);
            final CategoryAdapter categoriesAdapter3 = categoriesAdapter;
            // The click listener is set again on every onViewCreated that has a non-empty list.
            categoriesAdapter3.listener = new ProductCategoryClickListener(this);
        }
        // The regular typeface is applied to the retry view and the empty-state text in both
        // branches, even when those views stay hidden.
        final Context fontContext = this.getContext();
        if (fontContext != null) {
            // light and bold faces are loaded but only the regular face is applied
            Typeface.createFromAsset(fontContext.getAssets(), fontContext.getString(R.string.font_light));
            final Typeface typeface = Typeface.createFromAsset(fontContext.getAssets(), fontContext.getString(R.string.font_regular));
            Typeface.createFromAsset(fontContext.getAssets(), fontContext.getString(R.string.font_bold));
            final MyRetryView myRetryView = (MyRetryView) findCachedView(ViewIds.recyclerView_myRetryView);
            myRetryView.setTypeface(typeface);
            final TextView recyclerView_nothingFound_textView2 = (TextView) findCachedView(ViewIds.recyclerView_nothingFound_textView);
            recyclerView_nothingFound_textView2.setTypeface(typeface);
        }
    }
}
