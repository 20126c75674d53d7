package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;

/** Grid of tattoo stickers, shown the way EarAdapter shows ears. */
public class TattooAdapter extends EarAdapter {

    public TattooAdapter(Context c) {
        super(c);
        mThumbIds = new Integer[] { R.drawable.tattoo1, R.drawable.tattoo2, R.drawable.tattoo3 };
    }
}
