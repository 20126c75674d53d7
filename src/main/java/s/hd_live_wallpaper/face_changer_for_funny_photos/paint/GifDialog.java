/*
 * Builds a dialog around three seek bars whose positions are the red, green and blue parts of a
 * colour. The bars start from initialColor's channels, dropping its alpha. Every move of any bar
 * repaints the swatch from color(), which reads the bars' current progress. Nothing appears until
 * show() is called.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos.paint;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour picker: red, green and blue bars (0 to 255) over a swatch of the colour they make. OK
 * hands the opaque colour to the listener, Cancel just tells it.
 */
public class GifDialog {

	/** Receives the outcome of a GifDialog. */
	public interface GifDialogListener {
		void onOk(GifDialog dialog, int color);

		void onCancel(GifDialog dialog);
	}

	private final AlertDialog dialog;
	private final SeekBar[] bars = new SeekBar[3];

	public GifDialog(Context context, int initialColor,
			final GifDialogListener listener) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		final View swatch = new View(context);
		SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
				swatch.setBackgroundColor(color());
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar bar) {
			}
		};
		// Splits e.g. 0xFF3366CC into 0x33, 0x66 and 0xCC, that is 51, 102 and 204.
		int[] start = { Color.red(initialColor), Color.green(initialColor),
				Color.blue(initialColor) };
		for (int i = 0; i < 3; i++) {
			bars[i] = new SeekBar(context);
			bars[i].setMax(255);
			bars[i].setProgress(start[i]);
			bars[i].setOnSeekBarChangeListener(update);
			layout.addView(bars[i]);
		}
		// Set here by hand because each setProgress above ran before its listener was attached, so
		// no swatch update fired.
		swatch.setBackgroundColor(color());
		layout.addView(swatch, LinearLayout.LayoutParams.MATCH_PARENT, 100);
		dialog = new AlertDialog.Builder(context).setView(layout)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onOk(GifDialog.this, color());
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(GifDialog.this);
					}
				}).create();
	}

	/**
	 * setMax keeps each progress between 0 and 255, the range Color.rgb takes for each channel.
	 */
	private int color() {
		return Color.rgb(bars[0].getProgress(), bars[1].getProgress(),
				bars[2].getProgress());
	}

	public void show() {
		dialog.show();
	}
}
