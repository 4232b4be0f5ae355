/*
 * Holds the state and rules of a five-slot skewer puzzle. A random target (each slot 1 or 2, plus
 * a doneness level 0 to 2) sits beside the player's answer, filled by MakeNegima from slot 4 down
 * to slot 0. PushNegima shifts the answer toward slot 4 and drops what falls off. CutNegi shortens
 * a long piece, and Judgment scores the answer against the target. Score, combo and miss counters
 * persist across rounds until Init, and Score never goes below zero. Count lowers two display
 * timers by one per call, stopping at zero.
 */
package net.pelviria.Negima;

import java.util.Random;

public class cNegima {
    // ------------------- //
    // クラス変数
    // ------------------- //
    /**
     * 使用する乱数
     */
    private static Random random = new Random();

    /**
     * 出題されるネギマの最大数
     */
    public static final int MAX_negima = 5;

    // ------------------- //
    // インスタンス変数
    // ------------------- //

    /**
     * 生成された串
     */
    public int Kushi;

    /**
     * 最終スコア
     */
    public int Score;
    /**
     * プレイ時のスコア表示用
     */
    public int PreScore;
    /**
     * 現在のコンボ数
     */
    public int ComboCount;
    /**
     * 到達最大コンボ数
     */
    public int MAXCombo;

    /**
     * ミスの回数
     */
    public int CNT_MissCut;
    /**
     * Counts wrong Judgment calls, and pushes made while at least one slot was placed.
     */
    public int CNT_MissJudgment;
    public int CNT_PushNegima;

    /**
     * 現在の答案
     */
    public int negima[] = new int[MAX_negima];
    /**
     * お題のネギマ
     */
    public int negimaOdai[] = new int[MAX_negima];
    /**
     * 答案の焦げ具合
     */
    public int negimaKOGE[] = new int[MAX_negima];
    /**
     * お題のネギマの焦げ具合
     */
    public int negimaOdaiKOGE[] = new int[MAX_negima];

    /**
     * Judgment sets CNT_VIEW to 20 and PushNegima sets CNT_REMOVE to 10; Count runs both down.
     */
    public int CNT_VIEW;
    public int CNT_REMOVE;

    /**
     * 次に挿す位置
     */
    public int negima_counter;

    /**
     * The piece and doneness that the last PushNegima shifted off slot 4.
     */
    public int negimaRemove;
    public int negimaRemoveKOGE;

    /**
     * ネギの長さ
     */
    public int NegiLength;

    /**
     * コンボボーナスなし
     */
    public boolean FLG_ComboNoBonus;

    /**
     * ネギを切らない
     */
    public boolean FLG_NegiNoCut;

    // ------------------- //
    // コンストラクタ
    // ------------------- //
    public cNegima() {
        Init();
    }

    // ------------------- //
    // インスタンスメソッド
    // ------------------- //

    // ゲーム開始/リスタート
    public void Init() {
        // PreScore and the removed-piece fields are not reset here.
        ResetAnser();
        ResetQuestion();
        NegiLength = 1;
        Score = 0;
        Kushi = 0;
        ComboCount = 0;
        MAXCombo = 0;
        CNT_MissCut = 0;
        CNT_MissJudgment = 0;
        CNT_PushNegima = 0;
        CNT_VIEW = 0;
        CNT_REMOVE = 0;
        FLG_ComboNoBonus = false;
        FLG_NegiNoCut = false;
    }

    public void Count() {
        if (CNT_VIEW > 0)
            CNT_VIEW--;
        if (CNT_REMOVE > 0)
            CNT_REMOVE--;
    }

    // 設問生成
    public void ResetQuestion() {
        negimaOdai[0] = 1;
        negimaOdai[1] = 1;
        negimaOdai[2] = 1;
        negimaOdai[3] = 1;
        negimaOdai[4] = 1;
        negimaOdaiKOGE[0] = rand(3);
        negimaOdaiKOGE[1] = rand(3);
        negimaOdaiKOGE[2] = rand(3);
        negimaOdaiKOGE[3] = rand(3);
        negimaOdaiKOGE[4] = rand(3);

        // Each slot becomes 2 independently with the given chance, so all five stay 1 with
        // probability 0.4 × 0.6 × 0.5 × 0.6 × 0.4 ≈ 2.9%.
        if (rand(100) < 60) {
            negimaOdai[0] = 2;
        }
        if (rand(100) < 40) {
            negimaOdai[1] = 2;
        }
        if (rand(100) < 50) {
            negimaOdai[2] = 2;
        }
        if (rand(100) < 40) {
            negimaOdai[3] = 2;
        }
        if (rand(100) < 60) {
            negimaOdai[4] = 2;
        }
    }

    // 設問生成
    public void ResetQuestionNegi() {
        negimaOdai[0] = 1;
        negimaOdai[1] = 1;
        negimaOdai[2] = 1;
        negimaOdai[3] = 1;
        negimaOdai[4] = 1;
        negimaOdaiKOGE[0] = rand(3);
        negimaOdaiKOGE[1] = rand(3);
        negimaOdaiKOGE[2] = rand(3);
        negimaOdaiKOGE[3] = rand(3);
        negimaOdaiKOGE[4] = rand(3);

        // Same as ResetQuestion with lower chances. For example, slot 1 stays 1 85% of the time.
        if (rand(100) < 30) {
            negimaOdai[0] = 2;
        }
        if (rand(100) < 15) {
            negimaOdai[1] = 2;
        }
        if (rand(100) < 25) {
            negimaOdai[2] = 2;
        }
        if (rand(100) < 15) {
            negimaOdai[3] = 2;
        }
        if (rand(100) < 30) {
            negimaOdai[4] = 2;
        }
    }

    public void ResetQuestionNegimaOnly() {
        negimaOdai[0] = 1;
        negimaOdai[1] = 1;
        negimaOdai[2] = 1;
        negimaOdai[3] = 1;
        negimaOdai[4] = 1;
        // Gives 2,1,2,1,2 or 1,2,1,2,1 with even odds. The doneness targets keep their previous
        // values.
        if (rand(100) < 50) {
            negimaOdai[0] = 2;
            negimaOdai[2] = 2;
            negimaOdai[4] = 2;
        } else {
            negimaOdai[1] = 2;
            negimaOdai[3] = 2;
        }
    }

    // 答案リセット
    public void ResetAnser() {
        negima[0] = 0;
        negima[1] = 0;
        negima[2] = 0;
        negima[3] = 0;
        negima[4] = 0;
        // Slot 4 is filled first, and the counter moves toward 0.
        negima_counter = 4;
    }

    // スコア加算
    public void AddScore(int AddNum) {
        Score += AddNum;
        if (Score < 0) {
            Score = 0;
        }
    }

    // 最大コンボ達成判定
    public void ChackMAXCombo() {
        if (ComboCount > MAXCombo) {
            MAXCombo = ComboCount;
        }
    }

    // コンボのリセット
    public void BreakCombo() {
        ComboCount = 0;
    }

    // ネギマを追加可能か
    public boolean isNegimaAdd() {
        boolean ret = false;
        // The counter check comes first, so slot -1 is never indexed once all five slots are
        // filled.
        if ( ((negima_counter >= 0) && (negima[negima_counter] == 0))) {
            ret = true;
        }
        return ret;
    }

    // 長ねぎフラグがonか
    public boolean isNagaNegi() {
        boolean ret = false;
        if (NegiLength == 2) {
            ret = true;
        }
        return ret;
    }

    /**
     * rate is a percentage: rate 25 passes for 25 of the 100 values from rand(100). This only ever
     * lengthens; CutNegi or Init set it back to 1.
     */
    public void RandomNaganegi(int rate) {
        if (!FLG_NegiNoCut) {
            if (rand(100) < rate) {
                NegiLength = 2;
            }
        }
    }

    /*
     * 現在の答案とお題を照らし合わせ、回答が正しければtrueそうでなければfalseとする、
     */
    public boolean Judgment() {
        boolean ret = false;
        int counter = 0;
        // Only piece values are compared; doneness is not checked.
        for (int i = 0; i < MAX_negima; i++) {
            if (negima[i] == negimaOdai[i]) {
                counter++;
            }// end if
        }// end for i
        if (counter == MAX_negima) {
            // The bonus uses the combo count before this hit, capped at 5. The first hit scores
            // 10, combo 3 scores 13, and combo 7 scores 15.
            int ComboBonus = ComboCount;
            if (ComboBonus > 5) {
                ComboBonus = 5;
            }
            if (FLG_ComboNoBonus) {
                ComboBonus = 0;
            }
            PreScore = 10 + ComboBonus;
            CNT_VIEW = 20;
            AddScore(PreScore);
            Kushi++;
            ComboCount++;
            ChackMAXCombo();
            ret = true;
        }// end if
        else {
            // 答案が間違っていたらスコアを減らす
            PreScore = -5;
            CNT_VIEW = 20;
            // AddScore clamps, so a score of 3 becomes 0, not -2.
            AddScore(PreScore);
            CNT_MissJudgment++;
            BreakCombo();
        }
        return ret;
    }

    // ネギマを挿す
    public boolean MakeNegima(int Parts) {
        boolean ret = false;
        if (isNegimaAdd()) {
            negima[negima_counter] = Parts;
            // Each placed piece gets its own random doneness.
            negimaKOGE[negima_counter] = rand(3);
            negima_counter--;
            ret = true;
        }// end if
        return ret;
    }

    public boolean CutNegi() {
        boolean ret = false;
        // A cut counts only on a long piece. Otherwise it costs a point and breaks the combo.
        if (isNagaNegi()) {
            NegiLength = 1;
            ret = true;
        } else {
            AddScore(-1);
            CNT_MissCut++;
            BreakCombo();
        }// end else
        return ret;
    }

    // ネギマをスライド
    public void PushNegima() {
        CNT_REMOVE = 10;
        // Everything moves one slot toward 4, slot 0 is emptied, and slot 4's piece is saved, then
        // dropped from the answer.
        negimaRemove = negima[4];
        negimaRemoveKOGE = negimaKOGE[4];
        negima[4] = negima[3];
        negimaKOGE[4] = negimaKOGE[3];
        negima[3] = negima[2];
        negimaKOGE[3] = negimaKOGE[2];
        negima[2] = negima[1];
        negimaKOGE[2] = negimaKOGE[1];
        negima[1] = negima[0];
        negimaKOGE[1] = negimaKOGE[0];
        negima[0] = 0;
        negimaKOGE[0] = 0;

        // The counter moves back only if a piece was placed. With pieces in slots 4 and 3 (counter
        // 2), a push leaves one piece in slot 4 and sets the counter to 3, the now-empty slot. A
        // push with nothing placed costs nothing.
        if (negima_counter < 4) {
            negima_counter++;
            AddScore(-1);
            CNT_PushNegima++;
            BreakCombo();
        }// end if
    }



    /**
     * Returns 3 if any placed slot differs from the target, and 4 if all match but no slot is
     * free. Otherwise it looks at the target for the next slot: 1 if it is 2; if it is 1, returns
     * 2 when the piece is long and 0 when not.
     */
    public int Hint(){
        int ret;
        boolean Checker = true;
        if( negima_counter == 4){
            Checker = true;
        }
        else{
            // Checks only the filled slots, from 4 down to just above negima_counter.
            for(int i=4;i> negima_counter;i--){
                if(negima[i] != negimaOdai[i]){
                    Checker = false;
                }
            }
        }
        if(Checker){
            if( isNegimaAdd() ){
                if(negimaOdai[negima_counter] == 1){
                    if( isNagaNegi() ){
                        ret = 2;
                    }
                    else{
                        ret = 0;
                    }
                }
                else {
                    ret = 1;
                }
            }
            else{
                ret = 4;
            }
        }
        else{
            ret = 3;
        }
        return ret;
    }

    // 0以上n未満の乱数を返す
    public static int rand(int n) {
        // The unsigned shift clears the sign bit, so the remainder lies in 0 to n-1. n must be
        // positive, since 0 throws ArithmeticException. One Random is shared by all instances.
        return (random.nextInt() >>> 1) % n;
    }// end rand();
}
