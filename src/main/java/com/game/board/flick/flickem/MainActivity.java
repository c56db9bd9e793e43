package com.game.board.flick.flickem;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Hosts the game Sketch full screen; the "Pieces" extra of the starting intent reaches it through
 * getActivity().
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity gets its Sketch back from the fragment manager.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Sketch()).commit();
	}

}
