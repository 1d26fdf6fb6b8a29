// Stand-in for persistentsearch's com.quinny898.library.persistentsearch.SearchResult. The real
// library isn't available here; a result is a title and an icon shown as a row of SearchBox.
package com.quinny898.library.persistentsearch;

import android.graphics.drawable.Drawable;

/**
 * One entry of a SearchBox's results list.
 */
public class SearchResult {

    public String title;
    public Drawable icon;

    public SearchResult(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }
}
