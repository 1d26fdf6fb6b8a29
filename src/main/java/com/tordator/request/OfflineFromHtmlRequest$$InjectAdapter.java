package com.tordator.request;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<OfflineFromHtmlRequest>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owing the dependency links to {@code OfflineFromHtmlRequest}'s enclosing scope.
 * <li>Being a {@code MembersInjector} to items in {@code OfflineFromHtmlRequest}'s scope.
 * </ul>
 */
public final class OfflineFromHtmlRequest$$InjectAdapter extends Binding<OfflineFromHtmlRequest> implements MembersInjector<OfflineFromHtmlRequest> {
  private Binding<com.google.android.gms.analytics.Tracker> mTracker;
  private Binding<com.octo.android.robospice.request.SpiceRequest> supertype;

  public OfflineFromHtmlRequest$$InjectAdapter() {
    super(null, "members/com.tordator.request.OfflineFromHtmlRequest", false, com.tordator.request.OfflineFromHtmlRequest.class);
  }

  /**
   * Updated during {@link #attach} to reference bindings in the current {@code Linker}.
   */
  public void attach(Linker linker) {
    mTracker = (Binding<com.google.android.gms.analytics.Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker", com.tordator.request.OfflineFromHtmlRequest.class, getClass().getClassLoader());
    supertype = (Binding<com.octo.android.robospice.request.SpiceRequest>) linker.requestBinding("members/com.octo.android.robospice.request.SpiceRequest", com.tordator.request.OfflineFromHtmlRequest.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds references to all other Bindings required to satisfy this Binding.
   */
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mTracker);
    injectMembersBindings.add(supertype);
  }

  public void injectMembers(com.tordator.request.OfflineFromHtmlRequest object) {
    object.mTracker = mTracker.get();
    supertype.injectMembers(object);
  }
}
