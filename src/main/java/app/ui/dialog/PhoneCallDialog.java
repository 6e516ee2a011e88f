/*
 * Asks whether to call or send an SMS to one contact, in a borderless dialog. onCreate writes a
 * localized prompt plus the contact value and wires the call and SMS buttons to OrderClickListener
 * with codes 0 and 1. The static onCallClicked and onSmsClicked each dismiss the dialog and then
 * report to listener, onShow and onHide respectively. If listener is null the dialog only closes.
 */
package app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.data.model.ContactForm;
import app.databinding.ViewIds;
import app.product.listener.VisibilityListener;
import app.util.ViewHelper;
import kotlin.jvm.internal.Intrinsics;

import ir.prinenor.shopmorrche.R;

public final class PhoneCallDialog extends Dialog {
	public final ContactForm contactModel;
	/**
	 * Optional and set from outside after construction; each use checks it for null first.
	 */
	public VisibilityListener listener;

	/**
	 * Dismiss runs first, so the listener is notified while the dialog is already closing.
	 */
	public static final void onSmsClicked(PhoneCallDialog dialog) {
		dialog.dismiss();
		VisibilityListener visibilityListener = dialog.listener;
		if (visibilityListener != null) {
			visibilityListener.onHide();
		}

	}

	public static final void onCallClicked(PhoneCallDialog dialog) {
		dialog.dismiss();
		VisibilityListener visibilityListener = dialog.listener;
		if (visibilityListener != null) {
			visibilityListener.onShow();
		}

	}

	@Override
	@SuppressLint("SetTextI18n")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = this.getWindow();
		if (window != null) {
			// A transparent window background lets only the layout's own shape show.
			window.setBackgroundDrawableResource(R.color.transparent);
		}

		this.setContentView(R.layout.dialog_phone_call_sms);
		Context context = this.getContext();
		Typeface light = ViewHelper.createTypeface(context, R.string.font_light, context.getAssets(), "Typeface.createFromAsset…ing(R.string.font_light))");
		String message = "Typeface.createFromAsset…g(R.string.font_regular))";
		Typeface regular = ViewHelper.createTypefaceAfter(context, R.string.font_regular, light, message);
		message = "Typeface.createFromAsset…ring(R.string.font_bold))";
		ViewHelper.createTypeface(context, R.string.font_bold, context.getAssets(), message);
		TextView messageView = (TextView) this.findViewById(ViewIds.phoneCallOrSMSDialog_newVersionAvailable_textView);
		messageView.setTypeface(regular);
		Button button = (Button) this.findViewById(ViewIds.phoneCallOrSMSDialog_call_button);
		button.setTypeface(regular);
		button = (Button) this.findViewById(ViewIds.phoneCallOrSMSDialog_sms_button);
		button.setTypeface(regular);
		TextView textView = (TextView) this.findViewById(ViewIds.phoneCallOrSMSDialog_newVersionAvailable_textView);
		// The prompt and the contact value are joined with a single space, which is the
		// concatenation the SetTextI18n suppression covers.
		textView.setText(this.getContext().getString(R.string.phoneCallOfSendSMSTo) + " " + this.contactModel.contactWay);
		((Button) this.findViewById(ViewIds.phoneCallOrSMSDialog_call_button)).setOnClickListener(new OrderClickListener(0, this));
		((Button) this.findViewById(ViewIds.phoneCallOrSMSDialog_sms_button)).setOnClickListener(new OrderClickListener(1, this));
	}

	public PhoneCallDialog(Context context, ContactForm contactModel) {
		super(context);
		if (context == null) {
			Intrinsics.checkNotNullParameter(null, "context");
			throw null;
		} else if (contactModel == null) {
			Intrinsics.checkNotNullParameter(null, "contactModel");
			throw null;
		} else {
			this.contactModel = contactModel;
		}
	}

}
