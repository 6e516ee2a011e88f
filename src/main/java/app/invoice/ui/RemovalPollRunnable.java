/*
 * Completes an undoable invoice removal by checking once a second. It stops when the row has left
 * the list and waits while no removal is pending. After the deadline it drops the order's id from
 * the saved JSON id list in shared preferences and removes the order from the adapter.
 */
package app.invoice.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import app.data.model.MessageDecryptor;

import ir.prinenor.shopmorrche.R;

import java.util.Date;

import org.json.JSONArray;

public final class RemovalPollRunnable implements Runnable {
    public final RemovalAnimationListener owner;

    public RemovalPollRunnable(RemovalAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            InvoiceAdapter.InvoiceHolder holder = owner.host.holder;

            //check if out of list bound
            int arraySize = holder.adapter.invoices.size();
            int currentPosition = holder.getAdapterPosition();

            //out of list bound
            if (currentPosition < 0 || arraySize <= currentPosition) return;

            //didn't decide to remove
            if (holder.removeTime == null) {
                // A cancelled removal keeps this runnable scheduled every second for as long as
                // the row stays in the list.
                new Handler().postDelayed(this, 1000L);
                return;
            }

            long currentTime = new Date().getTime();
            // Example: a trash tap at 0 ms sets the deadline to 3000; the fade ends near 700 ms,
            // so checks run near 1700 and 2700, and near 3700 the order is removed.
            if (currentTime > holder.removeTime) {
                //removal time passed, drop the invoice
                holder.removeTime = null;
                Context context = holder.context;
                new MessageDecryptor();
                int invoiceId = owner.host.invoice.priority;
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = preferences.edit();
                String saved = preferences.getString(context.getString(R.string.shared_invoices), "[]");
                JSONArray savedIds = new JSONArray(saved);
                JSONArray remainingIds = new JSONArray();
                int length = savedIds.length();
                // keep every saved invoice id except the removed one
                for (int i = 0; i < length; i++) {
                    // Entries may be numbers or numeric strings; anything else throws
                    // NumberFormatException, which is rethrown below.
                    int savedId = Integer.parseInt(savedIds.get(i).toString());
                    if (savedId != invoiceId) {
                        remainingIds.put(savedId);
                    }
                }
                editor.putString(context.getString(R.string.shared_invoices), remainingIds.toString());
                editor.apply();
                // The list is changed before the adapter is notified, so both calls see the same
                // adapter position.
                holder.adapter.invoices.remove(holder.getAdapterPosition());
                holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
            } else {
                //not yet time, check again
                new Handler().postDelayed(this, 1000L);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked JSON errors unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
