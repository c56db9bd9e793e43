/*
 * Shows the tutorial in a ViewPager whose FragmentPagerAdapter builds one InfoPage for each
 * position from 0 to NUM_PAGES - 1.
 */
package com.game.board.flick.flickem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Swipes through the six tutorial pages, one InfoPage each.
 */
public class TutorialPagerActivity extends FragmentActivity {

	private static final int NUM_PAGES = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial_pager);
		ViewPager pager = findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter keeps the pages it has made in the support fragment
				// manager, so this runs only for a position that has no page yet.
				return InfoPage.newInstance(position);
			}

			@Override
			public int getCount() {
				return NUM_PAGES;
			}
		});
	}

}
