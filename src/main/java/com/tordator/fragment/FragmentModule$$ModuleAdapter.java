package com.tordator.fragment;

import dagger.internal.ModuleAdapter;

/**
 * Dagger's manifest of FragmentModule: the members keys it may inject, written as Dagger's
 * annotation processor would.
 */
public final class FragmentModule$$ModuleAdapter extends ModuleAdapter<FragmentModule> {
  private static final String[] INJECTS = { "members/com.tordator.fragment.TopStoriesFragment", "members/com.tordator.fragment.LatestNewsFragment", "members/com.tordator.fragment.TrendsFragment", "members/com.tordator.fragment.NavDrawerFragment", "members/com.tordator.fragment.ArticleDetailFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public FragmentModule$$ModuleAdapter() {
    // overrides, complete and library are all false, matching complete = false on the annotation.
    super(FragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override public FragmentModule newModule() {
    return new FragmentModule();
  }
}
