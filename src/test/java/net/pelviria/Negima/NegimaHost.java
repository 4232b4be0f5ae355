/*
 * Runs the app under Robolectric as Android would, and plays the user's part. Its run test reads a
 * script file, and HostedTest uses the same object through launch, tap, waitMs and the other
 * actions. launch builds the activity, finds the game view and hands it the GameSurface screen
 * through the surface callbacks. waitMs pumps the main looper, logs the music and takes the
 * activities the app starts, opening the description page itself. background and restart replay
 * the lifecycle around the surface. controller, activity, view and screen are replaced on each
 * launch, while started, loadedUrl and toast keep the last values seen.
 */
package net.pelviria.Negima;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's host here: launches Negima as Android does, gives its game view a screen, and plays
 * the user's part from a script (one action a line: screen W H, locale ja_JP, tap X Y, wait MS,
 * shot NAME, key BACK, background, restart).
 * Run: mvn test -Dtest=NegimaHost -Dnegima.script=FILE
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NegimaHost {
    /**
     * Stripped from a loaded URL to get the path inside the app's assets.
     */
    private static final String ASSET = "file:///android_asset/";

    /**
     * Given to GameSurface at the next launch, so a screen action takes effect only if it comes
     * before the first action that launches.
     */
    int width = 480;
    int height = 800;
    ActivityController<Negima> controller;
    Negima activity;
    NegimaSPView view;
    GameSurface.Screen screen;
    final List<Intent> started = new ArrayList<Intent>();
    String loadedUrl;
    String toast;
    /**
     * Starts empty so the first call to hear always prints what is playing.
     */
    String music = "";

    @Test
    public void run() throws Exception {
        String script = System.getProperty("negima.script");
        if (script == null) {
            throw new IllegalArgumentException("give the script: -Dnegima.script=FILE");
        }
        for (String line : Files.readAllLines(Paths.get(script))) {
            // Splitting a blank line gives one empty word, which is skipped like a # comment.
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line.trim());
            if (w[0].equals("screen")) {
                width = Integer.parseInt(w[1]);
                height = Integer.parseInt(w[2]);
                continue;
            }
            if (w[0].equals("locale")) {
                String[] l = w[1].split("_");
                // "ja_JP" gives language ja and country JP, and a value with no underscore gives
                // an empty country.
                Locale.setDefault(new Locale(l[0], l.length > 1 ? l[1] : ""));
                continue;
            }
            // Any action other than screen or locale launches the app first if it is not running.
            if (activity == null) {
                launch();
            }
            switch (w[0]) {
            case "tap":
                tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                break;
            case "wait":
                waitMs(Integer.parseInt(w[1]));
                break;
            case "shot":
                shot(w[1]);
                break;
            case "key":
                // A name such as BACK becomes KEYCODE_BACK, and Android's keyCodeFromString looks
                // up its code.
                key(KeyEvent.keyCodeFromString("KEYCODE_" + w[1]));
                break;
            case "background":
                background();
                break;
            case "restart":
                restart();
                break;
            default:
                throw new IllegalArgumentException("unknown action: " + line);
            }
        }
        if (activity != null) {
            // Destroying the surface stops the game thread, so it does not run on after the
            // script.
            close();
        }
    }

    /** Launches the app and gives its game view a surface, in the order Android does. */
    public void launch() {
        // Every media source reports a 1000 ms length and no preparation delay, so the app's
        // players can prepare and start under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Set before setup, because the view's holder is made from these statics when first asked
        // for.
        GameSurface.width = width;
        GameSurface.height = height;
        controller = Robolectric.buildActivity(Negima.class).setup();
        activity = controller.get();
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The first child of the content frame is the game view, and the banner is the second.
        view = (NegimaSPView) frame.getChildAt(0);
        screen = (GameSurface.Screen) view.getHolder();
        // Robolectric makes no real surface, so the host calls created and then changed, in the
        // order Android would.
        view.surfaceCreated(screen);
        view.surfaceChanged(screen, 0, width, height);
    }

    /** The surface goes away, so the game thread stops. */
    public void close() {
        view.surfaceDestroyed(screen);
    }

    /** The user leaves the app and comes back to it: its surface goes away and comes again. */
    public void background() {
        // Pause and stop come before the surface goes. The surface comes back only after restart
        // and resume, as on a device.
        controller.pause().stop();
        close();
        controller.restart().resume();
        view.surfaceCreated(screen);
        view.surfaceChanged(screen, 0, width, height);
    }

    /** The user closes the app and opens it again; its files stay. */
    public void restart() {
        // The surface goes first, so the game thread stops before the activity is destroyed. The
        // new launch reads the files the old one left.
        close();
        controller.pause().stop().destroy();
        launch();
    }

    /** Lets the app run, doing the host's part for what it asks of Android meanwhile. */
    public void waitMs(long ms) throws IOException {
        long end = System.currentTimeMillis() + ms;
        // A do-while loop, so even a 0 ms wait pumps the looper and checks started activities
        // once.
        do {
            // Runs tasks posted to the main thread, such as the app's handlers and toasts.
            shadowOf(Looper.getMainLooper()).idle();
            hear();
            // Drains every intent started since the last pass. Those aimed at AssetsView are built
            // as activities, and the others are only recorded.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null;) {
                started.add(i);
                System.out.println("start: " + i + " " + i.getDataString());
                if (i.getComponent() != null && i.getComponent().getClassName().equals(AssetsView.class.getName())) {
                    openPage(i);
                }
            }
            try {
                // The pause lets the game thread draw between passes. An interrupt is rethrown as
                // IOException, which callers already declare.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The host's speaker: prints the music that plays, and its volume, when either changes. */
    private void hear() {
        MediaPlayer bgm = ReflectionHelpers.getField(view, "M_Player");
        String now = "none";
        // Only a player in STARTED counts as sounding, named by its resource entry and left
        // volume.
        if (bgm != null && shadowOf(bgm).getState() == ShadowMediaPlayer.State.STARTED) {
            now = activity.getResources().getResourceEntryName(shadowOf(bgm).getSourceResId())
                    + " at volume " + shadowOf(bgm).getLeftVolume();
        }
        if (!now.equals(music)) {
            music = now;
            System.out.println("music: " + music);
        }
    }

    /** Presses at screen pixel x,y and holds about 150 ms, and at least two frames, then releases. */
    public void tap(int x, int y) throws IOException {
        // Down and up share the down time t. The up is stamped 150 ms later, matching the hold the
        // waits give.
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        waitFrames();
        view.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y, 0));
        waitFrames();
    }

    private void waitFrames() throws IOException {
        // Waits 150 ms, then until at least two frames are drawn. From frame 40 it returns at
        // frame 42 or later, so the game sees each state on a frame.
        int frame = screen.frames;
        waitMs(150);
        while (screen.frames < frame + 2) {
            waitMs(10);
        }
    }

    public void key(int code) throws IOException {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        waitMs(100);
    }

    /** Saves the screen as target/screens/NAME.png and returns it. */
    public Bitmap shot(String name) throws IOException {
        // Copies under the drawing lock, so the saved picture is never half drawn. PNG is
        // lossless, so the quality of 100 has no effect.
        Bitmap b = screen.copy();
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return b;
    }

    /** Opens the description page and plays its WebView's part. */
    private void openPage(Intent intent) {
        // Builds the page activity with the intent the app sent, and its WebView is the content's
        // only child.
        AssetsView page = Robolectric.buildActivity(AssetsView.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        loadedUrl = shadowOf(web).getLastLoadedUrl();
        System.out.println("load: " + loadedUrl);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Opening the asset checks it exists. If it does, the client hears the page finished, and
        // otherwise it gets a file-not-found error. The latest toast is recorded either way.
        try (InputStream in = page.getAssets().open(loadedUrl.substring(ASSET.length()))) {
            client.onPageFinished(web, loadedUrl);
        } catch (IOException e) {
            client.onReceivedError(web, WebViewClient.ERROR_FILE_NOT_FOUND, e.toString(), loadedUrl);
        }
        toast = ShadowToast.getTextOfLatestToast();
        System.out.println("toast: " + toast);
    }
}
