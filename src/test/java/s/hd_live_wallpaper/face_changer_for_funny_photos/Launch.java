/*
 * Renders the launch screen headlessly: MainPage is built through its full lifecycle, the text of
 * each visible TextView is printed in tree order, and the whole window is drawn into a bitmap and
 * saved as a PNG.
 */
package s.hd_live_wallpaper.face_changer_for_funny_photos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the program: MainPage in Robolectric, its host here. Prints the words on its screen and writes target/MainPage.png. */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        View screen = MainPageTest.start().getWindow().getDecorView();
        print(screen);
        // createBitmap throws on a zero width or height, so this relies on setup having laid out
        // the window.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/MainPage.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/MainPage.png");
    }

    private static void print(View view) {
        // isShown is false if this view or any ancestor is not visible, so hidden text is skipped,
        // though children of a hidden group are still visited.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("[" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
