/*
 * Implementers receive either the loaded Router sections or a failure message; the loading code
 * decides which is sent.
 */
package app.product.listener;

import java.util.ArrayList;

import app.data.model.Router;

/**
 * Receives the loaded vitrine sections, or an error message when the vitrine cannot be loaded.
 */
public interface VitrineCallback
{
    void onVitrineLoaded(ArrayList<Router> sections);

    void onFailure(String message);
}
