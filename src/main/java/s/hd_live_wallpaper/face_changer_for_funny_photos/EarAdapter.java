/*
 * Supplies a fixed, ordered set of ear drawables to a grid or list. The count is the array length,
 * and each position shows mThumbIds at that index in a 200 by 200 pixel, center-cropped ImageView
 * with 2 pixel padding. getItem and getItemId carry no data, so the drawable can only be found
 * through mThumbIds.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class EarAdapter extends BaseAdapter {

    private Context mContext;

    public EarAdapter(Context c) {
        mContext = c;
    }

    @Override
    public int getCount() {
        return mThumbIds.length;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ImageView imageView;

        if (convertView == null) {

            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(200, 200));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


            imageView.setPadding(2, 2, 2, 2);

        } else {
            // A recycled view keeps the size and padding it got at creation; only its image is
            // replaced below.
            imageView = (ImageView) convertView;
        }

        imageView.setImageResource(mThumbIds[position]);

        return imageView;

    }


    /**
     * Array order is display order. The array is public and mutable, so changing it changes
     * getCount and what each position shows.
     */
    public Integer[] mThumbIds = {
            R.drawable.ear1, R.drawable.ear10,
            R.drawable.ear5, R.drawable.ear7,
            R.drawable.ear2, R.drawable.ear4,
            R.drawable.ear12, R.drawable.ear8,
            R.drawable.ear9, R.drawable.ear11,
            R.drawable.ear6, R.drawable.ear3
    };


}
