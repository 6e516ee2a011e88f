package app.navigation;

import android.view.View;

public final class DrawerToggleListener implements View.OnClickListener {
    public final NavigationMenu screen;

    @Override
    public final void onClick(View view) {
        // Branches on whether the drawer is open. All three calls pass the same 8388611 value.
        if (screen.drawerLayout.isDrawerOpen(8388611)) {
            screen.drawerLayout.closeDrawer(8388611);
        } else {
            screen.drawerLayout.openDrawer(8388611);
        }
    }

    public DrawerToggleListener(NavigationMenu screen) {
        this.screen = screen;
    }
}
