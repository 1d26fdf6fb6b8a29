/*
 * Dagger members-injection binding for GetReadabilityArticleRequest. attach requests bindings for
 * ReadabilityApi and for the CacheableRequest supertype members, and getDependencies reports both
 * to the graph. injectMembers sets mReadabilityApi and then lets the supertype binding inject the
 * rest. Both fields are null until attach has run, so the linker must call it first.
 */
package com.tordator.request;

import com.tordator.api.readability.ReadabilityApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class GetReadabilityArticleRequest$$InjectAdapter extends Binding<GetReadabilityArticleRequest> implements MembersInjector<GetReadabilityArticleRequest> {
  private Binding<ReadabilityApi> mReadabilityApi;
  private Binding<CacheableRequest> supertype;

  public GetReadabilityArticleRequest$$InjectAdapter() {
    super(null, "members/com.tordator.request.GetReadabilityArticleRequest", NOT_SINGLETON, GetReadabilityArticleRequest.class);
  }

  @Override
  public void attach(Linker linker) {
    mReadabilityApi = (Binding<ReadabilityApi>) linker.requestBinding("com.tordator.api.readability.ReadabilityApi", GetReadabilityArticleRequest.class, getClass().getClassLoader());
    supertype = (Binding<CacheableRequest>) linker.requestBinding("members/com.tordator.request.CacheableRequest", GetReadabilityArticleRequest.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mReadabilityApi);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(GetReadabilityArticleRequest object) {
    // The field is package-private, so this same-package adapter can assign it directly.
    object.mReadabilityApi = mReadabilityApi.get();
    supertype.injectMembers(object);
  }
}
