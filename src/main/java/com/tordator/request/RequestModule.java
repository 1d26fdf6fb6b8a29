/*
 * Declares how the request classes obtain their Retrofit clients. Each @Provides method builds a
 * RestAdapter for one endpoint and creates that service interface as a graph singleton. All four
 * share the same logging, error-handling and profiling setup, with the injected Tracker passed to
 * the profiler.
 */
package com.tordator.request;

import com.google.android.gms.analytics.Tracker;
import com.tordator.api.TordatorApiProfiler;
import com.tordator.api.TordatorWebApi;
import com.tordator.api.ip.IpApi;
import com.tordator.api.ip.LoggingErrorHandler;
import com.tordator.api.nominatim.NominatimApi;
import com.tordator.api.readability.ReadabilityApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * complete = false because the Tracker these methods need is provided by another module.
 */
@Module(injects = { GetLocationAutocompleteRequest.class, GetReadabilityArticleRequest.class, OfflineFromHtmlRequest.class, ResolveLocationRequest.class }, complete = false, library = true)
public class RequestModule
{

  // Returns a new builder on every call, so setting one API's endpoint never affects another;
  // logging is off and errors go to LoggingErrorHandler.
  private RestAdapter.Builder createRestAdapterBuilder(Tracker gaTracker)
  {
    return new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.NONE).setErrorHandler(new LoggingErrorHandler()).setProfiler(new TordatorApiProfiler(gaTracker));
  }

  @Provides
  @Singleton
  public TordatorWebApi provideTordatorWebApi(Tracker gaTracker)
  {
    RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(gaTracker).setEndpoint("http://news-portal.example");
    // create returns a proxy whose interface methods become HTTP calls against the endpoint set
    // above.
    RestAdapter restAdapter = restAdapterBuilder.build();
    TordatorWebApi api = restAdapter.create(TordatorWebApi.class);
    return api;
  }

  @Provides
  @Singleton
  public IpApi provideIpApi(Tracker gaTracker)
  {
    RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(gaTracker).setEndpoint(IpApi.BASE_URL);
    RestAdapter restAdapter = restAdapterBuilder.build();
    IpApi api = restAdapter.create(IpApi.class);
    return api;
  }

  @Provides
  @Singleton
  public NominatimApi provideNominatimApi(Tracker gaTracker)
  {
    RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(gaTracker).setEndpoint(NominatimApi.BASE_URL);
    RestAdapter restAdapter = restAdapterBuilder.build();
    NominatimApi api = restAdapter.create(NominatimApi.class);
    return api;
  }

  @Provides
  @Singleton
  public ReadabilityApi provideReadabilityApi(Tracker gaTracker)
  {
    RestAdapter.Builder restAdapterBuilder = createRestAdapterBuilder(gaTracker).setEndpoint(ReadabilityApi.BASE_URL);
    RestAdapter restAdapter = restAdapterBuilder.build();
    ReadabilityApi api = restAdapter.create(ReadabilityApi.class);
    return api;
  }

}
