package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;

/** Grid of mustache stickers, shown the way EarAdapter shows ears. */
public class MustacheAdapter extends EarAdapter {

    public MustacheAdapter(Context c) {
        super(c);
        mThumbIds = new Integer[] { R.drawable.mustache1, R.drawable.mustache2, R.drawable.mustache3 };
    }
}
