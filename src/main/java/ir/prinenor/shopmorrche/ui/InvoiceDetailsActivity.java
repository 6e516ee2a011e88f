/*
 * Loads one order by the id in the intent and shows it in a CustomInvoiceView. The screen switches
 * among four views: a loading indicator, the invoice view, a retry view and a nothing-found text.
 * loadInvoice shows the loader and asks InvoiceLoader for the details. The answer arrives through
 * the ItemListCallback methods: onItemLoaded shows the invoice or the empty state, and onWarning
 * shows a toast and the retry view. Every show method sets all four views, so exactly one of them
 * is visible at a time.
 */
package ir.prinenor.shopmorrche.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import es.dmoral.toasty.Toasty;

import app.databinding.ViewIds;
import app.product.listener.ItemListCallback;
import app.data.model.CustomerOrder;
import app.content.fetch.InvoiceLoader;
import app.cart.InvoiceDetailsClickListener;
import app.cart.BaseActivity;

import ir.prinenor.shopmorrche.R;
import ir.prinenor.shopmorrche.other.MyRetryView;
import ir.prinenor.shopmorrche.view.CustomInvoiceView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A {@link BaseActivity} subclass. Gets the invoice id from the intent and loads the invoice
 * to be displayed in a {@link CustomInvoiceView}.
 */
public final class InvoiceDetailsActivity extends BaseActivity implements ItemListCallback {

    /**
     * Created once in onCreate and reused by each later load. loadInvoice therefore must not run
     * before onCreate has set it.
     */
    public InvoiceLoader presenter;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Show the included invoice layout
        this.findCachedViewById(ViewIds.invoice_include).setVisibility(View.VISIBLE);

        // Built before loadInvoice is called, because loadInvoice uses it straight away.
        this.presenter = new InvoiceLoader(getContext(), this);
        setFonts();
        loadInvoice();

        ((MyRetryView) this.findCachedViewById(ViewIds.invoice_myRetryView)).setOnClickListener(new InvoiceDetailsClickListener(this));

    }

    /**
     * Static entry point that restarts the load for a given activity by calling loadInvoice.
     */
    public static final void retry(InvoiceDetailsActivity activity) {
        activity.loadInvoice();
    }

    @Override
    public View findCachedViewById(int id) {
        // Same lazy cache as the other screens: the map is created on first use and a view is
        // looked up once per id.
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

    // callback implementations

    @Override
    public void onItemsUpdated(final ArrayList<CustomerOrder> invoices) {

        // The list callback is only null-checked here, because this screen shows a single invoice.
        if (invoices == null)
            throw new NullPointerException("invoices");

    }

    @Override
    public void onItemLoaded(final CustomerOrder invoice) {

        if (invoice == null)
            throw new NullPointerException("invoice");

        // An order with no items shows the nothing-found text instead of an empty invoice view.
        if (invoice.items.size() == 0) {

            showEmptyState();

        } else {

            ((CustomInvoiceView) this.findCachedViewById(ViewIds.invoice_customInvoiceView)).setInvoiceModel(invoice);

            // The model is set before the view is made visible, so the invoice never appears
            // unfilled.
            showInvoice();

        }

    }

    /**
     * Status messages are ignored on this screen.
     */
    @Override
    public void onStatus(final String message) {
    }

    @Override
    public void onWarning(final String message) {

        // A null message skips the toast, but the retry view is still shown.
        if (message != null)
            Toasty.error(getContext(), message, Toast.LENGTH_LONG).show();

        // Switching to the retry view hides the loading indicator that loadInvoice turned on.
        showRetry();

    }

    // load model
    public final void loadInvoice() {

        // The loading state is set before the request, so a retry also hides the retry view right
        // away.
        showLoading();

        // Falls back to id 0 when the intent has no id extra, and that 0 is still sent to the
        // loader.
        final int invoiceId = getIntent().getIntExtra(getContext().getString(R.string.shared_id), 0);

        this.presenter.loadInvoiceDetails(invoiceId, true);

    }

    // show methods

    public final void showInvoice() {

        ((AVLoadingIndicatorView) this.findCachedViewById(ViewIds.invoice_progressBar)).setVisibility(View.GONE);
        ((CustomInvoiceView) this.findCachedViewById(ViewIds.invoice_customInvoiceView)).setVisibility(View.VISIBLE);
        ((MyRetryView) this.findCachedViewById(ViewIds.invoice_myRetryView)).setVisibility(View.GONE);
        ((TextView) this.findCachedViewById(ViewIds.invoice_nothingFound_textView)).setVisibility(View.GONE);

    }

    /**
     * Leaves only the nothing-found text visible. It is used when an order has zero items.
     */
    public final void showEmptyState() {

        ((CustomInvoiceView) this.findCachedViewById(ViewIds.invoice_customInvoiceView)).setVisibility(View.GONE);
        ((AVLoadingIndicatorView) this.findCachedViewById(ViewIds.invoice_progressBar)).setVisibility(View.GONE);
        ((MyRetryView) this.findCachedViewById(ViewIds.invoice_myRetryView)).setVisibility(View.GONE);
        ((TextView) this.findCachedViewById(ViewIds.invoice_nothingFound_textView)).setVisibility(View.VISIBLE);

    }

    /**
     * Leaves only the progress indicator visible. It runs at the start of each load.
     */
    public final void showLoading() {

        ((CustomInvoiceView) this.findCachedViewById(ViewIds.invoice_customInvoiceView)).setVisibility(View.GONE);
        ((AVLoadingIndicatorView) this.findCachedViewById(ViewIds.invoice_progressBar)).setVisibility(View.VISIBLE);
        ((MyRetryView) this.findCachedViewById(ViewIds.invoice_myRetryView)).setVisibility(View.GONE);
        ((TextView) this.findCachedViewById(ViewIds.invoice_nothingFound_textView)).setVisibility(View.GONE);

    }

    /**
     * Leaves only the retry view visible. onWarning uses it after a failed load.
     */
    public final void showRetry() {

        ((CustomInvoiceView) this.findCachedViewById(ViewIds.invoice_customInvoiceView)).setVisibility(View.GONE);
        ((AVLoadingIndicatorView) this.findCachedViewById(ViewIds.invoice_progressBar)).setVisibility(View.GONE);
        ((MyRetryView) this.findCachedViewById(ViewIds.invoice_myRetryView)).setVisibility(View.VISIBLE);
        ((TextView) this.findCachedViewById(ViewIds.invoice_nothingFound_textView)).setVisibility(View.GONE);

    }

}
