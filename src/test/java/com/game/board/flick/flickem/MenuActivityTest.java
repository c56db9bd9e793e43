/*
 * Checks MenuActivity through Robolectric. It covers the labels on its three buttons, which switch
 * to the mode choices after Player vs Player, and the activity each click starts. It also covers
 * back navigation and the looping music. Each test starts a fresh menu; started() takes the next
 * started intent and checks which class it targets.
 */
package com.game.board.flick.flickem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	ActivityController<MenuActivity> controller;
	MenuActivity menu;

	@Before
	public void startFromLauncher() {
		// Robolectric's ShadowMediaPlayer needs media info for a data source before
		// MediaPlayer.create can prepare it. This gives every source a 300 ms duration and no
		// preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
		controller = Robolectric.buildActivity(MenuActivity.class).setup();
		menu = controller.get();
	}

	void assertLabels(String play, String ai, String howto) {
		assertEquals(play, menu.play.getText().toString());
		assertEquals(ai, menu.ai.getText().toString());
		assertEquals(howto, menu.howto.getText().toString());
	}

	Intent started(Class<?> activity) {
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(activity.getName(), started.getComponent().getClassName());
		return started;
	}

	int startedPieces() {
		return started(MainActivity.class).getIntExtra("Pieces", 0);
	}

	@Test
	public void showsTheTopLevelButtons() {
		assertLabels("Player vs Player", "Player vs AI", "How to play");
	}

	@Test
	public void playerVsPlayerOffersModesThatStartTheGame() {
		menu.play.performClick();
		// After the first click, the same three buttons carry the mode labels, so their next
		// clicks pick 9, 5 or 1 pieces.
		assertLabels("9 v 9 mode", "5 v 5 mode", "1 v 1 mode");
		menu.play.performClick();
		assertEquals(9, startedPieces());
		menu.ai.performClick();
		assertEquals(5, startedPieces());
		menu.howto.performClick();
		assertEquals(1, startedPieces());
	}

	@Test
	public void backRestoresTheTopLevelThenLeaves() {
		menu.play.performClick();
		menu.onBackPressed();
		assertLabels("Player vs Player", "Player vs AI", "How to play");
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void playerVsAiIsComingSoon() {
		menu.ai.performClick();
		assertEquals("Coming soon!", ShadowToast.getTextOfLatestToast());
		// Null means the AI button started no activity and only showed the toast.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void howToPlayOpensTheTutorial() {
		menu.howto.performClick();
		started(TutorialPagerActivity.class);
	}

	@Test
	public void musicLoopsWhileResumedAndStopsOnPause() {
		// The test reaches the MediaPlayer through the package-visible fields mAudioPlayer and
		// mPlayer.
		MediaPlayer player = menu.mAudioPlayer.mPlayer;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		controller.pause();
		// END is the state after release, which AudioPlayer.stop calls after stopping playback.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
