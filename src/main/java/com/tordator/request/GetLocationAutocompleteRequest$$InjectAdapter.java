/*
 * Dagger members-injection binding for GetLocationAutocompleteRequest. attach resolves one binding
 * for NominatimApi and one for the CacheableRequest supertype members, and getDependencies reports
 * both as members-injection dependencies. injectMembers then fills mNominatimApi and hands the
 * object on to the supertype binding. Both fields stay null until attach has run, so it must come
 * before injectMembers.
 */
package com.tordator.request;

import com.tordator.api.nominatim.NominatimApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetLocationAutocompleteRequest$$InjectAdapter extends Binding<GetLocationAutocompleteRequest> implements MembersInjector<GetLocationAutocompleteRequest> {
  private Binding<NominatimApi> mNominatimApi;
  private Binding<CacheableRequest> supertype;

  public GetLocationAutocompleteRequest$$InjectAdapter() {
    super(null, "members/com.tordator.request.GetLocationAutocompleteRequest", NOT_SINGLETON, GetLocationAutocompleteRequest.class);
  }

  @Override
  public void attach(Linker linker) {
    mNominatimApi = (Binding<NominatimApi>) linker.requestBinding("com.tordator.api.nominatim.NominatimApi", GetLocationAutocompleteRequest.class, getClass().getClassLoader());
    supertype = (Binding<CacheableRequest>) linker.requestBinding("members/com.tordator.request.CacheableRequest", GetLocationAutocompleteRequest.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mNominatimApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(GetLocationAutocompleteRequest object) {
    // The field is package-private, so this same-package adapter can assign it directly.
    object.mNominatimApi = mNominatimApi.get();
    supertype.injectMembers(object);
  }
}
