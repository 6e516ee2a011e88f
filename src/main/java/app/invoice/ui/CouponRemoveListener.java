package app.invoice.ui;

import android.view.View;

import ir.prinenor.shopmorrche.ui.CartActivity;

import app.cart.CartEventHandler;
import app.data.model.ReminderDraft;
import d.b.a.a.ViewHelper;

public final class CouponRemoveListener
implements View.OnClickListener {
	public final CouponAdapter.CouponViewHolder holder;

	public CouponRemoveListener(CouponAdapter.CouponViewHolder viewHolder) {
		this.holder = viewHolder;
	}

	@Override
	public final void onClick(View view) {
		int previousCount = holder.adapter.coupons.size();
		int position = holder.c();
		// Clicks whose position lies outside 0..size-1 are ignored.
		if ((position < 0 || previousCount - 1 < position) == false) {
			ReminderDraft coupon = (ReminderDraft) ViewHelper.a(holder, holder.adapter.coupons, "itemsList[adapterPosition]");
			// remove(Object) drops the first equal entry, which is the clicked one unless an equal
			// coupon sits earlier.
			holder.adapter.coupons.remove(holder.adapter.coupons.get(holder.c()));
			CouponAdapter.CouponCallback callback = holder.adapter.callback;
			if (callback != null) {
				CartActivity main = ((CartEventHandler) callback).activity;
				// Once the invoice has no coupons left, the cart views are re-initialized with
				// false.
				if (CartActivity.getInvoice(main).coupons.size() == 0)
					CartActivity.initViewsFor(main, false);
				CartActivity.applyCouponClick(main);
			}
			holder.adapter.d(holder.c());
		}
	}


}
