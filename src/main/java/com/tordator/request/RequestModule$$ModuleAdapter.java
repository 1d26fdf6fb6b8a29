/*
 * Registers RequestModule's four @Provides methods with a Dagger 1 object graph. getBindings hands
 * the graph one adapter per API type, keyed by that type's full class name. During linking, each
 * adapter's attach looks up the Tracker binding and getDependencies reports it; get then calls the
 * matching module method with the resolved Tracker. attach must run before get, because gaTracker
 * stays null until then. The four adapters differ only in key, method name and return type.
 */
package com.tordator.request;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@code Module}s, their provided types and library status. Used
 * during injection of the root scope, module overrides, and multibinding.
 */
public final class RequestModule$$ModuleAdapter extends ModuleAdapter<com.tordator.request.RequestModule> {
  /**
   * Keys of the request types this module lets the graph inject into; the members/ prefix marks a
   * members-injection key rather than a provided type.
   */
  private static final String[] INJECTS = { "members/com.tordator.request.GetLocationAutocompleteRequest", "members/com.tordator.request.GetReadabilityArticleRequest", "members/com.tordator.request.OfflineFromHtmlRequest", "members/com.tordator.request.ResolveLocationRequest", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public RequestModule$$ModuleAdapter() {
    // The arguments mirror the @Module annotation: no overrides and no includes. complete is
    // false, so bindings such as Tracker may come from other modules, and library is true, so
    // unused bindings are not reported.
    super(com.tordator.request.RequestModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public com.tordator.request.RequestModule newModule() {
    // Creates the module instance whose methods the adapters below call; it needs no constructor
    // arguments.
    return new com.tordator.request.RequestModule();
  }

  @Override
  public void getBindings(BindingsGroup map, com.tordator.request.RequestModule module) {
    // Injected fields and parameters of each type find their binding through these keys; one
    // module instance backs all four adapters.
    map.contributeProvidesBinding("com.tordator.api.TordatorWebApi", new ProvideTordatorWebApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.tordator.api.ip.IpApi", new ProvideIpApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.tordator.api.nominatim.NominatimApi", new ProvideNominatimApiProvidesAdapter(module));
    map.contributeProvidesBinding("com.tordator.api.readability.ReadabilityApi", new ProvideReadabilityApiProvidesAdapter(module));
  }

  /**
   * A {@code Binding<TordatorWebApi>} which was generated from {@code com.tordator.request.RequestModule#provideTordatorWebApi(Tracker)}.
   */
  public static final class ProvideTordatorWebApiProvidesAdapter extends ProvidesBinding<com.tordator.api.TordatorWebApi>
      implements Provider<com.tordator.api.TordatorWebApi> {
    private final com.tordator.request.RequestModule module;
    private Binding<Tracker> gaTracker;

    public ProvideTordatorWebApiProvidesAdapter(com.tordator.request.RequestModule module) {
      // true marks the binding singleton, matching @Singleton on provideTordatorWebApi, so the
      // graph reuses one API object instead of calling the module method each time; the last two
      // arguments name the source module and method.
      super("com.tordator.api.TordatorWebApi", true, "com.tordator.request.RequestModule", "provideTordatorWebApi");
      this.module = module;
      // Mirrors library = true on the module, so this binding is not flagged if nothing uses it.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // This module provides no Tracker, so the key must resolve to a binding from another module;
      // the requesting class is passed so a failed lookup can name who needed it.
      gaTracker = (Binding<Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker", com.tordator.request.RequestModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The Tracker goes into getBindings rather than injectMembersBindings because it is a
      // parameter of the provider method, not a field to inject.
      getBindings.add(gaTracker);
    }

    @Override
    public com.tordator.api.TordatorWebApi get() {
      // Runs only after attach; because of the singleton flag the graph caches the returned API,
      // so this normally runs once per graph.
      return module.provideTordatorWebApi(gaTracker.get());
    }
  }

  /**
   * A {@code Binding<IpApi>} which was generated from {@code com.tordator.request.RequestModule#provideIpApi(Tracker)}.
   */
  public static final class ProvideIpApiProvidesAdapter extends ProvidesBinding<com.tordator.api.ip.IpApi>
      implements Provider<com.tordator.api.ip.IpApi> {
    private final com.tordator.request.RequestModule module;
    private Binding<Tracker> gaTracker;

    public ProvideIpApiProvidesAdapter(com.tordator.request.RequestModule module) {
      // Same pattern as the TordatorWebApi adapter, keyed by IpApi and backed by provideIpApi.
      super("com.tordator.api.ip.IpApi", true, "com.tordator.request.RequestModule", "provideIpApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      gaTracker = (Binding<Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker", com.tordator.request.RequestModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gaTracker);
    }

    @Override
    public com.tordator.api.ip.IpApi get() {
      return module.provideIpApi(gaTracker.get());
    }
  }

  /**
   * A {@code Binding<NominatimApi>} which was generated from {@code com.tordator.request.RequestModule#provideNominatimApi(Tracker)}.
   */
  public static final class ProvideNominatimApiProvidesAdapter extends ProvidesBinding<com.tordator.api.nominatim.NominatimApi>
      implements Provider<com.tordator.api.nominatim.NominatimApi> {
    private final com.tordator.request.RequestModule module;
    private Binding<Tracker> gaTracker;

    public ProvideNominatimApiProvidesAdapter(com.tordator.request.RequestModule module) {
      // Same pattern again, keyed by NominatimApi and backed by provideNominatimApi.
      super("com.tordator.api.nominatim.NominatimApi", true, "com.tordator.request.RequestModule", "provideNominatimApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      gaTracker = (Binding<Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker", com.tordator.request.RequestModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gaTracker);
    }

    @Override
    public com.tordator.api.nominatim.NominatimApi get() {
      return module.provideNominatimApi(gaTracker.get());
    }
  }

  /**
   * A {@code Binding<ReadabilityApi>} which was generated from {@code com.tordator.request.RequestModule#provideReadabilityApi(Tracker)}.
   */
  public static final class ProvideReadabilityApiProvidesAdapter extends ProvidesBinding<com.tordator.api.readability.ReadabilityApi>
      implements Provider<com.tordator.api.readability.ReadabilityApi> {
    private final com.tordator.request.RequestModule module;
    private Binding<Tracker> gaTracker;

    public ProvideReadabilityApiProvidesAdapter(com.tordator.request.RequestModule module) {
      // Same pattern, keyed by ReadabilityApi and backed by provideReadabilityApi.
      super("com.tordator.api.readability.ReadabilityApi", true, "com.tordator.request.RequestModule", "provideReadabilityApi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      gaTracker = (Binding<Tracker>) linker.requestBinding("com.google.android.gms.analytics.Tracker", com.tordator.request.RequestModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(gaTracker);
    }

    @Override
    public com.tordator.api.readability.ReadabilityApi get() {
      return module.provideReadabilityApi(gaTracker.get());
    }
  }
}
