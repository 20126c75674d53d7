package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;

/** Grid of spectacles stickers, shown the way EarAdapter shows ears. */
public class SpectsAdapter extends EarAdapter {

    public SpectsAdapter(Context c) {
        super(c);
        mThumbIds = new Integer[] { R.drawable.spects1, R.drawable.spects2, R.drawable.spects3 };
    }
}
