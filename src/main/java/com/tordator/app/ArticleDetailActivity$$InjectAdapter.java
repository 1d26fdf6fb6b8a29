/*
 * Dagger binding for ArticleDetailActivity. attach resolves two bindings: the Compatibility
 * provider registered by AppModule and the members injector of TordatorAnalyticsActivity.
 * getDependencies reports both so the graph can validate them when linking. get creates the
 * activity with its no-argument constructor and runs injectMembers, which fills mCompat and then
 * lets the parent's injector fill the inherited fields. attach must precede get and injectMembers,
 * because both dereference the bindings it stores.
 */
package com.tordator.app;

import com.tordator.compat.Compatibility;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Builds ArticleDetailActivity, injects mCompat, then TordatorAnalyticsActivity's members.
 */
@SuppressWarnings("unchecked")
public final class ArticleDetailActivity$$InjectAdapter
		extends Binding<ArticleDetailActivity>
		implements Provider<ArticleDetailActivity>, MembersInjector<ArticleDetailActivity> {
	private Binding<Compatibility> mCompat;
	private Binding<TordatorAnalyticsActivity> supertype;

	public ArticleDetailActivity$$InjectAdapter() {
		super ("com.tordator.app.ArticleDetailActivity", "members/com.tordator.app.ArticleDetailActivity", false, ArticleDetailActivity.class);
	}

	public void attach(Linker linker) {
		// The key string has to equal the one AppModule$$ModuleAdapter contributes for
		// Compatibility; otherwise the binding stays unresolved when the graph links.
		this.mCompat =
				(Binding<Compatibility>) linker.requestBinding("com.tordator.compat.Compatibility", ArticleDetailActivity.class, this.getClass()
				.getClassLoader());
		this.supertype =
				(Binding<TordatorAnalyticsActivity>) linker.requestBinding("members/com.tordator.app.TordatorAnalyticsActivity", ArticleDetailActivity.class, this.getClass()
				.getClassLoader(), false, true);
	}

	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(this.mCompat);
		injectMembersBindings.add(this.supertype);
	}

	public ArticleDetailActivity get() {
		ArticleDetailActivity result = new ArticleDetailActivity ();
		injectMembers(result);
		return result;
	}

	public void injectMembers(ArticleDetailActivity object) {
		object.mCompat = this.mCompat.get();
		// The parent's binding runs after mCompat is set, so fields declared on
		// TordatorAnalyticsActivity are filled by that binding rather than here.
		this.supertype.injectMembers(object);
	}
}
