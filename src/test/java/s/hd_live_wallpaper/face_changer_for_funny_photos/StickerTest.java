/*
 * Exercises the photo editor, SecondClass, opened through MainPageTest's pick and take helpers:
 * loading the photo, adding stickers from each picker dialog, moving and transforming them by
 * touch, confirming or dropping them, and changing the newest sticker's flip, colour and
 * brightness. The helpers find the newest sticker as the last child of relative_main, build
 * multi-pointer touch events by hand, and read colours from a view drawn into a bitmap. Checks are
 * on view visibility, image matrices and pixels.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /**
     * The fifteen picker buttons; each opens a dialog whose gridview_items lists that kind of
     * sticker.
     */
    private static final int[] PICKERS = {R.id.hair, R.id.beard, R.id.eye, R.id.ears, R.id.tattoo, R.id.eyepatch,
            R.id.eyeb, R.id.other, R.id.ghair, R.id.mustache, R.id.scar, R.id.lips, R.id.hat, R.id.spectacles, R.id.nose};

    /** Picks the first item of a picker; returns the new sticker. */
    private static ImageView sticker(SecondClass editor, int picker) {
        editor.findViewById(picker).performClick();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridview_items);
        grid.performItemClick(null, 0, 0);
        ViewGroup main = editor.findViewById(R.id.relative_main);
        // Runs main-looper work due within the next 100 ms, so anything the pick posted with a
        // delay has happened before the sticker is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A picked sticker is added as the last child of relative_main, so the last child is the
        // newest one.
        return (ImageView) main.getChildAt(main.getChildCount() - 1);
    }

    /**
     * xy holds x, y pairs, one per pointer, and pointer i gets id i; for example 50, 50, 50, 150
     * makes two pointers, at (50, 50) and (50, 150).
     */
    private static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta and button state, device, edge flags, source and flags are 0, and both
        // precisions are 1.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static int pixel(View view, int x, int y) {
        // Draws the view at its laid-out size, so it must have been measured; a zero width or
        // height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    private static int visibility(SecondClass editor, int id) {
        return editor.findViewById(id).getVisibility();
    }

    @Test
    public void opensAPickedPhotoFromItsPathAtHalfSize() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SecondClass editor = Robolectric.buildActivity(SecondClass.class, MainPageTest.pick(file.getPath())).setup().get();
        ImageView photo = editor.findViewById(R.id.imageView1);
        // The 200-pixel-wide file is shown as a 100-pixel-wide bitmap, so a picked photo is opened
        // at half size.
        assertEquals(100, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void opensATakenPhotoFromItsBytes() {
        ImageView photo = MainPageTest.editor().findViewById(R.id.imageView1);
        assertEquals(Color.GREEN, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(5, 5));
    }

    @Test
    public void eachPickerAddsItsChosenStickerAndClosingWithoutAPickBringsTheStripBack() {
        SecondClass editor = MainPageTest.editor();
        for (int picker : PICKERS) {
            editor.findViewById(picker).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            GridView grid = dialog.findViewById(R.id.gridview_items);
            ImageView first = (ImageView) grid.getAdapter().getView(0, null, grid);
            grid.performItemClick(null, 0, 0);
            ViewGroup main = editor.findViewById(R.id.relative_main);
            ImageView sticker = (ImageView) main.getChildAt(main.getChildCount() - 1);
            assertFalse(dialog.isShowing());
            // The sticker shows the same drawable resource as the first cell of the grid that was
            // clicked.
            assertEquals(shadowOf(first.getDrawable()).getCreatedFromResId(),
                    shadowOf(sticker.getDrawable()).getCreatedFromResId());
            assertEquals(View.VISIBLE, visibility(editor, R.id.right));
            assertEquals(View.INVISIBLE, visibility(editor, R.id.scrollrelative));

            // Opening the same picker again and closing it with no pick must make the item strip
            // visible again.
            editor.findViewById(picker).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
            assertEquals(View.VISIBLE, visibility(editor, R.id.scrollrelative));
        }
    }

    @Test
    public void touchDragsThePhotoAndZoomsAndRotatesASticker() {
        SecondClass editor = MainPageTest.editor();
        ImageView photo = editor.findViewById(R.id.imageView1);
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        touch(photo, MotionEvent.ACTION_MOVE, 30, 40);
        touch(photo, MotionEvent.ACTION_UP, 30, 40);
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        // A drag from (10, 10) to (30, 40) moves the photo by 20 in x and 30 in y.
        assertEquals(20, values[Matrix.MTRANS_X], 0.01);
        assertEquals(30, values[Matrix.MTRANS_Y], 0.01);

        ImageView sticker = sticker(editor, R.id.hat);
        touch(sticker, MotionEvent.ACTION_DOWN, 50, 50);
        // The second finger goes down with pointer index 1 packed into the action's index bits.
        touch(sticker, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 100, 50);
        // The fingers start 50 apart along x and end 100 apart along y, so the sticker must be
        // scaled by 2 and turned 90 degrees; in the matrix, the scale is the length of (MSCALE_X,
        // MSKEW_Y) and the angle is its atan2.
        touch(sticker, MotionEvent.ACTION_MOVE, 50, 50, 50, 150);
        sticker.getImageMatrix().getValues(values);
        assertEquals(2, Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]), 0.01);
        assertEquals(90, Math.abs(Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]))), 0.01);
    }

    @Test
    public void confirmFixesTheStickerAndCancelHidesIt() {
        SecondClass editor = MainPageTest.editor();
        ImageView kept = sticker(editor, R.id.nose);
        editor.findViewById(R.id.right).performClick();
        touch(kept, MotionEvent.ACTION_DOWN, 10, 10);
        touch(kept, MotionEvent.ACTION_MOVE, 60, 60);
        // After right confirms the sticker, a drag no longer changes its matrix, which stays the
        // identity.
        assertEquals(new Matrix(), kept.getImageMatrix());
        assertEquals(View.INVISIBLE, visibility(editor, R.id.up_relative));
        assertEquals(View.VISIBLE, visibility(editor, R.id.scrollrelative));

        ImageView dropped = sticker(editor, R.id.lips);
        // wrong hides the newest sticker rather than removing it, and brings back the bottom bar.
        editor.findViewById(R.id.wrong).performClick();
        assertEquals(View.INVISIBLE, dropped.getVisibility());
        assertEquals(View.VISIBLE, visibility(editor, R.id.botton_relative));
    }

    @Test
    public void flipMirrorsTheNewestSticker() {
        ImageView sticker = sticker(MainPageTest.editor(), R.id.hair);
        assertNotEquals(0, pixel(sticker, 48, 48));
        View flip = ((View) sticker.getParent()).getRootView().findViewById(R.id.flip);
        flip.performClick();
        Bitmap flipped = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
        // Flipping mirrors the bitmap itself: x = 48 maps to width - 1 - 48, so the opaque pixel
        // moves from 48 to width - 49 and 48 becomes transparent.
        assertEquals(0, flipped.getPixel(48, 48));
        assertNotEquals(0, flipped.getPixel(flipped.getWidth() - 49, 48));
        flip.performClick();
        flip.performClick();
        assertNotEquals(0, pixel(sticker, 48, 48));
    }

    @Test
    public void colourBarsTintTheNewestSticker() {
        SecondClass editor = MainPageTest.editor();
        ImageView sticker = sticker(editor, R.id.hair);
        int before = pixel(sticker, 48, 48);
        // The panel is checked as visible only after two clicks.
        editor.findViewById(R.id.RGBcolor).performClick();
        editor.findViewById(R.id.RGBcolor).performClick();
        assertEquals(View.VISIBLE, visibility(editor, R.id.seekbar_relative_new));
        ((SeekBar) editor.findViewById(R.id.redbar)).setProgress(0);
        int after = pixel(sticker, 48, 48);
        assertEquals(0, Color.red(after));
        assertNotEquals(0, Color.red(before));
        assertEquals(Color.green(before), Color.green(after), 1);
    }

    @Test
    public void brightnessBarDarkensAndLightensTheNewestSticker() {
        SecondClass editor = MainPageTest.editor();
        ImageView sticker = sticker(editor, R.id.scar);
        editor.findViewById(R.id.brightness).performClick();
        editor.findViewById(R.id.brightness).performClick();
        SeekBar bar = editor.findViewById(R.id.seekBar_brightness);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // At 0 the opaque centre draws pure black and at 200 pure white, while the transparent
        // corner at (2, 2) stays fully transparent both times.
        bar.setProgress(0);
        assertEquals(Color.BLACK, pixel(sticker, 48, 48));
        assertEquals(0, pixel(sticker, 2, 2));
        bar.setProgress(200);
        assertEquals(Color.WHITE, pixel(sticker, 48, 48));
        assertEquals(0, pixel(sticker, 2, 2));
    }

    @Test
    public void framesTogglesTheItemStrip() {
        SecondClass editor = MainPageTest.editor();
        // Each click of frames flips the item strip: first to visible, then back to invisible.
        editor.findViewById(R.id.frames).performClick();
        assertEquals(View.VISIBLE, visibility(editor, R.id.scrollrelative));
        editor.findViewById(R.id.frames).performClick();
        assertEquals(View.INVISIBLE, visibility(editor, R.id.scrollrelative));
    }

    @Test
    public void adChecksRunAgainstTheStandInInBothBranches() {
        try {
            // These statics are set before the editor is built so it starts with them; the finally
            // block sets them to false and 0 so later tests in the same run see those values.
            MainPage.timeCompleted = true;
            MainPage.adCount = 1;
            SecondClass editor = MainPageTest.editor();
            editor.findViewById(R.id.text).performClick();
            assertFalse(editor.isFinishing());
        } finally {
            MainPage.timeCompleted = false;
            MainPage.adCount = 0;
        }
    }
}
