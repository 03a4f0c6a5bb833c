// The start: Robolectric stands in for the phone. This opens the app as the phone's launcher does
// and prints what the screen then shows. Run it with: mvn -q test -Dtest=Launch
package com.lannenex.sonicsb.host;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TabWidget;
import android.widget.TextView;
import com.lannenex.sonicsb.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() throws Exception {
		Context phone = RuntimeEnvironment.getApplication();
		Intent intent = phone.getPackageManager().getLaunchIntentForPackage(phone.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		TabActivity main = (TabActivity) Robolectric.buildActivity(launcher, intent).setup().get();

		TabWidget tabs = main.getTabWidget();
		StringBuilder screen = new StringBuilder("Tabs:");
		for (int i = 0; i < tabs.getTabCount(); i++) {
			screen.append(" [").append(((TextView) tabs.getChildTabViewAt(i)).getText()).append("]");
		}
		screen.append("\nCurrent tab: ").append(main.getTabHost().getCurrentTabTag()).append("\nButtons:");
		Activity tab = main.getLocalActivityManager().getCurrentActivity();
		AdapterView<?> grid = tab.findViewById(R.id.gridview);
		Adapter buttons = grid.getAdapter();
		for (int i = 0; i < buttons.getCount(); i++) {
			screen.append("\n  ").append(((TextView) buttons.getView(i, null, grid)).getText());
		}
		System.out.println(screen);
	}
}
