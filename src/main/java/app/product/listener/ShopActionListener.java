/*
 * Receives shop actions: a selected or returned reminder draft, search results, retry, refresh,
 * share requests, messages, query changes and selected positions.
 */
package app.product.listener;

import java.util.ArrayList;

import app.data.model.ProductSummary;
import app.data.model.ReminderDraft;

public interface ShopActionListener
{
    void onItemSelected(ReminderDraft reminder);

    void onResultsReceived(ArrayList<ReminderDraft> drafts, ArrayList<ProductSummary> results, String resultFor);

    void onRetry();

    void onRefresh();

    void onShareRequested(int position, String title, String content);

    void onMessage(String message);

    void onQueryChanged(String query);

    void onPositionSelected(int position);
}
