/*
 * Tells the user which coupons cannot be used, in a borderless dialog with a bulleted list and an
 * OK button. The constructor stores the list; onCreate cancels at once if it is empty. Otherwise
 * it sets fonts, builds an HTML string of the coupon titles, picks a singular or plural message
 * and lets DismissClickListener close the dialog from OK.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.data.model.ReminderDraft;
import app.databinding.ViewIds;
import app.util.ViewHelper;
import kotlin.jvm.internal.Intrinsics;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class UnusableCouponsDialog extends Dialog {
	public final ArrayList<ReminderDraft> unusableCoupons;

	public UnusableCouponsDialog(Context context, ArrayList<ReminderDraft> unusableCoupons) {
		super(context);
		if (context == null) {
			Intrinsics.checkNotNullParameter(null, "context");			throw null;
		}		if (unusableCoupons == null) {
			Intrinsics.checkNotNullParameter(null, "unusableCoupons");			throw null;
		}
		this.unusableCoupons = unusableCoupons;
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = this.getWindow();
		if (window != null) {
			window.setBackgroundDrawableResource(R.color.transparent);
		}
		this.setContentView(R.layout.dialog_coupon_usability);
		// An empty list cancels right away and skips all view setup, so no text or button listener
		// is set.
		if (this.unusableCoupons.size() == 0)
			this.cancel();
		else {
			Context context = this.getContext();
			Typeface light = ViewHelper.createTypeface(context, R.string.font_light, context.getAssets(), "Typeface.createFromAsset…ing(R.string.font_light))");
			Typeface regular = ViewHelper.createTypefaceAfter(context, R.string.font_regular, light, "Typeface.createFromAsset…g(R.string.font_regular))");
			ViewHelper.createTypeface(context, R.string.font_bold, context.getAssets(), "Typeface.createFromAsset…ring(R.string.font_bold))");
			TextView messageView = findViewById(ViewIds.couponDialog_message_textView);
			messageView.setTypeface(regular);
			TextView couponsView = findViewById(ViewIds.couponDialog_coupons_textView);
			couponsView.setTypeface(regular);
			Button okButton = findViewById(ViewIds.couponDialog_ok_button);
			okButton.setTypeface(regular);
			TextView couponsList = findViewById(ViewIds.couponDialog_coupons_textView);
			Iterator<ReminderDraft> iterator = unusableCoupons.iterator();
			String couponText = "";
			// Each title becomes four non-breaking spaces, a dash and the title, with <BR/> before
			// all but the first; titles A and B give "&nbsp;&nbsp;&nbsp;&nbsp;-
			// A<BR/>&nbsp;&nbsp;&nbsp;&nbsp;- B".
			for (int i = 0; iterator.hasNext(); ++i) {
				ReminderDraft coupon = iterator.next();
				StringBuilder stringBuilder = ViewHelper.newStringBuilder(couponText);
				couponText = stringBuilder.append((i > 0) ? "<BR/>" : "")
						.append("&nbsp;&nbsp;&nbsp;&nbsp;- ").append(coupon.title).toString();
			}
			// The fromHtml overload with a mode flag exists only from API 24 (N); older devices
			// use the one-argument form.
			couponsList.setText((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(couponText, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(couponText)));
			TextView messageView2 = findViewById(ViewIds.couponDialog_message_textView);
			// Exactly one coupon picks the singular message; two or more pick the plural one.
			messageView2.setText((unusableCoupons.size() == 1) ? this.getContext().getString(R.string.couponIsUnusable) : this.getContext().getString(R.string.couponsAreUnusable));
			((Button)this.findViewById(ViewIds.couponDialog_ok_button)).setOnClickListener(new DismissClickListener(this));
		}
	}
}
