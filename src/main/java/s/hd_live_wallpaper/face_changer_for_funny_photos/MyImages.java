package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;

/**
 * The saved images, kept through DatabaseHelper under numeric string ids. A new image gets one
 * more than the largest id saved, so it never takes the id of an image still saved.
 */
public enum MyImages {
    INSTANCE;

    public HashMap<String, Bitmap> getImageBitmaps(Context context) {
        DatabaseHelper db = new DatabaseHelper(context);
        HashMap<String, Bitmap> images = db.getImages();
        db.close();
        return images;
    }

    public void deleteImageFromDB(Context context, String id) {
        new DatabaseHelper(context).deleteImage(id);
    }

    public void saveToInternalStorage(Context context, Bitmap bitmap) {
        int next = 1;
        for (String id : getImageBitmaps(context).keySet()) {
            next = Math.max(next, Integer.parseInt(id) + 1);
        }
        new DatabaseHelper(context).insertImage(bitmap, String.valueOf(next));
    }
}
