/*
 * Keeps the image ids sorted by their numeric value and serves each as a 200-pixel, centre-cropped
 * thumbnail in the grid. The constructor wires the activity's grid item clicks and the viewer's
 * pre, next and cancel buttons to show and setViewer, so the adapter must be built after the
 * activity's layout holds those views. Within this class, show is the one place that changes
 * mPosition and the static bit and id. setViewer switches every view in VIEWER together.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Grid of saved images in numeric id order. Tapping a thumbnail shows it in the activity's
 * expanded_image with the viewer buttons, and keeps it in bit and id for Gallery's actions; pre
 * and next step through the images and stay put at the first and last; btn_cancel closes the
 * viewer.
 */
public class ImageAdapter extends BaseAdapter {

    /**
     * Static, so these outlive this adapter and are shared by every instance of it.
     */
    public static Bitmap bit;
    public static String id;
    private static final int[] VIEWER = {R.id.expanded_image, R.id.send, R.id.set_wall,
            R.id.delete, R.id.btn_cancel, R.id.pre, R.id.next};
    private Context mContext;
    private Activity mActivity;
    private HashMap<String, Bitmap> mImages;
    private List<String> mIds;
    /**
     * Index into mIds of the image in the viewer; it stays 0 until the first tap.
     */
    private int mPosition;

    public ImageAdapter(Context c, HashMap<String, Bitmap> images) {
        mContext = c;
        mActivity = (Activity) c;
        mImages = images;
        mIds = new ArrayList<String>(images.keySet());
        // Sorting by Integer value puts "10" after "9", where a string sort would put it right
        // after "1"; an id that is not a number throws NumberFormatException here.
        mIds.sort(Comparator.comparing(Integer::valueOf));
        // Gallery builds two adapters on the same ids; the later one's listeners replace the
        // first's.
        ((GridView) mActivity.findViewById(R.id.gridview)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                show(position);
            }
        });
        mActivity.findViewById(R.id.pre).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // At position 0, pre shows image 0 again rather than stepping below the list.
                show(Math.max(mPosition - 1, 0));
            }
        });
        mActivity.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // At the last index, e.g. 4 of 5 ids, min(5, 4) keeps 4.
                show(Math.min(mPosition + 1, mIds.size() - 1));
            }
        });
        mActivity.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setViewer(View.GONE);
            }
        });
    }

    private void show(int position) {
        mPosition = position;
        id = mIds.get(position);
        bit = mImages.get(id);
        ((ImageView) mActivity.findViewById(R.id.expanded_image)).setImageBitmap(bit);
        setViewer(View.VISIBLE);
    }

    private void setViewer(int visibility) {
        for (int v : VIEWER) {
            mActivity.findViewById(v).setVisibility(visibility);
        }
    }

    @Override
    public int getCount() {
        return mIds.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(200, 200));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(2, 2, 2, 2);
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageBitmap(mImages.get(mIds.get(position)));
        return imageView;
    }
}
