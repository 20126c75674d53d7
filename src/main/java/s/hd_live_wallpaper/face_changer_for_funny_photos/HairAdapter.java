package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;

/** Grid of hair stickers, shown the way EarAdapter shows ears. */
public class HairAdapter extends EarAdapter {

    public HairAdapter(Context c) {
        super(c);
        mThumbIds = new Integer[] { R.drawable.hair1, R.drawable.hair2, R.drawable.hair3 };
    }
}
