/*
 * Drives the photo editor screen: it decodes the picture handed over in the launching intent,
 * shows it as the bottom layer of relative_main, and lets the user stack more layers on that same
 * container. Item buttons open a full-screen grid whose tap adds a movable sticker held in image2,
 * the text button renders typed text into a bitmap layer held in textImage, and the draw button
 * adds a DrawView held in drawView. The confirm and discard buttons end each edit by removing
 * touch listeners or hiding the layer, then swapping toolbars. Share, save and the back dialog
 * each capture whatever relative_main draws at that moment. The listeners share these fields, so
 * each control acts on the newest layer of its kind and the order of taps matters.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;

import s.hd_live_wallpaper.face_changer_for_funny_photos.paint.GifDialog;

/**
 * Implements OnClickListener only to serve the frames button, the one view given this activity as
 * its listener; every other control gets an anonymous listener in onCreate. Much of the screen
 * state lives in fields that those listeners read and replace, so which layer a control acts on
 * depends on what was tapped before it.
 */
public class SecondClass extends Activity implements OnClickListener {
	/**
	 * toggleCount is a single counter advanced by the RGBcolor, brightness and frames buttons
	 * alike, so each of them picks its branch from the parity left by all three. rotate and
	 * yescount are written by the confirm handlers. deviceWidth and deviceHeight come from the
	 * display metrics in onCreate and size every item dialog.
	 */
	int rotate = 0, yescount = 0, toggleCount = 0, deviceWidth, deviceHeight;
	/**
	 * paramsh and paramw follow relative_main's size through the global layout listener.
	 * widthMargin is passed as the top margin and heightMargin as the bottom margin of the shared
	 * layer params whenever a layer is added. count is the flip button's own press counter, kept
	 * apart from toggleCount.
	 */
	int paramsh, paramw, heightMargin, widthMargin, count, width;

	/**
	 * Static so the static nested SampleView can read it in its constructor. It is the container
	 * that holds the photo and every added layer, and each capture for share or save is taken from
	 * it.
	 */
	static RelativeLayout relative_main;

	ImageView image, image2;
	/**
	 * scaled holds the decoded photo and testB the most recently rendered text layer. Being
	 * static, these keep their values across instances of the activity until they are reassigned.
	 */
	static Bitmap scaled, image_bitmap, image2_bitmap, tempBitmap, testB,
			mNewSaving;
	/**
	 * Working bitmap of the flip button: a copy of image2's drawing cache, mirrored on even
	 * presses.
	 */
	Bitmap scaled1;
	Button erase, warp, flip, redo, draw, RGBcolor, brightness, save, share,
			dright, text, frames, right, wrong, brush, color, text_help, help,
			text_r, text_w;
	ImageButton hair, ears, tattoo, eyepatch, eyeb, other, mustache, spectacles,
			nose, eyes, ghair, scar, beard, lips, hat;
	Animation slide_down, slideup, bounce;
	RelativeLayout.LayoutParams params, layoutParams, brightnessParams,
			rgbParams;
	LinearLayout.LayoutParams layoutParams1, seekbarParams, seekbarLayoutParams;
	ImageView textImage;

	/**
	 * Brush widths handed to the current DrawView by the brush dialog; onCreate sets them to 5, 10
	 * and 15.
	 */
	private float mediumBrush, smallBrush, largeBrush;

	/**
	 * Newest drawing layer. It is replaced on each draw press, and the undo, redo, brush, color
	 * and draw-confirm handlers all need it to be non-null.
	 */
	DrawView drawView;
	SampleView sampleview;
	private int color1;

	LinearLayout linear2, bottom_relative, seekbarBottom;
	RelativeLayout up_relative, text_relative, draw_relative, color_relative,
			seekbar_relative, seekbar_relative_new, seekbarBottomRelative,
			scrollrelative;
	/**
	 * Order matters: MyAdapter_For_Font_Color colors row i by its switch on i, and the done
	 * handler compares the selected string against these same literals, so a renamed or reordered
	 * entry must be changed in all three places.
	 */
	String[] spinnerValues = { "Blue", "Green", "White", "Red", "Magneta",
			"Black", "Cyan", "Gray", "Lightgray", "Darkgray", "Yellow" };
	/**
	 * The text dialog preselects index 4, which is "22"; the done handler maps the selected string
	 * back to an int of the same value.
	 */
	String[] fontSizes = { "14", "16", "18", "20", "22", "24" };
	/**
	 * Index i names the font file that both MyAdapter_For_Font_Style and the done handler load for
	 * position i, found under fonts/ with a .ttf suffix.
	 */
	String[] fontValues = { "Chelives", "Fabian", "Fordscript", "Hawkeye",
			"Holidayhardcore", "Hominis", "Scifi2k2", "Scifi2ki", "Scifi2ku" };

	TextView myText, dialogTitle;
	/**
	 * Pixel size for the text layer's Paint, set from the size spinner in the done handler.
	 */
	private int size;
	int seekbarCount, position;
	Typeface mFont;
	SeekBar brightnessSeekBar, alphaSeekBar, redBar, greenBar, blueBar;
	SeekBar sb_blue, sb_red, sb_alpha, sb_green;
	Bitmap bitmap, screenshot;
	Drawable drawable1, drawable2;
	ActionBar actionBar;
	/**
	 * Static undo and redo stacks of DrawView.PathPoints, shared by all instances of the activity.
	 * Only onClickUndo and onClickRedo at the end of the class move entries between them; the undo
	 * and redo buttons call the DrawView's own methods instead.
	 */
	private static ArrayList<DrawView.PathPoints> paths = new ArrayList<DrawView.PathPoints>();
	private static ArrayList<DrawView.PathPoints> undonePaths = new ArrayList<DrawView.PathPoints>();

	int lastPressedButton;

	/**
	 * Flip types accepted by flipImage; any other value makes it return null.
	 */
	public static final int FLIP_VERTICAL = 1;
	public static final int FLIP_HORIZONTAL = 2;

	/**
	 * Records the color so the next color dialog opens with it, then forwards it to the newest
	 * DrawView, so a drawing layer must have been added before a color is chosen.
	 */
	public void colorChanged(int color) {

		lastColor = color;
		drawView.colorChanged(lastColor);
	}

	/**
	 * Starting color for the draw color dialog, opaque red in ARGB form: alpha 0xff and red 0xFF,
	 * with no green or blue.
	 */
	int lastColor = 0xffFF0000;

	public static final int SUCCESS = 200;

	/**
	 * Uses reflection on the platform's ViewConfiguration to set its private sHasPermanentMenuKey
	 * flag to false for this configuration, so the action bar puts menu items in an overflow even
	 * on devices with a hardware menu key. Any failure, such as the field not existing on a
	 * platform build, is only printed and the screen carries on.
	 */
	private void getOverflowMenu() {

		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class
					.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Writes finalBitmap as a JPEG at quality 90 into the "Face Changer for Funny Photos" folder
	 * at the root of external storage. It then asks the media scanner to index the file so
	 * galleries can list it. Returns whether the file was written.
	 */
	private boolean saveImageToExternalStorage(Bitmap finalBitmap) {
		String root = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		String extStorageDirectory = root + "/Face Changer for Funny Photos/";
		File myDir = new File(extStorageDirectory);
		// mkdirs returns false both when the folder already exists and when it cannot be made, so
		// its result is not used; the stream below decides success, since opening it fails if the
		// folder is missing.
		myDir.mkdirs();
		Random generator = new Random();
		// The name uses a random number in 0..9999, so names can repeat. A name already taken by
		// an earlier picture is drawn again, so no picture is overwritten.
		int n = generator.nextInt(10000);
		String fname = "Image-" + n + ".jpg";
		File file = new File(myDir, fname);
		while (file.exists())
			file = new File(myDir, "Image-" + generator.nextInt(10000) + ".jpg");
		// A write failure is printed and reported to the caller; the media scan then does not run.
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG stores no alpha channel, so transparent parts of the captured view lose their
			// transparency in the file.
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// scanFile works asynchronously, so the method returns true before indexing finishes; the
		// callback only logs the path and the content URI assigned to it.
		MediaScannerConnection.scanFile(SecondClass.this,
				new String[] { file.toString() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
						Log.i("ExternalStorage", "Scanned " + path + ":");
						Log.i("ExternalStorage", "-> uri=" + uri);
					}
				});
		return true;
	}

	/**
	 * Draws v into a new ARGB_8888 bitmap of its measured size and returns it, or null when v is
	 * null. createBitmap throws for a zero width or height, for example before the view has been
	 * measured, and that case is logged and also returns null. The share handler relies on this
	 * null to skip sharing.
	 */
	public static Bitmap captureScreen(View v) {

		Bitmap bitmap = null;
		if (v != null) {

			try {
				int width = v.getMeasuredWidth();
				int height = v.getMeasuredHeight();
				bitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(bitmap);
				v.draw(c);
			} catch (Exception e) {
				Log.d("ScreenShotActivity",
						"Failed to capture screenshot because:"
								+ e.getMessage());
			}
		}
		return bitmap;
	}

	/**
	 * Builds a mirror matrix and lets createBitmap produce a new bitmap of the same size, with
	 * filtering on. For FLIP_HORIZONTAL in a 100-pixel-wide bitmap, the column at x=0 ends up at
	 * x=99; FLIP_VERTICAL does the same for rows. Any other type returns null without touching
	 * src.
	 */
	private Bitmap flipImage(Bitmap src, int type) {
		Matrix matrix = new Matrix();
		if (type == FLIP_VERTICAL) {
			matrix.preScale(1.0f, -1.0f);
		} else if (type == FLIP_HORIZONTAL) {
			matrix.preScale(-1.0f, 1.0f);

		} else {
			return null;
		}
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(),
				matrix, true);
	}

	/**
	 * Snapshots relative_main when constructed and draws that image through a 20 by 20 mesh whose
	 * vertices are pulled toward each touch point, giving a bulge-style warp. The mesh lives in
	 * mVerts, which warp edits in place through the dst alias, and invalidate makes onDraw show
	 * the change.
	 */
	private static class SampleView extends View {

		private static final int WIDTH = 20;
		private static final int HEIGHT = 20;
		/**
		 * A grid of 20 by 20 cells has 21 vertices per row and per column, so COUNT is 21 * 21 =
		 * 441 vertices.
		 */
		private static final int COUNT = (WIDTH + 1) * (HEIGHT + 1);

		private final Bitmap mBitmap;
		/**
		 * Each vertex takes two floats, x then y, so both arrays hold 882 values. mOrig keeps the
		 * undeformed grid; only mVerts is warped and drawn.
		 */
		private final float[] mVerts = new float[COUNT * 2];
		private final float[] mOrig = new float[COUNT * 2];

		private final Matrix mMatrix = new Matrix();
		private final Matrix mInverse = new Matrix();

		private int mLastWarpX = -9999; // don't match a real value
		private int mLastWarpY;
		/**
		 * Set to mVerts in the constructor, so warp's edits to dst change the very mesh that
		 * onDraw draws.
		 */
		float dst[];

		public SampleView(Context context) {
			super(context);
			setFocusable(true);
			// relative_main must already be assigned and laid out, because its drawing cache is
			// taken as the image to warp.
			relative_main.setDrawingCacheEnabled(true);
			relative_main.buildDrawingCache();
			Bitmap bitmap = relative_main.getDrawingCache();
			// Copies the cache so the mesh keeps its pixels even if the view rebuilds or destroys
			// its cache later.
			mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
					bitmap.getHeight());

			final float bitmapWidth = mBitmap.getWidth();
			final float bitmapHeight = mBitmap.getHeight();

			int index = 0;
			for (int y = 0; y <= HEIGHT; y++) {
				// Vertices are spread evenly: for a bitmap 800 pixels high, row y=5 sits at 800 *
				// 5 / 20 = 200.
				float fy = bitmapHeight * y / HEIGHT;
				for (int x = 0; x <= WIDTH; x++) {
					float fx = bitmapWidth * x / WIDTH;
					setXY(mVerts, index, fx, fy);
					setXY(mOrig, index, fx, fy);
					index += 1;
					dst = mVerts;
				}
			}
			// The mesh is drawn 10 pixels right and down; the inverse matrix maps touch points
			// back into mesh coordinates by subtracting that offset.
			mMatrix.setTranslate(10, 10);
			mMatrix.invert(mInverse);
		}

		/**
		 * Vertex index i occupies slots 2i and 2i+1 of the array, so vertex 3 is stored at
		 * positions 6 and 7.
		 */
		private static void setXY(float[] array, int index, float x, float y) {
			array[index * 2 + 0] = x;
			array[index * 2 + 1] = y;
		}

		/**
		 * Moves every vertex toward (cx, cy) by a share that falls with the fourth power of its
		 * distance, since pull is K divided by the squared distance twice. At distance 10, dd =
		 * 100 and pull = 10000 / 100 / 100 = 1, so that vertex and any closer one snap onto the
		 * point; at distance 20, dd = 400 and pull = 0.0625, moving it a sixteenth of the way. The
		 * tiny epsilon keeps a vertex lying exactly on the point from dividing by zero. Warps
		 * accumulate, as each call starts from the already moved vertices.
		 */
		private void warp(float cx, float cy) {

			final float K = 10000;
			for (int i = 0; i < COUNT * 2; i += 2) {
				float x = dst[i + 0];
				float y = dst[i + 1];
				float dx = cx - x;
				float dy = cy - y;
				float dd = dx * dx + dy * dy;
				float pull = K / (dd + 0.000001f);
				pull /= (dd + 0.000001f);
				if (pull >= 1) {
					dst[i + 0] = cx;
					dst[i + 1] = cy;
				} else {
					dst[i + 0] = x + dx * pull;
					dst[i + 1] = y + dy * pull;
				}
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Light gray fills the band the offset mesh leaves uncovered and any area the warped
			// bitmap no longer covers.
			canvas.drawColor(Color.LTGRAY);

			canvas.concat(mMatrix);
			// WIDTH and HEIGHT are cell counts, so the call reads 441 vertices from mVerts
			// starting at offset 0, with no per-vertex colors.
			canvas.drawBitmapMesh(mBitmap, WIDTH, HEIGHT, mVerts, 0, null, 0,
					null);
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float pt[] = { event.getX(), event.getY() };
			// Touch coordinates are in view space; mapping through mInverse puts them in mesh
			// space before warping.
			mInverse.mapPoints(pt);
			int x = (int) pt[0];
			int y = (int) pt[1];
			for (int i = 0; i <= 100000; i++) {
				// Warping happens only when the integer touch position differs from the last
				// warped one, and the fields are updated first, so a repeated event on the same
				// pixel does not pull the mesh again.
				if (mLastWarpX != x || mLastWarpY != y) {
					mLastWarpX = x;
					mLastWarpY = y;
					warp(pt[0], pt[1]);
					invalidate();
				}
			}
			return true;
		}
	}

	/**
	 * Inflates R.menu.main; returning the superclass result keeps the default menu handling.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * The refresh and help items only show a toast here; any other item goes to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_refresh:
			Toast.makeText(this, "Refresh Clicked", Toast.LENGTH_SHORT).show();
			return true;

		case R.id.action_help:
			Toast.makeText(this, "Help Clicked", Toast.LENGTH_SHORT).show();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Only request code 1 with RESULT_OK is handled, and position takes the "result" extra from
	 * the returned intent. It re-adds the current image2 on top of relative_main with the sticker
	 * toolbars, so image2 must exist and have no parent at that moment, since addView rejects a
	 * child that already has one.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				position = data.getExtras().getInt("result");
				image2.setScaleType(ScaleType.MATRIX);
				image2.setOnTouchListener(new myTouchListener());
				image2.setLayoutParams(layoutParams);
				layoutParams.setMargins(0, (widthMargin), 0, heightMargin);
				image2.setVisibility(View.VISIBLE);
				relative_main.addView(image2);
				up_relative.setAnimation(slideup);
				up_relative.setVisibility(View.VISIBLE);
				color_relative.setAnimation(slideup);
				color_relative.setVisibility(View.VISIBLE);
				bottom_relative.setAnimation(slide_down);
				bottom_relative.setVisibility(View.INVISIBLE);
				right.setVisibility(View.VISIBLE);
				wrong.setVisibility(View.VISIBLE);

			}
			break;
		}
	}

	/**
	 * Returns an overlay filter where progress 100 is neutral. Above 100, white is laid over the
	 * image with alpha (progress - 100) * 255 / 100, so progress 150 gives alpha 127. Below 100,
	 * black is laid over with alpha (100 - progress) * 255 / 100, so progress 40 gives alpha 153.
	 * Integer division truncates, and with a bar maximum of 200 either end reaches alpha 255.
	 */
	protected ColorFilter setBrightness(int progress) {
		ColorFilter colorFilter;
		if (progress >= 100) {
			int value = (progress - 100) * 255 / 100;
			// SRC_ATOP keeps each pixel's own alpha, so clear areas of a sticker stay clear.
			colorFilter = new PorterDuffColorFilter(Color.argb(value, 255, 255,
					255), PorterDuff.Mode.SRC_ATOP);
		} else {
			int value = (100 - progress) * 255 / 100;
			colorFilter = new PorterDuffColorFilter(Color.argb(value, 0, 0, 0),
					PorterDuff.Mode.SRC_ATOP);
		}

		return colorFilter;
	}

	/**
	 * Builds a 4 by 5 color matrix that multiplies red, green and blue by their bar value over 255
	 * and keeps alpha, with no offsets. A red bar at 128 scales red by about 0.5, a bar at 0
	 * removes that channel and 255 leaves it unchanged. The new filter replaces any filter
	 * imageView had, a brightness one included.
	 */
	private void setColorFilter(ImageView imageView) {

		float colorTransform[] = { redBar.getProgress() / 255f, 0, 0, 0, 0, 0,

		greenBar.getProgress() / 255f, 0, 0, 0, 0, 0,

		blueBar.getProgress() / 255f, 0, 0, 0, 0, 0, 1, 0 };
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
				colorTransform);
		imageView.setColorFilter(filter);

	}

	/**
	 * Name of the private preferences file (mode 0) that stores the show_dialog1 and show_dialog2
	 * flags for the two help dialogs.
	 */
	public final String PREFERENCE_NAME = "MyPreference";
	SharedPreferences pref;

	/**
	 * Builds the editor in one pass: optional help dialog, view lookups, photo decoding from the
	 * intent, and every button listener. The listeners share fields, so the photo, layouts and
	 * animations are all assigned here before any of them can run.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondclassxml);

		// interstitial.b() is called only when interstitial.a() returns true and MainPage's
		// timeCompleted and adCount form one of two pairs: false with a count of 0, or true with a
		// count above 0. Every other pair skips the call.
		if (MainPage.timeCompleted == false && MainPage.adCount == 0) {

			if (MainPage.interstitial.a()) {
				MainPage.interstitial.b();
			}
		} else if (MainPage.timeCompleted && MainPage.adCount > 0) {

			if (MainPage.interstitial.a()) {
				MainPage.interstitial.b();
			}
		}

		getOverflowMenu();
		smallBrush = 5;
		mediumBrush = 10;
		largeBrush = 15;
		// The full display size in pixels later becomes the width and height of every item dialog.
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		deviceWidth = displaymetrics.widthPixels;
		deviceHeight = displaymetrics.heightPixels;
		// This is Linear layout containing ImageView
		pref = getSharedPreferences(PREFERENCE_NAME, 0);
		// The animated help shows on every creation until its checkbox is ticked; the default true
		// makes a first run show it. Unticking the box later writes nothing, so once false is
		// stored the flag stays false.
		if (pref.getBoolean("show_dialog1", true)) {
			Builder builder = new Builder(SecondClass.this);
			LinearLayout linearMain = new LinearLayout(getApplicationContext());
			linearMain.setOrientation(LinearLayout.VERTICAL);
			GifWebView view = new GifWebView(SecondClass.this, null);
			view.loadUrl("file:///android_asset/gif.gif");
			linearMain.addView(view);
			// This Horizontal linear layout containing Check box & Text view
			// next to it
			LinearLayout linear = new LinearLayout(getApplicationContext());
			// One params object is given to both the checkbox and the text, and setLayoutParams
			// keeps that reference, so both hold the weight set last (8) when laid out.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			linear.setLayoutParams(params);
			linear.setOrientation(LinearLayout.HORIZONTAL);
			// Check box to disable dialog
			CheckBox checkBox = new CheckBox(getApplicationContext());
			params.weight = 2;
			checkBox.setLayoutParams(params);
			// Set check listener
			checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						// Set preference
						Editor edit = pref.edit();
						edit.putBoolean("show_dialog1", false);
						// commit writes the flag synchronously, so it is stored before the dialog
						// closes.
						edit.commit();
					}
				}

			});
			TextView textView = new TextView(getApplicationContext());
			params.weight = 8;
			textView.setLayoutParams(params);
			textView.setText("Don't show this again");
			textView.setTextColor(Color.RED);
			// Add check box & text view to linear layout
			linear.addView(checkBox);
			linear.addView(textView);
			// Add to main layout
			linearMain.addView(linear);
			linearMain.setGravity(Gravity.CENTER);
			// OK has no action of its own; the builder's button dismisses the dialog.
			builder.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}
					});
			builder.setView(linearMain);
			builder.create().show();
		}
		erase = (Button) findViewById(R.id.undo);
		redo = (Button) findViewById(R.id.redo);
		draw = (Button) findViewById(R.id.draw);

		image = (ImageView) findViewById(R.id.imageView1);
		save = (Button) findViewById(R.id.save);
		share = (Button) findViewById(R.id.share);

		dright = (Button) findViewById(R.id.draw_save);
		brightnessSeekBar = (SeekBar) findViewById(R.id.seekBar_brightness);
		brightnessSeekBar
				.setOnSeekBarChangeListener(barOpacityOnSeekBarChangeListener);

		redBar = (SeekBar) findViewById(R.id.redbar);
		greenBar = (SeekBar) findViewById(R.id.greenbar);
		blueBar = (SeekBar) findViewById(R.id.bluebar);
		redBar.setOnSeekBarChangeListener(colorBarChangeListener);
		greenBar.setOnSeekBarChangeListener(colorBarChangeListener);
		blueBar.setOnSeekBarChangeListener(colorBarChangeListener);
		hair = (ImageButton) findViewById(R.id.hair);
		ears = (ImageButton) findViewById(R.id.ears);
		tattoo = (ImageButton) findViewById(R.id.tattoo);
		eyepatch = (ImageButton) findViewById(R.id.eyepatch);
		eyeb = (ImageButton) findViewById(R.id.eyeb);
		other = (ImageButton) findViewById(R.id.other);
		mustache = (ImageButton) findViewById(R.id.mustache);
		spectacles = (ImageButton) findViewById(R.id.spectacles);
		nose = (ImageButton) findViewById(R.id.nose);
		eyes = (ImageButton) findViewById(R.id.eye);
		ghair = (ImageButton) findViewById(R.id.ghair);
		scar = (ImageButton) findViewById(R.id.scar);
		beard = (ImageButton) findViewById(R.id.beard);
		lips = (ImageButton) findViewById(R.id.lips);
		hat = (ImageButton) findViewById(R.id.hat);
		RGBcolor = (Button) findViewById(R.id.RGBcolor);
		brightness = (Button) findViewById(R.id.brightness);
		flip = (Button) findViewById(R.id.flip);
		text_help = (Button) findViewById(R.id.text_help);
		help = (Button) findViewById(R.id.help);
		text_relative = (RelativeLayout) findViewById(R.id.text_relative);
		seekbar_relative = (RelativeLayout) findViewById(R.id.seekbarTopLinear);
		scrollrelative = (RelativeLayout) findViewById(R.id.scrollrelative);
		color_relative = (RelativeLayout) findViewById(R.id.color_relative);
		seekbar_relative_new = (RelativeLayout) findViewById(R.id.seekbar_relative_new);
		up_relative = (RelativeLayout) findViewById(R.id.up_relative);
		draw_relative = (RelativeLayout) findViewById(R.id.draw_relative);
		bottom_relative = (LinearLayout) findViewById(R.id.botton_relative);
		relative_main = (RelativeLayout) findViewById(R.id.relative_main);
		brush = (Button) findViewById(R.id.brush);
		color = (Button) findViewById(R.id.color);
		text = (Button) findViewById(R.id.text);
		text_r = (Button) findViewById(R.id.text_right);
		text_w = (Button) findViewById(R.id.text_wrong);
		frames = (Button) findViewById(R.id.frames);
		right = (Button) findViewById(R.id.right);
		wrong = (Button) findViewById(R.id.wrong);

		// inSampleSize 2 halves both dimensions during decoding, so a 4000 by 3000 file becomes
		// 2000 by 1500, a quarter of the pixels. It applies only to the file path case; byte
		// arrays are decoded at full size.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 2;

		layoutParams1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams1.gravity = Gravity.CENTER;
		// This single instance is given to the photo and to each added sticker and text layer, so
		// changing its margins for one layer changes them for all of them on the next layout.
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// "isfrom" chooses how "path" is read: 1 means a file path string, 2 means encoded image
		// bytes. A missing key gives 0, and any value other than 1 or 2 leaves the static scaled
		// field as it was, which may be a bitmap from an earlier instance or null.
		Bundle pathbundle = getIntent().getExtras();
		int fromFrag = pathbundle.getInt("isfrom");
		if (fromFrag == 1) {
			String path = pathbundle.getString("path");
			scaled = BitmapFactory.decodeFile(path, options);
		} else if (fromFrag == 2) {
			byte[] temp = pathbundle.getByteArray("path");
			// decodeByteArray and decodeFile return null for data they cannot decode, and
			// setImageBitmap(null) then leaves the photo view empty.
			scaled = BitmapFactory.decodeByteArray(temp, 0, temp.length);

		}

		image.setImageBitmap(scaled);
		// With MATRIX scaling the photo is drawn at its own size from the top-left corner through
		// the view's image matrix, which starts as identity.
		image.setScaleType(ScaleType.MATRIX);
		image.setOnTouchListener(new myTouchListener());
		image.setLayoutParams(layoutParams);

		slideup = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.layout_up);

		slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.layout_down);
		bounce = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.btn_bounce);
		// The listener stays registered, so it runs on every layout pass and paramsh and paramw
		// follow relative_main's latest size. Each run builds a new params of that size with a
		// bottom margin equal to the height.
		relative_main.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						paramsh = relative_main.getHeight();
						paramw = relative_main.getWidth();
						params = new RelativeLayout.LayoutParams(paramw, paramsh);
						params.setMargins(0, 0, 0, paramsh);
					}
				});

		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posting defers the capture to a later message on the UI thread, after this click
				// has been handled.
				relative_main.post(new Runnable() {
					@Override
					public void run() {
						screenshot = captureScreen(relative_main);
						if (screenshot != null) {
							try {
								// insertImage adds the screenshot to the shared media store and
								// returns its content URI as a string, or null when it fails. Any
								// exception from here on ends the share with a toast.
								String path = MediaStore.Images.Media
										.insertImage(getContentResolver(),
												screenshot,
												"Face Changer for Funny Photos",
												null);
								Uri imageUri = Uri.parse(path);
								Intent shareIntent = new Intent(
										Intent.ACTION_SEND);
								// FLAG_ACTIVITY_NEW_TASK lets the chosen app start in its own
								// task.
								shareIntent
										.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								shareIntent.setType("image/png");

								shareIntent.putExtra(Intent.EXTRA_SUBJECT,
										"You will definitely have Good Images");
								shareIntent.putExtra(Intent.EXTRA_STREAM,
										imageUri);
								// createChooser makes the user pick a target app each time instead
								// of using a default.
								startActivity(Intent.createChooser(shareIntent,
										"Send Image via"));

							} catch (Exception e) {
								Toast.makeText(getApplicationContext(),
										"Unable to share this image, please try again", Toast.LENGTH_SHORT)
										.show();
							}

						}
						// The help button is shown again after every share attempt, whether or not
						// a screenshot was taken.
						help.setVisibility(View.VISIBLE);
					}
				});
			}
		});
		flip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Presses alternate on count, which is separate from toggleCount. Even counts
				// mirror image2 left to right; odd counts set a copy of image2's current rendering
				// back unchanged, as the cache itself is erased on its next rebuild. Mirroring
				// starts from image2's drawing cache, its on-screen rendering with matrix and color
				// filter applied, not from the original resource. image2 must exist before the
				// first press.
				if (count % 2 == 0) {
					image2.setDrawingCacheEnabled(true);
					image2.buildDrawingCache();
					scaled1 = image2.getDrawingCache();

					// Copying a region the size of image2 gives scaled1 its own pixels, so the
					// result outlives the view's cache; flipImage then returns yet another new
					// bitmap.
					scaled1 = Bitmap.createBitmap(scaled1, 0, 0,
							image2.getWidth(), image2.getHeight());

					if (scaled1 != null) {
						scaled1 = flipImage(scaled1, FLIP_HORIZONTAL);
						image2.setImageBitmap(scaled1);
					} else if (image2 != null) {
						scaled1 = flipImage(scaled1, FLIP_HORIZONTAL);
						image2.setImageBitmap(scaled1);
					}

				} else {

					image2.setDrawingCacheEnabled(true);
					image2.buildDrawingCache();
					scaled1 = image2.getDrawingCache();
					if (scaled1 != null) {
						// copy with isMutable false makes an immutable duplicate, so image2 no
						// longer draws from its own cache bitmap.
						scaled1 = scaled1.copy(scaled1.getConfig(), false);
						image2.setImageBitmap(scaled1);
					} else if (image2 != null) {
						image2.setImageBitmap(scaled1);
					}
				}
				count++;
			}
		});
		// Parity of the shared toggleCount decides the branch. On a fresh screen the first tap
		// makes it 1 (odd): the RGB bars hide and right and wrong show. A second tap makes it 2:
		// the RGB bars show, the brightness bar hides and right and wrong hide. A tap on
		// brightness or frames in between shifts the parity by one.
		RGBcolor.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				RGBcolor.setAnimation(bounce);
				toggleCount++;
				if (toggleCount % 2 == 0) {
					seekbar_relative_new.setVisibility(View.VISIBLE);
					right.setVisibility(View.INVISIBLE);
					wrong.setVisibility(View.INVISIBLE);
					right.setAnimation(slide_down);
					wrong.setAnimation(slide_down);
					brightnessSeekBar.setVisibility(View.INVISIBLE);
				} else {
					seekbar_relative_new.setVisibility(View.INVISIBLE);
					right.setVisibility(View.VISIBLE);
					wrong.setVisibility(View.VISIBLE);
					right.setAnimation(slideup);
					wrong.setAnimation(slideup);
				}

			}
		});
		// Same shared counter as RGBcolor: even shows the brightness bar and hides the RGB bars
		// and the confirm buttons, odd hides the bar and brings the confirm buttons back. The odd
		// branch does not show the RGB bars again.
		brightness.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				brightness.setAnimation(bounce);
				toggleCount++;
				if (toggleCount % 2 == 0) {
					brightnessSeekBar.setVisibility(View.VISIBLE);
					right.setVisibility(View.INVISIBLE);
					wrong.setVisibility(View.INVISIBLE);
					seekbar_relative_new.setVisibility(View.INVISIBLE);

				} else {
					brightnessSeekBar.setVisibility(View.INVISIBLE);
					right.setVisibility(View.VISIBLE);
					wrong.setVisibility(View.VISIBLE);
				}

			}
		});

		// Opens a full-screen grid of hair items, and a tap adds the chosen one as a new movable
		// layer. The other item buttons below repeat this flow with their own adapter and title.
		hair.setOnClickListener(new OnClickListener() {
			@SuppressLint({ "InlinedApi", "InflateParams" })
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SecondClass.this,
						R.style.DialogSlideAnimationTopDown);

				// The window feature has to be requested before setContentView, or the platform
				// throws.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,
						null);

				dialog.setContentView(layout);

				// Set the Height and width for the Dialog

				WindowManager.LayoutParams params = dialog.getWindow()
						.getAttributes();
				params.width = deviceWidth;
				params.height = deviceHeight;

				dialog.getWindow().setGravity(Gravity.CENTER);

				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Select Hair");

				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				// The grid shows a HairAdapter built with the application context; the click
				// handler reads the resource id at pos from the mThumbIds array of a second
				// HairAdapter instance.
				gridView.setAdapter(new HairAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						// Each pick makes a fresh ImageView and stores it in image2. Earlier
						// stickers stay in relative_main, but from now on the seek bars, flip,
						// right and wrong act only on the new one.
						image2 = new ImageView(getApplicationContext());
						HairAdapter adapter = new HairAdapter(SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);
						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams
								.setMargins(0, (widthMargin), 0, heightMargin);
						image2.setVisibility(View.VISIBLE);
						// Added last, the sticker is drawn above the photo and every earlier
						// layer.
						relative_main.addView(image2);

						// Swaps toolbars: the sticker controls slide up, the bottom bar and item
						// strip hide, and right and wrong appear to finish the edit.
						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);

						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);
						dialog.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout
						.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						// Closing without a pick brings back the item strip that the selection
						// path hides.
						dialog.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog.show();

			}
		});

		// Beard picker: the same flow as hair, using BeardAdapter and its own title.
		beard.setOnClickListener(new OnClickListener() {
			@SuppressLint({ "InlinedApi", "InflateParams" })
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SecondClass.this,R.style.DialogSlideAnimationTopDown);

				// requires to include before setcontentview()

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,null);

				dialog.setContentView(layout);

				// Set the Width and Height for the Dialog

				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				params.width = deviceWidth;
				params.height = deviceHeight;

				dialog.getWindow().setGravity(Gravity.CENTER);

				dialog.getWindow().setBackgroundDrawableResource(android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Select Beard");

				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				gridView.setAdapter(new BeardAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						// Picking a beard also replaces image2, so a sticker added earlier stays
						// where it was but no longer takes the sticker controls.
						image2 = new ImageView(getApplicationContext());
						BeardAdapter adapter = new BeardAdapter(SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);
						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						image2.setVisibility(View.VISIBLE);

						relative_main.addView(image2);

						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);

						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);
						dialog.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						dialog.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog.show();
			}

		});

		// Eye picker: the same flow, reading resource ids from EyeAdapter.
		eyes.setOnClickListener(new OnClickListener() {

			@SuppressLint({ "InlinedApi", "InflateParams" })
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SecondClass.this,
						R.style.DialogSlideAnimationTopDown);

				// requires to include before setcontentview()

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,
						null);

				dialog.setContentView(layout);

				// Set the Width and Height for the Dialog

				WindowManager.LayoutParams params = dialog.getWindow()
						.getAttributes();
				params.width = deviceWidth;
				params.height = deviceHeight;

				dialog.getWindow().setGravity(Gravity.CENTER);

				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Select Eyes");

				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				gridView.setAdapter(new EyeAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						image2 = new ImageView(getApplicationContext());
						EyeAdapter adapter = new EyeAdapter(SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);
						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						image2.setVisibility(View.VISIBLE);
						relative_main.addView(image2);

						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);

						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);
						dialog.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout
						.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						dialog.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog.show();

			}
		});

		// Ear picker built the same way with EarAdapter.
		ears.setOnClickListener(new OnClickListener() {
			@SuppressLint({ "InlinedApi" })
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SecondClass.this,
						R.style.DialogSlideAnimationTopDown);

				// requires to include before setcontentview()
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,
						null);

				dialog.setContentView(layout);

				// Set the Width and Height for the Dialog

				WindowManager.LayoutParams params = dialog.getWindow()
						.getAttributes();
				params.width = deviceWidth;
				params.height = deviceHeight;

				dialog.getWindow().setGravity(Gravity.CENTER);

				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Select Ears");

				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				gridView.setAdapter(new EarAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						// The resource id is read at the tapped position from a fresh EarAdapter,
						// the same class the grid uses.
						image2 = new ImageView(getApplicationContext());
						EarAdapter adapter = new EarAdapter(SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);

						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						image2.setVisibility(View.VISIBLE);
						relative_main.addView(image2);

						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);

						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);

						dialog.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout
						.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						dialog.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog.show();
			}

		});

		// Tattoo picker; TattooAdapter supplies both the grid and the resource id at the tapped
		// position.
		tattoo.setOnClickListener(new OnClickListener() {
			@SuppressLint({ "InlinedApi" })
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SecondClass.this,
						R.style.DialogSlideAnimationTopDown);

				// requires to include before setcontentview()

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,
						null);

				dialog.setContentView(layout);

				// Set the Width and Height for the Dialog

				WindowManager.LayoutParams params = dialog.getWindow()
						.getAttributes();
				params.width = deviceWidth;
				params.height = deviceHeight;

				dialog.getWindow().setGravity(Gravity.CENTER);

				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Select Tattoo");

				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				gridView.setAdapter(new TattooAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						// As with the other pickers, the previous image2 stays in the container
						// and the new tattoo becomes the current sticker.
						image2 = new ImageView(getApplicationContext());
						TattooAdapter adapter = new TattooAdapter(
								SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);
						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						image2.setVisibility(View.VISIBLE);
						relative_main.addView(image2);

						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);

						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);

						dialog.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout
						.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						dialog.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog.show();
			}
		});

		// Eye patch picker using EyepatchAdapter, otherwise identical to the hair picker.
		eyepatch.setOnClickListener(new OnClickListener() {

			@SuppressLint({ "InlinedApi" })
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SecondClass.this,
						R.style.DialogSlideAnimationTopDown);

				// requires to include before setcontentview()

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,
						null);

				dialog.setContentView(layout);

				// Set the Width and Height for the Dialog

				WindowManager.LayoutParams params = dialog.getWindow()
						.getAttributes();
				params.width = deviceWidth;
				params.height = deviceHeight;

				dialog.getWindow().setGravity(Gravity.CENTER);

				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Select EyePatch");

				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				gridView.setAdapter(new EyepatchAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						image2 = new ImageView(getApplicationContext());
						EyepatchAdapter adapter = new EyepatchAdapter(
								SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);

						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						image2.setVisibility(View.VISIBLE);
						relative_main.addView(image2);

						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);
						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);

						dialog.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout
						.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						dialog.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog.show();

			}
		});

		// Eyebrow picker. Its dialog is named dialog1, and both the item and close handlers
		// dismiss that same instance.
		eyeb.setOnClickListener(new OnClickListener() {

			@SuppressLint({ "InlinedApi" })
			@Override
			public void onClick(View v) {

				final Dialog dialog1 = new Dialog(SecondClass.this,
						R.style.DialogSlideAnimationTopDown);

				// requires to include before setcontentview()

				dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,
						null);

				dialog1.setContentView(layout);

				// Set the Width and Height for the Dialog

				WindowManager.LayoutParams params = dialog1.getWindow()
						.getAttributes();
				params.width = deviceWidth;
				params.height = deviceHeight;

				dialog1.getWindow().setGravity(Gravity.CENTER);

				dialog1.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Select Eyebrows");

				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				gridView.setAdapter(new EyebAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						// The new eyebrow layer takes the shared layer params, so it gets the same
						// margins as every other layer.
						image2 = new ImageView(getApplicationContext());
						EyebAdapter adapter = new EyebAdapter(SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);

						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						image2.setVisibility(View.VISIBLE);
						relative_main.addView(image2);

						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);

						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);

						dialog1.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout
						.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						dialog1.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog1.show();
			}
		});

		// Picker for the mixed items from OtherAdapter; it is the one picker that also
		// right-aligns its title.
		other.setOnClickListener(new OnClickListener() {

			@SuppressLint({ "InlinedApi" })
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SecondClass.this,
						R.style.DialogSlideAnimationTopDown);

				// requires to include before setcontentview()

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,
						null);

				dialog.setContentView(layout);

				// Set the Width and Height for the Dialog

				WindowManager.LayoutParams params = dialog.getWindow()
						.getAttributes();
				params.width = deviceWidth;
				params.height = deviceHeight;



				dialog.getWindow().setGravity(Gravity.CENTER);

				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Ear rings and stickers ");

				dialogTitle.setGravity(Gravity.RIGHT);
				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				gridView.setAdapter(new OtherAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						image2 = new ImageView(getApplicationContext());
						OtherAdapter adapter = new OtherAdapter(SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);

						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						image2.setVisibility(View.VISIBLE);
						relative_main.addView(image2);

						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);
						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);

						dialog.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout
						.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						dialog.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog.show();
			}
		});

		// Girl hair picker using GhairAdapter, with the same steps as the hair picker.
		ghair.setOnClickListener(new OnClickListener() {

			@SuppressLint({ "InlinedApi" })
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SecondClass.this,
						R.style.DialogSlideAnimationTopDown);

				// requires to include before setcontentview()

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,
						null);

				dialog.setContentView(layout);

				// Set the Width and Height for the Dialog

				WindowManager.LayoutParams params = dialog.getWindow()
						.getAttributes();
				params.width = deviceWidth;
				params.height = deviceHeight;

				dialog.getWindow().setGravity(Gravity.CENTER);

				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Select Girl hair style");

				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				gridView.setAdapter(new GhairAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						// The chosen item becomes image2 and is drawn above all earlier layers
						// once added.
						image2 = new ImageView(getApplicationContext());
						GhairAdapter adapter = new GhairAdapter(
								SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);

						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						image2.setVisibility(View.VISIBLE);
						relative_main.addView(image2);

						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);
						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);

						dialog.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout
						.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						dialog.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog.show();

			}
		});

		// Mustache picker using MustacheAdapter.
		mustache.setOnClickListener(new OnClickListener() {

			@SuppressLint({ "InlinedApi" })
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SecondClass.this,
						R.style.DialogSlideAnimationTopDown);

				// requires to include before setcontentview()

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,
						null);

				dialog.setContentView(layout);

				// Set the Width and Height for the Dialog

				WindowManager.LayoutParams params = dialog.getWindow()
						.getAttributes();
				params.width = deviceWidth;
				params.height =deviceHeight;

				dialog.getWindow().setGravity(Gravity.CENTER);

				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Select Mustache");

				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				gridView.setAdapter(new MustacheAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						image2 = new ImageView(getApplicationContext());
						MustacheAdapter adapter = new MustacheAdapter(
								SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);

						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						image2.setVisibility(View.VISIBLE);
						relative_main.addView(image2);

						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);
						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);

						dialog.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout
						.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						dialog.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog.show();

			}
		});

		// Scar picker using ScarAdapter.
		scar.setOnClickListener(new OnClickListener() {
			@SuppressLint({ "InlinedApi" })
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SecondClass.this,
						R.style.DialogSlideAnimationTopDown);

				// requires to include before setcontentview()

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,
						null);

				dialog.setContentView(layout);

				// Set the Width and Height for the Dialog

				WindowManager.LayoutParams params = dialog.getWindow()
						.getAttributes();
				params.width = deviceWidth;
				params.height = deviceHeight;

				dialog.getWindow().setGravity(Gravity.CENTER);

				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Select Scar");

				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				gridView.setAdapter(new ScarAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						// The scar layer gets its own touch listener so it can be placed before
						// the confirm button removes it.
						image2 = new ImageView(getApplicationContext());
						ScarAdapter adapter = new ScarAdapter(SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);

						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						image2.setVisibility(View.VISIBLE);
						relative_main.addView(image2);

						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);
						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);

						dialog.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout
						.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						dialog.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog.show();

			}
		});

		// Lips picker using LipsAdapter.
		lips.setOnClickListener(new OnClickListener() {
			@SuppressLint({ "InlinedApi" })
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SecondClass.this,
						R.style.DialogSlideAnimationTopDown);

				// requires to include before setcontentview()

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,
						null);

				dialog.setContentView(layout);

				// Set the Width and Height for the Dialog

				WindowManager.LayoutParams params = dialog.getWindow()
						.getAttributes();
				params.width = deviceWidth;
				params.height = deviceHeight;

				dialog.getWindow().setGravity(Gravity.CENTER);

				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Select Lips");

				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				gridView.setAdapter(new LipsAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						image2 = new ImageView(getApplicationContext());
						LipsAdapter adapter = new LipsAdapter(
								SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);

						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						image2.setVisibility(View.VISIBLE);
						relative_main.addView(image2);

						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);
						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);

						dialog.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout
						.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						dialog.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog.show();

			}
		});

		// Hat picker using HatAdapter.
		hat.setOnClickListener(new OnClickListener() {
			@SuppressLint({ "InlinedApi" })
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SecondClass.this,
						R.style.DialogSlideAnimationTopDown);

				// requires to include before setcontentview()

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,
						null);

				dialog.setContentView(layout);

				// Set the Width and Height for the Dialog

				WindowManager.LayoutParams params = dialog.getWindow()
						.getAttributes();
				params.width =deviceWidth;
				params.height = deviceHeight;

				dialog.getWindow().setGravity(Gravity.CENTER);

				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Select Hat");

				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				gridView.setAdapter(new HatAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						// As in each picker, adding the view last puts the hat above every earlier
						// layer.
						image2 = new ImageView(getApplicationContext());
						HatAdapter adapter = new HatAdapter(
								SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);

						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						image2.setVisibility(View.VISIBLE);
						relative_main.addView(image2);

						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);
						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);

						dialog.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout
						.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						dialog.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog.show();

			}
		});

		// Spectacles picker using SpectsAdapter.
		spectacles.setOnClickListener(new OnClickListener() {

			@SuppressLint({ "InlinedApi" })
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SecondClass.this,
						R.style.DialogSlideAnimationTopDown);

				// requires to include before setcontentview()

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,
						null);

				dialog.setContentView(layout);

				// Set the Width and Height for the Dialog

				WindowManager.LayoutParams params = dialog.getWindow()
						.getAttributes();
				params.width = deviceWidth;
				params.height = deviceHeight;

				dialog.getWindow().setGravity(Gravity.CENTER);

				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Select Spects");

				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				gridView.setAdapter(new SpectsAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						image2 = new ImageView(getApplicationContext());
						SpectsAdapter adapter = new SpectsAdapter(
								SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);

						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						image2.setVisibility(View.VISIBLE);
						relative_main.addView(image2);

						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);
						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);

						dialog.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout
						.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						dialog.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog.show();
			}
		});

		// Nose picker using NoseAdapter, the last of the item pickers.
		nose.setOnClickListener(new OnClickListener() {

			@SuppressLint({ "InlinedApi" })
			@Override
			public void onClick(View v) {

				final Dialog dialog = new Dialog(SecondClass.this,
						R.style.DialogSlideAnimationTopDown);

				// requires to include before setcontentview()

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View layout = inflater.inflate(R.layout.gridview_for_items,
						null);

				dialog.setContentView(layout);

				// Set the Width and Height for the Dialog

				WindowManager.LayoutParams params = dialog.getWindow()
						.getAttributes();
				params.width =deviceWidth;
				params.height = deviceHeight;

				dialog.getWindow().setGravity(Gravity.CENTER);

				dialog.getWindow().setBackgroundDrawableResource(
						android.R.color.holo_blue_light);

				// get the gridview from the View and update with the images

				GridView gridView = (GridView) layout
						.findViewById(R.id.gridview_items);

				dialogTitle = (TextView) layout.findViewById(R.id.text1);

				dialogTitle.setText("Select Nose");

				gridView.setWillNotDraw(true);

				gridView.setFocusableInTouchMode(true);

				gridView.setClickable(true);

				gridView.setAdapter(new NoseAdapter(getApplicationContext()));

				lastPressedButton = v.getId();

				gridView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View v,
							int pos, long arg3) {

						// The nose layer replaces image2 and takes the toolbar swap shown for the
						// other pickers.
						image2 = new ImageView(getApplicationContext());
						NoseAdapter adapter = new NoseAdapter(
								SecondClass.this);
						image2.setImageResource(adapter.mThumbIds[pos]);

						image2.setScaleType(ScaleType.MATRIX);
						image2.setOnTouchListener(new myTouchListener());
						image2.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						image2.setVisibility(View.VISIBLE);

						relative_main.addView(image2);

						up_relative.setAnimation(slideup);
						up_relative.setVisibility(View.VISIBLE);
						color_relative.setAnimation(slideup);
						color_relative.setVisibility(View.VISIBLE);
						bottom_relative.setAnimation(slide_down);
						bottom_relative.setVisibility(View.INVISIBLE);
						right.setVisibility(View.VISIBLE);
						wrong.setVisibility(View.VISIBLE);
						scrollrelative.setVisibility(View.INVISIBLE);

						dialog.dismiss();
					}

				});

				ImageButton close = (ImageButton) layout
						.findViewById(R.id.close);

				close.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View layout) {
						dialog.dismiss();
						scrollrelative.setVisibility(View.VISIBLE);
					}
				});

				dialog.show();

			}
		});
		draw.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				draw.setAnimation(bounce);
				// Each press adds another DrawView layer on top. The drawView field, used by undo,
				// redo, brush, color and the confirm button, points to the newest one.
				drawView = new DrawView(getApplicationContext());
				// Added last, the drawing layer sits above the photo and all earlier layers.
				relative_main.addView(drawView);
				draw_relative.setVisibility(View.VISIBLE);
				scrollrelative.setVisibility(View.INVISIBLE);
				bottom_relative.setVisibility(View.INVISIBLE);
			}
		});
		relative_main.removeView(drawView);
		// Undo acts on the newest DrawView only, and drawing must have started, since drawView is
		// null until the first draw tap. The activity's own onClickUndo is a separate method and
		// is not called here.
		erase.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				erase.setAnimation(bounce);

				drawView.onClickUndo();
			}
		});
		// Redo acts on the newest DrawView in the same way, so strokes on an older drawing layer
		// are out of reach once another draw tap replaces drawView.
		redo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				redo.setAnimation(bounce);
				drawView.onClickRedo();
			}
		});

		// Opens GifDialog seeded with the last chosen color; OK passes the pick through
		// colorChanged, and cancel keeps the current color.
		color.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				color.setAnimation(bounce);
				new GifDialog(SecondClass.this, lastColor,
						new GifDialog.GifDialogListener() {

							@Override
							public void onCancel(GifDialog dialog) {
							}

							@Override
							public void onOk(GifDialog dialog, int color) {
								colorChanged(color);
							}
						}).show();
			}
		});

		// Finishes drawing: touch listeners are taken off the newest sticker, the newest DrawView,
		// the newest text layer and the photo, so they stop receiving touch events. drawView must
		// be set here, while image2 and textImage may still be null.
		dright.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dright.setAnimation(bounce);
				if (image2 != null) {
					image2.setOnTouchListener(null);
				}
				drawView.setOnTouchListener(null);
				if (textImage != null)
					textImage.setOnTouchListener(null);
				image.setOnTouchListener(null);
				rotate++;
				yescount = 1;
				draw_relative.setAnimation(slide_down);
				draw_relative.setVisibility(View.INVISIBLE);
				bottom_relative.setAnimation(slideup);
				bottom_relative.setVisibility(View.VISIBLE);
			}
		});
		// Each size sets both the current and the last brush size on the newest DrawView, then
		// closes; small, medium and large pass 5, 10 and 15.
		brush.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				brush.setAnimation(bounce);
				final Dialog brushDialog = new Dialog(SecondClass.this);
				brushDialog.setTitle("Brush size:");
				// brush_chooser must hold the small_brush, medium_brush and large_brush buttons,
				// since each lookup result is used without a null check.
				brushDialog.setContentView(R.layout.brush_chooser);

				ImageButton smallBtn = (ImageButton) brushDialog
						.findViewById(R.id.small_brush);
				smallBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						drawView.setBrushSize(smallBrush);
						drawView.setLastBrushSize(smallBrush);
						brushDialog.dismiss();
					}
				});
				ImageButton mediumBtn = (ImageButton) brushDialog
						.findViewById(R.id.medium_brush);
				mediumBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						drawView.setBrushSize(mediumBrush);
						drawView.setLastBrushSize(mediumBrush);
						brushDialog.dismiss();
					}
				});
				ImageButton largeBtn = (ImageButton) brushDialog
						.findViewById(R.id.large_brush);
				largeBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						drawView.setBrushSize(largeBrush);
						drawView.setLastBrushSize(largeBrush);
						brushDialog.dismiss();
					}
				});
				brushDialog.show();
			}
		});
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				save.setAnimation(bounce);
				// The help button and the item strip are hidden before relative_main is captured.
				help.setVisibility(View.INVISIBLE);
				scrollrelative.setVisibility(View.INVISIBLE);
				relative_main.setDrawingCacheEnabled(true);
				relative_main.buildDrawingCache();
				// If the cache cannot be built, getDrawingCache returns null; compress then throws
				// inside saveImageToExternalStorage's try, and the toast reports the failure.
				Bitmap bm = relative_main.getDrawingCache();
				boolean saved = saveImageToExternalStorage(bm);
				// The cache is released only after the save returns, because compress reads that
				// bitmap synchronously.
				relative_main.destroyDrawingCache();
				// The toast tells whether the write succeeded.
				Toast.makeText(getApplicationContext(),
						saved ? "Image is saved to My Photos" : "Unable to save this image, please try again", Toast.LENGTH_SHORT)
						.show();
			}
		});
		// Shows the main animated help in a dialog and hides the item strip.
		help.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				scrollrelative.setVisibility(View.INVISIBLE);
				Builder builder = new Builder(SecondClass.this);
				GifWebView view = new GifWebView(SecondClass.this, null);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(params);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				});
				builder.setView(view);
				builder.create().show();
				// The gif is loaded after show(), into the view the dialog now holds.
				view.loadUrl("file:///android_asset/gif.gif");
			}
		});

		// Opens the text dialog; on done, the text is rendered into a bitmap and added as a
		// movable layer. myText and textImage are replaced on every tap, so an earlier text layer
		// stays in relative_main but is no longer the one the text buttons act on.
		text.setOnClickListener(new OnClickListener() {

			@SuppressLint("InflateParams")
			@Override
			public void onClick(View v) {

				// Same interstitial gating as in onCreate.
				if (MainPage.timeCompleted == false
						&& MainPage.adCount == 0) {

					if (MainPage.interstitial.a()) {
						MainPage.interstitial.b();
					}
				} else if (MainPage.timeCompleted && MainPage.adCount > 0) {

					if (MainPage.interstitial.a()) {
						MainPage.interstitial.b();
					}
				}

				text.setAnimation(bounce);
				scrollrelative.setVisibility(View.INVISIBLE);

				myText = new TextView(SecondClass.this);
				textImage = new ImageView(getApplicationContext());
				// A translucent theme without a title bar, stretched to the full width below.
				final Dialog dialog = new Dialog(SecondClass.this,
						android.R.style.Theme_Translucent_NoTitleBar);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// The sample layout supplies every field used below: the labels, the EditText,
				// three spinners, and the OK and cancel buttons.
				View view = inflater.inflate(R.layout.sample, null);

				dialog.setContentView(view);

				dialog.getWindow().getAttributes().width = LayoutParams.MATCH_PARENT;
				dialog.getWindow().setGravity(Gravity.CENTER);
				TextView txt = (TextView) dialog
						.findViewById(R.id.text_for_text);
				txt.setText("Enter your draggable text:");
				txt.setPadding(10, 10, 10, 10);
				txt.setGravity(Gravity.CENTER);
				txt.setTextSize(20);

				final EditText text_enter = (EditText) dialog
						.findViewById(R.id.text_enter);
				text_enter.setHint("greet here");

				TextView txt_size = (TextView) dialog
						.findViewById(R.id.text_size);
				txt_size.setText("Select text size");
				txt_size.setPadding(10, 20, 10, 10);
				txt_size.setGravity(Gravity.CENTER);
				txt_size.setTextSize(20);

				final Spinner spinner_text_size = (Spinner) dialog
						.findViewById(R.id.spinner1);
				ArrayAdapter<String> Adapter;

				Adapter = new MyAdapter_For_Font_Size(SecondClass.this,
						R.layout.custom_spinner, fontSizes);

				// Apply the adapter to the spinner
				spinner_text_size.setAdapter(Adapter);
				// Index 4 preselects "22".
				spinner_text_size.setSelection(4);
				// Text Size After Selection
				spinner_text_size
						.setOnItemSelectedListener(new OnItemSelectedListener() {

							// The size, color and font spinners do nothing on selection; the done
							// handler reads all three selections when tapped.
							@Override
							public void onItemSelected(
									AdapterView<?> arg0, View arg1,
									int arg2, long arg3) {

							}

							@Override
							public void onNothingSelected(
									AdapterView<?> arg0) {
							}
						});

				TextView txt_color = (TextView) dialog
						.findViewById(R.id.text_color);
				txt_color.setText("Select text colour:");
				txt_color.setPadding(10, 20, 10, 10);
				txt_color.setGravity(Gravity.CENTER);
				txt_color.setTextSize(20);

				final Spinner spinner = (Spinner) dialog
						.findViewById(R.id.spinner2);
				ArrayAdapter<String> spinnerArrayAdapter;

				spinnerArrayAdapter = new MyAdapter_For_Font_Color(
						SecondClass.this, R.layout.custom_spinner,
						spinnerValues);

				// Apply the adapter to the spinner
				spinner.setAdapter(spinnerArrayAdapter);
				// Index 3 preselects "Red".
				spinner.setSelection(3);
				// Perform -- After Selection
				spinner.setOnItemSelectedListener(new OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> arg0,
							View arg1, int position, long id) {

					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {

					}
				});

				TextView txt_font = (TextView) dialog
						.findViewById(R.id.text_style);
				txt_font.setText("Select text style:");
				txt_font.setPadding(10, 20, 10, 10);
				txt_font.setGravity(Gravity.CENTER);
				txt_font.setTextSize(20);

				final Spinner spinner_font = (Spinner) dialog
						.findViewById(R.id.spinner3);
				ArrayAdapter<String> font_adapter;

				font_adapter = new MyAdapter_For_Font_Style(SecondClass.this,
						R.layout.custom_spinner, fontValues);

				// Apply the adapter to the spinner
				spinner_font.setAdapter(font_adapter);
				// Perform -- After Selection
				spinner_font
						.setOnItemSelectedListener(new OnItemSelectedListener() {
							@Override
							public void onItemSelected(
									AdapterView<?> arg0, View arg1,
									int arg2, long arg3) {

							}

							@Override
							public void onNothingSelected(
									AdapterView<?> arg0) {

							}
						});

				ImageButton done = (ImageButton) dialog
						.findViewById(R.id.button_ok);

				ImageButton cancel = (ImageButton) dialog
						.findViewById(R.id.button_cancel);

				done.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Preferences are read again here; the second help dialog shows until its
						// own checkbox writes show_dialog2 as false.
						pref = getSharedPreferences(PREFERENCE_NAME, 0);
						if (pref.getBoolean("show_dialog2", true)) {
							Builder builder = new Builder(SecondClass.this);
							LinearLayout linearMain = new LinearLayout(
									getApplicationContext());
							linearMain.setOrientation(LinearLayout.VERTICAL);
							GifWebView view = new GifWebView(SecondClass.this,
									null);
							view.loadUrl("file:///android_asset/text.gif");
							linearMain.addView(view);
							// This Horizontal linear layout containing Check
							// box &
							// Text view
							// next to it
							LinearLayout linear = new LinearLayout(
									getApplicationContext());
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
									LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT);
							linear.setLayoutParams(params);
							linear.setOrientation(LinearLayout.HORIZONTAL);
							// Check box to disable dialog
							CheckBox checkBox = new CheckBox(
									getApplicationContext());
							params.weight = 2;
							checkBox.setLayoutParams(params);
							// Set check listener
							checkBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

								@Override
								public void onCheckedChanged(
										CompoundButton buttonView,
										boolean isChecked) {
									if (isChecked) {
										// Set preference
										Editor edit = pref.edit();
										edit.putBoolean("show_dialog2", false);
										edit.commit();
									}
								}

							});

							TextView textView = new TextView(
									getApplicationContext());
							params.weight = 8;
							textView.setLayoutParams(params);
							textView.setTextColor(Color.RED);
							textView.setText("Don't show this again");

							// Add check box & text view to linear layout
							linear.addView(checkBox);
							linear.addView(textView);
							// Add to main layout
							linearMain.addView(linear);
							linearMain.setGravity(Gravity.CENTER);
							builder.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface arg0,
												int arg1) {

										}
									});
							builder.setView(linearMain);
							builder.create().show();
						}

						// Empty input gives empty text, which draws nothing, though the layer is
						// still added.
						myText.setText(text_enter.getText().toString());
						// Maps the selected string to the same number; each entry of fontSizes
						// matches one branch.
						if (spinner_text_size.getSelectedItem().equals("14")) {
							size = 14;
						} else if (spinner_text_size.getSelectedItem().equals(
								"16")) {
							size = 16;
						} else if (spinner_text_size.getSelectedItem().equals(
								"18")) {
							size = 18;
						} else if (spinner_text_size.getSelectedItem().equals(
								"20")) {
							size = 20;
						} else if (spinner_text_size.getSelectedItem().equals(
								"22")) {
							size = 22;
						} else if (spinner_text_size.getSelectedItem().equals(
								"24")) {
							size = 24;
						}
						// Color names are compared with the exact literals of spinnerValues;
						// "Yellow", and any name not listed, falls to the final branch.
						if (spinner.getSelectedItem().equals("Blue")) {
							color1 = Color.BLUE;
						} else if (spinner.getSelectedItem().equals("Green")) {
							color1 = Color.GREEN;
						} else if (spinner.getSelectedItem().equals("White")) {
							color1 = Color.WHITE;
						} else if (spinner.getSelectedItem().equals("Red")) {
							color1 = Color.RED;
						} else if (spinner.getSelectedItem().equals("Magneta")) {
							color1 = Color.MAGENTA;
						} else if (spinner.getSelectedItem().equals("Black")) {
							color1 = Color.BLACK;
						} else if (spinner.getSelectedItem().equals("Cyan")) {
							color1 = Color.CYAN;
						} else if (spinner.getSelectedItem().equals("Gray")) {
							color1 = Color.GRAY;
						} else if (spinner.getSelectedItem().equals("Lightgray")) {
							color1 = Color.LTGRAY;
						} else if (spinner.getSelectedItem().equals("Darkgray")) {
							color1 = Color.DKGRAY;
						} else {
							color1 = Color.YELLOW;
						}
						// Positions 0 to 7 pick the matching font file, and position 8 falls to
						// the final branch, which loads the last of fontValues. The font adapter
						// also writes mFont while drawing rows, so it is reassigned here before
						// the Paint reads it.
						if (spinner_font.getSelectedItemPosition() == 0) {
							mFont = Typeface.createFromAsset(getAssets(),
									"fonts/Chelives.ttf");
							myText.setTypeface(mFont);
						} else if (spinner_font.getSelectedItemPosition() == 1) {
							mFont = Typeface.createFromAsset(getAssets(),
									"fonts/Fabian.ttf");
							myText.setTypeface(mFont);
						} else if (spinner_font.getSelectedItemPosition() == 2) {
							mFont = Typeface.createFromAsset(getAssets(),
									"fonts/Fordscript.ttf");
							myText.setTypeface(mFont);
						} else if (spinner_font.getSelectedItemPosition() == 3) {
							mFont = Typeface.createFromAsset(getAssets(),
									"fonts/Hawkeye.ttf");
							myText.setTypeface(mFont);
						} else if (spinner_font.getSelectedItemPosition() == 4) {
							mFont = Typeface.createFromAsset(getAssets(),
									"fonts/Holidayhardcore.ttf");
							myText.setTypeface(mFont);
						} else if (spinner_font.getSelectedItemPosition() == 5) {
							mFont = Typeface.createFromAsset(getAssets(),
									"fonts/Hominis.ttf");
							myText.setTypeface(mFont);
						} else if (spinner_font.getSelectedItemPosition() == 6) {
							mFont = Typeface.createFromAsset(getAssets(),
									"fonts/Scifi2k2.ttf");
							myText.setTypeface(mFont);
						} else if (spinner_font.getSelectedItemPosition() == 7) {
							mFont = Typeface.createFromAsset(getAssets(),
									"fonts/Scifi2ki.ttf");
							myText.setTypeface(mFont);
						} else {

							mFont = Typeface.createFromAsset(getAssets(),
									"fonts/Scifi2ku.ttf");
							myText.setTypeface(mFont);
						}
						// The text layer is a transparent 400 by 800 bitmap. drawText starts at
						// x=100 with its baseline at 800 / 2 = 400, so text wider than 300 pixels
						// is cut off at the right edge.
						testB = Bitmap.createBitmap(400, 800,
								Bitmap.Config.ARGB_8888);
						Canvas myCanvas = new Canvas(testB);
						// myText is not added to any layout here; it only carries the entered
						// string and typeface, so layout, gravity and visibility on it do not
						// change the drawn layer.
						myText.layout(0, 0, 400, 400);
						myText.setGravity(Gravity.CENTER);

						Paint paint = new Paint();
						paint.setTypeface(mFont);
						paint.setColor(color1);
						// Paint sizes are in pixels, so choosing 22 draws 22-pixel text on the
						// bitmap regardless of screen density.
						paint.setTextSize(size);
						myCanvas.drawText(myText.getText().toString(), 100,
								myCanvas.getHeight() / 2, paint);
						myText.setVisibility(View.INVISIBLE);
						// textImage shows the bitmap at its natural size from the top-left,
						// through MATRIX scaling.
						textImage.setImageBitmap(testB);
						textImage.setScaleType(ScaleType.MATRIX);
						textImage.setOnTouchListener(new myTouchListener());
						textImage.setLayoutParams(layoutParams);
						layoutParams.setMargins(0, (widthMargin), 0,
								heightMargin);
						textImage.setVisibility(View.VISIBLE);
						// Added last, the text layer draws above earlier layers and reuses the
						// shared layer params.
						relative_main.addView(textImage);
						text_relative.setAnimation(slideup);
						bottom_relative.setAnimation(slide_down);
						text_relative.setVisibility(View.VISIBLE);
						bottom_relative.setVisibility(View.INVISIBLE);
						help.setVisibility(View.INVISIBLE);
						dialog.dismiss();

						// This listener is set again on each done and reads the textImage field
						// when tapped, so it acts on whatever textImage holds at that moment. It
						// freezes layers like the draw confirm, without touching drawView.
						text_r.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								if (image2 != null) {
									image2.setOnTouchListener(null);
								}
								textImage.setOnTouchListener(null);
								image.setOnTouchListener(null);
								rotate++;
								yescount = 1;
								text_relative.setAnimation(slide_down);
								text_relative.setVisibility(View.INVISIBLE);
								bottom_relative.setAnimation(slideup);
								bottom_relative.setVisibility(View.VISIBLE);
								help.setVisibility(View.VISIBLE);
							}
						});

						// Discards the text edit by hiding textImage; the view stays a child of
						// relative_main, but as INVISIBLE it is not drawn in later captures.
						text_w.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								textImage.setVisibility(View.INVISIBLE);
								text_relative.setAnimation(slide_down);
								text_relative.setVisibility(View.INVISIBLE);
								bottom_relative.setAnimation(slideup);
								bottom_relative.setVisibility(View.VISIBLE);
								help.setVisibility(View.VISIBLE);

							}
						});
					}
				});
				// Text help is set each time the text dialog opens, replacing the earlier
				// listener, and shows the text gif.
				text_help.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Builder builder = new Builder(SecondClass.this);
						GifWebView view = new GifWebView(SecondClass.this, null);
						RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						view.setLayoutParams(params);
						builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {

							}
						});
						builder.setView(view);
						builder.create().show();
						view.loadUrl("file:///android_asset/text.gif");
					}
				});
				// Cancel only closes the dialog; the myText and textImage created for this tap are
				// not added to the screen.
				cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});
				dialog.show();

			}
		});

		// frames uses this activity's onClick, which shares toggleCount with the RGB and
		// brightness buttons.
		frames.setOnClickListener(this);
		// Discards the current sticker by hiding image2, which needs a sticker to exist; the view
		// stays in relative_main but is not drawn. The sticker toolbars slide away and the item
		// strip and bottom bar return.
		wrong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				wrong.setAnimation(bounce);
				image2.setVisibility(View.INVISIBLE);
				up_relative.setAnimation(slide_down);
				up_relative.setVisibility(View.INVISIBLE);
				color_relative.setAnimation(slide_down);
				color_relative.setVisibility(View.INVISIBLE);

				scrollrelative.setAnimation(slideup);
				scrollrelative.setVisibility(View.VISIBLE);
				bottom_relative.setVisibility(View.VISIBLE);
			}
		});
		// Confirms the current sticker: touch listeners come off the newest text layer, image2 and
		// the photo, freezing their placement. image2 must be non-null here.
		right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				right.setAnimation(bounce);
				if (textImage != null)
					textImage.setOnTouchListener(null);
				image2.setOnTouchListener(null);

				image.setOnTouchListener(null);

				rotate++;
				yescount = 1;
				up_relative.setAnimation(slide_down);
				up_relative.setVisibility(View.INVISIBLE);
				color_relative.setAnimation(slide_down);
				color_relative.setVisibility(View.INVISIBLE);
				scrollrelative.setAnimation(slideup);
				scrollrelative.setVisibility(View.VISIBLE);
				bottom_relative.setVisibility(View.VISIBLE);
			}
		});
	}

	int seekCount = 0;

	/**
	 * Any of the three bars rebuilds the filter from all three values, so the order of changes
	 * does not matter. It applies to image2, so a sticker must exist before a bar moves, and it
	 * replaces any brightness filter on that sticker.
	 */
	OnSeekBarChangeListener colorBarChangeListener = new OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			setColorFilter(image2);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};

	/**
	 * Turns the progress into an overlay through setBrightness and sets it on image2, replacing
	 * any RGB filter there; image2 must exist.
	 */
	OnSeekBarChangeListener barOpacityOnSeekBarChangeListener = new OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {

			ColorFilter cfilter;

			cfilter = setBrightness(progress);
			image2.setColorFilter(cfilter);

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	};

	/**
	 * Back does not leave directly; it asks whether to save. Yes saves a copy and returns to
	 * MainPage, No returns without saving, and Edit, or dismissing the cancelable dialog, keeps
	 * editing.
	 */
	@Override
	public void onBackPressed() {

		// show Dialog Message

		Builder builder = new Builder(SecondClass.this);
		builder.setMessage("Do you want to save this image");
		builder.setCancelable(true);

		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Help is hidden before relative_main is captured, as in the save button.
				help.setVisibility(View.INVISIBLE);
				relative_main.setDrawingCacheEnabled(true);

				relative_main.buildDrawingCache();
				Bitmap drawingCache = relative_main.getDrawingCache();

				// Save Image here
				try {
					// The composition is drawn into a separate ARGB_8888 bitmap of the cache's
					// size, so the saved image does not depend on the view's drawing cache
					// afterward. Any failure, including a missing cache, is told in a toast and
					// the editor stays open with the edit.
					bitmap = Bitmap.createBitmap(drawingCache.getWidth(),
							drawingCache.getHeight(), Bitmap.Config.ARGB_8888);
					Canvas canvas = new Canvas(bitmap);
					// BitmapDrawable wraps the cache bitmap, and drawing it with these bounds
					// copies its pixels one to one into the new bitmap.
					drawable1 = new BitmapDrawable(drawingCache);
					drawable1.setBounds(0, 0, drawingCache.getWidth(),
							drawingCache.getHeight());
					drawable1.draw(canvas);

					// MyImages.INSTANCE decides where the copy goes; this handler reports success
					// once that call returns without throwing.
					MyImages.INSTANCE.saveToInternalStorage(
							getApplicationContext(), bitmap);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"Unable to save this image, please try again", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				Toast.makeText(getApplicationContext(),
						"Image is saved to My Photos", Toast.LENGTH_SHORT)
						.show();

				Intent intent = new Intent(getApplicationContext(),
						MainPage.class);
				// CLEAR_TOP brings an existing MainPage forward and finishes the activities above
				// it in the task, this one included; when none is running, a new MainPage starts.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(SecondClass.this, MainPage.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		builder.setNeutralButton("Edit", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// cancel closes the dialog and leaves the editor as it was.
				dialog.cancel();

			}
		});

		AlertDialog alertdialog = builder.create();
		alertdialog.show();
	}

	/**
	 * Frames handler on the shared toggleCount: odd shows the item strip, even hides it. From a
	 * fresh screen one tap shows it (count 1); but after one RGBcolor tap the count is already 1,
	 * so a frames tap makes it 2 and hides the strip.
	 */
	public void onClick(View v) {

		toggleCount++;
		if (toggleCount % 2 == 1) {
			frames.setAnimation(bounce);
			scrollrelative.setVisibility(View.VISIBLE);
		} else
			scrollrelative.setVisibility(View.INVISIBLE);

	}

	/**
	 * Moves the last path from paths to undonePaths; with no paths nothing happens.
	 */
	public void onClickUndo() {
		if (paths.size() > 0) {
			undonePaths.add(paths.remove(paths.size() - 1));
		}
	}

	/**
	 * Moves the most recently undone path back onto paths, the reverse of onClickUndo; an empty
	 * undonePaths leaves both lists as they are.
	 */
	public void onClickRedo() {

		if (undonePaths.size() > 0) {
			paths.add(undonePaths.remove(undonePaths.size() - 1));
		}
	}

	/**
	 * Spinner adapter that shows each font name in its own typeface. It is an inner class so it
	 * can use the activity's inflater, assets and fontValues.
	 */
	public class MyAdapter_For_Font_Style extends ArrayAdapter<String> {

		public MyAdapter_For_Font_Style(Context context, int resource,
				String[] objects) {
			super(context, resource, objects);
		}

		/**
		 * Inflates a new row on each call, ignoring convertView, and loads the font file from
		 * assets every time a row is drawn. It also writes the activity's mFont field as a side
		 * effect.
		 */
		public View getCustomView(int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater
					.inflate(R.layout.custom_spinner, parent, false);

			TextView main_text = (TextView) mySpinner
					.findViewById(R.id.text_main_seen);

			// position indexes fontValues directly, so the adapter's data and this array must keep
			// the same length.
			main_text.setText(fontValues[position]);
			switch (position) {
			case 0:
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/Chelives.ttf");
				main_text.setTypeface(mFont);
				break;
			case 1:
				mFont = Typeface.createFromAsset(getAssets(), "fonts/Fabian.ttf");
				main_text.setTypeface(mFont);
				break;
			case 2:
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/Fordscript.ttf");
				main_text.setTypeface(mFont);
				break;
			case 3:
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/Hawkeye.ttf");
				main_text.setTypeface(mFont);
				break;
			case 4:
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/Holidayhardcore.ttf");
				main_text.setTypeface(mFont);
				break;
			case 5:
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/Hominis.ttf");
				main_text.setTypeface(mFont);
				break;
			case 6:
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/Scifi2k2.ttf");
				main_text.setTypeface(mFont);
				break;
			case 7:
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/Scifi2ki.ttf");
				main_text.setTypeface(mFont);
				break;
			case 8:
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/Scifi2ku.ttf");
				main_text.setTypeface(mFont);
				break;
			// Only positions past 8 reach here, and they get the first font.
			default:
				mFont = Typeface.createFromAsset(getAssets(),
						"fonts/Chelives.ttf");
				main_text.setTypeface(mFont);
				break;
			}
			return mySpinner;
		}

		/**
		 * The closed spinner and its drop-down rows both use the same styled view.
		 */
		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

	}

	/**
	 * Shows each color name written in that color, so the list previews the choice.
	 */
	public class MyAdapter_For_Font_Color extends ArrayAdapter<String> {

		public MyAdapter_For_Font_Color(Context context, int resource,
				String[] objects) {
			super(context, resource, objects);
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater
					.inflate(R.layout.custom_spinner, parent, false);

			TextView main_text = (TextView) mySpinner
					.findViewById(R.id.text_main_seen);

			// Row i shows spinnerValues[i], and the switch colors it by that same index.
			main_text.setText(spinnerValues[position]);
			switch (position) {
			case 0: {
				main_text.setTextColor(Color.BLUE);
				break;
			}
			case 1: {
				main_text.setTextColor(Color.GREEN);
				break;
			}
			case 2: {
				main_text.setTextColor(Color.WHITE);
				break;
			}
			case 3: {
				main_text.setTextColor(Color.RED);
				break;
			}
			case 4: {
				main_text.setTextColor(Color.MAGENTA);
				break;
			}
			case 5: {
				main_text.setTextColor(Color.BLACK);
				break;
			}
			case 6: {
				main_text.setTextColor(Color.CYAN);
				break;
			}
			case 7: {
				main_text.setTextColor(Color.GRAY);
				break;
			}
			case 8: {
				main_text.setTextColor(Color.LTGRAY);
				break;
			}
			case 9: {
				main_text.setTextColor(Color.DKGRAY);
				break;
			}
			case 10: {
				main_text.setTextColor(Color.YELLOW);
				break;
			}
			// Positions beyond 10 fall back to red.
			default:
				main_text.setTextColor(Color.RED);
				break;

			}
			return mySpinner;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}
	}

	/**
	 * Shows each size label at that size in sp, so the row itself previews the choice; a position
	 * past 5 uses 22 sp.
	 */
	public class MyAdapter_For_Font_Size extends ArrayAdapter<String> {

		public MyAdapter_For_Font_Size(Context context, int resource,
				String[] objects) {
			super(context, resource, objects);
		}

		public View getCustomView(int position, View convertView,
				ViewGroup parent) {

			LayoutInflater inflater = getLayoutInflater();
			View mySpinner = inflater
					.inflate(R.layout.custom_spinner, parent, false);

			TextView main_text = (TextView) mySpinner
					.findViewById(R.id.text_main_seen);

			// The label comes from fontSizes at the same index the switch uses for its size.
			main_text.setText(fontSizes[position]);
			switch (position) {
			case 0:
				main_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				break;
			case 1:
				main_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				break;
			case 2:
				main_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				break;
			case 3:
				main_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				break;
			case 4:
				main_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
				break;
			case 5:
				main_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
				break;
			default:
				main_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
				break;
			}

			return mySpinner;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getCustomView(position, convertView, parent);
		}
	}
}
