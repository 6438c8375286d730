/*
 * Stand-in for Realm's RealmFieldType (Realm is not served, and its native core cannot load on a
 * JVM): the column types that the models use.
 */
package io.realm;

/**
 * Realm also has BOOLEAN, DOUBLE, DATE, OBJECT and more.
 */
public enum RealmFieldType {
    STRING,
    INTEGER,
    FLOAT,
    LIST
}
