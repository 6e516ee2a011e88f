/*
 * Rebuilds the city spinner whenever a state is picked. It reloads the saved state list, takes the
 * state at the picked position and hands that state's city names to the cart screen's spinner
 * helper.
 */
package app.cart;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.databinding.ViewIds;
import app.data.model.IranCities;
import ir.prinenor.shopmorrche.ui.CartActivity;

import java.util.ArrayList;

/**
 * Fills the city spinner with the cities of the selected state
 */
public final class CartCityListener implements AdapterView.OnItemSelectedListener {
    public final CartActivity activity;

    public CartCityListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int selectedIndex, long l) {
        final ArrayList<String> cities = new ArrayList<>();
        // The picked position is used directly as an index into the freshly loaded state list, so
        // the state spinner must list states in that same order.
        for (IranCities.City city : ((IranCities.State) new IranCities().loadSavedStates(activity.getContext()).get(selectedIndex)).cities) {
            cities.add(city.name);
        }
        CartActivity.populateSpinnerFor(activity, (Spinner) activity.findCachedView(ViewIds.cart_customerCity_spinner), cities);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // DO NOTHING
    }
}
