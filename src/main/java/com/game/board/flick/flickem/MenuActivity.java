/*
 * Runs the main menu, where the three buttons' captions also serve as a two-level menu state.
 * Pressing the first button at the top level relabels all three as piece-count choices. At that
 * second level each button starts MainActivity with a "Pieces" extra of 9, 5 or 1, which the game
 * sketch reads at setup. Back restores the top level, and the menu music is rebuilt on each resume
 * and stopped on each pause.
 */
package com.game.board.flick.flickem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class MenuActivity extends Activity {
	
	Button play;
	Button ai;
	Button howto;
	AudioPlayer mAudioPlayer;
	private final String API_KEY = "YOUR_FLURRY_API_KEY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, API_KEY);

		play = findViewById(R.id.play);
		ai = findViewById(R.id.ai);
		howto = findViewById(R.id.settings);
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The check reads the caption, not a flag, so these strings must match those set
				// below and in onBackPressed exactly.
				if (play.getText().equals("9 v 9 mode")) {
					Intent i = new Intent(getApplication(), MainActivity.class);
					i.putExtra("Pieces", 9);
					startActivity(i);
				} else {
					play.setText("9 v 9 mode");
					ai.setText("5 v 5 mode");
					howto.setText("1 v 1 mode");
				}
			}
		});

		ai.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ai.getText().equals("5 v 5 mode")) {
					Intent i = new Intent(getApplication(), MainActivity.class);
					i.putExtra("Pieces", 5);
					startActivity(i);
				} else {
					// At the top level this button only shows a notice.
					Toast.makeText(getApplicationContext(), "Coming soon!", Toast.LENGTH_SHORT).show();
				}
			}
		});

		howto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (howto.getText().equals("1 v 1 mode")) {
					Intent i = new Intent(getApplication(), MainActivity.class);
					i.putExtra("Pieces", 1);
					startActivity(i);
				} else{
					// At the top level this button opens the tutorial pager.
					Intent i = new Intent(getApplication(), TutorialPagerActivity.class);
					startActivity(i);
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Relies on onResume having run first, which the activity lifecycle ensures before any
		// pause.
		mAudioPlayer.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new player is created on every resume, paired with the stop in onPause.
		mAudioPlayer = new AudioPlayer(getApplicationContext(), R.raw.menu);
		mAudioPlayer.playLoop();

	}

	@Override
	public void onBackPressed() {
		if (play.getText().equals("9 v 9 mode")) {
			play.setText("Player vs Player");
			ai.setText("Player vs AI");
			howto.setText("How to play");
		} else
			super.onBackPressed();
	}

}
