/*
 * Fills TordatorFragment's mBus and mGA for Dagger. attach resolves both bindings through the
 * linker by their type keys. getDependencies reports both as members-injection dependencies.
 * injectMembers copies each binding's value into the fragment. attach must run before
 * injectMembers, or the binding fields are still null.
 */
package com.tordator.fragment;

import com.tordator.analytics.GA;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for members injection.
 * <p/>
 * This class is instantiated by Dagger, not used directly by
 * applications.
 */
public final class TordatorFragment$$InjectAdapter extends Binding<TordatorFragment> implements MembersInjector<TordatorFragment> {
  private Binding<Bus> mBus;
  private Binding<GA> mGA;

  public TordatorFragment$$InjectAdapter() {
    // There is no provide key, only a members key, so this binding can inject an existing fragment
    // but cannot create one.
    super(null, "members/com.tordator.fragment.TordatorFragment", NOT_SINGLETON, TordatorFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", TordatorFragment.class, getClass().getClassLoader());
    mGA = (Binding<GA>) linker.requestBinding("com.tordator.analytics.GA", TordatorFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mGA);
  }

  @Override
  public void injectMembers(TordatorFragment object) {
    object.mBus = mBus.get();
    object.mGA = mGA.get();
  }

}
