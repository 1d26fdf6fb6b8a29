/*
 * Registers AppModule with Dagger. It lists the classes the module may inject and the modules it
 * includes, and contributes five provider bindings keyed by fully qualified class name. Each
 * nested adapter forwards get to the matching AppModule method. Only the GA adapter has a
 * dependency: the Tracker binding, which it requests in attach and passes to provideGA. The second
 * constructor argument is true in every adapter, in line with the @Singleton on each provider
 * method.
 */
package com.tordator.app;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.Tracker;
import com.tordator.adapter.AdapterModule;
import com.tordator.analytics.GA;
import com.tordator.compat.Compatibility;
import com.tordator.fragment.FragmentModule;
import com.tordator.request.RequestModule;
import com.tordator.service.ServiceModule;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
	/**
	 * Each members/ key names a class whose fields this module may inject. The eight entries
	 * mirror the injects list in AppModule.
	 */
	private static final String[] INJECTS = { "members/com.tordator.app.AboutActivity", "members/com.tordator.app.ArticleDetailActivity", "members/com.tordator.app.FeedbackActivity", "members/com.tordator.app.FilterActivity", "members/com.tordator.app.HomeActivity", "members/com.tordator.app.TordatorApp", "members/com.tordator.app.SearchActivity", "members/com.tordator.app.NotificationActivity" };
	private static final Class<?>[] STATIC_INJECTIONS = { };
	/**
	 * Bindings from these included modules become available alongside the five contributed below.
	 */
	private static final Class<?>[] INCLUDES = { AdapterModule.class, FragmentModule.class, RequestModule.class, ServiceModule.class };

	public AppModule$$ModuleAdapter() {
		super(AppModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
	}

	/**
	 * A consumer asking for the same key string, as AboutActivity$$InjectAdapter does for
	 * Compatibility, receives the instance from the matching AppModule method.
	 */
	@Override public void getBindings(BindingsGroup map, AppModule module) {
		map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideEventBusProvidesAdapter(module));
		map.contributeProvidesBinding("com.tordator.compat.Compatibility", new ProvideCompatibilityProvidesAdapter(module));
		map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
		map.contributeProvidesBinding("com.google.android.gms.analytics.Tracker", new ProvideAppTrackerProvidesAdapter(module));
		map.contributeProvidesBinding("com.tordator.analytics.GA", new ProvideGAProvidesAdapter(module));
	}

	/**
	 * tracker stays null until attach runs, so get must not be called before linking.
	 */
	public static final class ProvideGAProvidesAdapter extends ProvidesBinding<GA> implements Provider<GA> {
		private final AppModule module;
		private Binding<Tracker> tracker;

		public ProvideGAProvidesAdapter(AppModule module) {
			super("com.tordator.analytics.GA", true, "com.tordator.app.AppModule", "provideGA");
			this.module = module;
			setLibrary(false);
		}

		@Override public void attach(Linker linker) {
			tracker = (Binding<Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker", AppModule.class, getClass().getClassLoader());
		}

		@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			// Tracker is a get dependency rather than a members-injection one, because it is
			// passed as a method argument.
			getBindings.add(tracker);
		}

		/**
		 * Each call asks the Tracker binding for its instance and hands it to provideGA.
		 */
		@Override public com.tordator.analytics.GA get() {
			return module.provideGA(tracker.get());
		}
	}

	/**
	 * This adapter and the three below have no dependencies, so they override neither attach nor
	 * getDependencies and simply call the module method.
	 */
	public static final class ProvideAppTrackerProvidesAdapter extends ProvidesBinding<Tracker> implements Provider<Tracker> {
		private final AppModule module;

		public ProvideAppTrackerProvidesAdapter(AppModule module) {
			super("com.google.android.gms.analytics.Tracker", true, "com.tordator.app.AppModule", "provideAppTracker");
			this.module = module;
			setLibrary(false);
		}

		@Override public Tracker get() {
			return module.provideAppTracker();
		}
	}

	public static final class ProvideSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> implements Provider<SharedPreferences> {
		private final AppModule module;

		public ProvideSharedPreferencesProvidesAdapter(AppModule module) {
			super("android.content.SharedPreferences", true, "com.tordator.app.AppModule", "provideSharedPreferences");
			this.module = module;
			setLibrary(false);
		}

		@Override public SharedPreferences get() {
			return module.provideSharedPreferences();
		}
	}

	public static final class ProvideCompatibilityProvidesAdapter extends ProvidesBinding<Compatibility> implements Provider<Compatibility> {
		private final AppModule module;

		public ProvideCompatibilityProvidesAdapter(AppModule module) {
			super("com.tordator.compat.Compatibility", true, "com.tordator.app.AppModule", "provideCompatibility");
			this.module = module;
			setLibrary(false);
		}

		@Override public Compatibility get() {
			return module.provideCompatibility();
		}
	}

	public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
		private final AppModule module;

		public ProvideEventBusProvidesAdapter(AppModule module) {
			super("com.squareup.otto.Bus", true, "com.tordator.app.AppModule", "provideEventBus");
			this.module = module;
			setLibrary(false);
		}

		@Override public Bus get() {
			return module.provideEventBus();
		}
	}
}
