/*
 * Mutable holder for search state: query text, page, price, selected tags, sort order, loading and
 * exhausted flags, total count and a timestamp.
 */
package app.data.model;

import java.util.ArrayList;

public final class SearchOptions {
    public String query = "";
    public int page;
    public float price;
    public ArrayList<String> selectedTags = new ArrayList<String>();
    public boolean loading;
    public boolean exhausted;
    public String sortOrder = "";
    public int total;
    public long timestamp;
}
