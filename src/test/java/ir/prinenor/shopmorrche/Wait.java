/*
 * Shared waiting helpers for Robolectric tests whose HTTP replies arrive on other threads. waitFor
 * alternates between moving the main looper's clock on by 20 ms and sleeping 10 ms of real time,
 * until the condition holds or 40 s of wall-clock time pass. picture builds on waitFor to load a
 * bitmap through Ion, trying a second time only when the first attempt timed out.
 */
package ir.prinenor.shopmorrche;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;

import java.time.Duration;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;

/** The tests' one wait for a reply: runs the main looper until the condition holds. */
public final class Wait {
    private Wait() {
    }

    /**
     * Gives up after 40 s: a request that hangs is timed out by Ion after 30 s and then sent once
     * more. Each turn moves the looper's clock on by 20 ms.
     */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 40000;
        while (!condition.getAsBoolean()) {
            // The deadline is wall-clock time, not looper time, because the requests' own timeouts
            // run in real time.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep gives the network threads time to post their replies to the
                // looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A test's own picture load through Ion; one that Ion times out after 30 s is made once more. */
    public static Bitmap picture(Context context, String url) throws Exception {
        for (int attempt = 1; ; attempt++) {
            Future<Bitmap> load = Ion.with(context).load(url).asBitmap();
            waitFor(load::isDone);
            try {
                return load.get();
            } catch (ExecutionException e) {
                // A second failure, or any failure not caused by a timeout, is rethrown; a first
                // timeout goes round for another attempt.
                if (attempt == 2 || !(e.getCause() instanceof TimeoutException)) throw e;
            }
        }
    }
}
