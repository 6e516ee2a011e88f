/*
 * Receives a list of customer orders, a single order, a warning and a status text.
 */
package app.product.listener;

import java.util.ArrayList;

import app.data.model.CustomerOrder;

public interface ItemListCallback {
  void onItemsUpdated(ArrayList<CustomerOrder> items);

  void onItemLoaded(CustomerOrder items);

  void onWarning(String message);

  void onStatus(String status);
}
