/*
 * Lets Dagger build and field-inject TordatorApiService objects. attach must run first: it
 * resolves bindings for the preferences, the analytics tracker and the members of the
 * RetrofitGsonSpiceService parent. getDependencies reports all three as members-injection
 * dependencies. get builds an instance with the no-argument constructor and passes it to
 * injectMembers, which sets the two fields and then hands the object to the parent's binding.
 */
package com.tordator.service;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.Tracker;
import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter for com.tordator.service.TordatorApiService.
 *
 * Target Class: {@link com.tordator.service.TordatorApiService}
 * Injected Fields:
 *    {@link com.tordator.service.TordatorApiService#mPref}
 *    {@link com.tordator.service.TordatorApiService#mAppTracker}
 *
 * Nearest Injectable Parent: {@link com.octo.android.robospice.retrofit.RetrofitGsonSpiceService}
 */
public final class TordatorApiService$$InjectAdapter extends Binding<TordatorApiService>
    implements Provider<TordatorApiService>, MembersInjector<TordatorApiService> {

  private Binding<RetrofitGsonSpiceService> supertype;
  private Binding<SharedPreferences> mPref;
  private Binding<Tracker> mAppTracker;

  public TordatorApiService$$InjectAdapter() {
    // A provide key and a members key are both given, so this adapter can create new instances and
    // also inject existing ones; false marks it as not a singleton, so each get call builds a
    // fresh service.
    super("com.tordator.service.TordatorApiService", "members/com.tordator.service.TordatorApiService", false, TordatorApiService.class);
  }

  @Override
  public void attach(Linker linker) {
    mPref = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", TordatorApiService.class, getClass().getClassLoader());
    mAppTracker = (Binding<Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker", TordatorApiService.class, getClass().getClassLoader());
    // A members key is requested for the parent, so only its fields are injected and no parent
    // instance is ever constructed.
    supertype = (Binding<RetrofitGsonSpiceService>) linker.requestBinding("members/com.octo.android.robospice.retrofit.RetrofitGsonSpiceService", TordatorApiService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPref);
    injectMembersBindings.add(mAppTracker);
    injectMembersBindings.add(supertype);
  }

  @Override
  public TordatorApiService get() {
    TordatorApiService result = new TordatorApiService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TordatorApiService object) {
    object.mPref = mPref.get();
    object.mAppTracker = mAppTracker.get();
    // The subclass fields are set before the parent's members are injected.
    supertype.injectMembers(object);
  }

}
