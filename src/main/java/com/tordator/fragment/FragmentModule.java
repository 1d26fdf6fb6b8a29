package com.tordator.fragment;

import dagger.Module;

/**
 * Lists the fragments that TordatorFragment.onAttach injects. Their bindings come from the other
 * modules, so it is not complete.
 */
@Module(
    complete = false,
    injects = {
        TopStoriesFragment.class,
        LatestNewsFragment.class,
        TrendsFragment.class,
        NavDrawerFragment.class,
        ArticleDetailFragment.class
    }
)
public class FragmentModule {}
