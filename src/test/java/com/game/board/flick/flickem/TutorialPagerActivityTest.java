/*
 * Opens the tutorial with the intent that the menu's How to play button starts. It then checks the
 * pager's page count and, for some pages, the header text and the image resource.
 */
package com.game.board.flick.flickem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TutorialPagerActivityTest {

	TutorialPagerActivity tutorial;
	ViewPager pager;

	InfoPage showPage(int position) {
		pager.setCurrentItem(position, false);
		// Idling the main looper lets the adapter's fragment transaction finish, so the page
		// exists before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		// FragmentPagerAdapter tags each page with "android:switcher:", the pager id, ":" and the
		// item position, so this finds the fragment made for the current page.
		return (InfoPage) tutorial.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
	}

	void assertPage(InfoPage page, String header, int imageId) {
		assertEquals(header, page.header.getText().toString());
		assertEquals(imageId, shadowOf(page.image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void howToPlayPagesThroughSixSteps() {
		// The menu creates its MediaPlayer during setup, so Robolectric needs media info first, as
		// in MenuActivityTest.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		menu.howto.performClick();
		Intent intent = shadowOf(menu).getNextStartedActivity();
		tutorial = Robolectric.buildActivity(TutorialPagerActivity.class, intent).setup().get();
		pager = tutorial.findViewById(R.id.pager);

		assertEquals(6, pager.getAdapter().getCount());
		InfoPage first = showPage(0);
		assertPage(first, "Tutorial", R.drawable.img_1);
		assertTrue(first.description.getText().toString().startsWith("Welcome to the tutorial"));
		assertPage(showPage(1), "Step 1:", R.drawable.img_2);
		// Positions 1 and 5 show Step 1 and Step 5 with img_2 and img_6, while position 0 has the
		// Tutorial header instead.
		assertPage(showPage(5), "Step 5:", R.drawable.img_6);
	}
}
