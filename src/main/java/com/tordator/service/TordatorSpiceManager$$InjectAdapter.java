/*
 * Lets Dagger inject the GA field of an already-built TordatorSpiceManager, followed by the fields
 * of its SpiceManager parent. attach resolves both bindings, and getDependencies reports them as
 * members-injection dependencies.
 */
package com.tordator.service;

import com.tordator.analytics.GA;
import com.octo.android.robospice.SpiceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger Adapter for com.tordator.service.TordatorSpiceManager.
 *
 * Target Class: {@link com.tordator.service.TordatorSpiceManager}
 * Injected Fields:
 *    {@link com.tordator.service.TordatorSpiceManager#mGa}
 *
 * Nearest Injectable Parent: {@link com.octo.android.robospice.SpiceManager}
 */
public final class TordatorSpiceManager$$InjectAdapter extends Binding<TordatorSpiceManager>
    implements MembersInjector<TordatorSpiceManager> {

  private Binding<SpiceManager> supertype;
  private Binding<GA> mGa;

  public TordatorSpiceManager$$InjectAdapter() {
    // The provide key is null because the adapter implements only MembersInjector, so Dagger can
    // fill in an instance built elsewhere but cannot construct one.
    super(null, "members/com.tordator.service.TordatorSpiceManager", false, TordatorSpiceManager.class);
  }

  @Override
  public void attach(Linker linker) {
    mGa = (Binding<GA>) linker.requestBinding("com.tordator.analytics.GA", TordatorSpiceManager.class, getClass().getClassLoader());
    supertype = (Binding<SpiceManager>) linker.requestBinding("members/com.octo.android.robospice.SpiceManager", TordatorSpiceManager.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mGa);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(TordatorSpiceManager object) {
    object.mGa = mGa.get();
    // GA is assigned before the parent's members are injected.
    supertype.injectMembers(object);
  }

}
