package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;

/** Grid of hat stickers, shown the way EarAdapter shows ears. */
public class HatAdapter extends EarAdapter {

    public HatAdapter(Context c) {
        super(c);
        mThumbIds = new Integer[] { R.drawable.hat1, R.drawable.hat2, R.drawable.hat3 };
    }
}
