package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;

/** Grid of lips stickers, shown the way EarAdapter shows ears. */
public class LipsAdapter extends EarAdapter {

    public LipsAdapter(Context c) {
        super(c);
        mThumbIds = new Integer[] { R.drawable.lips1, R.drawable.lips2, R.drawable.lips3 };
    }
}
