/*
 * Helpers here reach the editor, SecondClass, the way a user does, through MainPage's pick and
 * take buttons, and other test classes reuse them. Each helper clicks a button, reads the intent
 * MainPage started for a result, checks its action, feeds back a RESULT_OK reply through the
 * Robolectric shadow, and returns the next intent MainPage starts. For picks, Media is registered
 * as the media store, so MainPage's lookup of the picked content URI answers with a chosen file
 * path.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

    /** The media store, a host here: answers the DATA column with the path it is given. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; pick sets it before
         * registering.
         */
        static String path;
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            // The cursor takes the caller's projection as its columns, and addRow throws
            // IllegalArgumentException unless the row length matches, so this answers only a
            // one-column query.
            MatrixCursor cursor = new MatrixCursor(p);
            cursor.addRow(new Object[] {path});
            return cursor;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    static MainPage start() {
        return Robolectric.buildActivity(MainPage.class).setup().get();
    }

    /** Picks the photo at path in the gallery through MainPage; returns the intent that opens the editor. */
    static Intent pick(String path) {
        Media.path = path;
        // Registered under MediaStore.AUTHORITY so content resolver calls on media URIs, like the
        // one returned below, reach Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        MainPage page = start();
        page.findViewById(R.id.pick).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The reply carries a content URI for image 1 in external storage; MainPage must resolve
        // it to Media.path.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        return shadowOf(page).getNextStartedActivity();
    }

    /** Takes a photo with the camera through MainPage; returns the intent that opens the editor. */
    static Intent take(Bitmap photo) {
        MainPage page = start();
        page.findViewById(R.id.take).performClick();
        Intent take = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, take.getAction());
        // The photo travels in the "data" extra, where the camera puts its small bitmap.
        shadowOf(page).receiveResult(take, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        return shadowOf(page).getNextStartedActivity();
    }

    /** Opens the editor as a user does, on a green photo taken with the camera through MainPage. */
    static SecondClass editor() {
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        return Robolectric.buildActivity(SecondClass.class, take(photo)).setup().get();
    }

    @Test
    public void pickSendsThePickedFilePathToTheEditor() {
        Intent editor = pick("/sdcard/DCIM/face.jpg");
        assertEquals(SecondClass.class.getName(), editor.getComponent().getClassName());
        // isfrom 1 marks a picked photo, whose path extra is the file path string; take gives 2
        // with bytes instead.
        assertEquals(1, editor.getIntExtra("isfrom", 0));
        assertEquals("/sdcard/DCIM/face.jpg", editor.getStringExtra("path"));
    }

    @Test
    public void takeSendsThePhotoBytesToTheEditor() {
        Intent editor = take(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        assertEquals(SecondClass.class.getName(), editor.getComponent().getClassName());
        assertEquals(2, editor.getIntExtra("isfrom", 0));
        byte[] bytes = editor.getByteArrayExtra("path");
        // Here the path extra holds encoded image bytes; decoding them gives back the 40-pixel
        // width of the photo taken.
        assertEquals(40, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
    }

    @Test
    public void launcherStartsMainPageWhoseMyPhotosOpensGallery() {
        MainPage page = start();
        // The package manager's launch intent comes from the manifest, so this checks that
        // MainPage is the launcher activity.
        Intent launch = page.getPackageManager().getLaunchIntentForPackage(page.getPackageName());
        assertEquals(MainPage.class.getName(), launch.getComponent().getClassName());
        page.findViewById(R.id.my_photos).performClick();
        assertEquals(Gallery.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
