/*
 * Writes each new unread count into the nav item at the given position and redraws the whole
 * drawer list. A null item at that position throws NullPointerException, and a null count fails on
 * unboxing.
 */
package app.navigation;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class BadgeCountObserver<T> implements Observer {

    public final NavigationMenu screen;
    public final int position;

    @Override
    public void onChanged(Object it) {
        Integer num = (Integer) it;
        Object obj = screen.navItems.get(position);
        if (obj == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            NavigationMenu.NavItem navItem = (NavigationMenu.NavItem) obj;
            navItem.badgeCount = num.intValue();
            screen.adapter.notifyDataSetChanged();
        }
    }

    public BadgeCountObserver(NavigationMenu screen, int position) {

        this.screen = screen;
        this.position = position;
    }
}
