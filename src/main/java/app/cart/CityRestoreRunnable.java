/*
 * When run, reapplies a saved city position to the customer-city spinner, clamping positions past
 * the adapter's end to the first city.
 */
package app.cart;

import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import app.databinding.ViewIds;

import ir.prinenor.shopmorrche.ui.CartActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CityRestoreRunnable implements Runnable {
   public final CartActivity activity;
   /**
    * Shared mutable holder: run() uses the value it holds when it executes, not the value at
    * construction.
    */
   public final Ref.IntRef position;

   public CityRestoreRunnable(CartActivity activity, Ref.IntRef position) {
      this.activity = activity;
      this.position = position;
   }

   @Override
   public final void run() {
      Spinner spinner = (Spinner)this.activity.findCachedView(ViewIds.cart_customerCity_spinner);
      int selected = this.position.element;
      Spinner citySpinner = (Spinner)this.activity.findCachedView(ViewIds.cart_customerCity_spinner);
      Intrinsics.checkExpressionValueIsNotNull(citySpinner, "cart_customerCity_spinner");
      // A null adapter counts as zero items. For example, saved position 4 with 3 cities, or any
      // position with no adapter, selects 0.
      SpinnerAdapter adapter = citySpinner.getAdapter();
      // fall back to the first city when the saved position is out of range
      spinner.setSelection(selected < (adapter != null ? adapter.getCount() : 0) ? this.position.element : 0);
   }
}
