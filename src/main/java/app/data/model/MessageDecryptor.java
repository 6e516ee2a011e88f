package app.data.model;

import java.security.GeneralSecurityException;

public final class MessageDecryptor {
    public static final LazyValues lazyValues = new LazyValues();
    public static String valueA;
    public static String valueB;
    public static String valueC;
    public static String valueD;
    public static String valueE;
    public static String valueF;
    public static String valueG;

    public final String buildUrl(boolean tryAltUrl) {
        return (tryAltUrl ? MessageDecryptor.lazyValues.getValueD() : MessageDecryptor.lazyValues.getValueC()) + MessageDecryptor.lazyValues.getValueB() + MessageDecryptor.lazyValues.getValueE();
    }

    public final String decrypt(String encryptedMsg, String password) {
        String decrypted;
        try {
            if (password == null) {
                throw new NullPointerException();
            }
            decrypted = d.o.a.a_2.a(password, encryptedMsg);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return "";
        }

        return decrypted;
    }

    static {
        MessageDecryptor.valueA = "";
        MessageDecryptor.valueB = "";
        MessageDecryptor.valueC = "";
        MessageDecryptor.valueD = "";
        MessageDecryptor.valueE = "";
        MessageDecryptor.valueF = "";
        MessageDecryptor.valueG = "";
    }

    // Each value is decrypted on first access and cached in the static field.
    public static final class LazyValues {
        public final String getValueA() {
            if (valueA.length() == 0) {
                MessageDecryptor decryptor = new MessageDecryptor();
                valueA = decryptor.decrypt(
                        "",
                        "");
            }

            return valueA;
        }

        public final String getValueB() {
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

            return valueC;
        }

        public final String getValueD() {
            if (valueD.length() == 0) {
                MessageDecryptor decryptor = new MessageDecryptor();
                valueD = decryptor.decrypt(
                        "",
                        "");
            }

            return valueD;
        }

        public final String getValueE() {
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
