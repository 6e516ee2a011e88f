package app.navigation;

import android.view.View;

public final class DrawerToggleListener implements View.OnClickListener {
    public final NavigationMenu screen;

    @Override
    public final void onClick(View view) {
        // Branches on the result of g. All three calls pass the same 8388611 value.
        if (screen.drawerLayout.g(8388611)) {
            screen.drawerLayout.a(8388611);
        } else {
            screen.drawerLayout.h(8388611);
        }
    }

    public DrawerToggleListener(NavigationMenu screen) {
        this.screen = screen;
    }
}
