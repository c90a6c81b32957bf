/*
 * A custom view that fills one arrowhead path, its tip at top centre, its back corners at 90%
 * height and a notch at 70%, in a fixed opaque colour. setDirection stores the angle and asks for
 * a redraw, and onDraw turns the canvas before drawing.
 */
package net.solsanor.android.qibla;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Points up at 0 and turns clockwise about its centre by the direction. */
public class Arrow extends View {

	/**
	 * LocateTest reads this directly. It holds degrees as given, with no wrapping, so a value like
	 * -182 reaches Canvas.rotate unchanged.
	 */
	int direction;
	private final Paint paint = new Paint();

	public Arrow(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFF00796B);
	}

	public void setDirection(int degree) {
		direction = degree;
		// Without invalidate the old angle stays on screen until something else redraws the view.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth(), h = getHeight();
		canvas.rotate(direction, w / 2, h / 2);
		Path path = new Path();
		path.moveTo(w / 2, 0);
		path.lineTo(w * 0.7f, h * 0.9f);
		path.lineTo(w / 2, h * 0.7f);
		path.lineTo(w * 0.3f, h * 0.9f);
		path.close();
		canvas.drawPath(path, paint);
	}
}
