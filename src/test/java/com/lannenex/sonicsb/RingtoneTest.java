/*
 * Checks the long-press menu on grid buttons from both tabs, where item 0 sets a ringtone and item
 * 1 saves a notification sound. Each save must copy the raw sound into a file in the app's private
 * files, record a delete and an insert on INTERNAL_CONTENT_URI with that file's path, size and
 * title, and show a toast. A ringtone must also land in Settings.System.RINGTONE as the new row's
 * URI. The statement index passed to assertSaved counts saves in order across both tabs, because
 * all of them are read from media, the shadow of main's resolver.
 */
package com.lannenex.sonicsb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Button;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowContentResolver.DeleteStatement;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {
	/**
	 * These are built per test instance, so each test gets its own Main and its own media shadow.
	 */
	private final Main main = Robolectric.buildActivity(Main.class).setup().get();
	private final ShadowContentResolver media = shadowOf(main.getContentResolver());

	/** Long-presses the button and picks the context menu's item at this index. */
	private void longPress(Activity tab, int position, int item) {
		Button button = MainTest.button(tab, position);
		// The dialog must be titled with the button's text; after an item is picked, the looper is
		// idled so that the action runs before any check.
		button.performLongClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(button.getText(), shadowOf(menu).getTitle());
		assertEquals(item == 0 ? "Set as ringtone" : "Save as notification sound", menu.getListView().getAdapter().getItem(item).toString());
		shadowOf(menu).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Checks that the file holds all of the raw sound and that the media store got it under this title. */
	private ContentValues assertSaved(Activity tab, String file, int raw, String title, int statement) throws Exception {
		File copy = tab.getFileStreamPath(file);
		try (InputStream sound = tab.getResources().openRawResource(raw)) {
			assertArrayEquals(sound.readAllBytes(), Files.readAllBytes(copy.toPath()));
		}
		// The nth save in a test is matched to the nth delete and the nth insert recorded on
		// media.
		DeleteStatement delete = media.getDeleteStatements().get(statement);
		assertEquals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, delete.getUri());
		InsertStatement insert = media.getInsertStatements().get(statement);
		assertEquals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, insert.getUri());
		ContentValues values = insert.getContentValues();
		assertEquals(title, values.getAsString(MediaStore.MediaColumns.TITLE));
		assertEquals(copy.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
		assertEquals(copy.length(), (long) values.getAsLong(MediaStore.MediaColumns.SIZE));
		assertEquals("audio/mp3", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
		return values;
	}

	@Test
	public void setAsRingtoneFromEitherTabReplacesTheOneBefore() throws Exception {
		String title = "Sonic The Hedgehog Ringtone";
		Activity sfx = MainTest.tab(main, "sfx");
		// Each tab's resolver hands out the row id after the one set here.
		shadowOf(sfx.getContentResolver()).setNextDatabaseIdForInserts(6);
		longPress(sfx, 15, 0);
		ContentValues values = assertSaved(sfx, "sonic.mp3", R.raw.ring, title, 0);
		assertEquals(true, values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
		assertEquals(false, values.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
		// The ringtone delete puts the title inside the where text in quotes, while a notification
		// delete uses title=? and passes the title as an argument.
		assertEquals("title='" + title + "'", media.getDeleteStatements().get(0).getWhere());
		// With 6 set above, the insert gets row 7, so the ringtone setting must be
		// INTERNAL_CONTENT_URI followed by /7.
		assertEquals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "/7", Settings.System.getString(main.getContentResolver(), Settings.System.RINGTONE));
		assertEquals("Ringtone successfully set", ShadowToast.getTextOfLatestToast());

		Activity music = MainTest.tab(main, "music");
		shadowOf(music.getContentResolver()).setNextDatabaseIdForInserts(7);
		longPress(music, 11, 0);
		// Both tabs save the ringtone as sonic.mp3 under one title, so the music tab's copy
		// overwrites the sfx one, and its delete selects by that same title.
		assertSaved(music, "sonic.mp3", R.raw.boss, title, 1);
		assertEquals("title='" + title + "'", media.getDeleteStatements().get(1).getWhere());
		assertEquals(MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "/8", Settings.System.getString(main.getContentResolver(), Settings.System.RINGTONE));
	}

	@Test
	public void saveAsNotificationSoundFromEitherTab() throws Exception {
		Activity sfx = MainTest.tab(main, "sfx");
		longPress(sfx, 15, 1);
		assertNotification(sfx, "ring", R.raw.ring, 0);
		Activity music = MainTest.tab(main, "music");
		longPress(music, 11, 1);
		assertNotification(music, "boss", R.raw.boss, 1);
		// Saving a notification sound adds it to the media store but does not set the system
		// notification sound.
		assertNull(Settings.System.getString(main.getContentResolver(), Settings.System.NOTIFICATION_SOUND));
	}

	private void assertNotification(Activity tab, String name, int raw, int statement) throws Exception {
		// For example, ring gives the title Sonic The Hedgehog - ring and the file ring.mp3.
		String title = "Sonic The Hedgehog - " + name;
		ContentValues values = assertSaved(tab, name + ".mp3", raw, title, statement);
		assertEquals(false, values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
		assertEquals(true, values.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
		DeleteStatement delete = media.getDeleteStatements().get(statement);
		assertEquals("title=?", delete.getWhere());
		assertArrayEquals(new String[] { title }, delete.getSelectionArgs());
		assertEquals("Notification sound saved\n" + title, ShadowToast.getTextOfLatestToast());
	}
}
