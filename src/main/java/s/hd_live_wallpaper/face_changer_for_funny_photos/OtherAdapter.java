package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;

/** Grid of ear rings and stickers, shown the way EarAdapter shows ears. */
public class OtherAdapter extends EarAdapter {

    public OtherAdapter(Context c) {
        super(c);
        mThumbIds = new Integer[] { R.drawable.other1, R.drawable.other2, R.drawable.other3 };
    }
}
