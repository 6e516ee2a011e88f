/*
 * Shows saved customer orders as cards and lets the user remove one within an undo window. Binding
 * fills the name, formatted price, Persian date and a status icon and text, then attaches
 * listeners that share the holder's mutable removeTime. The trash listener sets it and slides the
 * card out, and the cancel listener clears it and slides the card back. A polling runnable,
 * started after the overlay fades in, drops the order's id from saved preferences and the order
 * from the list once the time passes. The holder's adapter field gives those classes access to the
 * invoice list.
 */
package app.invoice.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.CustomerOrder;

import app.navigation.PersianDate;

import app.navigation.PriceFormatter;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

public final class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.InvoiceHolder> {
    public final ArrayList<CustomerOrder> invoices;

    public InvoiceAdapter(ArrayList<CustomerOrder> invoices) {
        super();
        this.invoices = invoices;
    }

    @Override
    public InvoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invoice, parent, false);
        return new InvoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(InvoiceHolder holder, int position) {
        // This invoice object is captured by the remove and details listeners below; a rebind
        // replaces those listeners with ones for the new order.
        CustomerOrder invoice = holder.adapter.invoices.get(holder.getAdapterPosition());

        //fill values
        holder.nameView.setText(invoice.customerName);
        // The price text is orderDate run through formatThousands, followed by a space and the
        // priceUnit string.
        holder.totalPriceView.setText(new PriceFormatter().formatThousands(invoice.orderDate) + " "
                + holder.context.getString(R.string.priceUnit));
        // The date field is converted with PersianDate and shown as its Persian string.
        holder.dateView.setText(new PersianDate(invoice.date).toPersianString());

        //reset value for lists with more than one item stay on the screen at the same time
        holder.removedLayout.setVisibility(View.INVISIBLE);

        //fade the card in
        YoYo.with(Techniques.FadeIn)
                .duration(200L)
                .playOn(holder.cardView);

        //status
        switch (invoice.quantity) {
            // Quantity values 0 to 5 each pick an icon and status text; any other value matches no
            // case, so the row keeps whatever icon and status text it last showed.
            case 0:
                holder.icon.setImageResource(R.drawable.invoice_atm);
                holder.statusView.setText(holder.context.getString(R.string.waitingForPayment));
                break;
            case 1:
                holder.icon.setImageResource(R.drawable.invoice_checklist);
                holder.statusView.setText(holder.context.getString(R.string.onHold));
                break;
            case 2:
                holder.icon.setImageResource(R.drawable.invoice_review);
                holder.statusView.setText(holder.context.getString(R.string.confirmed));
                break;
            case 3:
                holder.icon.setImageResource(R.drawable.invoice_trarnsfer);
                holder.statusView.setText(holder.context.getString(R.string.inProgress));
                break;
            case 4:
                holder.icon.setImageResource(R.drawable.invoice_map);
                holder.statusView.setText(holder.context.getString(R.string.posted));
                break;
            case 5:
                holder.icon.setImageResource(R.drawable.invoice_package);
                holder.statusView.setText(holder.context.getString(R.string.completed));
                break;
        }

        //removal and details
        holder.trashView.setOnClickListener(new InvoiceRemoveClickListener(holder, invoice));
        // The cancel listener needs only the holder, since undoing just clears removeTime and
        // replays the animations.
        holder.cancelRemoveView.setOnClickListener(new InvoiceCancelRemoveListener(holder));
        // Taps on the card body go to InvoiceDetailsClickListener with the bound invoice.
        holder.cardView.setOnClickListener(new InvoiceDetailsClickListener(holder, invoice));
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    /**
     * Caches the row's views and fonts once per inflated card and carries the per-row removal
     * state that the listeners and runnables of this package read and write.
     */
    public final class InvoiceHolder extends RecyclerView.ViewHolder {
        // owning adapter, read by the listeners and runnables of this package
        public final InvoiceAdapter adapter = InvoiceAdapter.this;
        /**
         * Pending removal deadline in epoch milliseconds; null means no removal is pending. The
         * trash listener sets it to now plus 3000, and both cancel and the poll clear it.
         */
        public Long removeTime;
        public final ImageView icon;
        public final TextView nameTagView;
        public final TextView nameView;
        public final TextView totalPriceTagView;
        public final TextView totalPriceView;
        public final TextView statusTagView;
        public final TextView statusView;
        public final ImageView trashView;
        public final TextView dateView;
        public final CardView cardView;
        public final ConstraintLayout removedLayout;
        public final TextView removedTextView;
        public final TextView cancelRemoveView;
        /**
         * Context of the inflated view, used for string resources and shared preferences.
         */
        public final Context context;

        public InvoiceHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.invoiceItem_imageView);
            nameTagView = (TextView) view.findViewById(R.id.invoiceItem_nameTag_textView);
            nameView = (TextView) view.findViewById(R.id.invoiceItem_name_textView);
            totalPriceTagView =
                    (TextView) view.findViewById(R.id.invoiceItem_totalPriceTag_textView);
            totalPriceView =
                    (TextView) view.findViewById(R.id.invoiceItem_totalPrice_textView);
            statusTagView =
                    (TextView) view.findViewById(R.id.invoiceItem_statusTag_textView);
            statusView = (TextView) view.findViewById(R.id.invoiceItem_status_textView);
            trashView = (ImageView) view.findViewById(R.id.invoiceItem_trash_imageView);
            dateView = (TextView) view.findViewById(R.id.invoiceItem_date_textView);
            cardView = (CardView) view.findViewById(R.id.invoiceItem_cardView);
            removedLayout =
                    (ConstraintLayout) view.findViewById(R.id.invoiceItem_removed_layout);
            removedTextView =
                    (TextView) view.findViewById(R.id.invoiceItem_removed_textView);
            cancelRemoveView =
                    (TextView) view.findViewById(R.id.invoiceItem_cancelRemove_textView);
            // Must be set before the fonts below, which read assets and font paths through it.
            context = view.getContext();

            //load and set fonts; light and bold are loaded but only regular is applied
            Typeface light = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_light));
            // Each typeface is created from the assets path stored in a string resource, on every
            // holder creation.
            Typeface regular = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_regular));
            Typeface bold = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_bold));

            nameTagView.setTypeface(regular);
            nameView.setTypeface(regular);
            totalPriceTagView.setTypeface(regular);
            totalPriceView.setTypeface(regular);
            statusTagView.setTypeface(regular);
            statusView.setTypeface(regular);
            dateView.setTypeface(regular);
            removedTextView.setTypeface(regular);
            cancelRemoveView.setTypeface(regular);
        }
    }
}
