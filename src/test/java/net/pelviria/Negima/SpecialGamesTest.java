/*
 * Launches the hosted game with a seeded play count, clear mode and speed, taps from the title
 * into the special-games menu, then starts one row and checks the game mode, scoring and the save
 * written after the result. Each test must call openSpecial first, because it does the launch. The
 * later steps then wait on scenes with reach or a fixed pause.
 */
package net.pelviria.Negima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The special games: unlocked by play count, each playing and ranking in its own column. */
public class SpecialGamesTest extends HostedTest {

    /**
     * The arguments go to launchWith reordered, speed first, then plays and clear mode.
     */
    private void openSpecial(int plays, int clearMode, int speed) throws Exception {
        launchWith(speed, plays, clearMode);
        tapAt(120, 142);
        reach(SC_SPECIAL);
    }

    @Test
    public void gameBHasNoComboBonusAndNoLongLeeks() throws Exception {
        openSpecial(10, 1, 45);
        tapAt(100, 50);
        reach(SC_PLAY);
        assertEquals(1, (int) game("GameMode"));
        // Two skewers giving 20 points at combo 2 means 10 each with no bonus added.
        assertEquals(0, makeRightSkewer());
        assertEquals(0, makeRightSkewer());
        assertEquals(20, negima().Score);
        assertEquals(2, negima().ComboCount);
    }

    @Test
    public void fiftyPlaysUnlockGameDAndALockedRowStartsNothing() throws Exception {
        openSpecial(49, 2, 4);
        // With 49 plays this row leaves the scene on SC_SPECIAL after 300 ms, so it starts
        // nothing.
        tapAt(100, 150);
        host.waitMs(300);
        assertEquals(SC_SPECIAL, scene());
        tapAt(100, 100);
        reach(SC_PLAY);
        assertEquals(2, (int) game("GameMode"));
        makeRightSkewer();
        int score = negima().Score;
        playToResult();
        int[] save = readSave();
        // The finished play takes the count from 49 to 50 and the clear mode from 2 to 3.
        assertEquals(50, save[PLAYS]);
        assertEquals(3, save[CLEAR]);
        assertEquals(score, save[rank(2, 0)]);
        assertEquals(13, (int) game("Frag_News"));
    }

    @Test
    public void hundredPlaysUnlockGameEAfterOneMissEndsGameD() throws Exception {
        openSpecial(99, 3, 45);
        tapAt(100, 200);
        host.waitMs(300);
        assertEquals(SC_SPECIAL, scene());
        tapAt(100, 150);
        reach(SC_PLAY);
        assertEquals(10, (int) game("TimeLimit"));
        // A single tap here must already raise GameOverCount.
        tapAt(110, 100);
        assertTrue((int) game("GameOverCount") > 0);
        playToResult();
        int[] save = readSave();
        assertEquals(100, save[PLAYS]);
        assertEquals(4, save[CLEAR]);
        assertEquals(1, save[rank(3, 0) + 4]);
        assertEquals(14, (int) game("Frag_News"));

        // These taps return to the title and re-enter the menu, where the row at y=200 now opens.
        tapAt(120, 100);
        reach(SC_TITLE);
        tapAt(120, 200);
        tapAt(120, 142);
        reach(SC_SPECIAL);
        tapAt(100, 200);
        reach(SC_PLAY);
        assertEquals(4, (int) game("GameMode"));
        int[] q = negima().negimaOdai;
        // Neighbouring entries must sum to 3, so 1,2,1,2,1 passes and 1,2,2 fails.
        for (int i = 1; i < 5; i++) {
            assertEquals(3, q[i - 1] + q[i]);
        }
    }
}
