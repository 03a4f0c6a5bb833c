// Host stand-in: replaces Robolectric's simplified TabHost fake with a shadow that implements
// nothing, so that Android's own TabHost code runs: setup(), tab indicators and tab activities.
package com.lannenex.sonicsb.host;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
