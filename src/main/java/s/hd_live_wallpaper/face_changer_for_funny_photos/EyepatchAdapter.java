/*
 * Provides the five eyepatch drawables, in listed order, as 200 by 150 pixel, center-cropped
 * ImageViews with 2 pixel padding. Recycled views keep their size and padding and only get a new
 * image, while getItem and getItemId hold no data.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class EyepatchAdapter extends BaseAdapter {

    private Context mContext;

    public EyepatchAdapter(Context c) {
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
            imageView.setLayoutParams(new AbsListView.LayoutParams(200, 150));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


            imageView.setPadding(2, 2, 2, 2);

        } else {
            imageView = (ImageView) convertView;
        }

        // The position stays below mThumbIds.length, which getCount reports, so the grid never
        // asks past index 4.
        imageView.setImageResource(mThumbIds[position]);

        return imageView;

    }


    public Integer[] mThumbIds = {
            R.drawable.eyepatch1,
            R.drawable.eyepatch2, R.drawable.eyepatch3,
            R.drawable.eyepatch4, R.drawable.eyepatch5
    };
}
