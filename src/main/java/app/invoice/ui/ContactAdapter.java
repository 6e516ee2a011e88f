/*
 * Shows a list of ContactForm entries as item_contact rows in a RecyclerView and can start a phone
 * call for the hosting Activity. onCreateViewHolder inflates a row, and ContactViewHolder looks up
 * its four views and applies the regular font. onBindViewHolder then fills the title, the button
 * label, an icon chosen by comparing the entry's type with localized strings, and a click
 * listener. callPhone either dials at once or, without CALL_PHONE, parks the number in the static
 * selectedPhone and requests the permission with code 1234.
 */
package app.invoice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

import app.data.model.ContactForm;
import app.util.ViewHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ContactAdapter
extends RecyclerView.Adapter {
	/**
	 * Static, so it is shared by every adapter instance and outlives this one; written only by
	 * callPhone when permission is missing and by setSelectedPhone.
	 */
	public static String selectedPhone;
	public final Activity activity;
	/**
	 * Held by reference, not copied, and read live by getItemCount and binding, so any change to
	 * the list needs a matching RecyclerView notify call.
	 */
	public final ArrayList<ContactForm> contactWays;


	/**
	 * Both arguments are required; a null one fails here with a NullPointerException naming the
	 * parameter.
	 */
	public ContactAdapter(Activity activity, ArrayList<ContactForm> contactWays) {
		super();
		if (activity == null) {
			Intrinsics.checkNotNullParameter(null, "activity");
			throw null;
		}
		if (contactWays == null) {
			Intrinsics.checkNotNullParameter(null, "contactWays");
			throw null;
		}
		this.activity = activity;
		this.contactWays = contactWays;

	}

	public static final String getSelectedPhone() {
		return selectedPhone;
	}

	public static final void setSelectedPhone(String string) {
		selectedPhone = string;
	}

	/**
	 * Dials with the CALL action once CALL_PHONE is granted; until then the number waits in
	 * selectedPhone for the result of request 1234. For example, "123" becomes
	 * "tel:123".
	 */
	public final void callPhone(String string) {
		if (string == null) {
			Intrinsics.checkNotNullParameter(null, "phone");
			throw null;
		}
		// checkSelfPermission returns 0 (PERMISSION_GRANTED) only when granted; any other result
		// takes the request path, and no call starts during this invocation.
		if (ContextCompat.checkSelfPermission(this.activity, "android.permission.CALL_PHONE") != 0) {
			selectedPhone = string;
			ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CALL_PHONE"}, 1234);
			return;
		}
		// ACTION_CALL dials without asking the user, which is why the permission check above must
		// pass first.
		this.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse((String)("tel:" + string))));
	}

	@Override
	public int getItemCount() {
		return this.contactWays.size();
	}

	@Override
	public long getItemId(int n) {
		// Ids are plain positions, so they do not stay with an item when items move or are
		// removed.
		return n;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
		ContactViewHolder h = (ContactViewHolder) viewHolder;
		if (h == null) {
			Intrinsics.checkNotNullParameter(null, "holder");
			throw null;
		} else {
			// The item is looked up through ViewHelper.getItem with the holder, not through the
			// position argument n.
			ContactForm item = (ContactForm) ViewHelper.getItem(h, contactWays, "contactWays[adapterPosition]");
			h.titleView.setText(item.title);
			h.callButton.setText((CharSequence)item.contactWay);
			h.contactView.setText(item.contactWay);
			// Address rows show the text view and turn the button into a map link, visible only
			// when both minValue and maxValue are set; every other type hides the text and shows
			// the button labelled with the contact value.
			if (Intrinsics.areEqual(item.type, h.context.getString(R.string.shared_address))) {
				h.contactView.setVisibility(View.VISIBLE);
				h.callButton.setVisibility(item.minValue != null && item.maxValue != null ? View.VISIBLE : View.GONE);
				// Overwrites the contact value set as the button label a few lines above.
				h.callButton.setText((CharSequence)h.context.getString(R.string.showOnMap));
			} else {
				h.contactView.setVisibility(View.GONE);
				h.callButton.setVisibility(View.VISIBLE);
			}
			ImageView imageView = h.icon;
			String type = item.type;
			// Type is matched in order against the mobile, phone, email, site and address strings;
			// any other type, including null, falls back to the phone icon.
			int iconId = Intrinsics.areEqual(type, h.context.getString(R.string.shared_mobile)) ? R.drawable.ic_mobile : (Intrinsics.areEqual(type, h.context.getString(R.string.shared_phone)) ? R.drawable.ic_phone : (Intrinsics.areEqual(type, h.context.getString(R.string.shared_email)) ? R.drawable.ic_mail : (Intrinsics.areEqual(type, h.context.getString(R.string.shared_site)) ? R.drawable.ic_internet : (Intrinsics.areEqual(type, h.context.getString(R.string.shared_address)) ? R.drawable.ic_location : R.drawable.ic_phone))));
			imageView.setImageResource(iconId);
			// A new listener is attached on every bind, so a recycled button acts on the item it
			// now shows.
			h.callButton.setOnClickListener((View.OnClickListener)new ContactClickListener(h, item));
			return;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
		if (viewGroup == null) {
			Intrinsics.checkNotNullParameter(null, "parent");
			throw null;
		}
		// attachToRoot is false because RecyclerView adds the row itself; the parent is still
		// passed so the row's layout params are kept.
		View view = ViewHelper.inflate(viewGroup, R.layout.item_contact, viewGroup, false);
		Intrinsics.checkExpressionValueIsNotNull((Object)view, "view");
		return new ContactViewHolder(view);
	}

	public final class ContactViewHolder
	extends RecyclerView.ViewHolder {
		public final Context context;
		public final ImageView icon;
		public final TextView titleView;
		public final Button callButton;
		public final TextView contactView;
		public final ContactAdapter outer = ContactAdapter.this;

		public ContactViewHolder(View view) {
			super(view);
			if (view == null) {
				Intrinsics.checkNotNullParameter(null, "view");
				throw null;
			}
			View found = view.findViewById(R.id.contactItem_imageView);
			Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.contactItem_imageView)");
			this.icon = (ImageView) found;
			found = view.findViewById(R.id.contactItem_title_textView);
			Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.contactItem_title_textView)");
			this.titleView = (TextView) found;
			found = view.findViewById(R.id.contactItem_contact_button);
			Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.contactItem_contact_button)");
			this.callButton = (Button) found;
			found = view.findViewById(R.id.contactItem_contact_textView);
			Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.c\u2026actItem_contact_textView)");
			this.contactView = (TextView) found;
			this.context = view.getContext();
			Context viewContext = view.getContext();
			Intrinsics.checkExpressionValueIsNotNull(viewContext, "view.context");
			// Light and bold faces are created here too; the regular face, built after the light
			// one, is the one set on all three text views.
			Typeface light = ViewHelper.createTypeface(viewContext, R.string.font_light, viewContext.getAssets(), "Typeface.createFromAsset…ing(R.string.font_light))");
			Typeface regular = ViewHelper.createTypefaceAfter(viewContext, R.string.font_regular, light, "Typeface.createFromAsset…g(R.string.font_regular))");
			ViewHelper.createTypeface(viewContext, R.string.font_bold, viewContext.getAssets(), "Typeface.createFromAsset…ring(R.string.font_bold))");
			this.titleView.setTypeface(regular);
			this.callButton.setTypeface(regular);
			this.contactView.setTypeface(regular);
		}

		public static final Context getContext(ContactViewHolder holder) {
			return holder.context;
		}

	}

}
