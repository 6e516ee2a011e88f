/*
 * Adds requests to the static Volley queue with caching off and clears the queue's disk cache
 * first; queue must be assigned before deliver.
 */
package app.payment.gateway;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class RequestDispatcher {
    public static RequestDispatcher instance;
    public static RequestQueue queue;

    public void deliver(Request<?> request) {
        request.setShouldCache(false);
        ((com.android.volley.toolbox.DiskBasedCache) queue.getCache()).clear();
        queue.add(request);
    }
}
