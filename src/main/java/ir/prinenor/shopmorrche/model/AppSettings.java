/*
 * Holds the merchant id, read from the shop.merchant system property once, when the class is first
 * initialised; setting the property later does not change merchantId by itself.
 */
package ir.prinenor.shopmorrche.model;

/**
 * Settings that are not resources. merchantId is the shop's ZarinPal merchant id: the setting
 * "shop.merchant" (a Java system property).
 */
public final class AppSettings {
    public static String merchantId = System.getProperty("shop.merchant", "00000000-0000-0000-0000-000000000000");
}
