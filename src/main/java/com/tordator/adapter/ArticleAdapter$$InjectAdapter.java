package com.tordator.adapter;

import com.tordator.analytics.GA;
import com.tordator.compat.Compatibility;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * The key "members/com.tordator.adapter.ArticleAdapter" must match the entry in AdapterModule's
 * INJECTS. injectMembers writes the fields directly, so mCompat and mGa can't be private.
 */
public final class ArticleAdapter$$InjectAdapter extends Binding<ArticleAdapter> implements MembersInjector<ArticleAdapter> {
  private Binding<Compatibility> mCompat;
  private Binding<GA> mGa;

  public ArticleAdapter$$InjectAdapter() {
    super(null, "members/com.tordator.adapter.ArticleAdapter", false, ArticleAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    mCompat = (Binding<Compatibility>) linker.requestBinding("com.tordator.compat.Compatibility", ArticleAdapter.class, getClass().getClassLoader());
    mGa = (Binding<GA>) linker.requestBinding("com.tordator.analytics.GA", ArticleAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mCompat);
    injectMembersBindings.add(mGa);
  }

  /**
   * Injects any members of {@code object} that are annotated with @Inject.
   */
  @Override public void injectMembers(ArticleAdapter object) {
    object.mCompat = mCompat.get();
    object.mGa = mGa.get();
  }
}
