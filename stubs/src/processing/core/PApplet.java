/*
 * Stand-in for the Processing for Android core (processing.core.PApplet), which no registry here
 * serves. Not a renderer: only the members Sketch uses, as a support Fragment whose View runs
 * draw() on its Canvas each frame and turns touches into the mouse calls.
 */
package processing.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class PApplet extends Fragment {

	public static final int CORNER = 0;
	public static final int CENTER = 3;
	public static final int TOP = 101;
	public static final float PI = (float) Math.PI;

	public int displayWidth;
	public int displayHeight;
	public int width;
	public int height;
	public int mouseX;
	public int mouseY;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Canvas canvas;
	private int fillColor = Color.WHITE;
	private int strokeColor = Color.BLACK;
	private boolean stroke = true;
	private int ellipseMode = CENTER;
	private boolean textTop;

	public void settings() {
	}

	public void setup() {
	}

	public void draw() {
	}

	public void mousePressed() {
	}

	public void mouseDragged() {
	}

	public void mouseReleased() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		displayWidth = metrics.widthPixels;
		displayHeight = metrics.heightPixels;
		settings();
		setup();
		return new View(getActivity()) {

			@Override
			protected void onDraw(Canvas c) {
				canvas = c;
				PApplet.this.draw();
				invalidate();
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				mouseX = (int) event.getX();
				mouseY = (int) event.getY();
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					mousePressed();
					break;
				case MotionEvent.ACTION_MOVE:
					mouseDragged();
					break;
				case MotionEvent.ACTION_UP:
					mouseReleased();
					break;
				}
				return true;
			}
		};
	}

	public void size(int w, int h) {
		width = w;
		height = h;
	}

	public static final float pow(float a, float b) {
		return (float) Math.pow(a, b);
	}

	public void fill(int r, int g, int b) {
		fillColor = Color.rgb(r, g, b);
	}

	public void stroke(int r, int g, int b) {
		strokeColor = Color.rgb(r, g, b);
		stroke = true;
	}

	public void noStroke() {
		stroke = false;
	}

	public void ellipseMode(int mode) {
		ellipseMode = mode;
	}

	public void rect(float x, float y, float w, float h) {
		shape(new RectF(x, y, x + w, y + h), false);
	}

	public void ellipse(float x, float y, float w, float h) {
		// Any mode other than CENTER is treated as CORNER here. Processing instead reads the
		// arguments as radii under RADIUS and as opposite corners under CORNERS.
		if (ellipseMode == CENTER) {
			x -= w / 2;
			y -= h / 2;
		}
		shape(new RectF(x, y, x + w, y + h), true);
	}

	private void shape(RectF box, boolean oval) {
		paintShape(box, oval, Paint.Style.FILL, fillColor);
		if (stroke)
			paintShape(box, oval, Paint.Style.STROKE, strokeColor);
	}

	private void paintShape(RectF box, boolean oval, Paint.Style style, int color) {
		paint.setStyle(style);
		paint.setColor(color);
		if (oval)
			canvas.drawOval(box, paint);
		else
			canvas.drawRect(box, paint);
	}

	public void textSize(float size) {
		paint.setTextSize(size);
	}

	public void textAlign(int alignX, int alignY) {
		// Only CENTER is honoured horizontally here, and RIGHT falls back to LEFT, whereas
		// Processing right-aligns with RIGHT. Vertically, any value but TOP draws on the baseline,
		// whereas Processing also supports CENTER and BOTTOM.
		paint.setTextAlign(alignX == CENTER ? Paint.Align.CENTER : Paint.Align.LEFT);
		textTop = alignY == TOP;
	}

	public void text(String str, float x, float y) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		canvas.drawText(str, x, textTop ? y - paint.ascent() : y, paint);
	}

	public void pushMatrix() {
		canvas.save();
	}

	public void popMatrix() {
		canvas.restore();
	}

	public void translate(float x, float y) {
		canvas.translate(x, y);
	}

	public void rotate(float angle) {
		canvas.rotate((float) Math.toDegrees(angle));
	}
}
