/*
 * Supplies FilterAdapter with one toggle per Category, in enum declaration order, each labelled
 * from that Category's string resource.
 */
package com.tordator.adapter;

import android.content.Context;

import com.tordator.model.Category;

/**
 * The topic toggles, one per Category.
 */
public class FilterCategoriesAdapter extends FilterAdapter {

    private final Context mContext;

    public FilterCategoriesAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return Category.values().length;
    }

    @Override
    protected String getApiId(int position) {
        // The position indexes Category.values() directly, so the stored preference key is that
        // constant's api id.
        return Category.values()[position].getApiId();
    }

    @Override
    protected CharSequence getLabel(int position) {
        return mContext.getString(Category.values()[position].getTextResId());
    }
}
