package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;

/** Grid of girl hair styles, shown the way EarAdapter shows ears. */
public class GhairAdapter extends EarAdapter {

    public GhairAdapter(Context c) {
        super(c);
        mThumbIds = new Integer[] { R.drawable.ghair1, R.drawable.ghair2, R.drawable.ghair3 };
    }
}
