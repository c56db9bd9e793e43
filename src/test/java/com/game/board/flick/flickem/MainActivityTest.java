/*
 * Plays the whole game through MainActivity as Robolectric builds it. Native graphics mode makes
 * the Sketch's view really draw into a bitmap whose pixels can be read. Setup starts the activity
 * with five pieces a side, as the menu does, and renders one frame. Helpers then send touch events
 * to the view and draw frames until the pieces stop, so tests can check positions, colours and the
 * status text in sketch.info.
 */
package com.game.board.flick.flickem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.jbox2d.common.Vec2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	Sketch sketch;
	View view;
	Bitmap frame;

	@Before
	public void startAsTheMenuDoes() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		intent.putExtra("Pieces", 5);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		sketch = (Sketch) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
		view = sketch.getView();
		// The bitmap has the sketch's own size, so every pixel the view draws lands in it.
		frame = Bitmap.createBitmap(sketch.width, sketch.height, Bitmap.Config.ARGB_8888);
		drawFrame();
	}

	void drawFrame() {
		view.draw(new Canvas(frame));
	}

	/** Draws frames until all is still; a flick only moves once a frame has stepped the world. */
	void settle() {
		// The 1000-frame cap ends the loop even if canmove never turns true, so a test cannot
		// hang.
		for (int i = 0; i < 1000 && (i < 2 || !sketch.canmove); i++)
			drawFrame();
	}

	void touch(int action, float x, float y) {
		// The down time, event time and meta state are all zero, because the view reads only the
		// action and the coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Picks a piece at its centre, pulls the ghost by (dx, dy) and lets go. */
	void flick(boolean white, int index, float dx, float dy) {
		Vec2 p = sketch.g.getPosition(white, index);
		// Adding the radius to each coordinate of getPosition reaches the centre of the piece, as
		// pixelAtCentre also does, so the touch lands on the piece.
		touch(MotionEvent.ACTION_DOWN, p.x + sketch.radius, p.y + sketch.radius);
		touch(MotionEvent.ACTION_MOVE, p.x + sketch.radius + dx, p.y + sketch.radius + dy);
		touch(MotionEvent.ACTION_UP, p.x + sketch.radius + dx, p.y + sketch.radius + dy);
		settle();
	}

	int pixelAtCentre(boolean white, int index) {
		Vec2 p = sketch.g.getPosition(white, index);
		return frame.getPixel((int) p.x + sketch.radius, (int) p.y + sketch.radius);
	}

	@Test
	public void setupLaysOutBothSidesOnTheBoard() {
		// middle is the pixel row at the board's vertical halfway point; White starts above it and
		// Black below it.
		int middle = sketch.boardy + sketch.boardwidth / 2;
		for (int i = 0; i < 5; i++) {
			assertTrue(sketch.g.getPosition(true, i).y < middle);
			assertTrue(sketch.g.getPosition(false, i).y > middle);
			assertEquals(Color.WHITE, pixelAtCentre(true, i));
			assertEquals(Color.BLACK, pixelAtCentre(false, i));
		}
		// No piece sits at mid-width on this row, so the pixel there must show the board colour.
		assertEquals(Color.rgb(203, 150, 68), frame.getPixel(sketch.width / 2, middle));
		assertEquals("Player White's turn", sketch.info);
	}

	@Test
	public void aimAndFlickPassesTheTurn() {
		Vec2 start = sketch.g.getPosition(true, 2);
		float x = start.x + sketch.radius;
		float y = start.y + sketch.radius;
		touch(MotionEvent.ACTION_DOWN, x, y);
		drawFrame();
		assertEquals("Player White is aiming", sketch.info);
		// The drag goes 500 pixels up, past max_d, yet the assertion expects the ghost to stay
		// within max_d of the start while still pointing up.
		touch(MotionEvent.ACTION_MOVE, x + 30, y - 500);
		Vec2 pull = sketch.ghostcoords.sub(start);
		assertTrue(pull.y < 0 && pull.length() <= sketch.max_d);
		touch(MotionEvent.ACTION_UP, x + 30, y - 500);
		drawFrame();
		assertEquals("Waiting for pieces to stop moving", sketch.info);
		settle();
		// The piece moves opposite to the pull, so an upward pull sends it down.
		assertTrue(sketch.g.getPosition(true, 2).y > start.y);
		assertEquals("Player Black's turn", sketch.info);
	}

	@Test
	public void knockedOffPiecesGoAndTheLastSideStandingWins() {
		// Black keeps only piece 4, so losing that piece ends the game.
		for (int i = 0; i < 4; i++)
			sketch.g.killPiece(false, i);
		// A 200-pixel pull downward sends White's piece 0 up and off the board, after which
		// getPosition gives null for it.
		flick(true, 0, 0, 200);
		assertNull(sketch.g.getPosition(true, 0));
		assertEquals("Player Black's turn", sketch.info);
		// Flicking Black's last piece off leaves Black with no pieces, so the game stops and White
		// wins.
		flick(false, 4, 0, -200);
		assertNull(sketch.g.getPosition(false, 4));
		assertFalse(sketch.gameongoing);
		assertEquals("PLAYER WHITE WINS", sketch.info);
	}
}
