/*
 * Replaces SurfaceView.getHolder under Robolectric, so the game view draws into an in-memory ARGB
 * bitmap. The host can count the frames drawn and copy the picture.
 */
package net.pelviria.Negima;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's screen: a SurfaceView whose holder draws into a bitmap of the size the host gives.
 */
@Implements(SurfaceView.class)
public class GameSurface extends ShadowSurfaceView {
    /**
     * Read only when a view first asks for its holder, so the host sets these before the activity
     * builds its view.
     */
    static int width = 480;
    static int height = 800;

    private Screen screen;

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        // Made once per shadowed view and returned on every later call, so the bitmap and frame
        // count last for the view's life.
        if (screen == null) {
            screen = new Screen(width, height);
        }
        return screen;
    }

    public static class Screen extends FakeSurfaceHolder {
        final Bitmap bitmap;
        /** How many frames the game has drawn. */
        volatile int frames;

        Screen(int w, int h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // Counts every lockCanvas call. The host waits on this count to know the game has
            // moved on by whole frames.
            frames++;
            return new Canvas(bitmap);
        }

        /** A copy of the screen, taken under the lock that the game draws under. */
        public Bitmap copy() {
            synchronized (this) {
                return bitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
        }
    }
}
