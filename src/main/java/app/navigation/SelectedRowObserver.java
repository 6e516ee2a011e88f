/*
 * Relays the selected-position LiveData to one drawer row holder, so each row recomputes its
 * highlight whenever the selection changes; every ItemViewHolder registers one of these for
 * itself.
 */
package app.navigation;

import androidx.lifecycle.Observer;

public final class SelectedRowObserver<T> implements Observer {

    public final NavigationMenu.NavAdapter.ItemViewHolder holder;

    @Override
    public void onChanged(Object it) {
        // Forwards the received Integer to the holder's onSelectionChanged. A null value fails on
        // unboxing.
        Integer num = (Integer) it;
        NavigationMenu.NavAdapter.ItemViewHolder.onSelectionChanged(this.holder, num.intValue());

    }

    public SelectedRowObserver(NavigationMenu.NavAdapter.ItemViewHolder itemViewHolder) {
        this.holder = itemViewHolder;
    }
}
