// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil. The
// real library isn't available here; this one only looks for the Play services package.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

/**
 * Availability check and error dialog for Play services.
 */
public final class GooglePlayServicesUtil {

    /** The package of the Play services host program. */
    private static final String GMS_PACKAGE = "com.google.android.gms";

    private GooglePlayServicesUtil() {
    }

    /**
     * SUCCESS when the package com.google.android.gms is installed on the device, else
     * SERVICE_MISSING.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        int code;
        try {
            context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
            code = ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            code = ConnectionResult.SERVICE_MISSING;
        }
        return code;
    }

    /**
     * A plain dialog naming the error. Its only button cancels it, so cancelListener runs;
     * requestCode is never used, since there is nothing here to resolve the error with.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode,
            DialogInterface.OnCancelListener cancelListener) {
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services is not available (error " + errorCode + ").")
                .setCancelable(true)
                .setOnCancelListener(cancelListener)
                .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
    }
}
