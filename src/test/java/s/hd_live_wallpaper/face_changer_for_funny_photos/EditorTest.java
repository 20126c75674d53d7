/*
 * Robolectric tests that drive the photo editor through its buttons, dialogs and touch events,
 * then check what it draws, saves, shares and starts. Each test gets a fresh SecondClass from
 * MainPageTest.editor(), with its queue of started activities emptied. Results are read back by
 * rendering views to bitmaps, walking view trees, and reading Robolectric's records of the latest
 * dialog, toast, scanned paths and started Intents. draw() and text() read the last child of
 * relative_main right after the click that should add it.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * A field initialiser, so JUnit's new instance per test method gives every test its own
     * editor.
     */
    private final SecondClass a = MainPageTest.editor();

    {
        // Drops whatever editor() started, so getNextStartedActivity sees only what the test
        // itself causes.
        shadowOf(a).clearNextStartedActivities();
    }

    /**
     * Depth-first search that returns the first view of type c, v itself included, or null when
     * there is none.
     */
    private static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    private static AlertDialog latest() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The address the GifWebView of the latest alert dialog loaded. */
    private static String gif() {
        return shadowOf(find(shadowOf(latest()).getView(), GifWebView.class)).getLastLoadedUrl();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private int shown(int id) {
        return a.findViewById(id).getVisibility();
    }

    private View top() {
        ViewGroup main = a.findViewById(R.id.relative_main);
        // The last child is the layer drawn on top, where draw and text expect their new view.
        return main.getChildAt(main.getChildCount() - 1);
    }

    private static Bitmap render(View v) {
        // 100 by 100 is enough for the test strokes, which run from x 10 to 90 at y 50.
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Pixels of b not transparent, of c's red, green and blue unless c is 0. */
    private static int count(Bitmap b, int c) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        int n = 0;
        // Masking with 0xFFFFFF drops alpha, so anti-aliased edge pixels of the right hue still
        // count; x != 0 skips fully transparent pixels.
        for (int x : p) if (x != 0 && (c == 0 || (x & 0xFFFFFF) == (c & 0xFFFFFF))) n++;
        return n;
    }

    private DrawView draw() {
        click(R.id.draw);
        return (DrawView) top();
    }

    /** Strokes across d at y = 50 by touch and returns d rendered. */
    private static Bitmap stroke(DrawView d) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down at x 10, move to 50, up at 90, all at y 50, so pixel (50, 50) lies on the line.
        for (int i = 0; i < 3; i++) d.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10 + 40 * i, 50, 0));
        return render(d);
    }

    /** Types "Hi" in the text dialog at these spinner positions and presses Done; returns the placed text. */
    private Bitmap text(int colour, int size, int font) {
        click(R.id.text);
        Dialog t = ShadowDialog.getLatestDialog();
        ((EditText) t.findViewById(R.id.text_enter)).setText("Hi");
        ((Spinner) t.findViewById(R.id.spinner1)).setSelection(size);
        ((Spinner) t.findViewById(R.id.spinner2)).setSelection(colour);
        ((Spinner) t.findViewById(R.id.spinner3)).setSelection(font);
        t.findViewById(R.id.button_ok).performClick();
        // Expects the placed text to be an ImageView holding a bitmap.
        return ((BitmapDrawable) ((ImageView) top()).getDrawable()).getBitmap();
    }

    private static void press(int button) {
        latest().getButton(button).performClick();
        // Idling the main looper runs the work the button posted before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void back(int button) {
        a.onBackPressed();
        press(button);
    }

    @Test
    public void firstUseTipUntilDontShowAgainTicked() {
        AlertDialog tip = latest();
        assertEquals("file:///android_asset/gif.gif", gif());
        // Ticking the box should store show_dialog1 as false, so a second editor shows no new
        // dialog and latest() stays the same object.
        find(shadowOf(tip).getView(), CheckBox.class).performClick();
        assertFalse(a.getSharedPreferences("MyPreference", 0).getBoolean("show_dialog1", true));
        MainPageTest.editor();
        assertSame(tip, latest());
    }

    @Test
    public void drawUndoRedoAndConfirm() {
        DrawView d = draw();
        assertEquals(View.VISIBLE, shown(R.id.draw_relative));
        assertEquals(Color.RED, stroke(d).getPixel(50, 50));
        click(R.id.undo);
        // After undo nothing at all is drawn; c of 0 counts any colour.
        assertEquals(0, count(render(d), 0));
        click(R.id.redo);
        assertEquals(Color.RED, render(d).getPixel(50, 50));
        click(R.id.draw_save);
        assertEquals(View.INVISIBLE, shown(R.id.draw_relative));
        assertEquals(View.VISIBLE, shown(R.id.botton_relative));
    }

    @Test
    public void brushSizesWidenStrokesAndColourPickerSetsColour() {
        DrawView d = draw();
        int last = 0;
        for (int id : new int[] {R.id.small_brush, R.id.medium_brush, R.id.large_brush}) {
            click(R.id.brush);
            ShadowDialog.getLatestDialog().findViewById(id).performClick();
            int ink = count(stroke(d), 0);
            // Each size must ink more pixels than the one before, and undo clears the stroke
            // before the next size.
            assertTrue(ink > last);
            last = ink;
            click(R.id.undo);
        }
        click(R.id.color);
        // The dialog's view is GifDialog's layout, whose children 0 to 2 are the red, green and
        // blue bars; on a red start, red 0 and blue 255 give blue.
        ViewGroup bars = (ViewGroup) shadowOf(latest()).getView();
        ((SeekBar) bars.getChildAt(0)).setProgress(0);
        ((SeekBar) bars.getChildAt(2)).setProgress(255);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.BLUE, stroke(d).getPixel(50, 50));
    }

    @Test
    public void textPlacedWithTipThenCancelledOrConfirmed() {
        // Spinner positions are colour 0, size 4 and font 0; colour 0 is expected to give blue
        // text.
        assertTrue(count(text(0, 4, 0), Color.BLUE) > 0);
        AlertDialog tip = latest();
        assertEquals("file:///android_asset/text.gif", gif());
        assertEquals(View.VISIBLE, shown(R.id.text_relative));
        find(shadowOf(tip).getView(), CheckBox.class).performClick();
        View first = top();
        // text_wrong is expected to hide both the text just placed and the text bar.
        click(R.id.text_wrong);
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, shown(R.id.text_relative));
        text(0, 4, 0);
        // With the tip ticked off, placing text again opens no new dialog.
        assertSame(tip, latest());
        click(R.id.text_help);
        assertNotSame(tip, latest());
        assertEquals("file:///android_asset/text.gif", gif());
        click(R.id.text_right);
        assertEquals(View.INVISIBLE, shown(R.id.text_relative));
        assertEquals(View.VISIBLE, shown(R.id.botton_relative));
        assertEquals(View.VISIBLE, top().getVisibility());
    }

    @Test
    public void doneMapsEveryColourAndSizeLabelAndFontPosition() {
        int[] colours = {Color.BLUE, Color.GREEN, Color.WHITE, Color.RED, Color.MAGENTA, Color.BLACK,
                Color.CYAN, Color.GRAY, Color.LTGRAY, Color.DKGRAY, Color.YELLOW};
        // Colour position i is expected to map to colours[i], while fonts cycle through positions
        // 0 to 8 alongside.
        for (int i = 0; i < colours.length; i++) assertTrue(count(text(i, 4, i % 9), colours[i]) > 0);
        int last = 0;
        // Six size labels, each expected to ink more pixels than the one before.
        for (int size = 0; size < 6; size++) {
            int ink = count(text(0, size, 0), 0);
            assertTrue(ink > last);
            last = ink;
        }
    }

    @Test
    public void saveWritesScannedJpegToFolder() throws Exception {
        click(R.id.save);
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Face Changer for Funny Photos").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        int p = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(10, 10);
        // The picture at (10, 10) is expected to be mostly green; JPEG compression shifts exact
        // values, hence the ranges.
        assertTrue(Color.green(p) > 200 && Color.red(p) < 50);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
        assertEquals("Image is saved to My Photos", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveNeverOverwritesAnEarlierPicture() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Face Changer for Funny Photos");
        folder.mkdirs();
        // With Image-1 to Image-9999 taken as empty files, the one free name the test allows is
        // Image-0, which must end up non-empty.
        for (int n = 1; n < 10000; n++) new File(folder, "Image-" + n + ".jpg").createNewFile();
        click(R.id.save);
        assertTrue(new File(folder, "Image-0.jpg").length() > 0);
    }

    @Test
    public void shareStartsChooserForPngStream() {
        click(R.id.share);
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send Intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertNotNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void helpShowsGif() {
        AlertDialog tip = latest();
        click(R.id.help);
        // help is expected to open a fresh dialog with the same gif as the first-use tip.
        assertNotSame(tip, latest());
        assertEquals("file:///android_asset/gif.gif", gif());
    }

    @Test
    public void menuRefreshAndHelpToast() {
        shadowOf(a).clickMenuItem(R.id.action_refresh);
        assertEquals("Refresh Clicked", ShadowToast.getTextOfLatestToast());
        shadowOf(a).clickMenuItem(R.id.action_help);
        assertEquals("Help Clicked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backEditStaysNoReturnsYesSavesAndReturns() {
        // Neutral is expected to keep the editor open; negative is expected to leave for MainPage
        // without saving.
        back(DialogInterface.BUTTON_NEUTRAL);
        assertNull(shadowOf(a).getNextStartedActivity());
        back(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MainPage.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, MyImages.INSTANCE.getImageBitmaps(a).size());
        back(DialogInterface.BUTTON_POSITIVE);
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainPage.class.getName(), main.getComponent().getClassName());
        // getFlags must be exactly CLEAR_TOP, with no other flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        // The first save into an empty store gets id "1" under MyImages' one-more-than-the-largest
        // rule.
        Bitmap saved = MyImages.INSTANCE.getImageBitmaps(a).get("1");
        assertEquals(Color.GREEN, saved.getPixel(10, 10));
    }

    @Test
    public void backYesThatCannotSaveStaysWithTheEdit() {
        // A directory at the database path should make the save fail, so yes must start no
        // activity and show no saved toast.
        a.getDatabasePath("dbTest").mkdirs();
        back(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNotEquals("Image is saved to My Photos", ShadowToast.getTextOfLatestToast());
    }
}
