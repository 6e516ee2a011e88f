/*
 * Adds product-list and search behaviour on top of BaseActivity. onCreate shows the included list
 * and attaches query, open/close and suggestion-click listeners to the search view, each given
 * this activity. The four show methods switch the list area between its states. onBackPressed
 * peels back one layer per press using the drawer, the search view, searchOpen and showingDetails,
 * with empty hooks left for subclasses. The _$_findCachedViewById override keeps found views in a
 * HashMap, which also serves lookups made through BaseActivity's findCachedView.
 */
package app.cart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.databinding.ViewIds;

import br.com.mauker.materialsearchview.MaterialSearchView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.prinenor.shopmorrche.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Base list screen: back presses go through the drawer, the search view and then subclass hooks.
 */
@SuppressLint({"Registered"})
public class ListBaseActivity extends BaseActivity {
    // Keyed by Integer view id; created on first lookup and never cleared here, so a view once
    // found is reused for the activity's life.
    public HashMap _$_findViewCache;
    // Change it through setSearchOpen so the toolbar search icon stays in step; back press reads
    // it.
    public boolean searchOpen;
    // Never set in this class; when true and search is not active, back press calls onDetailsBack.
    public boolean showingDetails;

    @Override
    public void onCreate(Bundle bundle) {
        // Must run first: BaseActivity sets the content view there, and every lookup in this class
        // depends on it.
        super.onCreate(bundle);
        // checkExpressionValueIsNotNull throws an IllegalStateException naming the view if the
        // layout lacks it, so a missing view fails here rather than later.
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView_include), "recyclerView_include");
        _$_findCachedViewById(ViewIds.recyclerView_include).setVisibility(View.VISIBLE);
        ((MaterialSearchView) _$_findCachedViewById(ViewIds.productsList_searchView)).setOnQueryTextListener(new SearchQueryListener(this));
        ((MaterialSearchView) _$_findCachedViewById(ViewIds.productsList_searchView)).setSearchViewListener(new SearchViewStateListener(this));
        ((MaterialSearchView) _$_findCachedViewById(ViewIds.productsList_searchView)).setOnItemClickListener(new SearchSuggestionClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back order: an open start drawer closes first, then an open search view, then search
        // mode, then details, and only then the screen finishes.
        if (((DrawerLayout) _$_findCachedViewById(ViewIds.drawerLayout)).isDrawerOpen((int) GravityCompat.START)) {
            ((DrawerLayout) _$_findCachedViewById(ViewIds.drawerLayout)).closeDrawer(GravityCompat.START);
        } else if (((MaterialSearchView) _$_findCachedViewById(ViewIds.productsList_searchView)) == null || !((MaterialSearchView) _$_findCachedViewById(ViewIds.productsList_searchView)).isOpen()) {
            // Reached only when the search view is missing or closed; searchOpen wins over
            // showingDetails.
            if (this.searchOpen) {
                onSearchBack();
            } else if (this.showingDetails) {
                onDetailsBack();
            } else {
                // overridePendingTransition is called right after finish so the exit-to-right
                // animation applies to this exit.
                Activity activity = getActivity();
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_exit_to_right);
            }
        } else {
            ((MaterialSearchView) _$_findCachedViewById(ViewIds.productsList_searchView)).closeSearch();
        }
    }

    // Only reads the flag; changes go through setSearchOpen so the toolbar icon follows.
    public final boolean isSearchOpen() {
        return this.searchOpen;
    }

    // Hook for subclasses, called on back press while the search mode is active.
    public void onSearchBack() {
    }

    // Hook for subclasses, called on back press while details are shown.
    public void onDetailsBack() {
    }

    // Empty hook like onSearchBack and onDetailsBack; nothing in this class calls it.
    public void onSearchClosed() {
    }

    // A null query never returns: throw null raises a NullPointerException after the call above.
    public void validateQuery(String str) {
        // A non-null query passes with no effect.
        if (str == null) {
            Intrinsics.checkNotNullParameter(null, "query");
            throw null;
        }
    }

    // hide() lets the FloatingActionButton animate out rather than vanish at once.
    public void hideFloatingButton() {
        ((FloatingActionButton) _$_findCachedViewById(ViewIds.floatingActionButton)).hide();
    }

    // Each of the four show methods makes exactly one of list, progress bar, retry view and
    // nothing-found text visible, and hides the other three.
    public final void showProgress() {
        // The same named check guards each of the four views, so a layout missing any of them
        // fails with that view's name.
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView), "recyclerView");
        _$_findCachedViewById(ViewIds.recyclerView).setVisibility(View.GONE);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView_progressBar), "recyclerView_progressBar");
        _$_findCachedViewById(ViewIds.recyclerView_progressBar).setVisibility(View.VISIBLE);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView_myRetryView), "recyclerView_myRetryView");
        _$_findCachedViewById(ViewIds.recyclerView_myRetryView).setVisibility(View.GONE);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView_nothingFound_textView), "recyclerView_nothingFound_textView");
        _$_findCachedViewById(ViewIds.recyclerView_nothingFound_textView).setVisibility(View.GONE);
    }

    // Example: after showProgress, this flips the progress bar from VISIBLE to GONE and the list
    // from GONE to VISIBLE, while retry and nothing-found stay GONE.
    public final void showProducts() {
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView_progressBar), "recyclerView_progressBar");
        _$_findCachedViewById(ViewIds.recyclerView_progressBar).setVisibility(View.GONE);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView), "recyclerView");
        _$_findCachedViewById(ViewIds.recyclerView).setVisibility(View.VISIBLE);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView_myRetryView), "recyclerView_myRetryView");
        _$_findCachedViewById(ViewIds.recyclerView_myRetryView).setVisibility(View.GONE);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView_nothingFound_textView), "recyclerView_nothingFound_textView");
        _$_findCachedViewById(ViewIds.recyclerView_nothingFound_textView).setVisibility(View.GONE);
    }

    // The list is hidden rather than left empty, so only the nothing-found text remains on screen.
    public final void showNothingFound() {
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView), "recyclerView");
        _$_findCachedViewById(ViewIds.recyclerView).setVisibility(View.GONE);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView_progressBar), "recyclerView_progressBar");
        _$_findCachedViewById(ViewIds.recyclerView_progressBar).setVisibility(View.GONE);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView_myRetryView), "recyclerView_myRetryView");
        _$_findCachedViewById(ViewIds.recyclerView_myRetryView).setVisibility(View.GONE);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView_nothingFound_textView), "recyclerView_nothingFound_textView");
        _$_findCachedViewById(ViewIds.recyclerView_nothingFound_textView).setVisibility(View.VISIBLE);
    }

    // The list goes GONE too, so no stale rows show around the retry view.
    public final void showRetry() {
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView), "recyclerView");
        _$_findCachedViewById(ViewIds.recyclerView).setVisibility(View.GONE);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView_progressBar), "recyclerView_progressBar");
        _$_findCachedViewById(ViewIds.recyclerView_progressBar).setVisibility(View.GONE);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView_myRetryView), "recyclerView_myRetryView");
        _$_findCachedViewById(ViewIds.recyclerView_myRetryView).setVisibility(View.VISIBLE);
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.recyclerView_nothingFound_textView), "recyclerView_nothingFound_textView");
        _$_findCachedViewById(ViewIds.recyclerView_nothingFound_textView).setVisibility(View.GONE);
    }

    // INVISIBLE keeps the search icon's layout space while search is open, so the toolbar does not
    // shift.
    public final void setSearchOpen(boolean z) {
        // The flag is stored before the icon changes. Example: setSearchOpen(true) sets searchOpen
        // and hides the icon; a later back press with the search view closed then calls
        // onSearchBack instead of finishing.
        this.searchOpen = z;
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.toolbar_search_imageView), "toolbar_search_imageView");
        _$_findCachedViewById(ViewIds.toolbar_search_imageView).setVisibility(z ? View.INVISIBLE : View.VISIBLE);
    }

    // Looks views up by id once and keeps them in a cache.
    @Override
    public View _$_findCachedViewById(int i) {
        // The cache is created on first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // The id is boxed into an Integer key, the same way put stores it.
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // An absent id caches null, which the check above treats as a miss, so absent views are
        // looked up again on every call.
        view = findViewById(i);
        // A found view stays cached, so later calls skip findViewById for it.
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
