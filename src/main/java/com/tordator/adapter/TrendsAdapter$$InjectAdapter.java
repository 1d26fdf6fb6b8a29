package com.tordator.adapter;

import com.tordator.compat.Compatibility;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<TrendsAdapter>} implementation which injects the
 * {@code @Inject} annotated members of {@link TrendsAdapter}.
 */
public final class TrendsAdapter$$InjectAdapter extends Binding<TrendsAdapter> implements MembersInjector<TrendsAdapter> {
  private Binding<Bus> mBus;
  private Binding<Compatibility> mCompat;

  public TrendsAdapter$$InjectAdapter() {
    // No provide key is given, so this binding only fills members of an existing instance.
    // TrendsAdapter is built with new and injects itself.
    super(null, "members/com.tordator.adapter.TrendsAdapter", false, TrendsAdapter.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override
  public void attach(Linker linker) {
    // Dependencies are looked up by fully qualified class name. Moving or renaming Bus or
    // Compatibility means updating these strings.
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", TrendsAdapter.class, getClass().getClassLoader());
    mCompat = (Binding<Compatibility>) linker.requestBinding("com.tordator.compat.Compatibility", TrendsAdapter.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mCompat);
  }

  /**
   * Injects any {@link javax.inject.Inject @Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   */
  @Override
  public void injectMembers(TrendsAdapter object) {
    // Each call takes the current value from the linked binding. Whether instances are shared
    // depends on how those types are bound.
    object.mBus = mBus.get();
    object.mCompat = mCompat.get();
  }

}
