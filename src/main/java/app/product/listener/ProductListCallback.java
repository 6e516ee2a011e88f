package app.product.listener;

import java.util.ArrayList;

import app.data.model.ContactForm;

/**
 * Receives a loaded list tagged by type, or an error message.
 */
public interface ProductListCallback
{
    void onListLoaded(String type, ArrayList<ContactForm> results);

    void onFailure(String error);
}
