/*
 * Shows brand groups from the fragment arguments in a two-column grid, or a nothing-found message
 * when there are none. The first onViewCreated builds the adapter and copies the parcelable list
 * and main category from the arguments, guarded by initialized. A recreated view therefore reuses
 * what brands already holds. Views are found through findCachedView, whose id-to-view map is
 * cleared in onDestroyView so each new view hierarchy is searched again. The adapter's listener is
 * an AdapterCallback wrapping this fragment, and the static getMainCategory exposes the category
 * read from the arguments.
 */
package app.cart;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;
import app.invoice.ui.BrandListAdapter;
import app.data.model.CategoryGroup;

import com.wang.avi.AVLoadingIndicatorView;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.other.MyRetryView;

import kotlin.jvm.internal.Intrinsics;

import app.util.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;

public final class BrandsFragment extends Fragment {
    /**
     * Lazily created map from view id to the view found under getView(). Entries are valid only
     * for the view hierarchy that was current when they were stored.
     */
    public HashMap viewCache;
    public BrandListAdapter brandsAdapter;
    /**
     * Category id read from the arguments. It stays 0 when no arguments were given or the key is
     * absent.
     */
    public int mainCategory;
    /**
     * Set on the first onViewCreated, so the adapter and list are built once per fragment instance
     * rather than once per view.
     */
    public boolean initialized;
    /**
     * Backing list handed to the adapter. It is final, so it is emptied and refilled in place
     * rather than reassigned.
     */
    public final ArrayList<CategoryGroup> brands = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kotlin null-parameter check: a null inflater throws here with the parameter name, before
        // inflate is reached.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
        }

        // Inflated without attaching to the container; the returned view is attached for the
        // fragment.
        return inflater.inflate(R.layout.content_recyclerview, container, false);
    }

    /**
     * Looks up the root view once per id and caches the result. It returns null while the fragment
     * has no view. A null lookup is also stored, but the next call treats it as a miss and
     * searches the root again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the map drops the destroyed views, so the next onViewCreated finds views in the
        // new hierarchy instead of stale ones.
        HashMap viewCache = this.viewCache;
        if (this.viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle saveInstance) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
        }

        // Only the first view creation reads arguments and builds the adapter. Later recreations
        // keep the existing brands and adapter.
        if (!this.initialized) {
            this.initialized = true;
            Context context = this.getContext();
            if (context == null) {
                // getContext() is null when the fragment is detached. That case throws here
                // instead of building an adapter without a context.
                Intrinsics.throwNpe();
            }

            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            this.brandsAdapter = new BrandListAdapter(context, this.brands);
            Bundle args = this.getArguments();
            if (args != null) {
                // replace the list with the brands passed in the arguments
                ArrayList currentBrands = this.brands;
                // removeAll with the list itself empties it; for example, 3 leftover entries
                // become 0 before the passed-in brands are appended.
                currentBrands.removeAll(currentBrands);
                ArrayList restoredBrands = args.getParcelableArrayList(this.getString(R.string.shared_brands));
                // A missing key yields null, which is treated as an empty list, so the empty-state
                // branch below runs.
                if (restoredBrands == null) {
                    restoredBrands = new ArrayList();
                }

                this.brands.addAll(restoredBrands);
                this.mainCategory = args.getInt(this.getString(R.string.shared_main_category));
            }
        }

        // Empty list: the grid, loader and retry view are all hidden, and only the nothing-found
        // text is shown.
        if (brands.size() == 0) {
            RecyclerView recyclerView = (RecyclerView)this.findCachedView(ViewIds.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
            recyclerView.setVisibility(View.GONE);
            AVLoadingIndicatorView progressBar = (AVLoadingIndicatorView)this.findCachedView(ViewIds.recyclerView_progressBar);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "recyclerView_progressBar");
            progressBar.setVisibility(View.GONE);
            MyRetryView retryView = (MyRetryView)this.findCachedView(ViewIds.recyclerView_myRetryView);
            Intrinsics.checkExpressionValueIsNotNull(retryView, "recyclerView_myRetryView");
            retryView.setVisibility(View.GONE);
            TextView nothingFoundTextView = (TextView)this.findCachedView(ViewIds.recyclerView_nothingFound_textView);
            Intrinsics.checkExpressionValueIsNotNull(nothingFoundTextView, "recyclerView_nothingFound_textView");
            nothingFoundTextView.setVisibility(View.VISIBLE);
        } else {
            RecyclerView recyclerView = (RecyclerView)this.findCachedView(ViewIds.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
            Context context = this.getContext();
            // Two columns per row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView = (RecyclerView)this.findCachedView(ViewIds.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
            BrandListAdapter adapter = this.brandsAdapter;
            // brandsAdapter can only be null if the first-time setup never ran. In that case this
            // throws Kotlin's uninitialized-property error.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brandsAdapter");
            }

            recyclerView.setAdapter(adapter);
            recyclerView = (RecyclerView)this.findCachedView(ViewIds.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
            context = recyclerView.getContext();
            // Orientations 0 and 1 are DividerItemDecoration's HORIZONTAL and VERTICAL. Both are
            // added so grid cells are separated in each direction.
            DividerItemDecoration divider = new DividerItemDecoration(context, 0);
            recyclerView = (RecyclerView)this.findCachedView(ViewIds.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
            context = recyclerView.getContext();
            DividerItemDecoration verticalDivider = new DividerItemDecoration(context, 1);
            context = this.getContext();
            // Both decorations get the same divider drawable when a context and the drawable are
            // available; otherwise the library's default divider stays.
            if (context != null) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider);
                if (drawable != null) {
                    divider.setDrawable(drawable);
                }
            }

            Context verticalContext = this.getContext();
            if (verticalContext != null) {
                Drawable drawable = ContextCompat.getDrawable(verticalContext, R.drawable.divider);
                if (drawable != null) {
                    verticalDivider.setDrawable(drawable);
                }
            }

            ((RecyclerView)this.findCachedView(ViewIds.recyclerView)).addItemDecoration(verticalDivider);
            ((RecyclerView)this.findCachedView(ViewIds.recyclerView)).addItemDecoration(divider);
            // The listener is set after the adapter is attached to the grid and wraps this
            // fragment.
            BrandListAdapter listenerAdapter = this.brandsAdapter;
            if (listenerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brandsAdapter");
            }

            listenerAdapter.listener = new AdapterCallback(this);
        }

        // Fonts are applied on every view creation, after either branch, to the retry view and the
        // nothing-found text.
        Context currentContext = this.getContext();
        if (currentContext != null) {
            Intrinsics.checkExpressionValueIsNotNull(currentContext, "it");
            Typeface lightTypeface = ViewHelper.createTypeface(currentContext, R.string.font_light, currentContext.getAssets(), "Typeface.createFromAsset…ing(R.string.font_light))");
            // The regular typeface is the one applied to the views below.
            Typeface regularTypeface = ViewHelper.createTypefaceAfter(currentContext, R.string.font_regular, lightTypeface, "Typeface.createFromAsset…g(R.string.font_regular))");
            ViewHelper.createTypeface(currentContext, R.string.font_bold, currentContext.getAssets(), "Typeface.createFromAsset…ring(R.string.font_bold))");
            MyRetryView retryView = (MyRetryView)this.findCachedView(ViewIds.recyclerView_myRetryView);
            retryView.setTypeface(regularTypeface);
            TextView _textView = (TextView)this.findCachedView(ViewIds.recyclerView_nothingFound_textView);
            Intrinsics.checkExpressionValueIsNotNull(_textView, "recyclerView_nothingFound_textView");
            _textView.setTypeface(regularTypeface);
        }

    }

    /**
     * Static accessor returning the mainCategory read from this fragment's arguments.
     */
    public static final int getMainCategory(BrandsFragment fragment) {
        return fragment.mainCategory;
    }
}
