// Stand-in for Realm's io.realm.RealmConfiguration: names the in-memory store a Realm opens.
package io.realm;

public class RealmConfiguration {

    static final String DEFAULT_NAME = "default.realm";

    // Realm.getInstance keeps one store per name.
    final String name;

    RealmConfiguration(String name) {
        this.name = name;
    }

    public static class Builder {

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
        }

        // The store lives in memory and has no schema versions, so there is never a migration
        // and never anything to delete.
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(DEFAULT_NAME);
        }
    }
}
