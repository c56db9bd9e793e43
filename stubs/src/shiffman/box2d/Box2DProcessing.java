/*
 * Replacement for Box2D for Processing (shiffman.box2d.Box2DProcessing), which no registry here
 * serves: only the members Graphics calls, over a jbox2d World. World units are pixels / SCALE,
 * with the origin at the sketch's centre and y pointing up.
 */
package shiffman.box2d;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.World;

import processing.core.PApplet;

public class Box2DProcessing {

	static final float SCALE = 10;
	static final float TIME_STEP = 1.0f / 60;
	static final int VELOCITY_ITERATIONS = 8;
	static final int POSITION_ITERATIONS = 10;

	private final float transX;
	private final float transY;
	private World world;

	public Box2DProcessing(PApplet parent) {
		transX = parent.width / 2f;
		transY = parent.height / 2f;
	}

	public void createWorld() {
		world = new World(new Vec2(0, -10));
	}

	public void setGravity(float x, float y) {
		world.setGravity(new Vec2(x, y));
	}

	public Body createBody(BodyDef bd) {
		return world.createBody(bd);
	}

	public void destroyBody(Body body) {
		world.destroyBody(body);
	}

	public void step() {
		world.step(TIME_STEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
	}

	public float scalarPixelsToWorld(float pixels) {
		return pixels / SCALE;
	}

	public Vec2 coordPixelsToWorld(Vec2 screen) {
		return new Vec2((screen.x - transX) / SCALE, (transY - screen.y) / SCALE);
	}

	public Vec2 getBodyPixelCoord(Body body) {
		Vec2 p = body.getPosition();
		return new Vec2(p.x * SCALE + transX, transY - p.y * SCALE);
	}
}
