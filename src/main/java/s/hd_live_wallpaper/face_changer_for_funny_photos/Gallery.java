/*
 * Shows the saved images in a grid and acts on the one selected through ImageAdapter's static bit
 * and id. onCreate loads the images into a map once, shows a dialog that finishes the activity
 * when there are none, and hides the six action buttons. Set scales the selected bitmap to the
 * screen and makes it the wallpaper, and share inserts it into MediaStore and opens a send
 * chooser. Delete asks for confirmation, removes the image through MyImages, then either restarts
 * the activity or rebuilds the grid. Each button is tinted while pressed.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.HashMap;

@SuppressLint({"InlinedApi", "ClickableViewAccessibility"})
public class Gallery extends Activity {

    // Color.argb takes alpha first: alpha 0 makes the filter leave the icon unchanged, and alpha
    // 200 darkens it while pressed.
    private static final int TRANSPARENT_GREY = Color.argb(0, 185, 185, 185);
    private static final int FILTERED_GREY = Color.argb(200, 54, 54, 54);
    ImageButton share, set, delete, cancel, preButton, nextButton;
    LinearLayout leftLinear;
    Bitmap cachedBitmap;
    // One builder serves both the empty-gallery dialog and the delete confirmation; each show()
    // uses whatever title, message and buttons were last set.
    AlertDialog.Builder alertDialog;
    ImageAdapter adapter;
    // Filled once in onCreate; afterwards only the delete branch for 12 or more images changes it.
    private HashMap<String, Bitmap> images = new HashMap<String, Bitmap>();
    private DataSetObserver observer;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("ClickableViewAccessibility")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_photo_capture);


        // The interstitial's b() is called only when its a() is true and either timeCompleted is
        // false with adCount 0, or timeCompleted is true with adCount above 0. For example,
        // timeCompleted false with adCount 2 skips it.
        if (MainPage.timeCompleted == false && MainPage.adCount == 0 || MainPage.timeCompleted == true && MainPage.adCount > 0) {
            if (MainPage.interstitial.a()) {

                MainPage.interstitial.b();

            }
        }
        alertDialog = new AlertDialog.Builder(this);

        images.putAll(MyImages.INSTANCE.getImageBitmaps(getApplicationContext()));
        GridView gridview = (GridView) findViewById(R.id.gridview);
        // The dialog does not stop onCreate: setup continues, and the activity finishes only when
        // OK is tapped.
        if (images.size() == 0) {
            alertDialog.setTitle("No Images found");
            alertDialog.setMessage("Please save atlest one image to open your gallery");
            alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            });
            alertDialog.show();
        }

        share = (ImageButton) findViewById(R.id.send);

        set = (ImageButton) findViewById(R.id.set_wall);
        delete = (ImageButton) findViewById(R.id.delete);
        cancel = (ImageButton) findViewById(R.id.btn_cancel);
        preButton = (ImageButton) findViewById(R.id.pre);
        nextButton = (ImageButton) findViewById(R.id.next);
        // All action buttons start hidden, and the delete handler hides them again after removing
        // an image.
        share.setVisibility(View.GONE);

        set.setVisibility(View.GONE);
        delete.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        preButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);

      
        adapter = new ImageAdapter(this, MyImages.INSTANCE.getImageBitmaps(getApplicationContext()));
        gridview.setAdapter(adapter);


        gridview.setAdapter(new ImageAdapter(this, images));
        observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                adapter.notifyDataSetChanged();
            }
        };
        adapter.registerDataSetObserver(observer);


        set.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event unconsumed, so the click listener still runs;
                // the tint is set on press and cleared on release.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    set.setColorFilter(FILTERED_GREY);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    set.setColorFilter(TRANSPARENT_GREY);
                }
                return false;
            }
        });

        set.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            public void onClick(View v) {

                if (MainPage.timeCompleted == false && MainPage.adCount == 0 || MainPage.timeCompleted == true && MainPage.adCount > 0) {

                    if (MainPage.interstitial.a()) {

                        MainPage.interstitial.b();

                    }

                }


                // bitmap is null when no image has been selected in ImageAdapter.
                Bitmap bitmap = ImageAdapter.bit;
                // The screen's pixel size serves as both the suggested wallpaper size and the
                // scaling target below.
                DisplayMetrics metrics = new DisplayMetrics();

                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int screenWidth = metrics.widthPixels;
                int screenHeight = metrics.heightPixels;
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                wallpaperManager.suggestDesiredDimensions(screenWidth, screenHeight);
                try {
                    // Scales to exactly the screen size, ignoring aspect ratio, with filtering.
                    // With no selection, createScaledBitmap throws on the null bitmap, the catch
                    // shows the failure toast, and the check below compares null with null and
                    // skips recycle.
                    bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, true);
                    wallpaperManager.setBitmap(bitmap);
                    Toast.makeText(getApplicationContext(), "Image set as wallpaper", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Unable to Image set as wallpaper,Please try again", Toast.LENGTH_SHORT).show();

                }

                // createScaledBitmap hands back the selected bitmap itself when it already has the
                // screen's size; that one is still shown and shared, so only a scaled copy is recycled.
                if (bitmap != ImageAdapter.bit) {
                    bitmap.recycle();
                }


            }
        });

        share.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
				
                // This runs on every touch event, so one tap checks the ad condition on press and
                // again on release.
                if (MainPage.timeCompleted == false && MainPage.adCount == 0 || MainPage.timeCompleted == true && MainPage.adCount > 0) {

                    if (MainPage.interstitial.a()) {

                        MainPage.interstitial.b();

                    }

                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    share.setColorFilter(FILTERED_GREY);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    share.setColorFilter(TRANSPARENT_GREY);
                }
                return false;
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Bitmap b = ImageAdapter.bit;
                // insertImage writes the bitmap into MediaStore and returns a content URI string,
                // which becomes the shared stream, or null when the insert fails.
                String path = MediaStore.Images.Media.insertImage(getContentResolver(), b, "Face Changer for Funny Photos", null);
                if (path == null) {
                    Toast.makeText(getApplicationContext(), "Unable to share this image, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri uriToImage = Uri.parse(path);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setType("image/png");
                i.putExtra(Intent.EXTRA_SUBJECT, "You will definitely have Good Images");
                i.putExtra(Intent.EXTRA_STREAM, uriToImage);
                startActivity(Intent.createChooser(i, "Send Image via"));
            }
        });

        delete.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    delete.setColorFilter(FILTERED_GREY);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    delete.setColorFilter(TRANSPARENT_GREY);
                }
                return false;
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                // Setting the title, message, icon and both buttons here overrides the
                // empty-gallery setup on the shared builder.
                alertDialog.setTitle("Confirm Delete...");
                alertDialog.setMessage("Are you sure you want to permanently delete this Photo?");


                alertDialog.setIcon(R.drawable.delete);


                alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });


                alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The row is removed from the database; the `images` map loaded in onCreate
                        // is brought in line below.
                        MyImages.INSTANCE.deleteImageFromDB(getApplicationContext(), ImageAdapter.id);
                        // The expanded view and all action buttons are hidden, since the image
                        // they showed no longer exists.
                        ImageView img_layout = (ImageView) findViewById(R.id.expanded_image);
                        img_layout.setVisibility(View.GONE);

                        share.setVisibility(View.GONE);
                        set.setVisibility(View.GONE);
                        delete.setVisibility(View.GONE);
                        cancel.setVisibility(View.GONE);
                        preButton.setVisibility(View.GONE);
                        nextButton.setVisibility(View.GONE);

                        Toast.makeText(getApplicationContext(), "Image deleted", Toast.LENGTH_SHORT).show();

                        // images.size() is the count at load time. For example, with 5 images the
                        // activity restarts to reload the grid, and with 12 or more it stays open and
                        // drops the image from the map and the grid.
                        if (images.size() < 12) {
                            finish();
                            // The new instance reloads the images in its onCreate, so its grid
                            // reflects the deletion.
                            Intent i = new Intent(getApplicationContext(), Gallery.class);
                            startActivity(i);
                        } else {
                            // Removes the entry by the same id passed to deleteImageFromDB, then a
                            // fresh adapter rebuilds the grid from the updated map.
                            images.remove(ImageAdapter.id);
                            gridview.setAdapter(new ImageAdapter(Gallery.this, images));
                        }
                    }


                });
                alertDialog.show();
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Make sure to unregister this observer when
        // the activity is destroyed.
        super.onDestroy();
        // Unregisters from the same adapter field the observer was registered on in onCreate.
        adapter.unregisterDataSetObserver(observer);
    }
}
