/*
 * Provides five drawables, in listed order, as 250 by 100 pixel, center-cropped ImageViews with 2
 * pixel padding; getView reuses a recycled view and only replaces its image.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class EyebAdapter extends BaseAdapter {

	private Context mContext;

	public EyebAdapter(Context c) {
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
			imageView.setLayoutParams(new AbsListView.LayoutParams(250, 100));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			

			imageView.setPadding(2, 2, 2, 2);
			
		} else {
			imageView = (ImageView) convertView;
		}

		imageView.setImageResource(mThumbIds[position]);
		
		return imageView;

	}


	/**
	 * Position 0 is ee2 and position 4 is e7; getCount follows this length.
	 */
	public Integer[] mThumbIds = {
		R.drawable.ee2,R.drawable.ee4,R.drawable.e5,
		R.drawable.e6,R.drawable.e7
			
	};
	

}
