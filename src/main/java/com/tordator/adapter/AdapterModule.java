/*
 * Tells Dagger which six list adapters may be member-injected; complete = false lets their
 * dependencies come from other modules.
 */
package com.tordator.adapter;

import dagger.Module;

@Module(complete = false,
        injects = {
                TopStoriesAdapter.class,
                TrendsAdapter.class,
                LatestNewsAdapter.class,
                SearchAdapter.class,
                FilterCategoriesAdapter.class,
                FilterLanguagesAdapter.class
        })
public class AdapterModule {

}
