// Stand-in for com.anotherdev.android.robospice.request.Cacheable. The real library isn't
// available here; a request that implements this is run through RoboSpice's cache.
package com.anotherdev.android.robospice.request;

/**
 * A request that says how its result is cached: under which key, for how long, and whether an
 * expired entry may still be returned.
 */
public interface Cacheable {

    String getCacheKey();

    long getCacheDurationInMillis();

    boolean isAcceptingDirtyCache();
}
