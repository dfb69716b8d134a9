// Stand-in for the outside com.app.tk service SDK, which no package registry serves. It holds only
// the call that P_eng_5Activity makes, and does nothing but log it.
package com.app.tk;

import android.content.Context;
import android.util.Log;

public class DService {
	public static void startService(Context context) {
		Log.d("DService", "startService (stand-in) from " + context.getPackageName());
	}
}
