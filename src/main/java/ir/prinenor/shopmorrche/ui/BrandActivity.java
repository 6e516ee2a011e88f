/*
 * Tabbed brand browser with one tab per brand category; each tab is a BrandsFragment given the
 * brands linked to that category. onCreate shows the pager's progress state and asks
 * CategoryLoader for brands. onBrandsLoaded stores the results and then shows either the empty
 * state or the pager (after setupPager). onPagerSetup builds the tabs from the stored lists. Load
 * errors show a toast and the retry panel, whose button gets a BrandClickListener; the static
 * retry repeats the load.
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
import app.cart.BrandClickListener;
import app.cart.BrandsFragment;
import app.cart.TabbedPagerActivity;

import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import es.dmoral.toasty.Toasty;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.other.MyRetryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class BrandActivity extends TabbedPagerActivity implements CategoryCallback {
    public ArrayList<CategoryGroup> brands;
    /**
     * Final list that is refilled in place on each load, while brands is replaced outright.
     */
    public final ArrayList<CategoryItem> categories;
    public HashMap viewCache;

    public BrandActivity() {
        this.brands = new ArrayList<>();
        this.categories = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.showPagerProgress();
        (new CategoryLoader(this.getContext(), this)).loadBrands(true);
        MyRetryView retryLayout = (MyRetryView)this.findCachedView(ViewIds.viewPager_myRetryView);
        Button retryButton = retryLayout.getButton();
        if (retryButton != null) {
            retryButton.setOnClickListener(new BrandClickListener(this));
        }

    }

    /**
     * This screen only uses the brand callbacks; the menu and category callbacks do nothing.
     */
    @Override
    public void onMenuFailed(String message) {
    }

    @Override
    public void onBrandsFailed(String message) {
        if (message != null) {
            Toasty.error(this.getContext(), message).show();
        }

        this.showPagerRetry();
    }

    @Override
    public void onCategoriesFailed(String message) {
    }

    @Override
    public void onBrandsLoaded(ArrayList<CategoryGroup> brands, ArrayList<CategoryItem> brandsCategories) {
        this.brands = brands;
        this.categories.removeAll(this.categories);
        this.categories.addAll(brandsCategories);
        // Emptiness depends on the categories, not the brands: five brands with zero categories
        // still show the empty state.
        if (brandsCategories.size() == 0) {
            this.showPagerEmpty();
        } else {
            this.setupPager();
            this.showPager();
        }
    }

    @Override
    public void onCategoriesLoaded(ArrayList<CategoryItem> categories) {
    }

    @Override
    public void onMenuLoaded(ArrayList<MenuItem> menuItems) {
    }

    @Override
    public void onPagerSetup() {
        Intent intent = this.getIntent();
        String idKey = this.getString(R.string.shared_id);
        // The selected category id comes from an intent extra that defaults to 0. Because of the
        // check below, ids of 0 or less never select a tab.
        int selectedId = intent.getIntExtra(idKey, 0);
        int index = 0;
        Iterator iterator = this.categories.iterator();

        while(iterator.hasNext()) {
            CategoryItem category = (CategoryItem)iterator.next();
            // i is the index of this tab before the counter moves on. For example, a selected id
            // that matches the third category calls setCurrentPage(2). If two categories share the
            // id, the later one is the page left selected.
            int i = index++;
            if (selectedId > 0 && selectedId == category.id) {
                this.setCurrentPage(i);
            }

            BrandsFragment fragment = new BrandsFragment();
            Bundler args = new Bundler();
            int id = category.id;
            ArrayList selectedBrands = new ArrayList();
            Iterator brandIterator = this.brands.iterator();

            // Brands that belong to this tab's category
            while(brandIterator.hasNext()) {
                CategoryGroup brand = (CategoryGroup)brandIterator.next();
                Iterator categoryIterator = brand.categories.iterator();

                while(categoryIterator.hasNext()) {
                    CategoryItem brandCategory = (CategoryItem)categoryIterator.next();
                    if (brandCategory.id == id) {
                        selectedBrands.add(brand);
                        // The break adds a brand at most once per tab, even if it lists the
                        // category twice. A brand with categories 3 and 5 appears in both of those
                        // tabs.
                        break;
                    }
                }
            }

            String key = this.getString(R.string.shared_brands);
            // Each tab's bundle carries its filtered brand list and its category id, and the tab
            // is titled with the category title.
            args.get().putParcelableArrayList(key, selectedBrands);
            key = this.getString(R.string.shared_main_category);
            id = category.id;
            args.get().putInt(key, id);
            this.getFragments().add(new FragmentTab(fragment, category.title, args));
        }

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


    /**
     * Repeats the onCreate load (progress state, then brand fetch) without attaching the retry
     * listener again.
     */
    public static final void retry(BrandActivity brandActivity) {
            brandActivity.showPagerProgress();
            (new CategoryLoader(brandActivity.getContext(), brandActivity)).loadBrands(true);

    }
}
