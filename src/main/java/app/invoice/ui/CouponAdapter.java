/*
 * Shows a list of ReminderDraft entries as removable coupon rows in a RecyclerView.
 * onCreateViewHolder inflates item_coupon into a CouponViewHolder, which finds the cancel icon and
 * title and applies the regular font. onBindViewHolder writes the title and attaches a
 * CouponRemoveListener to the cancel icon. That listener edits coupons and reads callback through
 * the holder's adapter field, so the list and callback are state shared between the two classes.
 */
package app.invoice.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

import app.data.model.ReminderDraft;
import app.util.ViewHelper;
import kotlin.jvm.internal.Intrinsics;

public final class CouponAdapter extends RecyclerView.Adapter {
	public final class CouponViewHolder extends RecyclerView.ViewHolder {
		// enclosing adapter, reached by CouponRemoveListener
		public final CouponAdapter adapter = CouponAdapter.this;
		public final ImageView cancelIcon;
		public final TextView titleView;

		public CouponViewHolder(View view) {
			super(view);
			if (view == null) {
				Intrinsics.checkNotNullParameter(null, "view");
				throw null;
			}
			View findViewById = view.findViewById(R.id.couponItem_cancel_imageView);
			Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.c…ponItem_cancel_imageView)");
			this.cancelIcon = (ImageView) findViewById;
			findViewById = view.findViewById(R.id.couponItem_title_textView);
			Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.couponItem_title_textView)");
			this.titleView = (TextView) findViewById;
			Context context = view.getContext();
			Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
			Typeface light = ViewHelper.createTypeface(context, R.string.font_light, context.getAssets(), "Typeface.createFromAsset…ing(R.string.font_light))");
			Typeface regular = ViewHelper.createTypefaceAfter(context, R.string.font_regular, light, "Typeface.createFromAsset…g(R.string.font_regular))");
			ViewHelper.createTypeface(context, R.string.font_bold, context.getAssets(), "Typeface.createFromAsset…ring(R.string.font_bold))");
			titleView.setTypeface(regular);
		}
	}

	/**
	 * The caller's list, kept by reference; CouponRemoveListener removes entries from it directly,
	 * so the caller sees each removal.
	 */
	public final ArrayList<ReminderDraft> coupons;

	/**
	 * Stays null unless set from outside; CouponRemoveListener casts it to CartEventHandler when
	 * it is present.
	 */
	public CouponCallback callback;

	public CouponAdapter(ArrayList<ReminderDraft> itemsList) {
		super();
		if (itemsList == null) {
			Intrinsics.checkNotNullParameter(null, "itemsList");
			throw null;
		}
		this.coupons = itemsList;
	}

	@Override
	public int getItemCount() {
		return this.coupons.size();
	}

	@Override
	public long getItemId(int n) {
		return n;
	}

	@Override
	public int getItemViewType(int n) {
		// Each position is its own view type, so a holder is recycled only into the same position;
		// onCreateViewHolder ignores the type and always builds the same layout.
		return n;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
		CouponViewHolder cVH = (CouponViewHolder) viewHolder;
		if (cVH == null) {
			Intrinsics.checkNotNullParameter(null, "holder");
			throw null;
		} else {
			// The item is read through the holder's adapter position, not through n.
			ReminderDraft item = (ReminderDraft) ViewHelper.getItem(cVH, coupons, "itemsList[adapterPosition]");
			cVH.titleView.setText(item.title);
			// The listener keeps the holder rather than the item, so it looks up the position only
			// at click time.
			cVH.cancelIcon.setOnClickListener(new CouponRemoveListener(cVH));
		}
	}

	@Override
	public CouponViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
		if (viewGroup == null) {
			Intrinsics.checkNotNullParameter(null, "parent");
			throw null;
		} else {
			View view = ViewHelper.inflate(viewGroup, R.layout.item_coupon, viewGroup, false);
			Intrinsics.checkExpressionValueIsNotNull(view, "view");
			return new CouponViewHolder(view);
		}
	}

	/**
	 * Declares no methods; the remove listener expects any implementation to be a
	 * CartEventHandler.
	 */
	public interface CouponCallback {}

}
