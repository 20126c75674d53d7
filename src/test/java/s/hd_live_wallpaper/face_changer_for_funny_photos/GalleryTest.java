/*
 * Drives the Gallery screen the way a user reaches it: images are saved through MyImages,
 * MainPage's my_photos button is clicked, and the intent it starts is used to build Gallery. Tests
 * then click grid cells, preview buttons and alert-dialog buttons, and check the static
 * ImageAdapter.id and ImageAdapter.bit, which hold the image last shown. The click helpers idle
 * the main looper afterwards, so work posted to a handler has run before anything is asserted.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** Stand-in for Robolectric's wallpaper shadow, which needs an SDK 36 class missing from SDK 35. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static so the test method can read what the shadowed call received; setAsWallpaper
         * clears it first so a value left by an earlier run cannot pass its check.
         */
        static Bitmap wallpaper;

        /**
         * Replaces WallpaperManager.setBitmap, recording the bitmap instead of setting a
         * wallpaper; the nonzero return follows the platform rule that 0 means failure.
         */
        @Implementation
        protected int setBitmap(Bitmap b, Rect crop, boolean backup, int which) {
            wallpaper = b;
            return 1;
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    /** Saves images 10, 11, ... pixels wide, as the editor's back dialog Yes does; they get ids 1, 2, ... */
    private void save(int count) {
        for (int i = 0; i < count; i++) {
            MyImages.INSTANCE.saveToInternalStorage(app, Bitmap.createBitmap(10 + i, 10, Bitmap.Config.ARGB_8888));
        }
    }

    /**
     * Returns a Gallery started from the real intent MainPage sends, so any extras MainPage adds
     * are present; saved is how many images to store first.
     */
    private Activity gallery(int saved) {
        save(saved);
        Activity main = Robolectric.buildActivity(MainPage.class).setup().get();
        main.findViewById(R.id.my_photos).performClick();
        return Robolectric.buildActivity(Gallery.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Builds a gallery and clicks the grid cell at position, which opens that image in the
     * preview; position 1 shows id 2.
     */
    private Activity selected(int saved, int position) {
        Activity g = gallery(saved);
        ((GridView) g.findViewById(R.id.gridview)).performItemClick(null, position, 0);
        return g;
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void assertShown(Activity g, String id, int visibility) {
        assertEquals(id, ImageAdapter.id);
        // Image id k was saved k-1 calls in, at width 10 + (k-1), so the width is 9 + id: id "3"
        // must show a 12-pixel-wide bitmap.
        assertEquals(9 + Integer.parseInt(id), ImageAdapter.bit.getWidth());
        for (int v : new int[]{R.id.expanded_image, R.id.send, R.id.set_wall, R.id.delete, R.id.btn_cancel, R.id.pre, R.id.next}) {
            assertEquals(visibility, g.findViewById(v).getVisibility());
        }
    }

    @Test
    public void emptyGalleryShowsDialogAndOkFinishes() {
        Activity g = gallery(0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Images found", shadowOf(d).getTitle().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(g.isFinishing());
    }

    @Test
    public void savedImagesAreListedInGrid() {
        GridView grid = gallery(3).findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        ImageView first = (ImageView) grid.getAdapter().getView(0, null, grid);
        assertEquals(10, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void selectPreviousNextAndCancel() {
        Activity g = selected(3, 1);
        assertShown(g, "2", View.VISIBLE);
        // Two presses of pre from id 2 stop at id 1, and three of next stop at id 3, so the
        // buttons stop at both ends instead of wrapping.
        click(g, R.id.pre);
        click(g, R.id.pre);
        assertShown(g, "1", View.VISIBLE);
        click(g, R.id.next);
        click(g, R.id.next);
        click(g, R.id.next);
        assertShown(g, "3", View.VISIBLE);
        // Cancel hides every preview control but leaves ImageAdapter.id at the last image shown.
        click(g, R.id.btn_cancel);
        assertShown(g, "3", View.GONE);
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void setAsWallpaper() {
        WallpaperShadow.wallpaper = null;
        click(selected(2, 0), R.id.set_wall);
        assertNotNull(WallpaperShadow.wallpaper);
        assertEquals("Image set as wallpaper", ShadowToast.getTextOfLatestToast());
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        // A screen-sized image saved after the two becomes id 3; selected(0, 2) saves nothing more
        // and opens it at grid position 2.
        MyImages.INSTANCE.saveToInternalStorage(app, Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888));
        click(selected(0, 2), R.id.set_wall);
        // Setting that image as wallpaper must leave the preview's bitmap unrecycled.
        assertFalse(ImageAdapter.bit.isRecycled());
    }

    @Test
    public void shareStartsChooserWithStream() {
        Activity g = selected(2, 1);
        click(g, R.id.send);
        // The started activity is a chooser; the ACTION_SEND intent sits inside it under
        // EXTRA_INTENT.
        Intent send = shadowOf(g).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteNoKeepsAndYesRemoves() {
        Activity g = selected(2, 1);
        click(g, R.id.delete);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, MyImages.INSTANCE.getImageBitmaps(app).size());
        click(g, R.id.delete);
        press(DialogInterface.BUTTON_POSITIVE);
        // Position 1 is id 2, so after Yes only id 1 is left.
        assertEquals(new HashSet<>(Arrays.asList("1")), MyImages.INSTANCE.getImageBitmaps(app).keySet());
    }

    @Test
    public void deleteWithTwelveSavedRefreshesTheGrid() {
        Activity g = selected(12, 0);
        click(g, R.id.delete);
        press(DialogInterface.BUTTON_POSITIVE);
        GridView grid = g.findViewById(R.id.gridview);
        // With twelve images, deleting position 0 (id 1) must leave 11 cells, and the new first
        // cell must open id 2, so the adapter was rebuilt and not left stale.
        assertEquals(11, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        assertEquals("2", ImageAdapter.id);
    }

    @Test
    public void newIdNeverTakesASavedOneAfterDelete() {
        save(3);
        MyImages.INSTANCE.deleteImageFromDB(app, "2");
        save(1);
        // After ids 1 to 3 and the removal of 2, the next save takes 4: neither the freed 2 nor
        // the count plus one, 3, which would overwrite a saved image.
        assertEquals(new HashSet<>(Arrays.asList("1", "3", "4")), MyImages.INSTANCE.getImageBitmaps(app).keySet());
    }
}
