/*
 * Base activity that shows fragment tabs in a right-to-left capable view pager under a
 * SmartTabLayout strip, and switches the screen between the pager, a progress indicator, a retry
 * view and a "nothing found" text. setupPager clears the tab list, lets subclasses fill it through
 * onPagerSetup, builds one pager item per tab, binds adapter and strip, then selects currentPage
 * if it is in range. The strip calls createTabView per position, and that method reads titles from
 * the same list by index, so changing the list after setupPager would make titles and pages
 * disagree. The four show methods each leave exactly one content view visible, and every view
 * lookup goes through an id cache.
 */
package app.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.databinding.ViewIds;
import app.data.model.FragmentTab;

import com.duolingo.open.rtlviewpager.RtlViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.wang.avi.AVLoadingIndicatorView;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.other.MyRetryView;

import kotlin.jvm.internal.Intrinsics;

import app.util.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Suppresses lint's warning that the activity is not declared in the manifest.
 */
@SuppressLint({"Registered"})
public class TabbedPagerActivity extends BaseActivity implements SmartTabLayout.TabProvider {
    // Maps view ids to looked-up views; stays null until the first _$_findCachedViewById call
    // creates it.
    public HashMap _$_findViewCache;
    // Index of the page selected at the end of setupPager; it only takes effect when set before
    // that call and when it is below the tab count.
    public int currentPage;
    // Tabs in display order, replaced with a fresh list on every setupPager call.
    public ArrayList<FragmentTab> fragments = new ArrayList();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The Intrinsics check throws if the included pager layout is not found, before it is made
        // visible.
        Intrinsics.checkExpressionValueIsNotNull(_$_findCachedViewById(ViewIds.viewPagerActivity_include), "viewPagerActivity_include");
        _$_findCachedViewById(ViewIds.viewPagerActivity_include).setVisibility(View.VISIBLE);
    }

    // Hook for subclasses to fill the fragments list before the pager is built.
    public void onPagerSetup() {
    }

    // Only stores the index; the pager is not moved until setupPager runs again.
    public final void setCurrentPage(int i) {
        this.currentPage = i;
    }

    public final ArrayList<FragmentTab> getFragments() {
        return this.fragments;
    }

    public final void setupPager() {
        // A new list per call keeps tabs from an earlier setup from piling up with the new ones.
        this.fragments = new ArrayList();
        onPagerSetup();
        // 0 is VISIBLE and 8 is GONE, so with 2 tabs the strip shows, while with 1 or 0 tabs it
        // and its shadow are hidden.
        setTabsVisibility(this.fragments.size() > 1 ? 0 : 8);
        ((FrameLayout) _$_findCachedViewById(ViewIds.viewPager_tab_frameLayout))
                .addView(LayoutInflater.from(this)
                .inflate(R.layout.tab_rounded_corners, (FrameLayout) _$_findCachedViewById(ViewIds.viewPager_tab_frameLayout), false));
        ((SmartTabLayout) _$_findCachedViewById(ViewIds.viewPagerTab)).setCustomTabView(this);
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (FragmentTab tab : this.fragments) {
            FragmentPagerItem item;
            // Only the fragment's class and an arguments bundle go into the item, so the adapter
            // makes its own fragment of that class rather than reusing tab.fragment; width 1.0F
            // gives every tab the same share.
            if (tab.badge != null) {
                // With a badge, the bundle returned by its get() becomes the fragment's arguments;
                // without one an empty Bundle is used.
                item = FragmentPagerItem.of(tab.title, 1.0F, tab.fragment.getClass(), tab.badge.get());
            } else {
                item = FragmentPagerItem.of(tab.title, 1.0F, tab.fragment.getClass(), new Bundle());
            }
            creator.add(item);
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        RtlViewPager rtlViewPager = (RtlViewPager) _$_findCachedViewById(ViewIds.viewPager_rtlViewPager);
        Intrinsics.checkExpressionValueIsNotNull(rtlViewPager, "viewPager_rtlViewPager");
        rtlViewPager.setAdapter(adapter);
        ((SmartTabLayout) _$_findCachedViewById(ViewIds.viewPagerTab)).setViewPager((RtlViewPager) _$_findCachedViewById(ViewIds.viewPager_rtlViewPager));
        // Guards the selection: currentPage 3 with 2 tabs is skipped and the pager stays on its
        // first page.
        if (this.currentPage < this.fragments.size()) {
            RtlViewPager currentPager = (RtlViewPager) _$_findCachedViewById(ViewIds.viewPager_rtlViewPager);
            Intrinsics.checkExpressionValueIsNotNull(currentPager, "viewPager_rtlViewPager");
            currentPager.setCurrentItem(this.currentPage);
        }
    }

    @Override
    public View createTabView(ViewGroup viewGroup, int i, PagerAdapter adapter) {
        Context context;
        if (viewGroup != null) {
            context = viewGroup.getContext();
        } else {
            context = null;
        }
        // Not attached here (false); the strip adds the returned view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.custom_tab_with_notification_mark, viewGroup, false);
        TextView textView = (TextView) inflate.findViewById(R.id.customTab_title_textView);
        Context context2 = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "context");
        // The typeface ViewHelper.createTypefaceAfter returns for font_regular is the one applied
        // to the title.
        Typeface typeface = ViewHelper.createTypefaceAfter(context2, R.string.font_regular,
                ViewHelper.createTypeface(context2, R.string.font_light, context2.getAssets(),
                "Typeface.createFromAsset\u2026ing(R.string.font_light))"),
                "Typeface.createFromAsset\u2026g(R.string.font_regular))");
        Intrinsics.checkExpressionValueIsNotNull(Typeface.createFromAsset(context2.getAssets(), context2.getString(R.string.font_bold)),
                "Typeface.createFromAsset\u2026ring(R.string.font_bold))");
        Intrinsics.checkExpressionValueIsNotNull(textView, "titleTextView");
        textView.setTypeface(typeface);
        // Positions come from the adapter built from this same list, so index i matches the tab;
        // an index past the list end throws.
        Object tab = this.fragments.get(i);
        Intrinsics.checkExpressionValueIsNotNull(tab, "fragments[position]");
        textView.setText(((FragmentTab) tab).title);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "tab");
        return inflate;
    }

    // Shows the pager and hides progress, retry and empty views, using the same more-than-one-tab
    // rule as setupPager for the strip.
    public final void showPager() {
        int i;
        ArrayList arrayList = this.fragments;
        if (arrayList.size() > 1) {
            i = 0;
        } else {
            i = 8;
        }
        setTabsVisibility(i);
        ViewGroup rtlViewPager = (RtlViewPager) _$_findCachedViewById(ViewIds.viewPager_rtlViewPager);
        Intrinsics.checkExpressionValueIsNotNull(rtlViewPager, "viewPager_rtlViewPager");
        rtlViewPager.setVisibility(0);
        AVLoadingIndicatorView progressBar = (AVLoadingIndicatorView) _$_findCachedViewById(ViewIds.viewPager_progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "viewPager_progressBar");
        progressBar.setVisibility(8);
        LinearLayout retryView = (MyRetryView) _$_findCachedViewById(ViewIds.viewPager_myRetryView);
        Intrinsics.checkExpressionValueIsNotNull(retryView, "viewPager_myRetryView");
        retryView.setVisibility(8);
        TextView nothingFound = (TextView) _$_findCachedViewById(ViewIds.viewPager_nothingFound_textView);
        Intrinsics.checkExpressionValueIsNotNull(nothingFound, "viewPager_nothingFound_textView");
        nothingFound.setVisibility(8);
    }

    // Shows only the "nothing found" text; the strip is hidden whatever the tab count.
    public final void showPagerEmpty() {
        setTabsVisibility(8);
        ViewGroup rtlViewPager = (RtlViewPager) _$_findCachedViewById(ViewIds.viewPager_rtlViewPager);
        Intrinsics.checkExpressionValueIsNotNull(rtlViewPager, "viewPager_rtlViewPager");
        rtlViewPager.setVisibility(8);
        AVLoadingIndicatorView progressBar = (AVLoadingIndicatorView) _$_findCachedViewById(ViewIds.viewPager_progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "viewPager_progressBar");
        progressBar.setVisibility(8);
        LinearLayout retryView = (MyRetryView) _$_findCachedViewById(ViewIds.viewPager_myRetryView);
        Intrinsics.checkExpressionValueIsNotNull(retryView, "viewPager_myRetryView");
        retryView.setVisibility(8);
        TextView nothingFound = (TextView) _$_findCachedViewById(ViewIds.viewPager_nothingFound_textView);
        Intrinsics.checkExpressionValueIsNotNull(nothingFound, "viewPager_nothingFound_textView");
        nothingFound.setVisibility(0);
    }

    // Shows only the loading indicator, hiding the strip, pager, retry view and empty text.
    public final void showPagerProgress() {
        setTabsVisibility(8);
        ViewGroup rtlViewPager = (RtlViewPager) _$_findCachedViewById(ViewIds.viewPager_rtlViewPager);
        Intrinsics.checkExpressionValueIsNotNull(rtlViewPager, "viewPager_rtlViewPager");
        rtlViewPager.setVisibility(8);
        AVLoadingIndicatorView progressBar = (AVLoadingIndicatorView) _$_findCachedViewById(ViewIds.viewPager_progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "viewPager_progressBar");
        progressBar.setVisibility(0);
        LinearLayout retryView = (MyRetryView) _$_findCachedViewById(ViewIds.viewPager_myRetryView);
        Intrinsics.checkExpressionValueIsNotNull(retryView, "viewPager_myRetryView");
        retryView.setVisibility(8);
        TextView nothingFound = (TextView) _$_findCachedViewById(ViewIds.viewPager_nothingFound_textView);
        Intrinsics.checkExpressionValueIsNotNull(nothingFound, "viewPager_nothingFound_textView");
        nothingFound.setVisibility(8);
    }

    // Shows only the retry view, hiding the strip, pager, loading indicator and empty text.
    public final void showPagerRetry() {
        setTabsVisibility(8);
        ViewGroup rtlViewPager = (RtlViewPager) _$_findCachedViewById(ViewIds.viewPager_rtlViewPager);
        Intrinsics.checkExpressionValueIsNotNull(rtlViewPager, "viewPager_rtlViewPager");
        rtlViewPager.setVisibility(8);
        AVLoadingIndicatorView progressBar = (AVLoadingIndicatorView) _$_findCachedViewById(ViewIds.viewPager_progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "viewPager_progressBar");
        progressBar.setVisibility(8);
        LinearLayout retryView = (MyRetryView) _$_findCachedViewById(ViewIds.viewPager_myRetryView);
        Intrinsics.checkExpressionValueIsNotNull(retryView, "viewPager_myRetryView");
        retryView.setVisibility(0);
        TextView nothingFound = (TextView) _$_findCachedViewById(ViewIds.viewPager_nothingFound_textView);
        Intrinsics.checkExpressionValueIsNotNull(nothingFound, "viewPager_nothingFound_textView");
        nothingFound.setVisibility(8);
    }

    // Applies one visibility constant (0 visible, 8 gone) to both the tab strip and its shadow so
    // they always match.
    public final void setTabsVisibility(int i) {
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.viewPager_tabs_layout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "viewPager_tabs_layout");
        linearLayout.setVisibility(i);
        linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.viewPager_tabsShadow_layout);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "viewPager_tabsShadow_layout");
        linearLayout.setVisibility(i);
    }

    // Looks views up by id once and keeps them in a cache.
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // On a miss the result of findViewById is stored even when null, and since a null entry
        // reads as a miss, an id absent from the layout is searched again on every call.
        view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }
}
