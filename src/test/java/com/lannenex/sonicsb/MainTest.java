/*
 * Drives Main under Robolectric: each test builds the activity, switches tabs through its TabHost,
 * clicks grid buttons or menu items, then checks the shadow MediaPlayers and PlayMusic's static
 * isPlaying and isPaused flags. The @Before hooks must be in place before any tap, since only then
 * do players get media info and get recorded in players. PlayMusic's flags are static and so
 * outlive a test, which is why PlayMusic.stop is called with null after every test.
 */
package com.lannenex.sonicsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TabWidget;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/** Every player the app creates, oldest first. */
	private final List<ShadowMediaPlayer> players = new ArrayList<>();

	@Before
	public void givePlayersTheirMedia() {
		// ShadowMediaPlayer has to know a data source's media before it can use it; this gives
		// every source a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		// The listener is static, but players is a new field for each test, so players.get(0) is
		// the first player the current test's app creates and get(1) the next.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
	}

	@After
	public void stopTheSharedPlayer() {
		PlayMusic.stop(null);
	}

	/** Switches Main to the tab with this tag and returns the activity that the tab started. */
	static Activity tab(Main main, String tag) {
		main.getTabHost().setCurrentTabByTag(tag);
		// Running the main looper's queued work lets the tab switch finish before the activity is
		// looked up by the same tag.
		shadowOf(Looper.getMainLooper()).idle();
		return main.getLocalActivityManager().getActivity(tag);
	}

	static Button button(Activity tab, int position) {
		// getChildAt reads the grid's child views rather than its adapter, so the click goes to a
		// button the grid actually holds.
		return (Button) ((GridView) tab.findViewById(R.id.gridview)).getChildAt(position);
	}

	private void assertPlaying(String name, ShadowMediaPlayer player) {
		assertEquals(DataSource.toDataSource("android.resource://com.lannenex.sonicsb/raw/" + name), player.getDataSource());
		assertEquals(State.STARTED, player.getState());
		assertTrue(PlayMusic.isPlaying);
	}

	@Test
	public void startsOnTheSfxTabWithItsGrid() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		TabWidget tabs = main.getTabWidget();
		assertEquals(2, tabs.getTabCount());
		assertEquals("SFX", ((TextView) tabs.getChildTabViewAt(0)).getText());
		assertEquals("Music", ((TextView) tabs.getChildTabViewAt(1)).getText());
		assertEquals("sfx", main.getTabHost().getCurrentTabTag());
		GridView grid = main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.gridview);
		assertEquals(24, grid.getAdapter().getCount());
		assertEquals("SEGA", ((Button) grid.getAdapter().getView(0, null, grid)).getText());
		assertEquals("Warning", ((Button) grid.getAdapter().getView(23, null, grid)).getText());
	}

	@Test
	public void aTapPlaysItsSoundAndStopsTheOneBefore() {
		Activity sfx = tab(Robolectric.buildActivity(Main.class).setup().get(), "sfx");
		button(sfx, 0).performClick();
		assertPlaying("sega", players.get(0));
		button(sfx, 15).performClick();
		// The second tap releases the first player, which reaches END, and plays the new sound in
		// a second player instead of reusing the first.
		assertEquals(State.END, players.get(0).getState());
		assertPlaying("ring", players.get(1));
	}

	@Test
	public void theMusicTabPlaysItsTracks() {
		Activity music = tab(Robolectric.buildActivity(Main.class).setup().get(), "music");
		assertTrue(music instanceof Music);
		GridView grid = music.findViewById(R.id.gridview);
		assertEquals(18, grid.getAdapter().getCount());
		assertEquals("Title Screen", button(music, 0).getText());
		assertEquals("Staff Credits", ((Button) grid.getAdapter().getView(17, null, grid)).getText());
		button(music, 11).performClick();
		assertPlaying("boss", players.get(0));
	}

	@Test
	public void leavingPausesComingBackResumesAndClosingReleases() {
		ActivityController<Main> app = Robolectric.buildActivity(Main.class).setup();
		button(tab(app.get(), "sfx"), 0).performClick();
		ShadowMediaPlayer player = players.get(0);
		// Leaving pauses the current player and sets isPaused; resuming restarts that same player,
		// and a full pause, stop and destroy releases it and clears isPlaying.
		app.pause();
		assertEquals(State.PAUSED, player.getState());
		assertTrue(PlayMusic.isPaused);
		app.resume();
		assertEquals(State.STARTED, player.getState());
		assertFalse(PlayMusic.isPaused);
		app.pause().stop().destroy();
		assertEquals(State.END, player.getState());
		assertFalse(PlayMusic.isPlaying);
	}

	@Test
	public void aFinishedSoundIsNotStartedAgainWhenTheAppComesBack() {
		ActivityController<Main> app = Robolectric.buildActivity(Main.class).setup();
		button(tab(app.get(), "sfx"), 0).performClick();
		// Firing the completion listener stands for the sound reaching its end; after it both
		// flags are false, and the pause and resume must leave the player in PLAYBACK_COMPLETED.
		players.get(0).invokeCompletionListener();
		assertFalse(PlayMusic.isPlaying);
		assertFalse(PlayMusic.isPaused);
		app.pause().resume();
		assertEquals(State.PLAYBACK_COMPLETED, players.get(0).getState());
	}

	@Test
	public void aSoundStoppedByBackIsPausedWhenTheAppIsLeftAgain() {
		ActivityController<Main> first = Robolectric.buildActivity(Main.class).setup();
		button(tab(first.get(), "sfx"), 0).performClick();
		// The first app is destroyed while its sound plays; the second app's tap creates
		// players.get(1), and pausing that app must still pause it.
		first.pause().stop().destroy();

		ActivityController<Main> again = Robolectric.buildActivity(Main.class).setup();
		button(tab(again.get(), "sfx"), 15).performClick();
		again.pause();
		assertEquals(State.PAUSED, players.get(1).getState());
	}

	@Test
	public void infoShowsTheVersionUntilOk() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertTrue(main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.info, 0));
		AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sonic The Hedgehog Soundboard - Version 1.0", shadowOf(info).getTitle());
		assertTrue(shadowOf(info).getMessage().toString().startsWith("Press and hold to set as a ringtone"));
		info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the looper lets the dismissal from the OK click take effect before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(info.isShowing());
	}

	@Test
	public void quitStopsTheSoundAndFinishes() {
		Main idle = Robolectric.buildActivity(Main.class).setup().get();
		// Quit must finish the activity even when nothing has played; the second app then checks
		// that quitting during a sound also releases its player.
		assertTrue(idle.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.quit, 0));
		assertTrue(idle.isFinishing());

		Main main = Robolectric.buildActivity(Main.class).setup().get();
		button(tab(main, "sfx"), 0).performClick();
		main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.quit, 0);
		assertEquals(State.END, players.get(0).getState());
		assertFalse(PlayMusic.isPlaying);
		assertTrue(main.isFinishing());
	}
}
