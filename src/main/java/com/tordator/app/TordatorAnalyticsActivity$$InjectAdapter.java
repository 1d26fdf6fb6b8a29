package com.tordator.app;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of members/fields for the com.tordator.app.TordatorAnalyticsActivity type.
 */
public final class TordatorAnalyticsActivity$$InjectAdapter extends Binding<TordatorAnalyticsActivity>
    implements MembersInjector<TordatorAnalyticsActivity> {
  /* Members/fields. */
  private Binding<Tracker> mAppTracker;
  private Binding<TordatorActivity> supertype;

  /**
   * Creates a new instance of binder of members for
   * the com.tordator.app.TordatorAnalyticsActivity type.
   */
  public TordatorAnalyticsActivity$$InjectAdapter() {
    super(null, "members/" + "com.tordator.app.TordatorAnalyticsActivity", false,
        TordatorAnalyticsActivity.class);
  }

  /* (non-Javadoc)
   * @see dagger.internal.Binding#attach(dagger.internal.Linker)
   */
  @Override public void attach(Linker linker) {
    mAppTracker = (Binding<Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker",
        TordatorAnalyticsActivity.class, getClass().getClassLoader());
    // This requests the superclass's members binding by its "members/" key. Through it the
    // inherited mBus and mGA fields get injected along with this class's own field.
    supertype = (Binding<TordatorActivity>) linker.requestBinding(
        "members/com.tordator.app.TordatorActivity", TordatorAnalyticsActivity.class,
        getClass().getClassLoader(), false, true);
  }

  /* (non-Javadoc)
   * @see dagger.internal.Binding#getDependencies(java.util.Set,
   * java.util.Set)
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAppTracker);
    // The superclass binding is listed as a dependency, so it is linked before injection runs.
    injectMembersBindings.add(supertype);
  }

  /* (non-Javadoc)
   * @see dagger.MembersInjector#injectMembers(java.lang.Object)
   */
  @Override public void injectMembers(TordatorAnalyticsActivity object) {
    // This class's own field is set first. The superclass adapter then fills TordatorActivity's
    // fields, so an instance of this class gets all three.
    object.mAppTracker = mAppTracker.get();
    supertype.injectMembers(object);
  }

}
