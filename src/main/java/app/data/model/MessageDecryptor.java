/*
 * Supplies a key and pieces of a server address that are stored encrypted and decrypted with
 * AESCrypt on demand. LazyValues has one getter per static field. Each getter decrypts into its
 * field only while the field is empty and then returns it; the two base-address getters fall back
 * to serverAddress when the result is empty. Companion and buildUrl read through these getters,
 * and buildUrl joins one of two base addresses with two further pieces.
 */
package app.data.model;

import java.security.GeneralSecurityException;

public final class MessageDecryptor {
    public static final LazyValues lazyValues = new LazyValues();
    public static final Companion Companion = new Companion();
    public static String valueA;
    public static String valueB;
    public static String valueC;
    public static String valueD;
    public static String valueE;
    public static String valueF;
    public static String valueG;

    /**
     * Takes the base address from getValueD when tryAltUrl is true, else from getValueC, then
     * appends getValueB and getValueE in that order.
     */
    public final String buildUrl(boolean tryAltUrl) {
        return (tryAltUrl ? MessageDecryptor.lazyValues.getValueD() : MessageDecryptor.lazyValues.getValueC()) + MessageDecryptor.lazyValues.getValueB() + MessageDecryptor.lazyValues.getValueE();
    }

    public final String decrypt(String encryptedMsg, String password) {
        String decrypted;
        try {
            // A null password is rejected before AESCrypt is called, and this NullPointerException
            // is not caught here.
            if (password == null) {
                throw new NullPointerException();
            }
            decrypted = com.scottyab.aescrypt.AESCrypt.decrypt(password, encryptedMsg);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return "";
        }

        return decrypted;
    }

    static {
        // Every cache starts empty, so the first call to each getter decrypts.
        MessageDecryptor.valueA = "";
        MessageDecryptor.valueB = "";
        MessageDecryptor.valueC = "";
        MessageDecryptor.valueD = "";
        MessageDecryptor.valueE = "";
        MessageDecryptor.valueF = "";
        MessageDecryptor.valueG = "";
    }

    /** The setting "shop.server": the server's address, used while the hidden address decodes blank. */
    public static String serverAddress() {
        // Reads a JVM system property, falling back to a local address when it is not set.
        return System.getProperty("shop.server", "http://127.0.0.1:8080/");
    }

    // The key and the address parts, read by the request layer.
    public static final class Companion {
        /**
         * Goes through the shared static lazyValues instance, while the other methods use the
         * instance passed in; all instances share the same static fields.
         */
        public final String getKey() {
            return lazyValues.getApiKey();
        }

        public final String getPrimaryUrl(LazyValues values) {
            return values.getValueC();
        }

        public final String getSecondaryUrl(LazyValues values) {
            return values.getValueD();
        }

        public final String getApiPath(LazyValues values) {
            return values.getValueB();
        }
    }

    // Each value is decrypted on first access and cached in the static field.
    public static final class LazyValues {
        public final String getApiKey() {
            return getValueA();
        }

        public final String getUpdatePath() {
            return getValueF();
        }

        public final String getValueA() {
            // An empty result, including the empty string decrypt returns on failure, leaves the
            // field empty, so the next call decrypts again.
            if (valueA.length() == 0) {
                MessageDecryptor decryptor = new MessageDecryptor();
                valueA = decryptor.decrypt(
                        "",
                        "");
            }

            return valueA;
        }

        public final String getValueB() {
            // Fills and returns the field valueE, not valueB.
            if (valueE.length() == 0) {
                MessageDecryptor decryptor = new MessageDecryptor();
                valueE = decryptor.decrypt(
                        "",
                        "");
            }

            return valueE;
        }

        public final String getValueC() {
            if (valueC.length() == 0) {
                MessageDecryptor decryptor = new MessageDecryptor();
                valueC = decryptor.decrypt(
                        "",
                        "");
            }

            // The fallback is not stored in the field, so a changed property is seen on the next
            // call.
            return valueC.length() == 0 ? serverAddress() : valueC;
        }

        public final String getValueD() {
            if (valueD.length() == 0) {
                MessageDecryptor decryptor = new MessageDecryptor();
                valueD = decryptor.decrypt(
                        "",
                        "");
            }

            return valueD.length() == 0 ? serverAddress() : valueD;
        }

        public final String getValueE() {
            // Fills and returns the field valueG.
            if (valueG.length() == 0) {
                MessageDecryptor decryptor = new MessageDecryptor();
                valueG = decryptor.decrypt(
                        "",
                        "");
            }

            return valueG;
        }

        public final String getValueF() {
            if (valueF.length() == 0) {
                MessageDecryptor decryptor = new MessageDecryptor();
                valueF = decryptor.decrypt(
                        "",
                        "");
            }

            return valueF;
        }

        public final String getValueG() {
            // Fills and returns the field valueB.
            if (valueB.length() == 0) {
                MessageDecryptor decryptor = new MessageDecryptor();
                valueB = decryptor.decrypt(
                        "",
                        "");
            }

            return valueB;
        }
    }
}
