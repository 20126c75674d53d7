package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.content.Context;
import android.webkit.WebView;

/** WebView for an animated GIF, e.g. file:///android_asset/gif.gif; a null path loads nothing. */
public class GifWebView extends WebView {

	public GifWebView(Context context, String path) {
		super(context);
		if (path != null)
			loadUrl(path);
	}
}
