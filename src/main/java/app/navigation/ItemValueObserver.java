package app.navigation;

import b.p.q;

import j.b.b.c_2;

public final class ItemValueObserver<T> implements q {

    public final NavigationMenu screen;
    public final int position;

    @Override
    public void a(Object it) {
        Integer num = (Integer) it;
        Object obj = screen.navItems.get(position);
        if (obj == null) {
            c_2.a();
            throw null;
        } else {
            NavigationMenu.NavItem navItem = (NavigationMenu.NavItem) obj;
            c_2.a(num, "it");
            navItem.badgeCount = num.intValue();
            screen.adapter.a.b();
        }
    }

    public ItemValueObserver(NavigationMenu screen, int position) {

        this.screen = screen;
        this.position = position;
    }
}
