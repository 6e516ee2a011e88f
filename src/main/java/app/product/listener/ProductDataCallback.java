/*
 * Receives product-screen results. These are a single product, its reviews, a search that returns
 * products together with alarm schedules and campaigns, products with a current date, and text
 * results for order status, a code, a token, and email, phone or address changes.
 */
package app.product.listener;

import java.util.ArrayList;
import java.util.Calendar;

import app.data.model.AlarmSchedule;
import app.data.model.Campaign;
import app.data.model.ProductSummary;
import app.data.model.Review;

public interface ProductDataCallback {
  void onProductLoaded(ProductSummary itemContentFragment);

  void onReviewsLoaded(ArrayList<Review> reviews);

  void onProductsSearched(ArrayList<ProductSummary> reminders, ArrayList<AlarmSchedule> calendars, ArrayList<Campaign> texts);

  void onDatesLoaded(ArrayList<ProductSummary> reminders, Calendar currentDate);

  void onOrderStatus(String status);

  void onCodeReceived(String deviceToken);

  void onTokenReceived(String token);

  void onEmailChanged(String email);

  void onPhoneChanged(String phone);

  void onAddressChanged(String address);


}
