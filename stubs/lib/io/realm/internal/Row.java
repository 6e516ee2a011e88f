// Stand-in for Realm's io.realm.internal.Row: a type only, as the schema mediators pass it along.
package io.realm.internal;

public interface Row {
}
