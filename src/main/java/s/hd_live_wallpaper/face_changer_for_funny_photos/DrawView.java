package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Transparent drawing layer: each stroke becomes a path in the current colour and brush size, and
 * undo and redo move finished paths between two lists. Strokes come through the view's own touch
 * listener, so clearing that listener fixes the layer and lets touches reach the layers below.
 */
public class DrawView extends View implements View.OnTouchListener {

	/** A path with the colour and brush size it was drawn in. */
	public static class PathPoints {
		private final Path path;
		private final int color;
		private final float size;

		PathPoints(Path path, int color, float size) {
			this.path = path;
			this.color = color;
			this.size = size;
		}
	}

	private final ArrayList<PathPoints> paths = new ArrayList<PathPoints>();
	private final ArrayList<PathPoints> undonePaths = new ArrayList<PathPoints>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** The stroke being drawn, or null between strokes. */
	private Path path;
	/** Red, as SecondClass's lastColor starts. */
	private int color = Color.RED;
	private float brushSize = 10, lastBrushSize = 10;

	public DrawView(Context context) {
		super(context);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (PathPoints p : paths)
			drawPath(canvas, p.path, p.color, p.size);
		if (path != null)
			drawPath(canvas, path, color, brushSize);
	}

	private void drawPath(Canvas canvas, Path p, int c, float size) {
		paint.setColor(c);
		paint.setStrokeWidth(size);
		canvas.drawPath(p, paint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX(), y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			path = new Path();
			path.moveTo(x, y);
			// A new stroke ends the redo history.
			undonePaths.clear();
			break;
		case MotionEvent.ACTION_MOVE:
			path.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			path.lineTo(x, y);
			paths.add(new PathPoints(path, color, brushSize));
			path = null;
			break;
		}
		invalidate();
		return true;
	}

	/** Takes back the last finished path; does nothing when there is none. */
	public void onClickUndo() {
		if (paths.size() > 0) {
			undonePaths.add(paths.remove(paths.size() - 1));
			invalidate();
		}
	}

	/** Restores the last path taken back; does nothing when there is none. */
	public void onClickRedo() {
		if (undonePaths.size() > 0) {
			paths.add(undonePaths.remove(undonePaths.size() - 1));
			invalidate();
		}
	}

	/** Colour of the strokes drawn from now on. */
	public void colorChanged(int color) {
		this.color = color;
	}

	/** Width in pixels of the strokes drawn from now on. */
	public void setBrushSize(float size) {
		brushSize = size;
	}

	public void setLastBrushSize(float size) {
		lastBrushSize = size;
	}
}
