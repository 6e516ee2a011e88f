package app.product.listener;

import java.util.ArrayList;

import app.data.model.Router;

/**
 * Receives loaded ratings as a list, and a code when a page loads.
 */
public interface RatingCallback
{
    void onRatingsLoaded(ArrayList<Router> ratings);

    void onPageLoaded(String code);
}
