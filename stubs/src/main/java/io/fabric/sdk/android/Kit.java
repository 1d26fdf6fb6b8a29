// Stand-in for Fabric's io.fabric.sdk.android.Kit. The real library isn't available here; a kit
// is only something handed to Fabric.with.
package io.fabric.sdk.android;

/**
 * A Fabric kit, such as Crashlytics.
 */
public abstract class Kit {
}
