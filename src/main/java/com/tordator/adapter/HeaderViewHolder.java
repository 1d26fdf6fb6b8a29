package com.tordator.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts one header row in front of an adapter's data rows and maps adapter positions past it onto
 * the data. The header's view type is its layout id, which no data row uses.
 */
public class HeaderViewHolder {

    private static final int HEADER_POSITION = 0;

    private final int mLayoutResId;

    private HeaderViewHolder(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public static HeaderViewHolder create(int layoutResId) {
        return new HeaderViewHolder(layoutResId);
    }

    public boolean isHeaderPosition(int position) {
        return HEADER_POSITION == position;
    }

    public int getHeaderViewType() {
        return mLayoutResId;
    }

    public boolean isHeaderViewType(int viewType) {
        return mLayoutResId == viewType;
    }

    public View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
    }

    public int getItemCount(int dataSize) {
        return dataSize + 1;
    }

    public int getItemPosition(int adapterPosition) {
        return adapterPosition - 1;
    }
}
