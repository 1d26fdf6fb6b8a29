/*
 * Looks up the entry name of a resource ID through the context's resources; an unknown ID raises
 * Resources.NotFoundException.
 */
package com.tordator.util;

import android.content.Context;

public class Contexts {
	
	public static String getResourceEntryName(Context context, int resId) {
		return context.getResources().getResourceEntryName(resId);
	}

}
