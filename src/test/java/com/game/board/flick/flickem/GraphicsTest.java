/*
 * Tests Graphics over a real jbox2d world through the Box2DProcessing replacement. Its step() is
 * overridden to count physics steps, so the number of steps per frame can be measured. Each test
 * builds a square board with board() and places pieces with createCircle. It then checks mass,
 * which piece is picked as nearest, motion, killed pieces and the end of the game.
 */
package com.game.board.flick.flickem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.jbox2d.common.Vec2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import processing.core.PApplet;
import shiffman.box2d.Box2DProcessing;

@RunWith(RobolectricTestRunner.class)
public class GraphicsTest {

	/**
	 * Counts the Box2DProcessing.step calls; stepsInTenFrames resets it before each measurement.
	 */
	int steps;

	Graphics board(int pieces, int width) {
		PApplet applet = new PApplet();
		// The Box2DProcessing replacement reads the applet's width and height in its constructor
		// to place the world origin, so size must be set first.
		applet.size(width, width);
		Graphics g = new Graphics(new Box2DProcessing(applet) {
			@Override
			public void step() {
				steps++;
				super.step();
			}
		}, pieces, width);
		g.createWorld();
		return g;
	}

	int stepsInTenFrames(Graphics g) {
		steps = 0;
		for (int i = 0; i < 10; i++)
			g.step();
		return steps;
	}

	@Test
	public void physicsStepsPerFrameScaleWithBoardWidth() {
		// Ten frames give twenty steps at width 960 and five at width 240, so a frame runs two
		// steps at 960 and half a step on average at 240.
		assertEquals(20, stepsInTenFrames(board(1, 960)));
		assertEquals(5, stepsInTenFrames(board(1, 240)));
	}

	@Test
	public void eachPieceIsOneCircleOfDensityOne() {
		Graphics g = board(1, 480);
		g.createCircle(true, 0, new Vec2(100, 100), 10);
		assertNull(g.p1bodies[0].getFixtureList().getNext());
		// The replacement divides pixels by 10, so a radius of 10 pixels is 1 world unit, and a
		// circle of density one weighs π·1² ≈ 3.14.
		assertEquals(Math.PI, g.p1bodies[0].getMass(), 0.01);
	}

	@Test
	public void nearestPointPicksTheClosestLivePieceOfThatSideInRange() {
		Graphics g = board(3, 480);
		g.createCircle(true, 0, new Vec2(100, 100), 10);
		g.createCircle(true, 1, new Vec2(130, 100), 10);
		g.createCircle(true, 2, new Vec2(110, 100), 10);
		g.createCircle(false, 0, new Vec2(106, 100), 10);
		// Black's piece at 106 is closest, but it is on the other side. Among White's pieces, the
		// one at 110 is 3 pixels away, against 7 for 100 and 23 for 130, so index 2 is chosen and
		// stored in ival.
		assertEquals(110, g.getNearestPoint(true, new Vec2(107, 100), 30).x, 0.01);
		assertEquals(2, g.ival);
		g.killPiece(true, 2);
		// Once piece 2 is dead, the next closest live white piece is the one at 100.
		assertEquals(100, g.getNearestPoint(true, new Vec2(107, 100), 30).x, 0.01);
		// No piece lies within 30 pixels of (300, 300), so the result is null and ival is set to
		// -1.
		assertNull(g.getNearestPoint(true, new Vec2(300, 300), 30));
		assertEquals(-1, g.ival);
	}

	@Test
	public void stationaryOnlyWhileNoPieceOfEitherSideMoves() {
		Graphics g = board(1, 480);
		g.createCircle(true, 0, new Vec2(100, 100), 10);
		g.createCircle(false, 0, new Vec2(300, 300), 10);
		assertTrue(g.isStationary());
		g.getNearestPoint(false, new Vec2(300, 300), 30);
		// The getNearestPoint call above picks the black piece that applyForce then pushes, and a
		// single step is enough to set it moving.
		g.applyForce(false, new Vec2(300, 250));
		g.step();
		assertFalse(g.isStationary());
	}

	@Test
	public void gameEndsWhenOneSideHasNoPiecesLeft() {
		Graphics g = board(2, 480);
		for (int i = 0; i < 2; i++) {
			g.createCircle(true, i, new Vec2(100 + 50 * i, 100), 10);
			g.createCircle(false, i, new Vec2(100 + 50 * i, 300), 10);
		}
		g.killPiece(false, 0);
		assertFalse(g.isGameOver());
		g.killPiece(true, 0);
		g.killPiece(true, 1);
		// Black still has piece 1 after losing piece 0, so the game ends only when White's side is
		// empty, and Black is the winner.
		assertTrue(g.isGameOver());
		assertFalse(g.isP1Winner());
	}
}
