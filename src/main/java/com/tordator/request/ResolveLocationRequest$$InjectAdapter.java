package com.tordator.request;

import com.tordator.api.ip.IpApi;
import com.tordator.api.nominatim.NominatimApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<ResolveLocationRequest>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Owing the dependency links to {@code ResolveLocationRequest}'s enclosing scope.
 * <li>Being a {@code MembersInjector} to items in {@code ResolveLocationRequest}'s scope.
 * </ul>
 */
public final class ResolveLocationRequest$$InjectAdapter extends Binding<ResolveLocationRequest> implements MembersInjector<ResolveLocationRequest> {
  private Binding<NominatimApi> mNominatimApi;
  private Binding<IpApi> mIpApi;
  private Binding<com.tordator.request.CacheableRequest> supertype;

  public ResolveLocationRequest$$InjectAdapter() {
    super(null, "members/com.tordator.request.ResolveLocationRequest", false, com.tordator.request.ResolveLocationRequest.class);
  }

  /**
   * Updated during {@link #attach} to reference bindings in the current {@code Linker}.
   */
  public void attach(Linker linker) {
    mNominatimApi = (Binding<NominatimApi>) linker.requestBinding("com.tordator.api.nominatim.NominatimApi", com.tordator.request.ResolveLocationRequest.class, getClass().getClassLoader());
    mIpApi = (Binding<IpApi>) linker.requestBinding("com.tordator.api.ip.IpApi", com.tordator.request.ResolveLocationRequest.class, getClass().getClassLoader());
    supertype = (Binding<com.tordator.request.CacheableRequest>) linker.requestBinding("members/com.tordator.request.CacheableRequest", com.tordator.request.ResolveLocationRequest.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds references to all other Bindings required to satisfy this Binding.
   */
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mNominatimApi);
    injectMembersBindings.add(mIpApi);
    injectMembersBindings.add(supertype);
  }

  public void injectMembers(ResolveLocationRequest object) {
    object.mNominatimApi = mNominatimApi.get();
    object.mIpApi = mIpApi.get();
    supertype.injectMembers(object);
  }
}
