/*
 * Checks the rules of cNegima directly, without the app running. Each test builds a fresh cNegima,
 * sets its public fields to a starting state, drives it through MakeNegima, Judgment, CutNegi,
 * PushNegima, Hint or the question makers, and asserts the fields afterwards. withQuestion and
 * skewer set up the example skewer and the player's skewer. Pieces go on bottom-up: 1 is the leek
 * and 2 is the chicken.
 */
package net.pelviria.Negima;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CNegimaTest {

    /**
     * Copies exactly five parts into negimaOdai, so fewer than five arguments make arraycopy
     * throw.
     */
    private static cNegima withQuestion(int... parts) {
        cNegima n = new cNegima();
        System.arraycopy(parts, 0, n.negimaOdai, 0, 5);
        return n;
    }

    /**
     * Fails the test at the first piece that MakeNegima refuses, so later asserts only ever see a
     * skewer built as given.
     */
    private static void skewer(cNegima n, int... bottomUp) {
        for (int part : bottomUp) {
            assertTrue(n.MakeNegima(part));
        }
    }

    @Test
    public void rightSkewerScoresTenPlusComboCappedAtFive() {
        // ResetAnser empties the player's skewer but keeps the combo, so each right skewer scores
        // 10 plus the combo it started with, capped at 5. The fifth skewer starts at combo 4 and
        // scores 14, and from the sixth on the score stays at 15.
        cNegima n = withQuestion(1, 2, 1, 2, 1);
        int[] scores = new int[8];
        for (int k = 0; k < 8; k++) {
            skewer(n, 1, 2, 1, 2, 1);
            assertTrue(n.Judgment());
            scores[k] = n.PreScore;
            n.ResetAnser();
        }
        assertArrayEquals(new int[] {10, 11, 12, 13, 14, 15, 15, 15}, scores);
        assertEquals(8, n.Kushi);
        assertEquals(8, n.MAXCombo);
    }

    @Test
    public void noBonusModeScoresTenWhateverTheCombo() {
        cNegima n = withQuestion(2, 2, 2, 2, 2);
        // With FLG_ComboNoBonus set, the combo still counts up from 4 to 5, but the score is the
        // plain 10.
        n.FLG_ComboNoBonus = true;
        n.ComboCount = 4;
        skewer(n, 2, 2, 2, 2, 2);
        assertTrue(n.Judgment());
        assertEquals(10, n.PreScore);
        assertEquals(5, n.ComboCount);
    }

    @Test
    public void wrongSkewerCostsFiveBreaksComboAndScoreStaysAtZero() {
        cNegima n = withQuestion(1, 1, 1, 1, 1);
        n.Score = 3;
        n.ComboCount = 4;
        n.MAXCombo = 4;
        // The top piece differs from the question, so Judgment fails. PreScore is -5, Score falls
        // from 3 to 0 rather than -2, and the combo breaks while MAXCombo keeps its best of 4.
        skewer(n, 1, 1, 1, 1, 2);
        assertFalse(n.Judgment());
        assertEquals(-5, n.PreScore);
        assertEquals(0, n.Score);
        assertEquals(0, n.ComboCount);
        assertEquals(4, n.MAXCombo);
        assertEquals(1, n.CNT_MissJudgment);
    }

    @Test
    public void fullSkewerTakesNoMorePieces() {
        cNegima n = new cNegima();
        skewer(n, 1, 1, 1, 1, 1);
        // negima_counter counts down from 4 on an empty skewer and reaches -1 after five pieces,
        // which is when isNegimaAdd turns false.
        assertEquals(-1, n.negima_counter);
        assertFalse(n.isNegimaAdd());
        assertFalse(n.MakeNegima(2));
    }

    @Test
    public void cuttingALongLeekShortensIt() {
        cNegima n = new cNegima();
        n.NegiLength = 2;
        assertTrue(n.CutNegi());
        assertEquals(1, n.NegiLength);
        assertEquals(0, n.CNT_MissCut);
    }

    @Test
    public void cuttingAShortLeekIsAMiss() {
        // A fresh cNegima's leek is too short to cut, so the cut is a miss: one point off and the
        // combo reset.
        cNegima n = new cNegima();
        n.Score = 5;
        n.ComboCount = 3;
        assertFalse(n.CutNegi());
        assertEquals(4, n.Score);
        assertEquals(1, n.CNT_MissCut);
        assertEquals(0, n.ComboCount);
    }

    @Test
    public void pushingOffDropsTheBottomPieceAndCostsAPoint() {
        cNegima n = new cNegima();
        n.Score = 5;
        // After two pieces the counter is 2. Pushing off removes the bottom piece (2), moves the
        // counter back to 3, and leaves the other piece at index 4, where the bottom always sits.
        skewer(n, 2, 1);
        n.PushNegima();
        assertEquals(2, n.negimaRemove);
        assertEquals(10, n.CNT_REMOVE);
        assertArrayEquals(new int[] {0, 0, 0, 0, 1}, n.negima);
        assertEquals(3, n.negima_counter);
        assertEquals(4, n.Score);
        assertEquals(1, n.CNT_PushNegima);
    }

    @Test
    public void pushingAnEmptySkewerCostsNothing() {
        // With nothing on the skewer, pushing changes nothing: no point lost and no push counted.
        cNegima n = new cNegima();
        n.Score = 5;
        n.PushNegima();
        assertEquals(4, n.negima_counter);
        assertEquals(5, n.Score);
        assertEquals(0, n.CNT_PushNegima);
    }

    @Test
    public void hintPointsAtWhatToTouchNext() {
        cNegima n = withQuestion(2, 2, 2, 2, 1);
        assertEquals(0, n.Hint());          // leek next
        n.NegiLength = 2;
        assertEquals(2, n.Hint());          // cut the long leek first
        n.NegiLength = 1;
        skewer(n, 1);
        assertEquals(1, n.Hint());          // chicken next
        skewer(n, 2, 2, 2, 2);
        assertEquals(4, n.Hint());          // full and right: judge it
        n.ResetAnser();
        skewer(n, 2);
        assertEquals(3, n.Hint());          // wrong piece: push it off
    }

    @Test
    public void longLeekRateIsAPercentageAndNoCutModeBlocksIt() {
        cNegima n = new cNegima();
        n.RandomNaganegi(0);
        assertFalse(n.isNagaNegi());
        n.FLG_NegiNoCut = true;
        n.RandomNaganegi(100);
        assertFalse(n.isNagaNegi());
        n.FLG_NegiNoCut = false;
        n.RandomNaganegi(100);
        assertTrue(n.isNagaNegi());
    }

    @Test
    public void alternatingQuestionIsLeekAndChickenByTurns() {
        cNegima n = new cNegima();
        // Neighbouring parts sum to 3 only when they alternate between 1 and 2. The twenty rounds
        // repeat the check so that both random starting parts are likely covered.
        for (int k = 0; k < 20; k++) {
            n.ResetQuestionNegimaOnly();
            for (int i = 1; i < 5; i++) {
                assertEquals(3, n.negimaOdai[i - 1] + n.negimaOdai[i]);
            }
        }
    }
}
