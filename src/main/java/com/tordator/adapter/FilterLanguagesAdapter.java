package com.tordator.adapter;

import com.tordator.model.Language;

/**
 * The language toggles, one per Language, each named in its own language.
 */
public class FilterLanguagesAdapter extends FilterAdapter {

    @Override
    public int getItemCount() {
        return Language.values().length;
    }

    @Override
    protected String getApiId(int position) {
        return Language.values()[position].getApiId();
    }

    @Override
    protected CharSequence getLabel(int position) {
        return Language.values()[position].getDisplayLanguageNative();
    }
}
