package app.payment.gateway;

import d.b.b.q;
import d.b.b.r;

public class RequestDispatcher {
    public static RequestDispatcher instance;
    public static r queue;

    /**
     * Every request goes to the single static queue, so queue must be set before the first call.
     */
    public void deliver(q request) {
        request.j = false;
        ((d.b.b.a.e_2) queue.f).a();
        queue.a(request);
    }
}
