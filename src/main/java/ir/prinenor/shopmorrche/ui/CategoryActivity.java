/*
 * Tabbed category browser with one tab per root category; each tab is a CategoriesFragment given
 * the root's direct children. loadCategories shows the pager's progress state, then uses a
 * category list passed in the intent or else asks CategoryLoader to fetch one. Both paths end in
 * onCategoriesLoaded, which shows either the empty state or the pager (after setupPager).
 * onPagerSetup builds the tabs from the stored list. A fetch failure shows a toast and the retry
 * panel, whose button gets a CategoryRetryClickListener; the static retry runs loadCategories
 * again.
 */
package ir.prinenor.shopmorrche.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.databinding.ViewIds;
import app.content.fetch.CategoryLoader;
import app.product.listener.CategoryCallback;
import app.data.model.CategoryGroup;
import app.data.model.CategoryItem;
import app.data.model.FragmentTab;
import app.data.model.MenuItem;
import app.cart.CategoriesFragment;
import app.cart.CategoryRetryClickListener;
import app.cart.TabbedPagerActivity;

import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import es.dmoral.toasty.Toasty;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.other.MyRetryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class CategoryActivity extends TabbedPagerActivity implements CategoryCallback {
    public ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();

    public HashMap viewCache;


    public final void loadCategories() {
        this.showPagerProgress();
        // Categories passed in with the intent are used directly, otherwise they are fetched
        if (this.getIntent().hasExtra(this.getString(R.string.shared_categories))) {
            ArrayList<CategoryItem> categories = this.getIntent().getParcelableArrayListExtra(this.getString(R.string.shared_categories));
            // The intent path calls the callback directly and synchronously, so the screen moves
            // from progress to pager or empty state before onCreate returns.
            this.onCategoriesLoaded(categories);
        } else {
            CategoryLoader loader = new CategoryLoader(this.getContext(), this);
            loader.loadCategories(true);
        }

    }

    /**
     * Filters the stored list down to items whose count is 0. Because onPagerSetup matches count
     * against a root's id, count works as a parent id here, with 0 marking a root.
     */
    public final ArrayList<CategoryItem> getRootCategories() {
        ArrayList<CategoryItem> result = new ArrayList<>();
        Iterator categoryIterator = this.categories.iterator();

        while(categoryIterator.hasNext()) {
            CategoryItem category = (CategoryItem)categoryIterator.next();
            if (category.count == 0) {
                result.add(category);
            }
        }

        return result;
    }

    @Override
    public void onBrandsLoaded(ArrayList<CategoryGroup> brands, ArrayList<CategoryItem> brandsCategories) {
    }

    @Override
    public void onMenuLoaded(ArrayList<MenuItem> menuItems) {
    }

    @Override
    public void onCategoriesLoaded (ArrayList<CategoryItem> categories) {
        // Emptiness is judged by roots, not by the list size, so a list that has only child items
        // shows the empty state.
        this.categories = categories;
        if (this.getRootCategories().size() == 0) {
            this.showPagerEmpty();
        } else {
            this.setupPager();
            this.showPager();
        }
    }

    @Override
    public void onPagerSetup() {
        Intent intent = this.getIntent();
        String idKey = this.getString(R.string.shared_id);
        // Tab selection comes from the intent extra, which defaults to 0. A value of 0 or less
        // never selects a tab, and a later duplicate id wins.
        int selectedId = intent.getIntExtra(idKey, 0);
        int index = 0;
        Iterator rootIterator = this.getRootCategories().iterator();

        while(rootIterator.hasNext()) {
            CategoryItem category = (CategoryItem)rootIterator.next();
            int i = index++;
            if (selectedId > 0 && selectedId == category.id) {
                this.setCurrentPage(i);
            }

            CategoriesFragment fragment = new CategoriesFragment();
            Bundler args = new Bundler();
            int id = category.id;
            // Collects the direct children whose count equals the root's id. For example, items
            // {id 1, count 0}, {id 4, count 1} and {id 5, count 1} produce one tab for 1 holding 4
            // and 5. Deeper levels are not added to the tab.
            ArrayList children = new ArrayList();
            Iterator childIterator = this.categories.iterator();

            while(childIterator.hasNext()) {
                CategoryItem child = (CategoryItem)childIterator.next();
                if (child.count == id) {
                    children.add(child);
                }
            }

            String key = this.getString(R.string.shared_categories);
            args.get().putParcelableArrayList(key, children);
            this.getFragments().add(new FragmentTab(fragment, category.title, args));
        }

    }

    /**
     * Runs the same branch as the first load: while the intent extra is present, it shows the
     * passed list again without fetching.
     */
    public static final void retry(CategoryActivity thiz) {
        thiz.loadCategories();
    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }



    @Override
    public void onMenuFailed(String message) {    }

    @Override
    public void onBrandsFailed(String message) {  }

    @Override
    public void onCategoriesFailed(String message) {
        // A null message skips the toast, but the retry panel is still shown.
        if (message != null) {
            Toasty.error(this.getContext(), message).show();
        }

        this.showPagerRetry();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts before the retry listener is attached. The intent path may already have
        // shown the pager or empty state by this point.
        this.loadCategories();

        MyRetryView retryLayout = (MyRetryView)this.findCachedView(ViewIds.viewPager_myRetryView);
        Button retryButton = retryLayout.getButton();
        if (retryButton != null) {
            retryButton.setOnClickListener(new CategoryRetryClickListener(this));
        }

    }


}
