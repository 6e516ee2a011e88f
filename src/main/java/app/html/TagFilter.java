package app.html;

/**
 * Decides which elements TagContentHandler claims from Html's converter. Marker type;
 * TagContentHandler casts it to DefaultTagFilter, so implementations must also be one.
 */
public interface TagFilter {
}
