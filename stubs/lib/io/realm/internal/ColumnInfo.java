// Stand-in for Realm's io.realm.internal.ColumnInfo: a type only, as the schema mediators pass it
// along.
package io.realm.internal;

public abstract class ColumnInfo {
}
