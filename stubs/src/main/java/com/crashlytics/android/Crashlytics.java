// Stand-in for com.crashlytics.android.Crashlytics. The real library isn't available here, and
// crash reporting is a service that isn't here either: this kit reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash reporting kit handed to Fabric.with.
 */
public class Crashlytics extends Kit {
}
