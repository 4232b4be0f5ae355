/*
 * Base for the hosted tests. It runs each test under Robolectric with the GameSurface shadow and
 * native graphics, and gives it a NegimaHost. The helpers read and write the save file as ints
 * through GL_Storage, read the view's and game thread's private fields by reflection, turn
 * playfield points into screen pixels, and poll until a condition holds while the host keeps the
 * app running. The After method closes the surface, so no game thread outlives its test.
 */
package net.pelviria.Negima;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app in its host on a 480x800 screen (the 240x280 playfield at scale 2, 60 units down)
 * and plays the user's part with taps given in playfield units.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class HostedTest {
    /**
     * Values of the view's scene field, as compared by scene() and reach().
     */
    static final int SC_TITLE = 2, SC_PLAY = 4, SC_GAMEOVER = 5, SC_SCORE = 6, SC_OPTION = 7;
    static final int SC_README_EASY = 15, SC_SPECIAL = 70, SC_LINK = 80;
    /** Places in the save file, in ints. */
    static final int SPEED = 0, BGM = 2, SE = 3, STATUS = 256, PLAYS = 265, CLEAR = 266, SAVE_INTS = 294;

    final NegimaHost host = new NegimaHost();

    @After
    public void closeApp() {
        if (host.activity != null) {
            host.close();
        }
    }

    /**
     * Each mode takes ten rows of five ints from index 6. Mode 1, row 0 is 6 + (10 + 0) * 5 = 56.
     */
    static int rank(int mode, int row) {
        return 6 + (mode * 10 + row) * 5;
    }

    static File saveFile() {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "game.txt");
    }

    /** The save file that the app writes when it has none. */
    static int[] defaults() {
        int[] save = new int[SAVE_INTS];
        save[SPEED] = 45;
        save[BGM] = 100;
        save[SE] = 100;
        save[4] = 100;
        save[5] = 5;
        save[268] = 1;
        save[270] = 1;
        save[271] = 1;
        save[272] = 1;
        save[273] = 2;
        return save;
    }

    static void writeSave(int[] save) throws Exception {
        // 294 ints fill 1176 bytes, and the rest of the 2048-byte buffer stays zero. The app's own
        // save file is the same 2048 bytes.
        GL_Storage s = new GL_Storage(2048);
        for (int v : save) {
            s.writeInt(v);
        }
        s.flush(saveFile().getPath());
    }

    static int[] readSave() throws Exception {
        GL_Storage s = new GL_Storage(2048);
        // The return of load is ignored, so a missing file throws, while a refused load would
        // leave all ints 0.
        s.load(saveFile().getPath());
        int[] save = new int[SAVE_INTS];
        for (int i = 0; i < SAVE_INTS; i++) {
            save[i] = s.readInt();
        }
        return save;
    }

    /** Writes a save file with the given game speed, play count and unlocked special games, then launches. */
    void launchWith(int speed, int plays, int clearMode) throws Exception {
        int[] save = defaults();
        save[SPEED] = speed;
        save[PLAYS] = plays;
        save[CLEAR] = clearMode;
        writeSave(save);
        launchToTitle();
    }

    /** Waits for the game to end, touches on to the result, and waits until the result takes touches. */
    void playToResult() throws IOException {
        // GameOverCount must pass 50 before the tap that moves on, and intFrameCounter must pass
        // 10 before the result screen takes touches.
        waitFor(() -> (int) game("GameOverCount") > 50, 60000);
        tapAt(120, 100);
        reach(SC_GAMEOVER);
        waitFor(() -> (int) game("intFrameCounter") > 10, 10000);
    }

    /** Launches the app and waits for its title. */
    void launchToTitle() throws IOException {
        host.launch();
        reach(SC_TITLE);
    }

    /**
     * Waits for the app to reach a screen and set it up: the frame after the change sets the
     * screen up, and it is drawn before the frame after that starts.
     */
    void reach(int sc) throws IOException {
        waitFor(() -> scene() == sc, 10000);
        waitFrames(3);
    }

    /** Waits until the game has started n more frames. */
    void waitFrames(int n) throws IOException {
        // The wait is relative to the count when called, so it holds for n new frames whatever was
        // drawn before.
        int frame = host.screen.frames;
        waitFor(() -> host.screen.frames >= frame + n, 10000);
    }

    int scene() {
        return ReflectionHelpers.getField(host.view, "scene");
    }

    /** A field of the game, for checking what it did. */
    <T> T game(String name) {
        // Game state lives on the view's thread_ object, not on the view itself.
        Object thread = ReflectionHelpers.getField(host.view, "thread_");
        return ReflectionHelpers.getField(thread, name);
    }

    cNegima negima() {
        return game("myNegima");
    }

    void tapAt(int x, int y) throws IOException {
        // The playfield is drawn at scale 2 and 120 pixels down, so playfield (120,100) is screen
        // pixel (240,320).
        host.tap(x * 2, y * 2 + 120);
    }

    void softKey1() throws IOException {
        tapAt(50, 255);
    }

    void softKey2() throws IOException {
        tapAt(185, 255);
    }

    /**
     * Polls through host.waitMs rather than sleeping, so the main looper, the music log and
     * started activities keep being handled. The assertion fails the test once the deadline
     * passes.
     */
    void waitFor(BooleanSupplier done, long ms) throws IOException {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            host.waitMs(20);
        }
    }

    /** The colour on screen at a playfield point. */
    int pixel(Bitmap shot, int x, int y) {
        // Masks off alpha so results compare with plain 0xRRGGBB values.
        return shot.getPixel(x * 2, y * 2 + 120) & 0xFFFFFF;
    }

    /** How many pixels of the screen show the leek's green. */
    static int leekPixels(Bitmap shot) {
        int count = 0;
        // Samples every second pixel each way, so the count is about a quarter of the green area.
        // It is used only to tell zero from some.
        for (int y = 0; y < shot.getHeight(); y += 2) {
            for (int x = 0; x < shot.getWidth(); x += 2) {
                int c = shot.getPixel(x, y);
                count += Color.green(c) > Color.red(c) + 60 && Color.green(c) > Color.blue(c) + 60 ? 1 : 0;
            }
        }
        return count;
    }

    /** Copies the example skewer onto the player's, cutting long leeks, and has it judged. */
    int makeRightSkewer() throws IOException {
        cNegima n = negima();
        int cuts = 0;
        // Index 4 is the bottom of the skewer and goes on first. A leek (1) is tapped at (200,100)
        // and a chicken at (200,155).
        for (int i = 4; i >= 0; i--) {
            if (n.negimaOdai[i] == 1) {
                // isNagaNegi is read again before each leek, since each new leek may be long. A
                // long one is cut at (200,40) first, and the cuts are counted for the score check.
                if (n.isNagaNegi()) {
                    tapAt(200, 40);
                    cuts++;
                }
                tapAt(200, 100);
            } else {
                tapAt(200, 155);
            }
        }
        // Touches the skewer to have it judged.
        tapAt(110, 100);
        return cuts;
    }
}
