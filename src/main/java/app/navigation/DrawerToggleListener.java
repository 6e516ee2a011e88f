/*
 * Toggles the navigation drawer on the start edge. Each tap closes the drawer if it is open and
 * opens it otherwise, using the drawer layout held by the NavigationMenu screen.
 */
package app.navigation;

import android.view.View;

import androidx.core.view.GravityCompat;

public final class DrawerToggleListener implements View.OnClickListener {
    public final NavigationMenu screen;

    @Override
    public final void onClick(View view) {
        if (screen.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            screen.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            screen.drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    public DrawerToggleListener(NavigationMenu screen) {
        this.screen = screen;
    }
}
