package com.tordator.app;

import com.tordator.analytics.GA;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of members/fields for the com.tordator.app.TordatorActivity type.
 */
public final class TordatorActivity$$InjectAdapter extends Binding<TordatorActivity>
    implements MembersInjector<TordatorActivity> {
  /* Members/fields. */
  private Binding<Bus> mBus;
  private Binding<GA> mGA;

  /**
   * Creates a new instance of binder of members for
   * the com.tordator.app.TordatorActivity type.
   */
  public TordatorActivity$$InjectAdapter() {
    // The provide key is null, so this binding only fills fields of an existing TordatorActivity and
    // never constructs one. Its members key uses the "members/" prefix.
    super(null, "members/" + "com.tordator.app.TordatorActivity", false,
        TordatorActivity.class);
  }

  /* (non-Javadoc)
   * @see dagger.internal.Binding#attach(dagger.internal.Linker)
   */
  @Override public void attach(Linker linker) {
    // Bindings are requested by the fully-qualified type name of each injected field.
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus",
        TordatorActivity.class, getClass().getClassLoader());
    mGA = (Binding<GA>) linker.requestBinding("com.tordator.analytics.GA",
        TordatorActivity.class, getClass().getClassLoader());
  }

  /* (non-Javadoc)
   * @see dagger.internal.Binding#getDependencies(java.util.Set,
   * java.util.Set)
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mGA);
  }

  /* (non-Javadoc)
   * @see dagger.MembersInjector#injectMembers(java.lang.Object)
   */
  @Override public void injectMembers(TordatorActivity object) {
    // Direct assignment works because the @Inject fields are package-private and this adapter is
    // in the same package.
    object.mBus = mBus.get();
    object.mGA = mGA.get();
  }

}
