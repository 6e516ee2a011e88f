/*
 * applyTag returns false for every opening and closing tag and never touches editable or
 * attributes.
 */
package app.html;

import android.text.Editable;

import org.xml.sax.Attributes;

/**
 * The filter that claims no element: every start and end tag goes on to Html's converter, so the
 * text comes out as Html alone would make it.
 */
public class DefaultTagFilter implements TagFilter {
    // True when this filter has handled the tag (opening or closing) into editable.
    public boolean applyTag(boolean opening, String tag, Editable editable, Attributes attributes) {
        return false;
    }
}
