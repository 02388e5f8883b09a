/*
 * Checks sharing from the win screen's ↗ button and from the records screen's share icon. With
 * external storage mounted, the screen is saved as one 1080-wide PNG under
 * NumberRecycled/Screenshots and a toast names the folder. A chooser then wraps an ACTION_SEND
 * carrying the intro text with the link and the file's Uri. Without storage a toast reports the
 * error, the phone vibrates and no activity starts.
 */
package com.velrinor.recycled;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing a screen as a PNG with the intro text and link. */
public class ShareTest extends GameTestBase {

	private void winRound() {
		startRound(today() + ":0:0:0");
		endRound();
		assertEquals(2, MySurfaceView.gameState);
	}

	private void assertShared() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "NumberRecycled/Screenshots");
		File[] shots = folder.listFiles();
		// listFiles gives null when the folder is missing, so an unsaved picture fails here as
		// well as a count other than one.
		assertEquals(1, shots.length);
		assertEquals(1080, BitmapFactory.decodeStream(new FileInputStream(shots[0])).getWidth());
		// showedToast matches any toast shown, not only the latest, since another toast may
		// follow.
		assertTrue(ShadowToast.showedToast("Screenshots save to " + folder.getPath()));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The link is appended straight after the intro string, with no separator.
		assertEquals(activity.getString(R.string.intro) + "http://share.example/app", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(shots[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void winScreenSharesItsPicture() throws Exception {
		winRound();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tap(810, 384); // ↗
		assertShared();
	}

	@Test
	public void recordsScreenSharesItsPicture() throws Exception {
		start();
		frames(20);
		tap(972, 96); // recycle button
		frames(20);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		tap(1012, 77); // share icon
		assertShared();
	}

	@Test
	public void withoutStorageTheShareFailsAndVibrates() {
		winRound();
		// Storage was never marked mounted in this test, so the save fails.
		tap(810, 384);
		assertTrue(ShadowToast.showedToast("Error, SDCARD not found !"));
		// The error toast comes first; "Share the failure !" is the last one shown.
		assertEquals("Share the failure !", ShadowToast.getTextOfLatestToast());
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(30, shadowOf(vibrator).getMilliseconds());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
