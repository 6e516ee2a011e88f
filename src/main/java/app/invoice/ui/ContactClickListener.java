/*
 * Handles a tap on a contact row by matching item.type against localized resource strings in a
 * fixed order. Mobile opens PhoneCallDialog with a ContactActionHandler attached, phone calls
 * through the adapter, email and site build an intent that is started at the end, and address
 * opens a map at a geo URI. Any other type, including null, does nothing. Email and address open
 * only when some activity resolves their intent.
 */
package app.invoice.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.data.model.ContactForm;
import app.ui.dialog.PhoneCallDialog;
import ir.prinenor.shopmorrche.R;

import java.util.Objects;

public final class ContactClickListener implements View.OnClickListener {
    public final ContactAdapter.ContactViewHolder holder;
    public final ContactForm item;

    @Override
    public final void onClick(View view) {
        // Matching uses getString, so the type values must equal the strings in the current
        // locale's resources.
        if (Objects.equals(this.item.type, ContactAdapter.ContactViewHolder.getContext(this.holder).getString(R.string.shared_mobile))) {
            Context context = ContactAdapter.ContactViewHolder.getContext(this.holder);
            PhoneCallDialog phoneCallDialog = new PhoneCallDialog(context, this.item);
            phoneCallDialog.show();
            // The handler is attached after show(); it keeps this listener so it can reach the
            // same holder and item later.
            phoneCallDialog.listener = new ContactActionHandler(this);
        } else if (Objects.equals(this.item.type, ContactAdapter.ContactViewHolder.getContext(this.holder).getString(R.string.shared_phone))) {
            // Phone numbers are dialled directly, without the dialog used for mobiles.
            this.holder.outer.callPhone(this.item.contactWay);
        } else {
            Intent intent;
            if (Objects.equals(this.item.type, ContactAdapter.ContactViewHolder.getContext(this.holder).getString(R.string.shared_email))) {
                // The intent is SENDTO with a mailto: URI built from contactWay.
                intent = new Intent("android.intent.action.SENDTO");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("mailto:");
                stringBuilder.append(this.item.contactWay);
                intent.setData(Uri.parse(stringBuilder.toString()));
                Context context2 = ContactAdapter.ContactViewHolder.getContext(this.holder);
                // no mail app installed
                if (intent.resolveActivity(context2.getPackageManager()) == null) {
                    return;
                }
            } else if (Objects.equals(this.item.type, ContactAdapter.ContactViewHolder.getContext(this.holder).getString(R.string.shared_site))) {
                intent = new Intent("android.intent.action.VIEW");
                // A bare domain such as shop.ir gets http://, since no app takes a link without a scheme.
                intent.setData(Uri.parse(Uri.parse(this.item.contactWay).getScheme() == null ? "http://" + this.item.contactWay : this.item.contactWay));
            } else if (Objects.equals(this.item.type, ContactAdapter.ContactViewHolder.getContext(this.holder).getString(R.string.shared_address))) {
                ContactForm contactForm = this.item;
                // Builds a geo address from minValue and maxValue. For example, 35.7 and 51.4 give
                // geo:35.7,51.4?q=35.7,51.4. If either is null, or no map app is installed, nothing opens.
                Double d = contactForm.minValue;
                if (d == null) {
                    return;
                }
                if (contactForm.maxValue != null) {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("geo:");
                    stringBuilder2.append(d);
                    stringBuilder2.append(",");
                    Double d2 = this.item.maxValue;
                    stringBuilder2.append(d2);
                    stringBuilder2.append("?q=");
                    stringBuilder2.append(d);
                    stringBuilder2.append(",");
                    stringBuilder2.append(d2);
                    String stringBuilder3 = stringBuilder2.toString();
                    Context context3 = ContactAdapter.ContactViewHolder.getContext(this.holder);
                    Uri parse = Uri.parse(stringBuilder3);
                    Intent geo = new Intent("android.intent.action.VIEW", parse);
                    // no map app installed
                    if (geo.resolveActivity(context3.getPackageManager()) == null) {
                        return;
                    }
                    context3.startActivity(geo);
                    return;
                }
                return;
            } else {
                return;
            }
            // Only the email and site branches reach this point; every other branch has already
            // returned.
            ContactAdapter.ContactViewHolder.getContext(this.holder).startActivity(intent);
        }
    }

    public ContactClickListener(ContactAdapter.ContactViewHolder contactViewHolder, ContactForm contactForm) {
        this.holder = contactViewHolder;
        this.item = contactForm;
    }
}
