package app.navigation;

import b.p.q;

import j.b.b.c_2;

public final class ValueObserver<T> implements q {

    public final NavigationMenu.NavAdapter.ItemViewHolder holder;

    @Override
    public void a(Object it) {
        // Forwards the received Integer to the holder's onSelectionChanged. A null value fails on
        // unboxing.
        Integer num = (Integer) it;
        c_2.a(num, "it");
        NavigationMenu.NavAdapter.ItemViewHolder.onSelectionChanged(this.holder, num.intValue());

    }

    public ValueObserver(NavigationMenu.NavAdapter.ItemViewHolder itemViewHolder) {
        this.holder = itemViewHolder;
    }
}
