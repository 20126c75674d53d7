package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the image of a ScaleType.MATRIX ImageView through its image matrix: one finger drags it,
 * two fingers zoom and rotate it about their midpoint.
 */
public class myTouchListener implements View.OnTouchListener {
	private static final int NONE = 0, DRAG = 1, ZOOM = 2;
	private int mode = NONE;
	private final Matrix matrix = new Matrix(), savedMatrix = new Matrix();
	private final PointF start = new PointF(), mid = new PointF();
	private float oldDist, oldAngle;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(view.getImageMatrix());
			start.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Fingers closer than 10 px would make the zoom factor jump.
			if (oldDist > 10f) {
				savedMatrix.set(view.getImageMatrix());
				mid.set((event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				oldAngle = angle(event);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
			} else if (mode == ZOOM) {
				float scale = spacing(event) / oldDist;
				matrix.set(savedMatrix);
				matrix.postScale(scale, scale, mid.x, mid.y);
				matrix.postRotate(angle(event) - oldAngle, mid.x, mid.y);
			} else {
				break;
			}
			view.setImageMatrix(matrix);
			break;
		}
		return true;
	}

	private static float spacing(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1),
				event.getY(0) - event.getY(1));
	}

	/** Angle in degrees of the line from the second finger to the first. */
	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1),
				event.getX(0) - event.getX(1)));
	}
}
