/*
 * An empty class with no fields or methods of its own.
 */
package app.schema.model;

public class EmptyMarker {
}
