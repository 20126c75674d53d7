/*
 * Supplies the eye drawables to a grid or list: getCount is the array length, 23, and each
 * position shows mThumbIds at that index in a 150 by 120 pixel, center-cropped ImageView without
 * padding. Recycled views are reused with only the image changed, and getItem and getItemId return
 * null and 0 for every position.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class EyeAdapter extends BaseAdapter {

    private Context mContext;

    public EyeAdapter(Context c) {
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
            imageView.setLayoutParams(new AbsListView.LayoutParams(150, 120));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(0, 0, 0, 0);

        } else {
            imageView = (ImageView) convertView;
        }

        imageView.setImageResource(mThumbIds[position]);

        return imageView;

    }


    /**
     * The listed order, not the numbers in the names, decides each position. The trailing comma is
     * allowed in a Java array initializer and adds no entry.
     */
    public Integer[] mThumbIds = {R.drawable.eye1,
            R.drawable.eye21, R.drawable.eye19,
            R.drawable.eye11, R.drawable.eye2,
            R.drawable.eye6, R.drawable.eye9,
            R.drawable.eye12, R.drawable.eye20,
            R.drawable.eye7, R.drawable.eye8,
            R.drawable.eye13, R.drawable.eye4,
            R.drawable.eye14, R.drawable.eye15,
            R.drawable.eye16, R.drawable.eye17,
            R.drawable.eye5, R.drawable.eye10,
            R.drawable.eye22, R.drawable.eye18,
            R.drawable.eye23, R.drawable.eye3,

    };
}
