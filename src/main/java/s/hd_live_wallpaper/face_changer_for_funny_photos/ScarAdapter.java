package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;

/** Grid of scar stickers, shown the way EarAdapter shows ears. */
public class ScarAdapter extends EarAdapter {

    public ScarAdapter(Context c) {
        super(c);
        mThumbIds = new Integer[] { R.drawable.scar1, R.drawable.scar2, R.drawable.scar3 };
    }
}
