// Host stand-in: replaces Robolectric's simplified TabHost.TabSpec fake with a shadow that
// implements nothing, so that Android's own TabSpec builds the indicator and the intent content.
package com.lannenex.sonicsb.host;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
