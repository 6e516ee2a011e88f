/*
 * Reacts to a city choice by asking CartActivity for the delivery times of the chosen position and
 * storing them on the activity. It then refills the delivery-time spinner with their labels.
 */
package app.cart;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.databinding.ViewIds;
import app.data.model.AlarmSchedule;

import ir.prinenor.shopmorrche.ui.CartActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class CityItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final CartActivity activity;

    public CityItemSelectedListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Labels are collected in list order, so spinner position i matches the i-th stored
        // delivery time.
        ArrayList strings = new ArrayList();
        Iterator iterator;
        CartActivity activity = this.activity;
       CartActivity.setAvailableDeliveryTimes(activity, CartActivity.getDeliveryTimesFor(activity, position));
        // Reads back the list just stored, so the spinner shows exactly what the activity now
        // holds.
        iterator = this.activity.getAvailableDeliveryTimes().iterator();
        while (iterator.hasNext()) {
            Object element;
            element = iterator.next();
            AlarmSchedule it = (AlarmSchedule) element;
           strings.add(it.label);
        }

        CartActivity.populateSpinnerFor(activity, (Spinner) activity.findCachedView(ViewIds.cart_deliveryTime_spinner), strings);
    }

    /**
     * Nothing is cleared when the selection disappears, so the previous delivery times and spinner
     * entries stay.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
