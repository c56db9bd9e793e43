/*
 * Runs a zero-gravity Box2D world for a two-sided board game. It builds static walls and round
 * dynamic pieces, keeps each side's bodies in an array indexed by piece number, and answers
 * queries in pixel coordinates. A caller creates the world first, then the pieces and walls, then
 * calls step once per frame. Picking and shooting share the field ival: getNearestPoint records
 * the chosen index and applyForce later pushes that same piece. Removed pieces leave null slots,
 * which the movement, game-over and winner checks skip or count.
 */
package com.game.board.flick.flickem;

import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;

import shiffman.box2d.Box2DProcessing;

public class Graphics {
	/**
	 * Index of the piece last picked by getNearestPoint, or -1 when none was in range; applyForce
	 * reads it.
	 */
	int ival;
	private float min_force = 0.1f;
	/**
	 * Frames per physics step; step spends one unit per call and runs a Box2D step each time the
	 * budget reaches zero or below.
	 */
	float freq = 0;
	float count = 0;
	Box2DProcessing box2d;
	int number_of_pieces;
	int mapwidth;
	Body[] p1bodies;
	Body[] p2bodies;

	Graphics(Box2DProcessing bx2d, int size, int maplength) {
		box2d = bx2d;
		number_of_pieces = size;
		mapwidth = maplength;
		// Example: a 480 px board gives 1 (one step per frame), a 960 px board gives 0.5 (two
		// steps per frame), and a 240 px board gives 2 (a step every other frame).
		freq = 480.0f / mapwidth;
		count = freq;
		p1bodies = new Body[number_of_pieces];
		p2bodies = new Body[number_of_pieces];
	}

	void createWorld() {
		box2d.createWorld();
		// Pieces lie on a flat board seen from above, so only flicks and collisions move them.
		box2d.setGravity(0, 0);
	}

	void createBarrier(Vec2 start, float w_, float h_) {

		// Define polygon
		PolygonShape sd = new PolygonShape();

		// Convert width and height to world coords
		float box2dW = box2d.scalarPixelsToWorld(w_);
		float box2dH = box2d.scalarPixelsToWorld(h_);
		// Define shape
		sd.setAsBox(box2dW, box2dH);

		// Define static body definition
		BodyDef bd = new BodyDef();
		bd.type = BodyType.STATIC;
		bd.position.set(box2d.coordPixelsToWorld(start));
		box2d.createBody(bd).createFixture(sd, 1);

	}

	void createCircle(boolean p1, int index, Vec2 position, int radius) {
		// Define body
		BodyDef bd = new BodyDef();
		bd.type = BodyType.DYNAMIC;
		bd.position.set(box2d.coordPixelsToWorld(position)); // Determine start coords

		/*
		 * Damping values control how heavy or light the pieces feel
		 */
		bd.linearDamping = 3 * (float) (480.0 / mapwidth);
		bd.angularDamping = 10;

		Body body = box2d.createBody(bd);

		// define shape
		CircleShape circle = new CircleShape();
		circle.m_radius = box2d.scalarPixelsToWorld(radius);

		/*
		 * Change these values to change object behaviour
		 */
		FixtureDef fd = new FixtureDef();
		fd.shape = circle;
		fd.friction = 0.3f;
		fd.restitution = 2.5f;
		fd.density = 1;
		body.createFixture(fd);

		if (p1)
			p1bodies[index] = body;
		else
			p2bodies[index] = body;

	}

	// Step
	void step() {
		// Trace with freq 0.5: count goes from 0.5 to -0.5, the loop steps once and brings it back
		// to 0, then the equality branch steps again and resets it to 0.5. With freq 2, the first
		// call leaves 1 and the second reaches 0, which gives one step.
		count -= 1;
		while (count < 0) {
			box2d.step();
			count += freq;
		}
		if (count == 0) {
			box2d.step();
			count = freq;
		}
	}

	Vec2 getPosition(boolean p1, int index) {
		Body body = getSelectedBody(p1, index);
		if (body != null) {
			return box2d.getBodyPixelCoord(body);
		} else
			return null;
	}

	void applyForce(boolean p1, Vec2 coords) {
		// Uses the piece chosen by the latest getNearestPoint call, so that call must have found a
		// piece first.
		Body body = getSelectedBody(p1, ival);

		Vec2 worldTarget = box2d.coordPixelsToWorld(coords);
		Vec2 bodyVec = body.getWorldCenter();
		// The force points from the piece's centre toward the target and grows with their distance
		// in world units.
		worldTarget.subLocal(bodyVec);
		// 10000 on a 480 px board and 20000 on a 960 px board.
		float force = (float) (10000.0 / (480.0 / mapwidth));

		worldTarget.mulLocal(force);
		body.applyForce(worldTarget, bodyVec);
	}

	boolean isStationary() {
		// Speeds at or below min_force count as stopped, and empty slots are ignored.
		for (int i = 0; i < number_of_pieces; i++) {
			if (p1bodies[i] != null && p1bodies[i].getLinearVelocity().length() > min_force
					|| p2bodies[i] != null && p2bodies[i].getLinearVelocity().length() > min_force) {
				return false;
			}
		}
		return true;
	}

	Body getSelectedBody(boolean p1, int index) {
		if (p1)
			return p1bodies[index];
		else
			return p2bodies[index];
	}

	void killPiece(boolean p1, int index) {
		if (p1) {
			box2d.destroyBody(p1bodies[index]);
			// Clearing the slot keeps later position and movement checks away from the destroyed
			// body.
			p1bodies[index] = null;
		} else {
			box2d.destroyBody(p2bodies[index]);
			p2bodies[index] = null;
		}
	}

	boolean isGameOver() {
		int p1counter = 0;
		int p2counter = 0;

		for (int i = 0; i < number_of_pieces; i++) {
			if (p1bodies[i] == null)
				p1counter++;
			if (p2bodies[i] == null)
				p2counter++;
		}

		// True when either side has every slot empty.
		return (p1counter == number_of_pieces || p2counter == number_of_pieces);
	}

	boolean isP1Winner() {
		int p1counter = 0;

		for (int i = 0; i < number_of_pieces; i++) {
			if (p1bodies[i] == null)
				p1counter++;
		}
		// White (p1) wins if it has any piece left. If both sides emptied in the same frame, this
		// reports Black.
		return (p1counter != number_of_pieces);

	}

	Vec2 getNearestPoint(boolean p1, Vec2 mouse, int min) {
		float distance;
		float centrex;
		float centrey;
		// min is an exclusive pixel radius that shrinks to each closer hit.
		ival = -1;

		for (int i = 0; i < number_of_pieces; i++) {
			if (getSelectedBody(p1, i) != null) {// Dont check if doesnt
													// exist
				centrex = getPosition(p1, i).x;
				centrey = getPosition(p1, i).y;
				distance = (float) Math.sqrt((mouse.x - centrex) * (mouse.x - centrex) + (mouse.y - centrey) 
						* (mouse.y - centrey));
				if (distance < min) {
					// Truncation example: a hit at 12.7 px sets min to 12, so a later piece at
					// 12.3 px is not taken.
					min = (int) distance;
					ival = i;

				}
			}
		}

		// Returns the chosen piece's pixel position, or null when no live piece was closer than
		// the starting min.
		if (ival != -1)
			return getPosition(p1, ival);
		else
			return null;
	}
}
