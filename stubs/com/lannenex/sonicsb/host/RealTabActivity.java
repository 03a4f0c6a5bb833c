// Host stand-in: replaces Robolectric's simplified TabActivity fake with a shadow that implements
// nothing, so that Android's own TabActivity code runs and Main's tabs start their activities.
package com.lannenex.sonicsb.host;

import android.app.TabActivity;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

@Implements(TabActivity.class)
public class RealTabActivity extends ShadowActivityGroup {
}
