/*
 * Empty marker type; BrowserResponseListener casts implementations to its concrete callback type.
 */
package app.payment.gateway;

public interface AuthorityCallback {
}
