// Host stand-in: Robolectric's package manager can't tell whether an intent is for the SDK
// sandbox, which LocalActivityManager asks when a tab starts its activity; on this phone none is.
package com.lannenex.sonicsb.host;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SdkSandboxActivityAuthority.class)
public class NoSdkSandbox {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
