/*
 * Declares an incomplete Dagger module for the three service classes injected from the object
 * graph.
 */
package com.tordator.service;

import dagger.Module;

@Module(
    complete = false,
    injects = {
        TordatorApiService.class,
        TordatorSpiceManager.class,
        OfflineService.class
    }
)
public class ServiceModule {}
