/*
 * Sends the user's choice to the gallery picker, the camera or the saved-photo screen, and turns a
 * returned photo into an Intent for SecondClass. onClick starts each external activity with its
 * own request code. onActivityResult uses that code to choose how the photo is packed into the
 * "path" extra.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;

/**
 * Start screen. A photo picked from the gallery reaches SecondClass as its file path (isfrom 1),
 * a photo taken with the camera as its bytes (isfrom 2); My Photos opens Gallery.
 */
public class MainPage extends Activity implements OnClickListener {

	/**
	 * Static, so these survive leaving and re-creating this screen; onCreate replaces interstitial
	 * each time.
	 */
	static boolean timeCompleted;
	static int adCount;
	static InterstitialAd interstitial;

	private static final int PICK_PHOTO = 1, TAKE_PHOTO = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);
		interstitial = new InterstitialAd();
		findViewById(R.id.pick).setOnClickListener(this);
		findViewById(R.id.take).setOnClickListener(this);
		findViewById(R.id.my_photos).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pick:
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
			break;
		case R.id.take:
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
					TAKE_PHOTO);
			break;
		case R.id.my_photos:
			startActivity(new Intent(this, Gallery.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick or capture, or one that returns no data, leaves the user on this
		// screen.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Intent editor = new Intent(this, SecondClass.class);
		if (requestCode == PICK_PHOTO) {
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					null);
			// The DATA column of the first row holds the file path of the picked image.
			cursor.moveToFirst();
			editor.putExtra("isfrom", 1);
			editor.putExtra("path", cursor.getString(0));
			cursor.close();
		} else if (requestCode == TAKE_PHOTO) {
			// The camera's "data" extra is a bitmap. It is sent on as PNG bytes, and PNG, being
			// lossless, ignores the quality of 100.
			Bitmap photo = (Bitmap) data.getExtras().get("data");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			photo.compress(Bitmap.CompressFormat.PNG, 100, bytes);
			editor.putExtra("isfrom", 2);
			editor.putExtra("path", bytes.toByteArray());
		} else {
			return;
		}
		startActivity(editor);
	}
}
