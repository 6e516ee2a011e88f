/*
 * Lists invoices in a vertical RecyclerView backed by an InvoiceAdapter over the activity's own
 * invoices list. onCreate wires the list, shows the progress state and starts an InvoiceLoader
 * fetch. onItemsUpdated refills the list in place and picks the list or the nothing-found state.
 * onStatus shows an error toast and the retry view. The static retry method repeats the
 * progress-and-fetch steps with a new loader.
 */
package ir.prinenor.shopmorrche.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.dmoral.toasty.Toasty;

import app.databinding.ViewIds;
import app.product.listener.ItemListCallback;
import app.data.model.CustomerOrder;
import app.content.fetch.InvoiceLoader;
import app.cart.InvoicesListClickListener;
import app.cart.ListBaseActivity;
import app.invoice.ui.InvoiceAdapter;

import ir.prinenor.shopmorrche.other.MyRetryView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A {@link ListBaseActivity} subclass. Loads a list of invoices and displays
 * errors or empty states.
 */
public final class InvoicesListActivity extends ListBaseActivity implements ItemListCallback {

    public HashMap viewCache;
    /**
     * Final and shared with the adapter, so updates must change its contents rather than replace
     * it.
     */
    public final ArrayList<CustomerOrder> invoices = new ArrayList<>();
    /**
     * Built at field initialisation and holds the same list object, so notifyDataSetChanged is
     * enough to redraw.
     */
    public final InvoiceAdapter invoicesAdapter = new InvoiceAdapter(this.invoices);

    /**
     * Creates a fresh InvoiceLoader on each retry instead of keeping one.
     */
    public static final void retry(InvoicesListActivity activity) {
        activity.showProgress();
        (new InvoiceLoader(activity.getContext(), activity)).loadInvoices(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final RecyclerView recyclerView = (RecyclerView) this.findCachedViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.invoicesAdapter);

        // The progress state is shown before the fetch starts.
        showProgress();

        // Load invoices list
        (new InvoiceLoader(getContext(), this)).loadInvoices(true);

        ((MyRetryView) this.findCachedViewById(ViewIds.recyclerView_myRetryView)).setOnClickListener(new InvoicesListClickListener(this));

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

    // callbacks

    @Override
    public void onItemsUpdated(final ArrayList<CustomerOrder> invoices) {

        if (invoices == null)
            throw new NullPointerException("invoices");

        // Removing the list from itself empties it. For example, 3 old rows replaced by 5 new ones
        // leave exactly 5.
        this.invoices.removeAll(this.invoices);
        this.invoices.addAll(invoices);
        this.invoicesAdapter.notifyDataSetChanged();

        // The incoming size equals the copied size, so an empty result shows the nothing-found
        // state.
        if (invoices.size() > 0)
            showProducts();
        else
            showNothingFound();

    }

    @Override
    public void onItemLoaded(final CustomerOrder invoice) {

        // The single-invoice callback is only null-checked on this list screen.
        if (invoice == null)
            throw new NullPointerException("invoice");

    }

    @Override
    public void onStatus(final String message) {

        // On this screen onStatus carries the error: a non-null message is toasted, and the retry
        // view follows either way.
        if (message != null)
            Toasty.error(getContext(), message, Toast.LENGTH_LONG).show();

        showRetry();

    }

    /**
     * Warnings are ignored on this screen.
     */
    @Override
    public void onWarning(final String message) {
    }

}
