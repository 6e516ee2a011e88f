/*
 * Carries out the choice made in the phone-call dialog for a mobile contact, reaching the holder
 * and item through the ContactClickListener that created it. onShow places a call through the
 * adapter's callPhone, and onHide opens an SMS composer addressed to contactWay.
 */
package app.invoice.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.product.listener.VisibilityListener;

public final class ContactActionHandler implements VisibilityListener {
    public final ContactClickListener clickListener;

    @Override
    public void onHide() {
        Context context = ContactAdapter.ContactViewHolder.getContext(this.clickListener.holder);
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.fromParts("sms", this.clickListener.item.contactWay, (String) null)));
    }

    @Override
    public void onShow() {
        this.clickListener.holder.outer.callPhone(this.clickListener.item.contactWay);
    }

    public ContactActionHandler(ContactClickListener contactClickListener) {
        this.clickListener = contactClickListener;
    }
}
