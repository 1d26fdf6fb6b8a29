/*
 * Dagger binding for AboutActivity that works in two phases. attach looks up the Compatibility
 * binding and the members binding of TordatorAnalyticsActivity through the Linker. getDependencies
 * reports both as members-injection dependencies so the graph can check them before use. get
 * builds the activity and runs injectMembers on it. attach has to run before get or injectMembers,
 * because both read the bindings it stores.
 */
package com.tordator.app;

import com.tordator.compat.Compatibility;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds AboutActivity, injects mCompat, then delegates to TordatorAnalyticsActivity's members.
 */
@SuppressWarnings("unchecked")
public final class AboutActivity$$InjectAdapter
		extends Binding<AboutActivity>
		implements Provider<AboutActivity>, MembersInjector<AboutActivity> {
	private Binding<Compatibility> mCompat;
	private Binding<TordatorAnalyticsActivity> supertype;

	public AboutActivity$$InjectAdapter() {
		super ("com.tordator.app.AboutActivity", "members/com.tordator.app.AboutActivity", false, AboutActivity.class);
	}

	public void attach(Linker linker) {
		// The key must equal the string AppModule$$ModuleAdapter registers for Compatibility, or
		// the lookup will not match provideCompatibility.
		this.mCompat =
				(Binding<Compatibility>) linker.requestBinding("com.tordator.compat.Compatibility", AboutActivity.class, this.getClass().getClassLoader());
		this.supertype =
				(Binding<TordatorAnalyticsActivity>) linker.requestBinding("members/com.tordator.app.TordatorAnalyticsActivity", AboutActivity.class, this.getClass()
				.getClassLoader(), false, true);
	}

	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(this.mCompat);
		injectMembersBindings.add(this.supertype);
	}

	public AboutActivity get() {
		AboutActivity result = new AboutActivity ();
		injectMembers(result);
		return result;
	}

	public void injectMembers(AboutActivity object) {
		// This class's own field is set first, then the parent's binding fills the fields declared
		// on TordatorAnalyticsActivity.
		object.mCompat = this.mCompat.get();
		this.supertype.injectMembers(object);
	}
}
