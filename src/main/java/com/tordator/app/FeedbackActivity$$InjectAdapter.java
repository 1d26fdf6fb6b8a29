/*
 * Lets Dagger create a FeedbackActivity and fill its injected fields. attach looks up a binding
 * for the web API and one for the supertype's members, and getDependencies reports both as
 * members-injection dependencies. injectMembers sets this class's field, then passes the same
 * object to the supertype binding. attach must run before get or injectMembers, because both
 * bindings stay null until it does.
 */
package com.tordator.app;

import com.tordator.api.TordatorWebApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<T>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 *
 * <ul>
 * <li>Injecting the annotated fields of the instance
 * <li>Injecting the injectable fields of injectable supertypes
 * </ul>
 */
public final class FeedbackActivity$$InjectAdapter extends Binding<FeedbackActivity> implements Provider<FeedbackActivity>, MembersInjector<FeedbackActivity> {
  /**
   * Resolved in attach; its get() supplies the value that injectMembers writes into the activity's
   * field.
   */
  private Binding<TordatorWebApi> mTordatorWebApi;
  private Binding<TordatorAnalyticsActivity> supertype;

  public FeedbackActivity$$InjectAdapter() {
    // The first key is used for provision and the "members/" key for injection only; NOT_SINGLETON
    // means each get builds a new activity.
    super("com.tordator.app.FeedbackActivity", "members/com.tordator.app.FeedbackActivity", NOT_SINGLETON, FeedbackActivity.class);
  }

  @Override public void attach(Linker linker) {
    mTordatorWebApi = (Binding<TordatorWebApi>) linker.requestBinding("com.tordator.api.TordatorWebApi", FeedbackActivity.class, getClass().getClassLoader());
    // The supertype's members binding fills TordatorAnalyticsActivity's own injected fields.
    supertype = (Binding<TordatorAnalyticsActivity>) linker.requestBinding("members/com.tordator.app.TordatorAnalyticsActivity", FeedbackActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Both bindings go only into the members set, because the no-argument constructor needs nothing
   * to build the object.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mTordatorWebApi);
    injectMembersBindings.add(supertype);
  }

  @Override public FeedbackActivity get() {
    // Construction uses the plain constructor; every dependency arrives afterwards through
    // injectMembers.
    FeedbackActivity result = new FeedbackActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FeedbackActivity object) {
    object.mTordatorWebApi = mTordatorWebApi.get();
    // Fields declared on FeedbackActivity are set first, then the supertype binding fills the
    // inherited ones.
    supertype.injectMembers(object);
  }

}
