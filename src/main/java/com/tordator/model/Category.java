/*
 * Fixed set of news categories; each constant pairs a string resource id, for its label, with an
 * opaque id string kept for the API and returned as is by getApiId.
 */
package com.tordator.model;

import com.tordator.R;

public enum Category {

    /**
     * values() and ordinal() follow this declaration order, so moving a constant reorders any list
     * built from them.
     */
    HEADLINES(R.string.headlines, "522504d18588881182161cd1"),
    BUSINESS(R.string.business_and_finance, "522504d18588881182161cd2"),
    SPORTS(R.string.sports, "522504d18588881182161cd5"),
    TECH_AND_SCIENCE(R.string.tech_and_science, "522504d18588881182161cd3"),
    ARTS_AND_ENTERTAINMENT(R.string.arts_and_entertainment, "522504d18588881182161cd6"),
    POLITICS(R.string.politics, "522504d18588881182161cd4"),
    AUTOMOTIVE(R.string.automotive, "522504d18588881182161cd8"),
    Travel(R.string.travel, "522504d18588881182161cd7")
    ;

    private final int mTextResId;
    private final String mApiId;

    Category(int textResId, String apiId) {
        mTextResId = textResId;
        mApiId = apiId;
    }

    public int getTextResId() {
        return mTextResId;
    }

    public String getApiId() {
        return mApiId;
    }

}
