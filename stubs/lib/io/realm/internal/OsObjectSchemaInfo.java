// Stand-in for Realm's io.realm.internal.OsObjectSchemaInfo: a type only, as the schema mediators
// pass it along.
package io.realm.internal;

public final class OsObjectSchemaInfo {
}
