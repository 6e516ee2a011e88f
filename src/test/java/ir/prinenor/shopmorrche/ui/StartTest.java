package ir.prinenor.shopmorrche.ui;

import static ir.prinenor.shopmorrche.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.ShopServer;

/**
 * The start: the launcher splash hands on to the home screen, whose toolbar, drawer and vitrine show.
 * Saves target/screenshots/start.png. With -Dshop.server set (README), it uses that server instead of
 * starting its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        if (System.getProperty("shop.server") == null) {
            server = ShopServer.start(0);
            System.setProperty("shop.server", server.url());
        }
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
            System.clearProperty("shop.server");
        }
    }

    @Test
    public void launcherHandsOnToHome() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNotNull(welcome.findViewById(ViewIds.welcome_name_imageView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        RecyclerView vitrine = main.findViewById(ViewIds.recyclerView);
        waitFor(() -> vitrine.getAdapter() != null && vitrine.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, main.findViewById(ViewIds.toolbar).getVisibility());
        DrawerLayout drawer = main.findViewById(ViewIds.drawerLayout);
        drawer.openDrawer(8388611, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(drawer.isDrawerOpen(8388611));
        RecyclerView menu = main.findViewById(ViewIds.navigationView_recyclerView);
        assertTrue(menu.getAdapter().getItemCount() > 5);
        drawer.closeDrawer(8388611, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
    }
}
