/*
 * Draws and runs one match as a Processing sketch. setup sizes a square board to the shorter
 * screen side and places two staggered rows of pieces per side plus left and right walls. Each
 * frame advances the physics, removes pieces that cross the top or bottom edge and updates the
 * status text. Touch input is a press, drag and release cycle: pressing picks the nearest piece of
 * the side to move, dragging moves a grey ghost within max_d of it, and releasing flicks the piece
 * and passes the turn.
 */
package com.game.board.flick.flickem;

import org.jbox2d.common.Vec2;

import processing.core.PApplet;

import shiffman.box2d.Box2DProcessing;

public class Sketch extends PApplet {
	int number_of_pieces = 9;
	int size_of_piece = 50;
	Graphics g;
	boolean turn = true; // If true then p1 turn.
	int boardwidth;
	int vthresh = 1;
	int fontsize;
	int boardx;
	int boardy;
	int max_d;
	String info;
	boolean isghost = false;
	/**
	 * Set each frame from isStationary; mousePressed ignores touches until it is true.
	 */
	boolean canmove = false;
	boolean gameongoing = true;
	boolean p1winner = false;
	int ival;
	int radius;
	Vec2 circlecoords;
	Vec2 ghostcoords;

	public void settings() {
		size(displayWidth, displayHeight);
	}

	public void setup() {
		ellipseMode(CORNER);
		info = "";
		if (width <= height) {
			boardwidth = width;
		} else {
			boardwidth = height;
		}
		// The piece count comes from the launching activity's "Pieces" extra, which must be
		// present.
		number_of_pieces = getActivity().getIntent().getExtras().getInt("Pieces");
		// Example: a 1080 px board gives 54 px pieces, max_d 162 and radius 27.
		size_of_piece = boardwidth / 20;
		max_d = size_of_piece * 3;
		radius = size_of_piece / 2;
		boardx = (width - boardwidth) / 2;
		boardy = (height - boardwidth) / 2;
		g = new Graphics(new Box2DProcessing(this), number_of_pieces, boardwidth);
		g.createWorld();
		int tempx;
		int tempy;
		for (int i = 0; i < number_of_pieces; i++) {
			// Spreads the pieces evenly: with 5 pieces on a 1000 px board, the left edges sit
			// about 166, 333, 500, 666 and 833 px past boardx, less half a piece. Odd indices move
			// to the outer row, so neighbours are staggered.
			tempx = boardx + boardwidth * (i + 1) / (number_of_pieces + 1) - size_of_piece / 2;
			tempy = boardy + boardwidth * 2 / 10 - size_of_piece / 2;

			if (i % 2 == 1)
				tempy = boardy + boardwidth * 1 / 10 - size_of_piece / 2;

			g.createCircle(true, i, new Vec2(tempx, tempy), radius);
		}
		for (int i = 0; i < number_of_pieces; i++) {
			tempx = boardx + boardwidth * (i + 1) / (number_of_pieces + 1) - size_of_piece / 2;
			tempy = boardy + boardwidth * 8 / 10 - size_of_piece / 2;

			if (i % 2 == 1)
				tempy = boardy + boardwidth * 9 / 10 - size_of_piece / 2;

			g.createCircle(false, i, new Vec2(tempx, tempy), radius);
		}
		// Zero-width walls run along the left and right edges, shifted by radius to match
		// corner-based piece coordinates. The top and bottom stay open so pieces can leave.
		g.createBarrier(new Vec2(boardx - radius, boardy), 0, boardwidth);
		g.createBarrier(new Vec2(boardx + boardwidth - radius, boardy), 0, boardwidth);
		ghostcoords = new Vec2(0, 0);
		// Integer division runs first: 1080/240 is 4, which gives 40, and boards under 240 px give
		// 0.
		fontsize = (boardwidth / 240) * 10;
	}

	boolean outsideBoundaries(Vec2 p) {
		// Only vertical exits count, using the same radius offset as the walls.
		if (p.y < boardy - radius || p.y > boardy + boardwidth - radius)
			return true;
		return false;
	}

	public void draw() {
		noStroke();
		fill(0, 0, 0);
		rect(0, 0, width, height / 2);
		fill(255, 255, 255);
		rect(0, height / 2, width, height / 2);
		fill(203, 150, 68);
		rect(boardx, boardy, boardwidth, boardwidth);
		if (isghost) {
			fill(125, 125, 125);
			ellipse(ghostcoords.x, ghostcoords.y, radius * 2, radius * 2);
		}
		// Physics advances before positions are read, so each frame draws the new state.
		g.step();
		Vec2 coords;
		for (int i = 0; i < number_of_pieces; i++) {
			coords = g.getPosition(true, i);
			if (coords != null) {
				stroke(125, 125, 125);
				fill(255, 255, 255);
				// A piece past the top or bottom edge is destroyed instead of drawn.
				if (outsideBoundaries(coords)) {
					g.killPiece(true, i);
				} else {
					ellipse(coords.x, coords.y, radius * 2, radius * 2);
				}
			}
		}

		for (int i = 0; i < number_of_pieces; i++) {
			coords = g.getPosition(false, i);
			if (coords != null) {
				stroke(125, 125, 125);
				fill(0, 0, 0);
				if (outsideBoundaries(coords)) {
					g.killPiece(false, i);
				} else {
					ellipse(coords.x, coords.y, radius * 2, radius * 2);
				}
			}
		}

		// If the objects have stopped moving
		canmove = g.isStationary();
		if (gameongoing) {
			if (turn) {
				if (isghost) {
					info = "Player White is aiming";
				} else if (!canmove) {
					info = "Waiting for pieces to stop moving";
				} else {
					info = "Player White's turn";
				}
			} else {
				if (isghost) {
					info = "Player Black is aiming";
				} else if (!canmove) {
					info = "Waiting for pieces to stop moving";
				} else {
					info = "Player Black's turn";
				}
			}

			// Checked only while the game runs, so the winner text stays once it is set.
			if (g.isGameOver()) {
				gameongoing = false;
				if (g.isP1Winner())
					info = "PLAYER WHITE WINS";
				else
					info = "PLAYER BLACK WINS";
			}
		}
		textSize(fontsize);
		fill(255, 255, 255);
		textAlign(CENTER, TOP);
		text(info, width / 2, 0);
		// A second copy is drawn turned 180° about the bottom centre so the player at the far end
		// can read it.
		pushMatrix();
		translate(width / 2, height);
		rotate(PI);
		fill(0, 0, 0);
		textAlign(CENTER, TOP);
		text(info, 0, 0);
		popMatrix();
	}

	public void mousePressed() {
		if (canmove) {
			// Searches only the side whose turn it is, within max_d pixels of the touch.
			circlecoords = g.getNearestPoint(turn, new Vec2(mouseX, mouseY), max_d);
			if (circlecoords != null) {
				ghostcoords = new Vec2(circlecoords);
				isghost = true;
			}
		}
	}

	public void mouseDragged() {
		if (circlecoords != null) {
			// Shifts the touch by half a piece to match corner-based coordinates, then clamps the
			// distance to max_d. Example: a piece at (100,100) and a shifted touch at (400,500)
			// give 500, which clamps to (190,220) with max_d 150.
			int movingx = mouseX - size_of_piece / 2;
			int movingy = mouseY - size_of_piece / 2;
			float mag = pow(pow(movingx - circlecoords.x, 2) + pow(movingy - circlecoords.y, 2), 0.5f);
			if (mag > max_d) {
				movingx = (int) circlecoords.x + (int) (((movingx - circlecoords.x) / mag) * max_d);
				movingy = (int) circlecoords.y + (int) (((movingy - circlecoords.y) / mag) * max_d);
			}
			ghostcoords.x = movingx;
			ghostcoords.y = movingy;
		}
	}

	public void mouseReleased() {
		if (circlecoords != null) {
			// The target is the ghost mirrored through the piece (2×piece − ghost). Ghost
			// (190,220) and piece (100,100) give (10,−20), so the piece flies away from the drag,
			// harder the farther it was pulled.
			g.applyForce(turn, new Vec2(ghostcoords.x + (circlecoords.x - ghostcoords.x) * 2,
					ghostcoords.y + (circlecoords.y - ghostcoords.y) * 2));
			if (turn) {
				turn = false;
			} else
				turn = true;
			isghost = false;
			// Clearing the selection makes later drags and releases do nothing until a new press
			// picks a piece.
			circlecoords = null;
		}
	}

}
