/*
 * Tabbed menu browser with one tab per menu item; each tab is a CategoriesFragment given that
 * item's top categories. onCreate shows the pager's progress state and asks CategoryLoader for the
 * menu categories. onMenuLoaded stores the items and then shows either the empty state or the
 * pager (after setupPager), and onPagerSetup builds the tabs from menuItems. A menu failure shows
 * a toast and the retry panel, whose button gets a CategoriesMenuClickListener; the static retry
 * repeats the load.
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
import app.cart.CategoriesMenuClickListener;
import app.cart.CategoryOpenListener;
import app.cart.TabbedPagerActivity;

import com.ogaclejapan.smarttablayout.utils.v4.Bundler;

import es.dmoral.toasty.Toasty;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.other.MyRetryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class CategoriesMenuActivity extends TabbedPagerActivity implements CategoryCallback {
    public ArrayList<MenuItem> menuItems;
    public HashMap viewCache;
    public CategoriesMenuActivity() {
        this.menuItems = new ArrayList<>();
    }

    @Override
    public void onMenuFailed(String message) {
        // A null message skips the toast, but the retry panel is still shown.
        if (message != null) {
            Toasty.error(this.getContext(), message).show();
        }

        this.showPagerRetry();

    }

    /**
     * Only the menu callbacks matter here; the brand and category callbacks do nothing.
     */
    @Override
    public void onBrandsFailed(String message) {

    }

    @Override
    public void onCategoriesFailed(String message) {    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.showPagerProgress();
        (new CategoryLoader(this.getContext(), this)).loadMenuCategories(true);
        MyRetryView retryLayout = (MyRetryView)this.findCachedView(ViewIds.viewPager_myRetryView);
        Button retryButton = retryLayout.getButton();
        if (retryButton != null) {
            retryButton.setOnClickListener(new CategoriesMenuClickListener(this));
        }

    }

    @Override
    public void onBrandsLoaded(ArrayList<CategoryGroup> brands, ArrayList<CategoryItem> brandsCategories) {
    }

    @Override
    public void onCategoriesLoaded(ArrayList<CategoryItem> categories) {
    }

    @Override
    public void onMenuLoaded(ArrayList<MenuItem> menuItems) {
        // The received list replaces menuItems, and an empty one shows the empty state instead of
        // tabs.
        this.menuItems = menuItems;
        if (menuItems.size() == 0) {
            this.showPagerEmpty();
        } else {
            this.setupPager();
            this.showPager();
        }

    }

    @Override
    public void onPagerSetup() {
        Intent intent = this.getIntent();
        String key = this.getString(R.string.shared_id);
        // The intent extra selects the starting tab by menu item id. The default 0, or any id of 0
        // or less, leaves the pager's own default page.
        int selectedId = intent.getIntExtra(key, 0);
        int index = 0;
        Iterator menuItemIterator = this.menuItems.iterator();

        while(menuItemIterator.hasNext()) {
            MenuItem menuItem = (MenuItem) menuItemIterator.next();
            // i is this tab's position. An id matching the second menu item calls
            // setCurrentPage(1), and a later duplicate id would override it.
            int i = index++;
            if (selectedId > 0 && selectedId == menuItem.id) {
                this.setCurrentPage(i);
            }

            CategoriesFragment fragment = new CategoriesFragment();
            Bundler args = new Bundler();
            ArrayList<CategoryItem> categories = menuItem.getTopCategories();
            String argKey = this.getString(R.string.shared_categories);
            args.get().putParcelableArrayList(argKey, categories);
            argKey = this.getString(R.string.shared_selected_category);
            // The menu item is wrapped in a CategoryOpenListener and stored with putParcelable, so
            // it travels in the fragment's arguments with the top categories and the item title.
            CategoryOpenListener selectedCategory = new CategoryOpenListener(this, menuItem);
            args.get().putParcelable(argKey, selectedCategory);
            this.getFragments().add(new FragmentTab(fragment, menuItem.title, args));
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
     * Shows the progress state again and refetches the menu. The retry listener attached in
     * onCreate stays in place.
     */
    public static final void retry(CategoriesMenuActivity thiz) {
        thiz.showPagerProgress();
        (new CategoryLoader(thiz.getContext(), thiz)).loadMenuCategories(true);
    }
}
