package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;

/** Grid of nose stickers, shown the way EarAdapter shows ears. */
public class NoseAdapter extends EarAdapter {

    public NoseAdapter(Context c) {
        super(c);
        mThumbIds = new Integer[] { R.drawable.nose1, R.drawable.nose2, R.drawable.nose3 };
    }
}
