package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;

/** Grid of beard stickers, shown the way EarAdapter shows ears. */
public class BeardAdapter extends EarAdapter {

    public BeardAdapter(Context c) {
        super(c);
        mThumbIds = new Integer[] { R.drawable.beard1, R.drawable.beard2, R.drawable.beard3 };
    }
}
