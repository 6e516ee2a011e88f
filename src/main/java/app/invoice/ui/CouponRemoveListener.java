/*
 * Removes a coupon row when its cancel icon is tapped and then refreshes the cart screen. It
 * checks the holder's current position against the list size, removes that entry, and, if the
 * adapter has a callback, updates the CartActivity it holds before telling the adapter which row
 * went away.
 */
package app.invoice.ui;

import android.view.View;

import ir.prinenor.shopmorrche.ui.CartActivity;

import app.cart.CartEventHandler;
import app.data.model.ReminderDraft;
import app.util.ViewHelper;

public final class CouponRemoveListener
implements View.OnClickListener {
	public final CouponAdapter.CouponViewHolder holder;

	public CouponRemoveListener(CouponAdapter.CouponViewHolder viewHolder) {
		this.holder = viewHolder;
	}

	@Override
	public final void onClick(View view) {
		int previousCount = holder.adapter.coupons.size();
		int position = holder.getAdapterPosition();
		// Ignores stale clicks: position is -1 (NO_POSITION) once the row is detached, and with 3
		// coupons position 3 is out of range.
		if ((position < 0 || previousCount - 1 < position) == false) {
			ReminderDraft coupon = (ReminderDraft) ViewHelper.getItem(holder, holder.adapter.coupons, "itemsList[adapterPosition]");
			holder.adapter.coupons.remove(holder.adapter.coupons.get(holder.getAdapterPosition()));
			CouponAdapter.CouponCallback callback = holder.adapter.callback;
			if (callback != null) {
				CartActivity main = ((CartEventHandler) callback).activity;
				// Only when the invoice has no coupons left are the views reset with false;
				// applyCouponClick runs in both cases.
				if (CartActivity.getInvoice(main).coupons.size() == 0)
					CartActivity.initViewsFor(main, false);
				CartActivity.applyCouponClick(main);
			}
			// The adapter is notified last, after both the list and the cart screen have been
			// updated.
			holder.adapter.notifyItemRemoved(holder.getAdapterPosition());
		}
	}


}
