/*
 * Runs the home screen. It fetches the vitrine (Router items) into a vertical RecyclerView, checks
 * for an app update, asks InvoiceService to fetch cities with an EmptyCheckoutCallbacks instance,
 * and wires the toolbar search button. Results arrive through the callback methods.
 * onVitrineLoaded refills the shared list, and onFailure shows the retry view. validateQuery opens
 * ProductsListActivity in search mode. onUpdateChecked shows a non-cancelable UpdateDialog when
 * the model's exhausted flag is set. dismissUpdate and saveDismissal store the dismissal time and
 * version code in the default shared preferences.
 */
package ir.prinenor.shopmorrche.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.mauker.materialsearchview.MaterialSearchView;

import es.dmoral.toasty.Toasty;

import app.databinding.ViewIds;
import app.product.listener.VitrineCallback;
import app.product.listener.UpdateCallback;
import app.data.model.Router;
import app.data.model.SearchOptions;
import app.content.fetch.InvoiceService;
import app.content.fetch.UpdateManager;
import app.content.fetch.VitrinePresenter;
import app.cart.EmptyCheckoutCallbacks;
import app.cart.MainClickListener;
import app.cart.MainSearchClickListener;
import app.cart.ListBaseActivity;
import app.cart.UpdateDialogListener;
import app.invoice.ui.VitrineAdapter;
import app.ui.dialog.UpdateDialog;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.other.MyRetryView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class MainActivity extends ListBaseActivity implements VitrineCallback, UpdateCallback {

    public HashMap viewCache;
    public final ArrayList<Router> vitrineItems = new ArrayList<>();
    /**
     * Built at field initialisation and shares vitrineItems, so refreshes must change that list in
     * place.
     */
    public final VitrineAdapter vitrineAdapter = new VitrineAdapter(getContext(), getActivity(), this.vitrineItems);

    //region Initialize
    public static final void retry(MainActivity activity) {
        // Shows progress, then starts a new VitrinePresenter fetch, the same two steps onCreate
        // uses.
        activity.showProgress();
        (new VitrinePresenter(activity.getContext(), activity)).fetchVitrine(true);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // set toolbar custom search
        final ImageView searchButton = (ImageView) this.findCachedViewById(ViewIds.toolbar_search_imageView);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(new MainSearchClickListener(this));

        setFonts();

        hideBackButton();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.vitrineAdapter);

        // Check for update
        (new UpdateManager(getContext(), this)).checkForUpdate(true);

        // Progress is shown before the vitrine fetch. The update check has already been started
        // above it.
        showProgress();
        (new VitrinePresenter(getContext(), this)).fetchVitrine(true);

        (new InvoiceService(getContext(), new EmptyCheckoutCallbacks())).fetchCities(true);

        // Retry button
        ((MyRetryView) this.findCachedViewById(ViewIds.recyclerView_myRetryView)).setOnClickListener(new MainClickListener(this));

    }

    //endregion

    //region Callbacks

    @Override
    public void onVitrineLoaded(final ArrayList<Router> vitrines) {

        if (vitrines == null)
            throw new NullPointerException("vitrineItems");

        // Clearing and refilling keeps the adapter's list reference valid. For example, 4 old
        // items replaced by 6 new ones leave 6.
        this.vitrineItems.removeAll(this.vitrineItems);
        this.vitrineItems.addAll(vitrines);
        this.vitrineAdapter.notifyDataSetChanged();

        // There is no empty branch: the list state is shown even when zero items arrive.
        showProducts();

    }

    @Override
    public void onFailure(final String message) {

        // A null message skips the toast, but the retry view is shown regardless.
        if (message != null)
            Toasty.error(getContext(), message).show();

        showRetry();

    }

    @Override
    public void validateQuery(final String query) {

        if (query == null)
            throw new NullPointerException("query");

        // Starts ProductsListActivity with a type extra set to the search marker and the raw query
        // text.
        final Intent intent = new Intent(getContext(), ProductsListActivity.class);
        intent.putExtra(getString(R.string.shared_type), getString(R.string.shared_search));
        intent.putExtra(getString(R.string.shared_query), query);

        final Activity activity = getActivity();
        // getActivity comes from the base activity. A null result stops the launch with an
        // exception.
        if (activity == null)
            throw new NullPointerException("activity");

        activity.startActivity(intent);
        // The new screen slides in from the right while the current one does not animate.
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_no_animation);

        ((MaterialSearchView) this.findCachedViewById(ViewIds.productsList_searchView)).closeSearch();

    }

    @Override
    public void onUpdateChecked(final SearchOptions updateModel) {

        if (updateModel == null)
            throw new NullPointerException("updateModel");

        // The dialog appears only when exhausted is true. Otherwise the callback does nothing.
        if (updateModel.exhausted) {

            // show update dialog
            final UpdateDialog updateDialog = new UpdateDialog(getContext(), updateModel);
            // Non-cancelable, so the back key and outside touches don't dismiss it. The user has
            // to act through the dialog's own listener.
            updateDialog.setCancelable(false);
            // The listener gets both this activity and the model that triggered the dialog.
            updateDialog.updateListener = new UpdateDialogListener(this, updateModel);
            updateDialog.show();

        }

    }

    @Override
    public void onFileReady(final File apkFile) {

        if (apkFile == null)
            throw new NullPointerException("file");

    }

    /**
     * Static helper that stores a dismissal for a given activity by forwarding to saveDismissal.
     */
    public static final void dismissUpdate(MainActivity activity, int versionCode) {
        activity.saveDismissal(versionCode);
    }

    @Override
    public void onProgress(final float progress) {
    }

    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    //endregion

    //region Helper methods
    public final void saveDismissal(final int versionCode) {

        // The current time in milliseconds since the epoch.
        final long now = new Date().getTime();

        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.putLong(getContext().getString(R.string.shared_dismiss_update_date), now);
        editor.putInt(getContext().getString(R.string.shared_dismissed_version), versionCode);
        // Both values go into one editor, so they are committed together. apply writes them in the
        // background.
        editor.apply();

    }
    //endregion

    @Override
    public void onUpdateFailed(final String message) {
    }

}
