/*
 * Stores named images as PNG bytes in one SQLite table and reads them back. insertImage compresses
 * an image and inserts a row, getImages decodes every row into a map keyed by image_id, and
 * deleteImage removes rows by that id. Raising the version runs onUpgrade, which drops the table
 * along with every stored image.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String databaseName = "dbTest";
    private static final String TABLE_IMAGE = "ImageTable";
    private static final String COL_ID = "col_id";
    private static final String IMAGE_ID = "image_id";
    private static final String IMAGE_BITMAP = "image_bitmap";

    /**
     * This order fixes the cursor indexes used below: 1 is image_id and 2 is the image bytes.
     */
    private String[] allColumns = {COL_ID, IMAGE_ID, IMAGE_BITMAP};
    private static final int databaseVersion = 1;

    public DatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // col_id as INTEGER PRIMARY KEY aliases SQLite's rowid, so rows get ids without one being
        // supplied; image_id has no unique constraint.
        String createTable = "CREATE TABLE " + TABLE_IMAGE + "(" + COL_ID + " INTEGER PRIMARY KEY ," + IMAGE_ID + " TEXT," + IMAGE_BITMAP + " TEXT " + ")";
        db.execSQL(createTable);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IMAGE);
        onCreate(db);
    }

    public void insertImage(Bitmap bit, String id) {


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IMAGE_ID, id);

        // Store the bitmap as PNG bytes
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bit.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        byte[] byteArray = bytes.toByteArray();
        values.put(IMAGE_BITMAP, byteArray);


        db.insert(TABLE_IMAGE, null, values);
        db.close();

    }

    public HashMap<String, Bitmap> getImages() {
        HashMap<String, Bitmap> returnMap = new HashMap<String, Bitmap>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.query(TABLE_IMAGE, allColumns, null, null, null, null, null);
        // On an empty table isAfterLast is true at once, so the loop is skipped and an empty map
        // is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            byte[] imageBytes = c.getBlob(2);
            Bitmap bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            String imgName = c.getString(1);
            // Two rows with the same image_id collapse into one entry, and the row read later
            // wins.
            returnMap.put(imgName, bmp);
            c.moveToNext();
        }
        c.close();
        return returnMap;
    }

    /**
     * entryToDelete must be non-null. The scan only checks that a match exists; the WHERE clause
     * of the delete then removes every row with that image_id, not just the first.
     */
    public void deleteImage(String entryToDelete) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.query(TABLE_IMAGE, allColumns, null, null, null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            String imgName = c.getString(1);
            if (entryToDelete.equals(imgName)) {
                db.delete(TABLE_IMAGE, IMAGE_ID + " = ?", new String[]{imgName});
                break;
            }
            c.moveToNext();
        }
        c.close();
        db.close();
    }

}
