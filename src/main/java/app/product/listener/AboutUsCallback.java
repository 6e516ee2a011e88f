/*
 * Implementers handle both outcomes; the loading code decides which method is called and on which
 * thread.
 */
package app.product.listener;

import java.util.ArrayList;

import app.data.model.ContactForm;

/**
 * Receives the about-us text and the shop's contact ways, or an error message.
 */
public interface AboutUsCallback
{
    void onAboutUsLoaded(String aboutUs, ArrayList<ContactForm> contactWays);

    void onFailure(String error);
}
