/*
 * Stand-in for the ZarinPal payment gateway (a billing service that can't be had here), served by
 * ShopServer under /pg/ at the address of the setting "shop.gateway": a payment request (JSON POST to
 * pg/rest/WebGate/PaymentRequest.json) gets Status 100 and a fresh Authority; the pay page
 * (pg/StartPay/<Authority>) shows the payment and the two return links; a verification (JSON POST to
 * pg/rest/WebGate/PaymentVerification.json) answers unpaid (HTTP 400, Status -21) unless a test's own
 * call to setPaid has marked that Authority paid and the Amount matches; then Status 100 and a RefID.
 * Nothing over HTTP can mark a payment paid.
 */
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Payments are kept only in the in-memory map keyed by Authority, so a pay page or a verification
 * works only for an Authority issued by an earlier request to this same instance; the synchronized
 * methods keep that map and both counters consistent across server threads.
 */
public final class ZarinPalGateway {
    private static final class Payment {
        long amount;
        String description;
        String callbackUrl;
        boolean paid;
    }

    private final Map<String, Payment> payments = new HashMap<>();
    private long nextAuthority = 1;
    private long nextRefId = 10000001;

    /** Marks the payment of this Authority paid, as the customer paying on the gateway's page would. */
    public synchronized void setPaid(String authority) {
        Payment payment = payments.get(authority);
        if (payment == null) throw new IllegalArgumentException("no payment request with Authority " + authority);
        payment.paid = true;
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && path.equals("/pg/rest/WebGate/PaymentRequest.json")) {
                JsonObject reply = request(body(ex));
                send(ex, reply.get("Status").getAsInt() == 100 ? 200 : 400, "application/json; charset=utf-8", reply.toString());
            } else if ("POST".equals(ex.getRequestMethod()) && path.equals("/pg/rest/WebGate/PaymentVerification.json")) {
                JsonObject reply = verify(body(ex));
                send(ex, reply.get("Status").getAsInt() == 100 ? 200 : 400, "application/json; charset=utf-8", reply.toString());
            } else if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/pg/StartPay/")) {
                String page = page(path.substring("/pg/StartPay/".length()));
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "not found" : page);
            } else {
                send(ex, 404, "text/plain", "not found");
            }
        } finally {
            ex.close();
        }
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        try {
            return JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException malformed) {
            return new JsonObject();
        }
    }

    synchronized JsonObject request(JsonObject body) {
        JsonObject reply = new JsonObject();
        // Only the presence of these fields is checked, so any MerchantID is accepted here, unlike
        // the real gateway, which rejects an unknown merchant.
        if (!body.has("MerchantID") || !body.has("Amount") || !body.has("CallbackURL")) {
            reply.addProperty("Status", -1);
            return reply;
        }
        Payment payment = new Payment();
        payment.amount = body.get("Amount").getAsLong();
        payment.description = body.has("Description") ? body.get("Description").getAsString() : "";
        payment.callbackUrl = body.get("CallbackURL").getAsString();
        String authority = String.format("A%035d", nextAuthority++);
        payments.put(authority, payment);
        reply.addProperty("Status", 100);
        reply.addProperty("Authority", authority);
        return reply;
    }

    synchronized JsonObject verify(JsonObject body) {
        JsonObject reply = new JsonObject();
        Payment payment = body.has("Authority") ? payments.get(body.get("Authority").getAsString()) : null;
        if (payment != null && payment.paid && body.has("Amount") && body.get("Amount").getAsLong() == payment.amount) {
            reply.addProperty("Status", 100);
            reply.addProperty("RefID", nextRefId++);
        } else {
            reply.addProperty("Status", -21);
        }
        return reply;
    }

    private synchronized String page(String authority) {
        Payment payment = payments.get(authority);
        if (payment == null) return null;
        String back = payment.callbackUrl + (payment.callbackUrl.contains("?") ? "&" : "?") + "Authority=" + authority;
        return "<html><body><h3>" + payment.description + "</h3><p>" + payment.amount + "</p>"
                + "<a href=\"" + back + "&Status=OK\">OK</a> <a href=\"" + back + "&Status=NOK\">NOK</a></body></html>";
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
