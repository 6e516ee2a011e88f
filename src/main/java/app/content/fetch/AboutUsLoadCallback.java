/*
 * Turns the about-us response into the about text plus a list of ContactForm entries, and hands
 * both to the presenter's view. When the success flag is set, it reads the data object and builds
 * one ContactForm per contact_us entry from its type, title and contact strings. Address entries
 * that carry both coordinates also get them stored on the form. A false success flag sends the
 * server message to onFailure. A null result retries once through fetchAboutUs(false) when reload
 * is set, and otherwise reports onFailure(null).
 */
package app.content.fetch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import app.util.ViewHelper;

import app.data.model.ContactForm;

import ir.prinenor.shopmorrche.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements the raw FutureCallback, so onCompleted receives an Object and casts it to JsonObject
 * itself.
 */
public final class AboutUsLoadCallback<T> implements FutureCallback {
    public final AboutUsPresenter presenter;
    /**
     * When true, a null result triggers one more fetch with false; that new callback holds false,
     * so the chain stops after a single retry.
     */
    public final boolean reload;

    public AboutUsLoadCallback(AboutUsPresenter presenter, boolean reload) {
        this.presenter = presenter;
        this.reload = reload;
    }

    @Override
    public void onCompleted(Exception e, Object result) {
        // A failed request gives a null result, which passes the cast and is handled in the outer
        // else branch.
        JsonObject it = (JsonObject) result;
        if (it != null) {
            if (ViewHelper.getBoolean(presenter.context, R.string.shared_success, it, "it.get(context.getString(R.string.shared_success))")) {
                JsonObject data = ViewHelper.getObject(presenter.context, R.string.shared_data, it, "it.get(context.getString(R.string.shared_data))");
                JsonElement aboutUsElement = data.get(presenter.context.getString(R.string.shared_about_us));
                String aboutUs = aboutUsElement.getAsString();
                // Filled in the order of the contact_us array.
                ArrayList<ContactForm> contactFormList = new ArrayList<>();
                JsonArray contactUsJsonArray = ViewHelper.getArray(presenter.context, R.string.shared_contact_us, data, "data.get(context.getStri…tring.shared_contact_us))");
                int contactUsJsonArraySize = contactUsJsonArray.size();
                for (int i = 0; i < contactUsJsonArraySize; i++) {
                    JsonObject addressJsonObject = ViewHelper.getObjectAt(contactUsJsonArray, i, "contactUsJsonArray.get(i)");
                    ContactForm contactForm = new ContactForm(ViewHelper.getString(presenter.context, R.string.shared_type, addressJsonObject, "contactUsJsonObject.get(…ng(R.string.shared_type))", "contactUsJsonObject.get(…ng.shared_type)).asString"), ViewHelper.getString(presenter.context, R.string.shared_title, addressJsonObject, "contactUsJsonObject.get(…g(R.string.shared_title))", "contactUsJsonObject.get(…g.shared_title)).asString"), ViewHelper.getString(presenter.context, R.string.shared_contact, addressJsonObject, "contactUsJsonObject.get(…R.string.shared_contact))", "contactUsJsonObject.get(…shared_contact)).asString"));
                    // Intrinsics.areEqual compares null-safely, so a null type simply skips the
                    // coordinate step.
                    if (Intrinsics.areEqual(contactForm.type, presenter.context.getString(R.string.shared_address))) {
                        // Both keys must be present; an entry with only one leaves both fields as
                        // ContactForm sets them.
                        if (addressJsonObject.has(presenter.context.getString(R.string.shared_latitude)) && addressJsonObject.has(presenter.context.getString(R.string.shared_longitude))) {
                            JsonElement latitudeElement = addressJsonObject.get(presenter.context.getString(R.string.shared_latitude));
                            // Latitude is stored in minValue and longitude in maxValue.
                            contactForm.minValue = latitudeElement.getAsDouble();
                            JsonElement longitudeElement = addressJsonObject.get(presenter.context.getString(R.string.shared_longitude));
                            contactForm.maxValue = longitudeElement.getAsDouble();
                        }
                    }
                    contactFormList.add(contactForm);
                }
                // Called once with the whole list, which is empty when contact_us has no entries.
                presenter.aboutUsView.onAboutUsLoaded(aboutUs, contactFormList);
            } else {
                JsonElement messageElement = it.get(presenter.context.getString(R.string.shared_message));
                presenter.aboutUsView.onFailure(messageElement.getAsString());
            }
        } else {
            // Null result: log the exception if any, then retry once or report failure with no
            // message.
            if (e != null)
                e.printStackTrace();
            if (reload)
                presenter.fetchAboutUs(false);
            else
                presenter.aboutUsView.onFailure(null);
        }
    }
}
