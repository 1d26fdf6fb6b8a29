/*
 * Retrofit request interceptor that adds the user's chosen topics and languages, read from
 * SharedPreferences, to every request as comma-separated query parameters. The API id of each
 * Category and Language is also its preference key, and a stored true marks it as selected.
 */
package com.tordator.api;

import android.content.SharedPreferences;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.tordator.model.Category;
import com.tordator.model.Language;

import java.util.List;

import retrofit.RequestInterceptor;

public class TordatorApiRequestInterceptor implements RequestInterceptor {
    private final SharedPreferences mPref;

    public TordatorApiRequestInterceptor(SharedPreferences pref) {
        mPref = pref;
    }

    @Override
    public void intercept(RequestFacade request) {
        // add selected categories to query
        List<String> selectedCategories = Lists.newArrayList();
        // Missing keys default to false, so an unset preference counts as unselected; ids are
        // joined in enum declaration order, so two selected categories with ids a and b give
        // topics=a,b.
        for (Category category : Category.values()) {
            String catId = category.getApiId();
            if (mPref.getBoolean(catId, false)) {
                selectedCategories.add(catId);
            }
        }
        // The parameter is left off entirely when nothing is selected, instead of being sent
        // empty.
        if (!selectedCategories.isEmpty()) {
            String categories = Joiner.on(",").join(selectedCategories);
            request.addQueryParam("topics", categories);
        }
        // add selected languages to query
        List<String> selectedLanguages = Lists.newArrayList();
        for (Language language : Language.values()) {
            String lanId = language.getApiId();
            if (mPref.getBoolean(lanId, false)) {
                selectedLanguages.add(lanId);
            }
        }
        // Languages follow the same rule, so no selected language means no languages parameter.
        if (!selectedLanguages.isEmpty()) {
            String languages = Joiner.on(",").join(selectedLanguages);
            request.addQueryParam("languages", languages);
        }
    }
}
