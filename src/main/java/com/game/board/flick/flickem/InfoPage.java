/*
 * Shows one page of the how-to-play tutorial. newInstance stores a page number in the fragment's
 * argument bundle, and onCreateView later reads it back to fill the header, picture and text of a
 * shared layout.
 */
package com.game.board.flick.flickem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class InfoPage extends Fragment {

	/**
	 * Bundle key that links newInstance to onCreateView.
	 */
	private static final String FRAG_ARG = "is_arg";

	public static InfoPage newInstance(int arg) {
		InfoPage result = new InfoPage();
		Bundle args = new Bundle();
		args.putInt(FRAG_ARG, arg);
		// Passing the page through the arguments, not a constructor, lets the framework restore it
		// when it recreates the fragment.
		result.setArguments(args);
		return result;
	}

	TextView header;
	ImageView image;
	TextView description;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.how_to_info, container, false);
		header = rootView.findViewById(R.id.header);
		image = rootView.findViewById(R.id.image);
		description = rootView.findViewById(R.id.description);
		// The fragment must carry the bundle built by newInstance. Pages 0 to 5 set all three
		// views; any other number leaves them as the layout defines them.
		switch (getArguments().getInt(FRAG_ARG)) {

		// Page 0 gives the goal; later cases walk through selecting, aiming, waiting for pieces to
		// settle and alternating turns, in play order.
		case 0:
			header.setText("Tutorial");
			image.setImageResource(R.drawable.img_1);
			description
					.setText("Welcome to the tutorial of Black v White!. The objective of the game is to eliminate "
							+ "all of the enemies pawns by knocking them off the board into the danger zone!\n"
							+ " This game should be played with 2 players each controlling one side."
							+ " (Swipe write to continue)");
			break;
		case 1:
			header.setText("Step 1:");
			image.setImageResource(R.drawable.img_2);
			description
					.setText("The game will always start with white side going first.\n"
							+ "When it is your turn, select any piece of your color by putting your finger on to it. If your finger is close enough to the piece then the message will show that you are aiming");
			break;
		case 2:
			header.setText("Step 2:");
			image.setImageResource(R.drawable.img_3);
			description
					.setText("Once your finger is on the piece, you will be able to target by moving the grey circle around your object.\n But remember, the further you pull back the more power you have!");
			break;
		case 3:
			header.setText("Step 3:");
			image.setImageResource(R.drawable.img_4);
			description
					.setText("Once you have shot your piece, both players should wait for all the objects to stop moving until the next player's turn");
			break;
		case 4:
			header.setText("Step 4:");
			image.setImageResource(R.drawable.img_5);
			description.setText("The next player will repeat the same steps over again and the turns will keep alternating till the game ends");
			break;
		case 5:
			header.setText("Step 5:");
			image.setImageResource(R.drawable.img_6);
			description.setText("The game is over when one side has no more pieces left, now go and enjoy countless victories! \n "
					+ "If you like the game or want to give us feedback for future updates then please leave us a review!");
			break;
		}
		return rootView;
	}

}
