/*
 * Runs each job of the app end to end as a user would, through the host and playfield taps. The
 * jobs are the launch layout, the splash and first save, the title menu and news box, play, the
 * result and its save, the record pages, the manual, the creators' links, the options and the
 * sound. Most tests start from a written save file, so the app's state is known before launch, and
 * they read results from reflected fields, screen pixels, shadows and the save file.
 */
package net.pelviria.Negima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Locale;

import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** One test a job of the app, each run from its start as a user runs it. */
public class JobsTest extends HostedTest {

    @Test
    public void launchFillsTheScreenUnderTheBannerAndIgnoresBack() throws Exception {
        launchToTitle();
        ViewGroup frame = (ViewGroup) host.view.getParent();
        // The frame under the content view holds the game view first and the banner AdView second,
        // and the game view is as wide as the frame.
        assertEquals(2, frame.getChildCount());
        assertTrue(frame.getChildAt(1) instanceof AdView);
        assertEquals(host.view.getWidth(), frame.getWidth());
        assertTrue(host.activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Back is swallowed: the activity does not finish and the title stays.
        host.key(KeyEvent.KEYCODE_BACK);
        assertFalse(host.activity.isFinishing());
        assertEquals(SC_TITLE, scene());
    }

    @Test
    public void startUpShowsTheSplashThenWritesDefaultsAndReadsThemNextTime() throws Exception {
        host.launch();
        // Two frames in, the scene is still 0, the splash.
        waitFrames(2);
        assertEquals(0, scene());
        // the splash: the logo on white
        assertEquals(0xFFFFFF, pixel(host.shot("splash"), 20, 20));
        reach(SC_TITLE);
        // With no save file, reaching the title has written a full 2048-byte file of defaults.
        assertEquals(2048, saveFile().length());
        int[] save = readSave();
        assertEquals(45, save[SPEED]);
        assertEquals(100, save[BGM]);
        assertEquals(0, save[PLAYS]);

        // Edits the save, then relaunches to show the app reads BGM and CLEAR back from the file
        // instead of rewriting defaults.
        save[BGM] = 40;
        save[PLAYS] = 12;
        save[CLEAR] = 1;
        writeSave(save);
        host.restart();
        reach(SC_TITLE);
        assertEquals(40, (int) ReflectionHelpers.getField(host.view, "BGMVolume"));
        assertEquals(1, (int) game("ClearMode"));
    }

    @Test
    public void titleRowOpensItsScreenAndTheNewsBoxClosesOnATouch() throws Exception {
        launchWith(1, 9, 0);
        // Playing a game from a save with 9 plays brings the title back with Frag_News at 11, and
        // the news box covers the menu.
        tapAt(120, 127);
        reach(SC_PLAY);
        playToResult();
        tapAt(120, 100);
        reach(SC_TITLE);
        assertEquals(11, (int) game("Frag_News"));
        assertEquals(0, pixel(host.shot("news"), 220, 230));
        // the menu waits while the news shows
        tapAt(120, 142);
        assertEquals(SC_TITLE, scene());
        tapAt(120, 200);
        assertEquals(0, (int) game("Frag_News"));
        // With this save the row at y 157 is the record. With a fresh save, as in the manual test,
        // the same row opens the manual.
        tapAt(120, 157);
        assertEquals("Record", game("Cmd01List"));
        reach(SC_SCORE);
    }

    @Test
    public void playSkewersCutsPushesOffJudgesPausesAndHints() throws Exception {
        launchToTitle();
        tapAt(120, 127);
        reach(SC_PLAY);
        cNegima n = negima();
        assertEquals(300, (int) game("TimeLimit"));
        // The first leek is never long, so cutting it is a miss, counted and shown as a message.
        tapAt(200, 40);
        assertEquals(1, n.CNT_MissCut);
        assertTrue((int) game("MessageWaitCount") > 0);
        int cuts = makeRightSkewer();
        // The miss cost nothing, since the score was 0. A right skewer adds 10 and each cut 3, so
        // two cuts give 16.
        assertEquals(10 + 3 * cuts, n.Score);
        assertEquals(1, n.Kushi);
        assertEquals(1, n.ComboCount);

        // A chicken then a touch at (200,200) pushes it off: one point lost and the combo broken.
        tapAt(200, 155);
        tapAt(200, 200);
        assertEquals(1, n.CNT_PushNegima);
        assertEquals(9 + 3 * cuts, n.Score);
        assertEquals(0, n.ComboCount);

        softKey2();
        assertTrue((int) game("HintCounter") > 0);
        // The hint shown is the one cNegima.Hint gives for the current skewer.
        assertEquals(n.Hint(), (int) game("HintCode"));

        softKey1();
        assertEquals(1, (int) game("PlayPauseMode"));
        int time = game("TimeLimit");
        // TimeLimit is unchanged after 20 frames of pause, so the clock stops while paused.
        waitFrames(20);
        assertEquals(time, (int) game("TimeLimit"));
        tapAt(100, 100);
        assertEquals(0, (int) game("PlayPauseMode"));
    }

    @Test
    public void resultRanksTheGameAwardsAMedalAndSaves() throws Exception {
        // Speed 4, 100 plays and CLEAR 4 in the save.
        launchWith(4, 100, 4);
        tapAt(120, 127);
        reach(SC_PLAY);
        makeRightSkewer();
        int score = negima().Score;
        waitFor(() -> (int) game("TimeLimit") < 100, 60000);
        // The play music is "01" while time runs, and the result switches it to "03".
        assertEquals("01", ReflectionHelpers.getField(host.view, "BGMName"));
        playToResult();
        assertEquals("03", ReflectionHelpers.getField(host.view, "BGMName"));
        // Waits until the result draws some leek green, after which the save is checked.
        waitFor(() -> leekPixels(host.screen.copy()) > 0, 10000);
        int[] save = readSave();
        // The play count rises from 100 to 101, and STATUS + 8 becomes 1. Mode 0 row 0 holds the
        // game's score, with 1 in the int after it.
        assertEquals(101, save[PLAYS]);
        assertEquals(1, save[STATUS + 8]);
        assertEquals(score, save[rank(0, 0)]);
        assertEquals(1, save[rank(0, 0) + 1]);
        assertEquals(22, (int) game("Frag_News"));
        tapAt(120, 100);
        reach(SC_TITLE);
    }

    @Test
    public void recordPagesThroughUnlockedModesAndShowsARowsDetails() throws Exception {
        int[] save = defaults();
        // CLEAR 1 makes mode 1 pageable, and it has its own score of 55 to show.
        save[CLEAR] = 1;
        save[rank(0, 0)] = 120;
        save[rank(1, 0)] = 55;
        writeSave(save);
        launchToTitle();
        tapAt(120, 157);
        reach(SC_SCORE);
        // A touch on the first row selects row 0, and its details show black at (220,230).
        tapAt(100, 30);
        assertEquals(0, (int) game("Cmd01Get"));
        waitFrames(1);
        assertEquals(0, pixel(host.shot("record"), 220, 230));
        // softKey2 pages to mode 1 and softKey1 back to mode 0. softKey1 on mode 0 leaves for the
        // title.
        softKey2();
        assertEquals(1, (int) game("Select_MODE"));
        softKey1();
        assertEquals(0, (int) game("Select_MODE"));
        softKey1();
        reach(SC_TITLE);
    }

    @Test
    public void manualOpensTheEnglishDescriptionAndReturns() throws Exception {
        launchToTitle();
        tapAt(120, 157);
        reach(SC_README_EASY);
        tapAt(150, 214);
        // Outside Japan the English page opens, and the toast shows the page loaded.
        assertEquals("file:///android_asset/description_w.html", host.loadedUrl);
        assertEquals("読み込み完了", host.toast);
        tapAt(150, 231);
        reach(SC_TITLE);
        tapAt(120, 157);
        reach(SC_README_EASY);
        softKey1();
        reach(SC_TITLE);
    }

    @Test
    public void descriptionPageIsJapaneseForJapan() throws Exception {
        // The default locale is changed for the whole JVM, so finally puts it back for the tests
        // that follow.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.JAPAN);
        try {
            launchToTitle();
            tapAt(120, 157);
            reach(SC_README_EASY);
            tapAt(150, 214);
            assertEquals("file:///android_asset/description.html", host.loadedUrl);
            assertEquals("読み込み完了", host.toast);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void creatorsOpenTheBrowserOnEachPage() throws Exception {
        launchToTitle();
        tapAt(120, 172);
        reach(SC_LINK);
        // Each of the three rows starts one ACTION_VIEW intent, in row order, with its page as the
        // data.
        tapAt(100, 50);
        tapAt(100, 110);
        tapAt(100, 180);
        assertEquals(3, host.started.size());
        String[] pages = {"http://studio-a.example/sb/index.html", "http://artist-b.example/e/", "http://sound-c.example/"};
        for (int i = 0; i < 3; i++) {
            assertEquals(Intent.ACTION_VIEW, host.started.get(i).getAction());
            assertEquals(pages[i], host.started.get(i).getDataString());
        }
        softKey1();
        reach(SC_TITLE);
    }

    @Test
    public void optionsApplyAtOnceCancelRestoresAndSaveKeeps() throws Exception {
        launchToTitle();
        tapAt(120, 187);
        reach(SC_OPTION);
        // These taps set BGM to 40 and the speed. Both apply at once: the player's volume is 0.4
        // and waitTime is 25.
        tapAt(130, 35);
        tapAt(110, 95);
        assertEquals(40, (int) ReflectionHelpers.getField(host.view, "BGMVolume"));
        MediaPlayer bgm = ReflectionHelpers.getField(host.view, "M_Player");
        assertEquals(0.4f, shadowOf(bgm).getLeftVolume(), 0.001f);
        assertEquals(25, (int) ReflectionHelpers.getField(host.view, "waitTime"));
        // Leaving with softKey1 cancels: the volume returns to 100, the player to 1.0 and waitTime
        // to the saved speed 45.
        softKey1();
        reach(SC_TITLE);
        assertEquals(100, (int) ReflectionHelpers.getField(host.view, "BGMVolume"));
        assertEquals(1f, shadowOf(bgm).getLeftVolume(), 0.001f);
        assertEquals(45, (int) ReflectionHelpers.getField(host.view, "waitTime"));

        tapAt(120, 187);
        reach(SC_OPTION);
        // These set SE and the screen-fit option. The touch at (190,222) then saves and leaves,
        // and the file shows SE 60.
        tapAt(150, 65);
        tapAt(20, 185);
        assertEquals(0, host.view.KAKUDAI_FIT);
        assertEquals(2, host.view.KEITAI_KAKUDAI);
        tapAt(190, 222);
        reach(SC_TITLE);
        assertEquals(60, readSave()[SE]);
    }

    private boolean playing(int music) {
        // True only when M_Player exists, was last given this resource and is playing.
        MediaPlayer bgm = ReflectionHelpers.getField(host.view, "M_Player");
        return bgm != null && shadowOf(bgm).getSourceResId() == music && bgm.isPlaying();
    }

    @Test
    public void soundPlaysEachScreensMusicAndEffectsAtTheSetVolume() throws Exception {
        int[] save = defaults();
        save[SE] = 60;
        writeSave(save);
        launchToTitle();
        waitFor(() -> playing(R.raw.bgm02), 3000);
        host.background();
        // After the surface goes away and comes back, the title music plays again.
        waitFor(() -> playing(R.raw.bgm02), 10000);
        reach(SC_TITLE);
        tapAt(120, 127);
        reach(SC_PLAY);
        waitFor(() -> playing(R.raw.bgm00), 3000);
        // Putting on a chicken plays se02 at the saved SE of 60, that is 0.6.
        tapAt(200, 155);
        SoundPool pool = ReflectionHelpers.getField(host.view, "mySoundPool");
        ShadowSoundPool.Playback played = shadowOf(pool).getResourcePlaybacks(R.raw.se02).get(0);
        assertEquals(0.6f, played.leftVolume, 0.001f);
    }
}
