/*
 * Describes AdapterModule to Dagger at run time: the members-injection keys of its six adapters,
 * with no static injections and no included modules. It also builds the module instances used by
 * the object graph.
 */
package com.tordator.adapter;

import dagger.internal.ModuleAdapter;

public final class AdapterModule$$ModuleAdapter extends ModuleAdapter<AdapterModule> {
  private static final String[] INJECTS = { "members/com.tordator.adapter.TopStoriesAdapter", "members/com.tordator.adapter.TrendsAdapter", "members/com.tordator.adapter.LatestNewsAdapter", "members/com.tordator.adapter.SearchAdapter", "members/com.tordator.adapter.FilterCategoriesAdapter", "members/com.tordator.adapter.FilterLanguagesAdapter" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AdapterModule$$ModuleAdapter() {
    // The three false flags match the module's declaration: it does not override other bindings,
    // is not complete and is not a library.
    super(AdapterModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override public AdapterModule newModule() {
    return new AdapterModule();
  }
}
