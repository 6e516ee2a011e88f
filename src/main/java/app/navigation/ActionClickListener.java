/*
 * Handles a tap on a navigation menu row. It posts the row's adapter position as the selected
 * position, redraws the whole list so the selection shows, and then schedules NavigateRunnable to
 * run 450 ms later.
 */
package app.navigation;

import android.os.Handler;
import android.view.View;

import app.ui.CounterViewModel;

public final class ActionClickListener implements View.OnClickListener {
    public final NavigationMenu.NavAdapter.ItemViewHolder holder;
    public final NavigationMenu.NavItem itemState;

    @Override
    public final void onClick(View view) {
        // Passes the adapter position to the selected position before navigating.
        CounterViewModel.getSelectedPosition().postValue(Integer.valueOf(holder.getAdapterPosition()));
        holder.adapter.notifyDataSetChanged();
        // A Handler built with no arguments posts to the looper of the calling thread, which here
        // is the click thread.
        new Handler().postDelayed(new NavigateRunnable(this), 450);
    }

    public ActionClickListener(NavigationMenu.NavAdapter.ItemViewHolder holder, NavigationMenu.NavItem itemState) {
        this.holder = holder;
        this.itemState = itemState;
    }
}
