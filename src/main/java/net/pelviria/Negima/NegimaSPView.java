/*
 * Runs a touch game in which the player builds skewers of leek and chicken pieces to match an
 * example skewer. The view owns the audio, the screen scaling and the raw input. An inner game
 * thread runs a fixed-rate loop that first updates the current screen and then draws it. Input
 * callbacks on the UI thread only store flags and positions, and the loop's control methods
 * consume them through readers that clear a flag as they report it. Each screen is a control/paint
 * pair chosen by the scene number: changeScene raises a first-frame flag, the control method does
 * its setup once and clears it, and painting of a non-play screen waits until then. All drawing
 * and hit-testing use a 240×280 base layout that SetOriginXY maps onto the surface, and records
 * and settings are stored as one fixed sequence of ints through GL_Storage.
 */
package net.pelviria.Negima;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Locale;
import java.util.Random;

/*
 ＜＜＜ 概 要 ＞＞＞

NegimaSPView （ゲームシステム処理用・・・内部クラス持ってる）
  ┗MainThread （描画・制御用）
 */

public class NegimaSPView extends SurfaceView implements SurfaceHolder.Callback{

	// ＜＜＜ 共通変数等 ＞＞＞

	//基準画面サイズ
	public static final int KEITAI_BASE_X = 240;
	/**
	 * Together with KEITAI_BASE_X this is the 240×280 base layout: every draw and hit-test helper
	 * takes coordinates in this space, and SetOriginXY maps it onto the surface.
	 */
	public static final int KEITAI_BASE_Y = 280;

	/**
	 * Default frame period in milliseconds for the game loop, also the default saved game speed;
	 * at 45 the loop aims for about 22 frames a second.
	 */
	private static final int WAIT_TIME = 45;		//処理休止時間

	//画面を何倍に拡大するか
	public int KEITAI_KAKUDAI = 1;
	/**
	 * Canvas scale used in fit mode, with the integer factor above in multiple mode; doDraw
	 * applies it to the whole canvas and the touch helpers multiply base coordinates by it. In
	 * integer mode it stays 1.0 and KEITAI_KAKUDAI does the enlarging instead.
	 */
	public float KAKUDAI_SCALE = 1.0f;
	/**
	 * Chooses which of the two factors is in use; controlStart switches to integer mode when the
	 * fitted scale exceeds 2.99, and the option screen toggles it.
	 */
	public int KAKUDAI_FIT = 1;		//0:倍数表示　1:画面いっぱい表示

	/**
	 * Size of the base layout after integer enlargement; SetOriginXY recomputes both, e.g. 480×560
	 * when KEITAI_KAKUDAI is 2.
	 */
	public int KEITAI_SIZE = KEITAI_KAKUDAI * KEITAI_BASE_X;
	public int KEITAI_SIZE_Y = KEITAI_KAKUDAI * KEITAI_BASE_Y;

	/**
	 * Surface size in pixels as passed to surfaceChanged; SetOriginXY derives every scaling value
	 * from these.
	 */
	private int screenWidth,screenHeight;
	/**
	 * Offset in canvas units that centres the base layout; every draw helper adds it, and doDraw
	 * paints the area outside the layout black.
	 */
	private int originX, originY;				//原点座標
	/**
	 * The same offset converted to touch pixels, because touch events arrive in unscaled surface
	 * coordinates.
	 */
	private int originTouchX, originTouchY;		//タッチ側原点
	/**
	 * Surface size divided by KAKUDAI_SCALE and rounded, i.e. the canvas area that stays visible
	 * after scaling.
	 */
	private int canvasW,canvasH;				//表示サイズ（表示エリアから割り出し）

	/**
	 * Static, so it can be filled without a view instance; GetG_Angle reads index 2 to decide
	 * which side of vertical a reading lies on.
	 */
	public static int[] g_acceleration = new int[3];		//加速度センサー値の20倍

	//タッチ関連
	// The UI thread sets the flags and the game thread reads them. Volatile, so a flag is seen
	// only with the position stored before it.
	private volatile boolean touchFlag = false;			//画面が押された
	private volatile boolean touchOFF_Flag = false;		//タッチが離れた
	/**
	 * Position of the last press in surface pixels; isTouchRect tests against it, while moves
	 * leave it unchanged.
	 */
	private int touchX = 0;
	private int touchY = 0;
	private volatile boolean moveFlag = false;			//画面の動きに応じる
	/**
	 * Latest finger position, updated on press and on every move; pressRect and the cursor use it,
	 * and since a release does not update it, it also gives the point where the finger was lifted.
	 */
	private int moveX = 0;	//タッチ位置を更新
	private int moveY = 0;
	/**
	 * Set true by isTouch and false by the key readers, recording whether the player last used
	 * touch or keys.
	 */
	private boolean useTouchGuide; // タッチ画面で動作

	//BGM処理用
	private MediaPlayer M_Player = null;
	/**
	 * Applied as BGMVolume/100 to the media player, e.g. 60 gives 0.6 on both channels; saved with
	 * the other settings.
	 */
	private int BGMVolume = 100;				//BGMの音量を0～100の範囲で
	/**
	 * ID of the track PlayBGM last started; PlayBGM skips the restart while the requested ID
	 * matches it, and stopBGM resets it to empty.
	 */
	private String BGMName = "";				//現在再生しているBGMの名前

	//SE用
	private SoundPool mySoundPool = null;
	/**
	 * Sample IDs returned by SoundPool.load, indexed by the effect number passed to playSE;
	 * entries 6 to 19 all load se00.
	 */
	private int[] soundIds = new int[20];
	/**
	 * Scaled to a 0 to 1 volume in playSE, so 0 plays effects at zero volume.
	 */
	private int SEVolume = 100;					//ＳＥ音量

	//傾きセンサー用
	private int G_Sensor_VEC = 0;				//センサー方向
	/**
	 * Check_G_Sensor leaves a strength level of 0, 1 or 2 here and a direction code of 0 to 3 in
	 * G_Sensor_VEC.
	 */
	private int G_Sensor_POW = 0;				//センサー強さ

	/**
	 * Lookup filled by InitG_Angle: indices 0 to 200 map to values that rise from 0 to 90, and
	 * GetG_Angle clamps its input into that index range.
	 */
	private int[] G_Angle = new int[201];		//センサー値から角度を取得するテーブル
	private int board_GX = 0;
	/**
	 * Calibrated, sign-adjusted tilt on each axis, computed by Check_G_Sensor.
	 */
	private int board_GY = 0;


	//基本クラス
	private Random random = new Random();

	//ゲームのメイン処理
	private boolean sceneSwitch = false;		//シーン切り替わり時処理用フラグ
	/**
	 * With sceneSwitch above, holds the current screen, one of MainThread's SC_ constants; written
	 * by changeScene and read by doAction, doDraw and the soft-key handlers.
	 */
	private int scene = 0;
	
	/**
	 * Created in surfaceCreated and cleared in surfaceDestroyed after the join, so each new
	 * surface gets a fresh thread that starts again at SC_START and reloads images and data.
	 */
	private MainThread thread_;
	
	/**
	 * Save file in the app's private files directory; loadData and saveData pass it to GL_Storage.
	 */
	String fileName;
	
	/**
	 * Reported to callers by isBackKeyDisable; setRunning(false) resets it.
	 */
	private boolean backKeyDisableFlag;

	//---------------------------------------------------------------------
	public NegimaSPView(Context context) {
		super(context);
		
		fileName = context.getFilesDir() + "/game.txt";
		
		//SE用処理
		mySoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// The pool plays up to 10 streams at once on the music stream; SoundPool loads samples
		// asynchronously, so an effect requested before its load finishes is not heard.
		soundIds[0] = mySoundPool.load(context, R.raw.se00, 1);
		soundIds[1] = mySoundPool.load(context, R.raw.se01, 1);
		soundIds[2] = mySoundPool.load(context, R.raw.se02, 1);
		soundIds[3] = mySoundPool.load(context, R.raw.se03, 1);
		soundIds[4] = mySoundPool.load(context, R.raw.se04, 1);
		soundIds[5] = mySoundPool.load(context, R.raw.se05, 1);
		soundIds[6] = mySoundPool.load(context, R.raw.se00, 1);
		soundIds[7] = mySoundPool.load(context, R.raw.se00, 1);
		soundIds[8] = mySoundPool.load(context, R.raw.se00, 1);
		soundIds[9] = mySoundPool.load(context, R.raw.se00, 1);
		soundIds[10] = mySoundPool.load(context, R.raw.se00, 1);
		soundIds[11] = mySoundPool.load(context, R.raw.se00, 1);
		soundIds[12] = mySoundPool.load(context, R.raw.se00, 1);
		soundIds[13] = mySoundPool.load(context, R.raw.se00, 1);
		soundIds[14] = mySoundPool.load(context, R.raw.se00, 1);
		soundIds[15] = mySoundPool.load(context, R.raw.se00, 1);
		soundIds[16] = mySoundPool.load(context, R.raw.se00, 1);
		soundIds[17] = mySoundPool.load(context, R.raw.se00, 1);
		soundIds[18] = mySoundPool.load(context, R.raw.se00, 1);
		soundIds[19] = mySoundPool.load(context, R.raw.se00, 1);

		// Registers this view for the surface callbacks that start, size and stop the game thread.
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		holder.setFixedSize(getWidth(), getHeight());
		// Focus lets onKeyDown and onKeyUp receive key events.
		setFocusable(true);

		requestFocus(); // フォーカスをこのViewに

		backKeyDisableFlag = false;
	}

	//------------------------------------------------------------------------------
	//センサー値を設置
	public static void setAcceleration(float[] values) {
		// Each axis is multiplied by 20 and truncated toward zero, e.g. 9.81 becomes 196 and -4.9
		// becomes -98; GetG_Angle later clamps these to ±200.
		for(int i=0;i<3;i++){g_acceleration[i] = (int)(values[i] * 20);} 
	}

	//センサー用配列作成
	public void InitG_Angle(){
		// Fills all 201 entries; controlInit calls it once at start-up, before any tilt reading.
		// Values never decrease with the index, e.g. index 100 holds 30.
		G_Angle[0] = 0;
		G_Angle[1] = 0;
		G_Angle[2] = 1;
		G_Angle[3] = 1;
		G_Angle[4] = 1;
		G_Angle[5] = 1;
		G_Angle[6] = 2;
		G_Angle[7] = 2;
		G_Angle[8] = 2;
		G_Angle[9] = 3;
		G_Angle[10] = 3;
		G_Angle[11] = 3;
		G_Angle[12] = 3;
		G_Angle[13] = 4;
		G_Angle[14] = 4;
		G_Angle[15] = 4;
		G_Angle[16] = 5;
		G_Angle[17] = 5;
		G_Angle[18] = 5;
		G_Angle[19] = 5;
		G_Angle[20] = 6;
		G_Angle[21] = 6;
		G_Angle[22] = 6;
		G_Angle[23] = 7;
		G_Angle[24] = 7;
		G_Angle[25] = 7;
		G_Angle[26] = 7;
		G_Angle[27] = 8;
		G_Angle[28] = 8;
		G_Angle[29] = 8;
		G_Angle[30] = 9;
		G_Angle[31] = 9;
		G_Angle[32] = 9;
		G_Angle[33] = 9;
		G_Angle[34] = 10;
		G_Angle[35] = 10;
		G_Angle[36] = 10;
		G_Angle[37] = 11;
		G_Angle[38] = 11;
		G_Angle[39] = 11;
		G_Angle[40] = 12;
		G_Angle[41] = 12;
		G_Angle[42] = 12;
		G_Angle[43] = 12;
		G_Angle[44] = 13;
		G_Angle[45] = 13;
		G_Angle[46] = 13;
		G_Angle[47] = 14;
		G_Angle[48] = 14;
		G_Angle[49] = 14;
		G_Angle[50] = 14;
		G_Angle[51] = 15;
		G_Angle[52] = 15;
		G_Angle[53] = 15;
		G_Angle[54] = 16;
		G_Angle[55] = 16;
		G_Angle[56] = 16;
		G_Angle[57] = 17;
		G_Angle[58] = 17;
		G_Angle[59] = 17;
		G_Angle[60] = 17;
		G_Angle[61] = 18;
		G_Angle[62] = 18;
		G_Angle[63] = 18;
		G_Angle[64] = 19;
		G_Angle[65] = 19;
		G_Angle[66] = 19;
		G_Angle[67] = 20;
		G_Angle[68] = 20;
		G_Angle[69] = 20;
		G_Angle[70] = 20;
		G_Angle[71] = 21;
		G_Angle[72] = 21;
		G_Angle[73] = 21;
		G_Angle[74] = 22;
		G_Angle[75] = 22;
		G_Angle[76] = 22;
		G_Angle[77] = 23;
		G_Angle[78] = 23;
		G_Angle[79] = 23;
		G_Angle[80] = 24;
		G_Angle[81] = 24;
		G_Angle[82] = 24;
		G_Angle[83] = 25;
		G_Angle[84] = 25;
		G_Angle[85] = 25;
		G_Angle[86] = 25;
		G_Angle[87] = 26;
		G_Angle[88] = 26;
		G_Angle[89] = 26;
		G_Angle[90] = 27;
		G_Angle[91] = 27;
		G_Angle[92] = 27;
		G_Angle[93] = 28;
		G_Angle[94] = 28;
		G_Angle[95] = 28;
		G_Angle[96] = 29;
		G_Angle[97] = 29;
		G_Angle[98] = 29;
		G_Angle[99] = 30;
		G_Angle[100] = 30;
		G_Angle[101] = 30;
		G_Angle[102] = 31;
		G_Angle[103] = 31;
		G_Angle[104] = 31;
		G_Angle[105] = 32;
		G_Angle[106] = 32;
		G_Angle[107] = 32;
		G_Angle[108] = 33;
		G_Angle[109] = 33;
		G_Angle[110] = 33;
		G_Angle[111] = 34;
		G_Angle[112] = 34;
		G_Angle[113] = 34;
		G_Angle[114] = 35;
		G_Angle[115] = 35;
		G_Angle[116] = 35;
		G_Angle[117] = 36;
		G_Angle[118] = 36;
		G_Angle[119] = 37;
		G_Angle[120] = 37;
		G_Angle[121] = 37;
		G_Angle[122] = 38;
		G_Angle[123] = 38;
		G_Angle[124] = 38;
		G_Angle[125] = 39;
		G_Angle[126] = 39;
		G_Angle[127] = 39;
		G_Angle[128] = 40;
		G_Angle[129] = 40;
		G_Angle[130] = 41;
		G_Angle[131] = 41;
		G_Angle[132] = 41;
		G_Angle[133] = 42;
		G_Angle[134] = 42;
		G_Angle[135] = 42;
		G_Angle[136] = 43;
		G_Angle[137] = 43;
		G_Angle[138] = 44;
		G_Angle[139] = 44;
		G_Angle[140] = 44;
		G_Angle[141] = 45;
		G_Angle[142] = 45;
		G_Angle[143] = 46;
		G_Angle[144] = 46;
		G_Angle[145] = 46;
		G_Angle[146] = 47;
		G_Angle[147] = 47;
		G_Angle[148] = 48;
		G_Angle[149] = 48;
		G_Angle[150] = 49;
		G_Angle[151] = 49;
		G_Angle[152] = 49;
		G_Angle[153] = 50;
		G_Angle[154] = 50;
		G_Angle[155] = 51;
		G_Angle[156] = 51;
		G_Angle[157] = 52;
		G_Angle[158] = 52;
		G_Angle[159] = 53;
		G_Angle[160] = 53;
		G_Angle[161] = 54;
		G_Angle[162] = 54;
		G_Angle[163] = 55;
		G_Angle[164] = 55;
		G_Angle[165] = 56;
		G_Angle[166] = 56;
		G_Angle[167] = 57;
		G_Angle[168] = 57;
		G_Angle[169] = 58;
		G_Angle[170] = 58;
		G_Angle[171] = 59;
		G_Angle[172] = 59;
		G_Angle[173] = 60;
		G_Angle[174] = 60;
		G_Angle[175] = 61;
		G_Angle[176] = 62;
		G_Angle[177] = 62;
		G_Angle[178] = 63;
		G_Angle[179] = 64;
		G_Angle[180] = 64;
		G_Angle[181] = 65;
		G_Angle[182] = 66;
		G_Angle[183] = 66;
		G_Angle[184] = 67;
		G_Angle[185] = 68;
		G_Angle[186] = 68;
		G_Angle[187] = 69;
		G_Angle[188] = 70;
		G_Angle[189] = 71;
		G_Angle[190] = 72;
		G_Angle[191] = 73;
		G_Angle[192] = 74;
		G_Angle[193] = 75;
		G_Angle[194] = 76;
		G_Angle[195] = 77;
		G_Angle[196] = 79;
		G_Angle[197] = 80;
		G_Angle[198] = 82;
		G_Angle[199] = 84;
		// The steps widen near the end: indices 190 to 200 cover 72 to 90, so small changes in a
		// near-maximum reading give large changes in the result.
		G_Angle[200] = 90;
	}

	//センサー値取得
	public int GetG_Angle(int AngleSin200){
		// Returns a signed value from -180 to 180: the table value for a positive reading when
		// index 2 is positive, its mirror about 180 when index 2 is not positive, and the negated
		// forms for non-positive readings. E.g. 100 gives 30 or 150, and -100 gives -30 or -150.
		int ret = 0;
		// Clamping keeps the table index within 0 to 200.
		if(AngleSin200 < -200) { AngleSin200 = -200; }
		if(AngleSin200 > 200) { AngleSin200 = 200; }
		if(AngleSin200 > 0){
			if(g_acceleration[2] > 0){
				ret = G_Angle[AngleSin200];
			}else{
				ret = 180 - G_Angle[AngleSin200];
			}
		}else{
			// A reading of exactly 0 lands here and gives 0 or -180 depending on index 2.
			if(g_acceleration[2] > 0){
				ret = G_Angle[AngleSin200 * -1] * -1;
			}else{
				ret = (180 - (G_Angle[AngleSin200 * -1])) * -1;
			}
		}
		return ret;
	}

	//文字列ＩＤからリソースＩＤ取得
	public static int str2drawableID(Context context,String name){
		// getIdentifier looks the name up at run time and returns 0 when no drawable of that name
		// exists.
		return context.getResources().getIdentifier(name,"drawable",context.getPackageName());
	}

	//文字列ＩＤからリソースＩＤ取得
	public static int str2rawID(Context context,String name){
		// Same lookup in the raw resources, also 0 when nothing matches.
		return context.getResources().getIdentifier(name,"raw",context.getPackageName());
	}

	//------------------------------------------------------------------------------
	//BGM変更
	//------------------------------------------------------------------------------
	public void PlayBGM(String BGM_ID){
		// Volume fraction, e.g. BGMVolume 40 gives 0.4.
		float BGM_Vol = (float)BGMVolume / 100 ;

		// A track is replaced only when BGM_ID is not the string recorded in BGMName, so screens
		// that request the same ID again keep the current playback running.
		if(BGMName != BGM_ID){
			// The old player is stopped and released first, so only one MediaPlayer is held at a
			// time.
			stopBGM();
			BGMName = BGM_ID;
			// IDs 00 to 04 select bgm00 to bgm04; any other ID falls back to bgm00.
			if(BGM_ID=="00"){M_Player = MediaPlayer.create(getContext(), R.raw.bgm00 );}
			else if(BGM_ID=="01"){M_Player = MediaPlayer.create(getContext(), R.raw.bgm01 );}
			else if(BGM_ID=="02"){M_Player = MediaPlayer.create(getContext(), R.raw.bgm02 );}
			else if(BGM_ID=="03"){M_Player = MediaPlayer.create(getContext(), R.raw.bgm03 );}
			else if(BGM_ID=="04"){M_Player = MediaPlayer.create(getContext(), R.raw.bgm04 );}
			else{M_Player = MediaPlayer.create(getContext(), R.raw.bgm00 );}
			// MediaPlayer.create returns an already prepared player, so volume, looping and start
			// can follow directly.
			M_Player.setVolume(BGM_Vol,BGM_Vol);
			M_Player.setLooping(true);		//ループ再生
			M_Player.start();				//再生開始
		}
	}
	public void stopBGM(){
		try{
			M_Player.stop();
			M_Player.setOnCompletionListener(null);
			M_Player.release();
			// A released player cannot be reused, so the field is cleared and BGMName emptied; the
			// next PlayBGM then creates a new player even for the same ID.
			M_Player = null;
			BGMName = "";
		}catch(Exception e){}
	}

	//------------------------------------------------------------------------------
	//ＳＥ用初期処理
	public void InitSoundEfect(){
		Context context = getContext();
	}

	//------------------------------------------------------------------------------
	public void playSE(int Efect_ID,int loop){
		// SoundPool.play takes a repeat count where 0 means one play, so loop is the number of
		// plays: loop 1 plays once. Efect_ID must be 0 to 19 to index soundIds.
		float SE_Vol = (float)SEVolume / 100 ;
		mySoundPool.play(soundIds[Efect_ID],SE_Vol,SE_Vol,1,loop-1,1.0f);
	}

	//------------------------------------------------------------------------------
	//一時停止
	//------------------------------------------------------------------------------
	public void pause(){
		// Only the music is paused here; the game thread is stopped through surfaceDestroyed.
		if( M_Player!=null ) {
			M_Player.pause();
		}
	}
	//------------------------------------------------------------------------------
	//ビューに戻ってきた時
	//------------------------------------------------------------------------------
	public void resume(){
		// Restarts a paused player; after surfaceDestroyed the player has been released and
		// cleared, so nothing plays until a screen calls PlayBGM again.
		if( M_Player!=null ) {
			M_Player.start();
		}
	}

	public boolean isBackKeyDisable() {

		return backKeyDisableFlag;
	}
	//--------------------------------------------------------------------------------
	private boolean muteFlag;		// ミュートフラグ
	//--------------------------------------------------------------------------------
	// ミュートフラグ取得
	//--------------------------------------------------------------------------------
	public boolean isMute() {
		return muteFlag;
	}
	//--------------------------------------------------------------------------------
	// ミュート切り替え
	//--------------------------------------------------------------------------------
	public void mute(boolean flag) {
		// Unmuting restores BGMVolume/100, which is also how volume changes from the option screen
		// and from loading reach the playing track.
		float BGM_Vol = (float)BGMVolume / 100 ;

		if( M_Player!=null ) {
			if(flag){M_Player.setVolume(0.0f,0.0f);} else {M_Player.setVolume(BGM_Vol,BGM_Vol);}
		}
		muteFlag = flag;
	}

	//------------------------------------------------------------------------------
	//画面サイズ変更
	//------------------------------------------------------------------------------
	//表示部設定
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) {
		// Called with the surface's new size; SetOriginXY recomputes all scaling from it.
		screenWidth = width;
		screenHeight = height;
		SetOriginXY();
	}
	//------------------------------------------------------------------------------
	public void SetOriginXY(){
		int intBUF01,intBUF02;
		float floatBUF01,floatBUF02;

		// Both factors are reset to 1 first, then the one the current mode uses is filled in, so
		// switching modes never leaves the other factor above 1.
		KEITAI_KAKUDAI = 1;
		KAKUDAI_SCALE = 1.0f;
		KEITAI_SIZE = KEITAI_KAKUDAI * KEITAI_BASE_X;
		KEITAI_SIZE_Y = KEITAI_KAKUDAI * KEITAI_BASE_Y;
		if( KAKUDAI_FIT == 0 ){
			// Integer mode: the largest whole multiple that fits both dimensions. E.g. 480×800
			// gives 480/240 = 2 and 800/280 = 2, so KEITAI_KAKUDAI is 2 and the layout is 480×560
			// pixels.
			intBUF01 = screenWidth / KEITAI_SIZE;
			intBUF02 = screenHeight / KEITAI_SIZE_Y;
			if(intBUF01 > intBUF02){KEITAI_KAKUDAI = intBUF02;} else {KEITAI_KAKUDAI = intBUF01;}
			// A surface smaller than 240×280 still gets multiple 1, so the layout then extends
			// past its edges.
			if(KEITAI_KAKUDAI < 1){KEITAI_KAKUDAI = 1;}
			KEITAI_SIZE = KEITAI_KAKUDAI * KEITAI_BASE_X;
			KEITAI_SIZE_Y = KEITAI_KAKUDAI * KEITAI_BASE_Y;
			KAKUDAI_SCALE = 1.0f;
		} else {
			// Fit mode: the base size stays 240×280 and the smaller of the two float ratios
			// becomes the canvas scale. E.g. 480×800 gives 2.0 and 2.857, so KAKUDAI_SCALE is 2.0.
			KEITAI_KAKUDAI = 1;
			KEITAI_SIZE = KEITAI_KAKUDAI * KEITAI_BASE_X;
			KEITAI_SIZE_Y = KEITAI_KAKUDAI * KEITAI_BASE_Y;
			floatBUF01 = (float)screenWidth / KEITAI_SIZE;
			floatBUF02 = (float)screenHeight / KEITAI_SIZE_Y;
			if(floatBUF01 > floatBUF02){KAKUDAI_SCALE = floatBUF02;} else {KAKUDAI_SCALE = floatBUF01;}
		}

		// Visible canvas size in scaled units, rounded to nearest: 480×800 at scale 2.0 gives
		// 240×400.
		canvasW = (int)(screenWidth / KAKUDAI_SCALE + 0.5f);
		canvasH = (int)(screenHeight / KAKUDAI_SCALE + 0.5f);

		// Centring offset in canvas units: 240×400 gives (0, 60). In integer mode, 480×800 with a
		// 480×560 layout gives (0, 120).
		originX = (canvasW - KEITAI_SIZE)/2;
		originY = (canvasH - KEITAI_SIZE_Y)/2;

		// Touch offset in surface pixels: (0, 60) at scale 2.0 becomes (0, 120); in integer mode
		// the scale is 1, so it equals the canvas offset.
		originTouchX = (int)(originX * KAKUDAI_SCALE);
		originTouchY = (int)(originY * KAKUDAI_SCALE);
	}
	//------------------------------------------------------------------------------
	//表示面作成
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// A thread is only made when none exists; surfaceDestroyed clears it after joining, so a
		// returning surface gets a new one.
		if(thread_==null){
			thread_ = new MainThread(getHolder());
		}
		//アニメーションを開始
		if (thread_.getState() == Thread.State.NEW){
			thread_.setRunning(true);
			thread_.start();
		}
	}
	//------------------------------------------------------------------------------
	//表示面削除
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		// Clearing the run flag ends the loop after its current frame; the music is released
		// before waiting.
		thread_.setRunning(false);
		if( M_Player!=null ) {
			stopBGM();
		}
		// join is retried until it finishes without interruption, so this method does not return
		// while the thread could still lock the surface's canvas.
		while (retry) {
			try {
				thread_.join();
				thread_ = null;
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}
	//-----------------------------------------------------------------------------
	//タッチ処理
	@Override
	public boolean onTouchEvent (MotionEvent event) {
		// Positions are stored in surface pixels and converted by the hit-test helpers; returning
		// true keeps the later events of the gesture coming to this view.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: //押した
			// A new press cancels any release that has not yet been consumed. The cancel comes
			// before the position moves and the press flags come after it, so the game thread
			// never takes a release or a press at another press's position.
			touchOFF_Flag = false;
			touchX = (int)(event.getX());
			touchY = (int)(event.getY());
			moveX = touchX;		//動き更新
			moveY = touchY;
			moveFlag = true;
			touchFlag = true;
			break;
		case MotionEvent.ACTION_UP:		//離した
			// A release leaves moveX and moveY at the last move position, which is where
			// isTouchOFFRect tests the release.
			moveFlag = false;
			touchFlag = false;
			touchOFF_Flag = true;
			break;
		case MotionEvent.ACTION_MOVE: //タッチ位置移動
			// Moves update only the move position; touchX and touchY keep the point of the press.
			moveFlag = true;
			moveX = (int)(event.getX());
			moveY = (int)(event.getY());
			break;
		}
		return true;
	}
	//-----------------------------------------------------------------------------
	//キー入力処理
	private int pressKey;
	private boolean pushFlag;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// pushFlag marks one unconsumed key press for the push readers, and pressKey holds the key
		// while it is down for the press readers. The superclass result is returned, so this view
		// does not claim the key itself.
		pushFlag = true;
		pressKey = keyCode;
		System.out.println("pressKey:" + pressKey);
		return super.onKeyDown(keyCode, event);
	}
	//-----------------------------------------------------------------------------
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Releasing clears the held key, so the press readers and the direction push readers
		// return false for a press not consumed in time, while pushAny still reports it since it
		// only excludes BACK.
		pressKey = 0;
		return super.onKeyUp(keyCode, event);
	}
	//------------------------------------------------------------------------------
	//トラックボール用
	private boolean pushTrack;
	private int trackX;
	private int trackY;
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pushTrack = true;
			trackX = (int)(event.getX());
			trackY = (int)(event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			trackX = (int)(event.getX());
			trackY = (int)(event.getY());
			break;
		case MotionEvent.ACTION_UP:
			pushTrack = false;
			break;
		}
		return true;
	}

	//------------------------------------------------------------------------------
	//タイマー（マルチスレッドのスレッド部分になります）
	//------------------------------------------------------------------------------
	private long lastTime;
	/**
	 * Loop control shared with MainThread: setRunning writes it from the UI thread and run checks
	 * it once per frame.
	 */
	private boolean mainLoop;
	/**
	 * Frame period in milliseconds; the option screen and loadData set it from sleepcount, and a
	 * new MainThread resets it to WAIT_TIME.
	 */
	private int waitTime;

	/**
	 * Static and shared by every draw helper, so each colour, size or style change carries over to
	 * later draws; helpers that need a style set it before drawing.
	 */
	private static Paint paint_ = new Paint();
	/**
	 * These rectangles are reused by every draw call instead of being allocated per call.
	 */
	private static Rect srcRect = new Rect(); // 元となる矩形
	private static Rect dstRect = new Rect(); // 描画先の矩形
	private static RectF dstRectF = new RectF(); // 描画先の矩形[RectFバージョン]

	/**
	 * Holds all game state and runs the loop: each frame calls doAction for the current scene's
	 * control method, then locks the canvas and calls doDraw for its paint method, then sleeps to
	 * hold the frame period.
	 */
	public class MainThread extends Thread {

		/**
		 * Same size as the base layout; screens clear the whole layout with these.
		 */
		public static final int DISPLAY_WIDTH = 240;
		public static final int DISPLAY_HEIGHT = 280;
		/**
		 * Number of background particle slots in the EFE_ arrays.
		 */
		public static final int EFE_MAX = 20;						//エフェクトの限界個数
		public static final int FONT_i_s_au = 12;					//フォントサイズ
		public static final int FREEGAME = 0;
		/**
		 * Mode numbers, also used as the column index of the 10×5 ranking arrays and as the page
		 * number on the score screen.
		 */
		public static final int GAME_A = 0;
		public static final int GAME_B = 1;
		public static final int GAME_C = 2;
		public static final int GAME_D = 3;
		public static final int GAME_E = 4;
		/**
		 * Frames the hint pointer is shown; it circles the 12-step offset path five times in 60
		 * frames.
		 */
		public static final int HINT_WAIT = 60;
		/**
		 * Size of strMSG; the option screen uses indices up to 41.
		 */
		public static final int MAX_MSG = 44;			//メッセージ最大数
		/**
		 * Starting value of MessageWaitCount: the chick slides in for 15 frames, then the bubble
		 * shows for 25.
		 */
		public static final int MSG_WAIT = 40;
		public static final int SCORE_CLASS = 5;

		/**
		 * Scene numbers dispatched by doAction and doDraw and compared by the soft-key handlers.
		 */
		public static final int SC_START = 0;				// 最初の初期化処理
		public static final int SC_INIT = 1;				// ゲーム初期化処理
		public static final int SC_TITLE = 2;				// タイトル画面
		public static final int SC_PLAY = 4;
		public static final int SC_GAMEOVER = 5;
		public static final int SC_SCORE = 6;
		public static final int SC_OPTION = 7;
		public static final int SC_README = 14;
		public static final int SC_README_EASY = 15;
		public static final int SC_SPECIAL = 70;		// スペシャルゲーム選択画面
		public static final int SC_LINK = 80;				// リンク集画面

		/**
		 * Holder whose canvas run locks each frame and whose monitor it holds while drawing.
		 */
		private SurfaceHolder surfaceHolder_;

		/**
		 * Canvas locked for the current frame; every draw helper writes to it, so they only work
		 * inside doDraw.
		 */
		private Canvas cv =null;
		/**
		 * Saved game-speed setting from 25 to 45, copied into waitTime whenever it changes.
		 */
		private int sleepcount = 40;
		private int[] BUF_SENO = new int[2];

		//各種設定値
		private int MSG_UserDIS = 0;					//ユーザー表示名

		//変数
		private int Cmd01Get;
		/**
		 * Cmd01List names the title item last under the finger, acted on when the title countdown
		 * reaches 1; Cmd01Get above is the index of the item under the finger on menu screens, or
		 * -1, and the paint methods blink or highlight that item.
		 */
		private String Cmd01List;
		/**
		 * Per-screen frame counter: a countdown on the title screen, a capped counter on the
		 * result and score screens and a 0 to 99 cycle on others.
		 */
		private int intFrameCounter;		//描画用カウンター
		/**
		 * Option help box position; MsgBoxY follows the row under the finger.
		 */
		private int MsgBoxX = 0;			//表示ボックスＸＹ座標
		private int MsgBoxY = -1;
		/**
		 * Screen-dependent selector: the ranking page on the score screen, and above 97 it shows
		 * the exit dialog on the title screen.
		 */
		private int Select_MODE;

		/**
		 * Calibration offsets that Check_G_Sensor subtracts from each tilt angle.
		 */
		private int[] StartSensoreXY = new int[2];

		//グラフィック
		private Bitmap imgTW;
		private Bitmap imgBACK;
		private Bitmap imgBAR;
		private Bitmap imgNegi;
		private Bitmap imgTori;
		private Bitmap imgToriNegi;
		private Bitmap imgKushi;
		private Bitmap imgHasami;
		private Bitmap imgGomi;
		private Bitmap[] imgHiyoko = new Bitmap[3];
		/**
		 * Which of the three chick images the next message shows; SetMessageWaitCount picks it.
		 */
		private int hiyoNO;
		private Bitmap imgNegiccoWall;
		private Bitmap imgGameOver;
		private Bitmap imgArrow;
		private Bitmap imgWord1;
		private Bitmap imgTimer;
		private Bitmap[] imgMenu = new Bitmap[6];
		private Bitmap imgFukidashi;
		private Bitmap imgSoftKey;
		private Bitmap imgZ;
		private Bitmap imgCorner;
		private Bitmap imgPoint;
		private Bitmap[] imgNum = new Bitmap[3];


		/**
		 * Labels of the two soft keys drawn by doDraw; PushOFFSoftKey1 and PushOFFSoftKey2 choose
		 * their action from the label and the current scene.
		 */
		private String[] SoftKeyLabel = {"","",};
		/**
		 * Indices into g_acceleration for each screen axis; they also index the two-entry
		 * StartSensoreXY, so only 0 or 1 fits.
		 */
		private int SensoreX;
		private int SensoreY;
		private int SensoreXAdd = 1;			//傾きセンサー　左右移動の向き
		private int SensoreYAdd = 1;			//傾きセンサー　上下移動の向き
		private int SensoreVolume = 1;			//傾きセンサー感度

		private String[] Cmd01str = new String[10];
		/**
		 * Set from the locale on the option screen; it shifts the help box left by 5 and widens it
		 * by 10 for the English text.
		 */
		private int OptionLanguage = 0;		//０が日本語　１が英語
		/**
		 * 0 runs the play screen; any other value freezes its timers and shows the pause box.
		 */
		private int PlayPauseMode = 0;

		/**
		 * Mode of the current round; controlPlay uses it to pick the next question and to apply
		 * the game D rules.
		 */
		private int GameMode = 0;
		private int ClearMode = 0;			//解放済みのスペシャルゲーム数
		private int GameMode_Save = 0;		// ランキング記録用のゲームモード

		/**
		 * Frame counter shared by the screens and wrapped at 24000; it drives blinking, particle
		 * spawning, the scrolling wall and the play countdown.
		 */
		private int PlayTimer = 0;
		/**
		 * Shared text buffer: each screen fills the indices it needs in its first frame, and the
		 * play screen reuses 0 and 1 for its bubble.
		 */
		private String[] strMSG = new String[MAX_MSG];

		/**
		 * Background particles: position, per-frame velocity and a colour code, where colour 0
		 * marks a free slot.
		 */
		private int[] EFE_X = new int[EFE_MAX];
		private int[] EFE_Y = new int[EFE_MAX];
		private int[] EFE_addX = new int[EFE_MAX];
		private int[] EFE_addY = new int[EFE_MAX];
		private int[] EFE_COLOR = new int[EFE_MAX];
		/**
		 * 1 shows score pop-ups and the combo banner on the play screen; saved with the settings.
		 */
		private int EFECT_ON;
		private int intEFEComboCounter;

		/**
		 * SetNews_strMSG turns this code (11 to 14 for unlocks, 20 to 22 for medals) into text,
		 * and the title screen shows it until a release inside its box.
		 */
		private int Frag_News = 0;			//メニューに新着お知らせ情報
		/**
		 * Scratch values reused by several screens, such as the start-up frame count and the
		 * bubble position; loadData also reads its discarded ints into intG_BUF01.
		 */
		private int intG_BUF01, intG_BUF02, intG_BUF03;
		private int intG_BUF04, intG_BUF05, intG_BUF06;
		private int intG_BUF07;
		private String strG_MSG1;
		private int[] intG_ARRAY = new int[16];

		//ゲーム記録部分・・変数追加時はローディング処理・セーブ処理・初期化処理に追加する必要あり
		//[順位][ゲームモード]
		private int[][] GameScore = new int[10][5];			//スコア
		private int[][] GameKushi = new int[10][5];			//串数
		private int[][] GameMAXCombo = new int[10][5];		//最大コンボ数

		private int[][] GameMissNegi = new int[10][5];		//ネギミス
		private int[][] GameMissAny = new int[10][5];		//他ミスの合計

		/**
		 * Best GAME_A score and largest combo, kept beside the rankings and saved.
		 */
		private int HiScore;
		private int MaxCombo;
		private int GameFlag;

		/**
		 * Set to AnyKey_WAIT after each play action and counted down once per unpaused frame.
		 */
		private int AnyKey_CNT;
		private int AnyKey_WAIT = 3;

		/**
		 * Play countdown, lowered once every 10 frames; -1, the value InitGame sets, means no
		 * countdown.
		 */
		private int TimeLimit;
		/**
		 * 0 while playing; once non-zero it rises by 1 per frame up to 100 and drives the
		 * game-over image.
		 */
		private int GameOverCount;
		/**
		 * Finished rounds, capped at 99999; SetHiScore uses it to unlock special games.
		 */
		private int GamePlayTimes;
		private int MessageWaitCount;

		/**
		 * These links start with //, and goBrowser adds the scheme before opening them.
		 */
		private String URL_G = "//studio-a.example/sb/index.html";
		private String URL_103 = "//artist-b.example/e/";
		private String URL_PUM = "//sound-c.example/";

		/**
		 * Nine medal flags, non-zero once earned; paintScore draws them as a 3×3 grid named by
		 * strSTATUS or strSTATUS_E.
		 */
		private int[] STATUS = new int[9];		//称号取得状況
		private String[] strSTATUS = {
		        "ねぎま仙人","勇者ねぎま","ねぎま名人","ねぎま職人","ねぎま通",
		        "ねぎマン","コンボイ","串マスター","常連"};

		private String[] strSTATUS_E = {
		        "NegimaKing","NegimaLoad"," NegiMASTER","NegimaCook","NegimaUser",
		        "NegiMAN","BigCombo!","BigSkewer!","Regular"};

		//=========================================================================
		private int[] HintPointX = {190,190,190,190,100};
		private int[] HintPointY = {103,157,50,205,110};
		// ヒント表示の円運動用オフセット
		private int[] HintCircleX = {-10,-8,-5,0,5,8,10,8,5,0,-5,-8};
		private int[] HintCircleY = {0,5,8,10,8,5,0,-5,-8,-10,-8,-5};

		private int HintCounter = 0;
		private int HintCode = 0;			//HintPoint参照用

		/**
		 * Game logic object created in controlInit; the play screen calls it for every action and
		 * reads its public counters for drawing and scoring.
		 */
		private cNegima myNegima;
		/**
		 * Storage buffer created in controlInit with capacity 2048; loadData and saveData seek to
		 * 0 and stream ints through it.
		 */
		private GL_Storage strg;

		private Random random = new Random();

		// コンストラクタ
		public MainThread(SurfaceHolder holder){
			// Resets shared outer fields, so a thread made after surfaceDestroyed runs at the
			// default frame period until loadData restores the saved one.
			surfaceHolder_ = holder;
			mainLoop = true;
			waitTime = WAIT_TIME;					//処理休止時間
			paint_.setTextSize(FONT_i_s_au);
			backKeyDisableFlag = false;
		}

		// メインループ開始・停止
		public void setRunning(boolean flag){
			// Called from surfaceCreated and surfaceDestroyed; the loop sees the change at its
			// next check.
			mainLoop = flag;
			if(flag == false){
				backKeyDisableFlag = false;
			}
		}

		// 実行部分
		@Override
		public void run(){
			// Seeds the frame clock and requests SC_START; the loop then runs until mainLoop is
			// cleared.
			lastTime = System.currentTimeMillis();
			changeScene(SC_START);
			while (mainLoop){

				// Updating comes before drawing, so a scene change made here is seen by doDraw in
				// the same frame, which then skips painting until the new scene's first control
				// call.
				doAction();

				try {
					// lockCanvas can return null when the surface is not available, so the finally
					// block posts only a canvas that was obtained.
					cv = surfaceHolder_.lockCanvas(null);
					synchronized (surfaceHolder_) {
						doDraw();
					}
				} finally {
					if (cv != null) {
						surfaceHolder_.unlockCanvasAndPost(cv);
					}
				}

				//休止処理
				try {
					// Fixed-period pacing: the loop sleeps until lastTime + waitTime and then
					// moves lastTime on by one period. With waitTime 45 and lastTime 1000,
					// finishing at 1030 sleeps 15 ms and sets lastTime to 1045.
					long now = System.currentTimeMillis();
					if(now < lastTime + waitTime){
						Thread.sleep((lastTime + waitTime) - now);
					} else {
						// A frame that overruns resets the clock to now, so finishing at 1060
						// makes the next deadline 1105 and no burst of frames runs to catch up.
						lastTime = now;
					}
					lastTime += waitTime;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		// ID指定でシーン切り替え
		public void changeScene(int	sceneNo){
			// Raises sceneSwitch with the new scene; that scene's control method does its one-time
			// setup on its next call while firstScene is true and ends it with firstSceneEnd.
			System.out.println("changeScene" + scene);
			scene = sceneNo;
			sceneSwitch = true;
		}
		// 最初の描画
		public boolean firstScene(){
			return sceneSwitch;
		}
		// 最初の描画終了
		public void firstSceneEnd(){
			sceneSwitch = false;
		}

		//ゲームのメイン制御（液晶に描かれていない部分の演算処理など）
		private void doAction() {
			// The play scene is tested first because it runs every frame and has no first-frame
			// setup; a scene number with no case here does nothing.
			if (scene == SC_PLAY) {
				controlPlay();
			} else {
				switch (scene) {
				case SC_START:
					controlStart();
					break;
				case SC_INIT:
					controlInit();
					break;
				case SC_TITLE:
					controlTitle();
					break;
				case SC_GAMEOVER:
					controlGameOver();
					break;
				case SC_SCORE:
					controlScore();
					break;
				case SC_OPTION:
					controlOption();
					break;
				case SC_README_EASY:
					controlReadMeEasy();
					break;
				case SC_SPECIAL:
					controlSpecial();
					break;
				case SC_LINK:
					controlLink();
					break;
				}
			}
		}

		//ゲームの描画処理
		private void doDraw() {
			//倍率合わせだけ
			if(KAKUDAI_FIT == 1){ cv.scale(KAKUDAI_SCALE,KAKUDAI_SCALE); }

			// Fit mode scales the whole canvas first, so every helper below draws in base units.
			// The play screen is always painted, while other scenes wait for their control
			// method's setup, since their images and texts are prepared there.
			if (scene == SC_PLAY) {
				paintPlay();
			} else {
				//シーン初期化前は描画しない
				if (firstScene()) {
					return;
				}
				switch (scene) {
				case SC_START:
					paintStart();
					break;
				case SC_INIT:
					paintInit();
					break;
				case SC_TITLE:
					paintTitle();
					break;
				case SC_GAMEOVER:
					paintGameOver();
					break;
				case SC_SCORE:
					paintScore();
					break;
				case SC_OPTION:
					paintOption();
					break;
				case SC_README_EASY:
					paintReadMeEasy();
					break;
				case SC_SPECIAL:
					paintSpecial();
					break;
				case SC_LINK:
					paintLink();
					break;
				}
			}

			// Paints black over the areas above, below, left and right of the base layout,
			// covering anything a screen drew past its edges.
			setColor(0, 0, 0);
			//上
			fillRect(originX*-1, originY*-1,KEITAI_BASE_X + (originX * 2), originY);
			//下
			fillRect(originX*-1, KEITAI_BASE_Y,KEITAI_BASE_X + (originX * 2), originY);
			//左
			fillRect(originX*-1, originY*-1, originX, KEITAI_BASE_Y + (originY * 2));
			//右
			fillRect(KEITAI_BASE_X, originY*-1, originX, KEITAI_BASE_Y + (originY * 2));

		    // The soft-key bar takes the bottom 40 units of the layout; the two buttons sit at x 5
		    // and 138 with labels from SoftKeyLabel.
		    drawImage(imgZ,0,KEITAI_BASE_Y-40);
		    drawImage(imgSoftKey,5,KEITAI_BASE_Y-35);
			drawString(SoftKeyLabel[0],17,KEITAI_BASE_Y-31);
		    drawImage(imgSoftKey,138,KEITAI_BASE_Y-35);
			drawString(SoftKeyLabel[1],150,KEITAI_BASE_Y-31);

		}

		// 色設定
		private void setColor(int color) {
			paint_.setColor(color);
		}

		// 色設定
		private void setColor(int cRed, int cGreen, int cBlue) {
			paint_.setColor(Color.argb(255, cRed, cGreen, cBlue)); // 不透明
		}

		// 色設定
		private void setColor(int alpha, int cRed, int cGreen, int cBlue) {
			paint_.setColor(Color.argb(alpha, cRed, cGreen, cBlue));
		}

		// 矩形描画
		private void fillRect(int x, int y, int w, int h) {
			// 座標指定
			x *= KEITAI_KAKUDAI;
			y *= KEITAI_KAKUDAI;
			w *= KEITAI_KAKUDAI;
			h *= KEITAI_KAKUDAI;
			// 描画
			paint_.setStyle(Paint.Style.FILL); // 領域を塗り潰す
			// Base values are multiplied by the integer factor and then offset by the origin; with
			// factor 2 and origin (0, 120), (10, 20, 30, 40) fills x 20 to 80 and y 160 to 240.
			dstRect.set(originX + x, originY + y, originX + x + w, originY + y + h); // Rect, 座標セット
			cv.drawRect(dstRect, paint_);
		}

		/**
		 * Fills from (0, 0) to the surface's pixel size without origin or integer factor, covering
		 * the whole surface; in fit mode the scaled canvas makes the filled area larger than the
		 * surface.
		 */
		private void fillRectCLS() {
			//倍率は無視して画面全体描画
			paint_.setStyle(Paint.Style.FILL); // 領域を塗り潰す
			dstRect.set(0, 0,
						screenWidth,
						screenHeight);
			cv.drawRect(dstRect, paint_);
		}


		// 矩形フレーム描画
		private void drawRect(int x, int y, int w, int h) {
			// 座標指定
			x *= KEITAI_KAKUDAI;
			y *= KEITAI_KAKUDAI;
			w *= KEITAI_KAKUDAI;
			h *= KEITAI_KAKUDAI;
			// 描画
			paint_.setStyle(Paint.Style.STROKE); // 領域の輪郭線のみ描画
			// Same mapping as fillRect, but only the outline is stroked.
			dstRect.set(originX + x, originY + y, originX + x + w, originY + y + h); // Rect, 座標セット
			cv.drawRect(dstRect, paint_);
		}

		// 円弧描画
		private void fillArc(int x, int y, int w, int h, int start, int end) {
			// 座標指定
			x *= KEITAI_KAKUDAI;
			y *= KEITAI_KAKUDAI;
			w *= KEITAI_KAKUDAI;
			h *= KEITAI_KAKUDAI;
			// 描画
			paint_.setStyle(Paint.Style.FILL);
			// Canvas.drawArc reads its third argument as a sweep in degrees measured from start,
			// so end is used as a sweep.
			dstRectF.set(x, y, x + w, y + h);
			cv.drawArc(dstRectF, start, end, false, paint_);
		}

		// 文字サイズ設定
		private void setFont(int TxSize) {
			// Text size grows with the integer factor, e.g. 12 becomes 24 at factor 2; in fit mode
			// the canvas scale enlarges it instead.
			TxSize *= KEITAI_KAKUDAI;
			paint_.setTextSize(TxSize);
		}

		// 文字アンチエイリアス設定
		private void setFontAntiAlias(boolean TxAntiAlias) {
			paint_.setAntiAlias(TxAntiAlias);
		}

		/**
		 * At factor 1 the bitmap is returned unchanged; otherwise a filtered copy enlarged by the
		 * factor is made, e.g. 50×50 becomes 100×100 at factor 2. Every image passes through here,
		 * so sheet offsets in drawImage are scaled by the same factor.
		 */
		private Bitmap ScaleImage(Bitmap img){
			Matrix matrix ;
			int w,h;
			matrix = new Matrix();
			if(KEITAI_KAKUDAI != 1){
				matrix.postScale(KEITAI_KAKUDAI, KEITAI_KAKUDAI);
				w = img.getWidth();
				h = img.getHeight();
				img = Bitmap.createBitmap(img, 0, 0, w, h, matrix, true);
			}
			return img;
		}

		// 画像描画イメージ単体
		private void drawImage(Bitmap img, int x, int y) {
			// 座標指定
			x *= KEITAI_KAKUDAI;
			// The bitmap is drawn at its own size, already enlarged by ScaleImage, so only the
			// position is scaled here.
			y *= KEITAI_KAKUDAI;
			// 描画
			cv.drawBitmap(img, originX + x, originY + y, null);
		}

		// 画像描画イメージパーツ
		private void drawImage(Bitmap img, int dx, int dy, int sx, int sy, int w, int h) {
			// 座標指定
			dx *= KEITAI_KAKUDAI;
			// Source offsets are scaled too, because the sheet was enlarged by ScaleImage; at
			// factor 2 a 50-unit cell at (50, 100) reads pixels 100 to 200 by 200 to 300.
			dy *= KEITAI_KAKUDAI;
			sx *= KEITAI_KAKUDAI;
			sy *= KEITAI_KAKUDAI;
			w *= KEITAI_KAKUDAI;
			h *= KEITAI_KAKUDAI;
			// Rect,座標セット
			srcRect.set(sx, sy, sx + w, sy + h);
			dstRect.set(originX + dx, originY + dy, originX + dx + w, originY + dy + h);
			// 描画
			cv.drawBitmap(img, srcRect, dstRect, null);
		}

		// 文字列描画
		private void drawString(String text, int x, int y) {
			// 座標指定
			x *= KEITAI_KAKUDAI;
			// The position is scaled by the integer factor; text size is set separately through
			// setFont.
			y *= KEITAI_KAKUDAI;
			// 描画
			cv.drawText(text, originX + x, originY + y - paint_.ascent(), paint_); // -paint_.ascent()で文字列表示位置の左上基準に設定
		}

		public int rand(int n) {
			// The unsigned shift makes the random int non-negative, so the result is 0 to n-1; n
			// must be positive, as 0 throws ArithmeticException.
			return (random.nextInt() >>> 1) % n;
		}

		/**
		 * Clears every touch flag and position, so a press or release left over from the previous
		 * screen does not trigger an item on the new one; most screens call it in their first
		 * frame.
		 */
		private void Init_TouchEvent() {
			moveFlag = false;
			touchFlag = false;
			touchOFF_Flag = false;
			moveX = 0;
			moveY = 0;
			touchX = 0;
			touchY = 0;
		}

		//---------------------------------------------------------------------------
		// タッチ関連
		//---------------------------------------------------------------------------
		// タッチ判定
		private boolean isTouch() {
			// Reading the flag clears it, so each press is reported to only one caller. A second
			// isTouch in the same frame returns false. Only a set flag is cleared, so a press that
			// comes between the read and the clear is kept for the next frame.
			boolean flag = touchFlag;
			// ガイド表示切り替え(タッチ画面で操作)
			if (flag) {
				touchFlag = false;
				useTouchGuide = true;
			}
			return flag;
		}

		// タッチ範囲判定
		private boolean isTouchRect(int x, int y, int w, int h) {
			// 座標調整
			x *= KEITAI_KAKUDAI;
			y *= KEITAI_KAKUDAI;
			w *= KEITAI_KAKUDAI;
			h *= KEITAI_KAKUDAI;
			// Converts a base rectangle to surface pixels (integer factor, canvas scale, touch
			// origin) and tests the press position with edges included. At scale 2.0 with touch
			// origin (0, 120), (175, 85, 80, 40) covers x 350 to 510 and y 290 to 370.
			int rx = (int)(x * KAKUDAI_SCALE) + originTouchX;
			int	ry = (int)(y * KAKUDAI_SCALE) + originTouchY;
			int rw = (int)(w * KAKUDAI_SCALE);
			int rh = (int)(h * KAKUDAI_SCALE);
			return rx <= touchX && touchX <= rx + rw && ry <= touchY && touchY <= ry + rh;
		}

		// タッチ離し判定
		private boolean isTouchOFF() {
			// Consumes a release the way isTouch consumes a press: true once, then false until the
			// next release.
			boolean flag = touchOFF_Flag;
			if (flag) { touchOFF_Flag = false; }
			return flag;
		}
		// タッチ離し範囲判定
		private boolean isTouchOFFRect(int x, int y, int w, int h) {
			// Tests the last move position, which is also where the finger was lifted; it does not
			// consume the release flag, so callers pair it with isTouchOFF.
			return pressRect(x, y, w, h);
		}

		// プレス範囲判定
		private boolean pressRect(int x, int y, int w, int h) {
			// 座標変換
			x *= KEITAI_KAKUDAI;
			y *= KEITAI_KAKUDAI;
			w *= KEITAI_KAKUDAI;
			h *= KEITAI_KAKUDAI;

			int rx = (int)(x * KAKUDAI_SCALE) + originTouchX;
			int	ry = (int)(y * KAKUDAI_SCALE) + originTouchY;
			int rw = (int)(w * KAKUDAI_SCALE);
			int rh = (int)(h * KAKUDAI_SCALE);

			// Same conversion as isTouchRect but against the current finger position, so it
			// follows a drag; adjacent rows share an edge, and on a boundary the later check in
			// the caller wins.
			return rx <= moveX && moveX <= rx + rw && ry <= moveY && moveY <= ry + rh;
		}

		//---------------------------------------------------------------------------
		// キー関連
		//---------------------------------------------------------------------------

		// 押す
		private boolean pushAny() {
			boolean flag;
			// Reports and consumes any pending key press except BACK, which is left for pushBack.
			if (pressKey == KeyEvent.KEYCODE_BACK) { flag = false; } else { flag = true; }
			if (pushFlag && flag) {
				pushFlag = false;
				useTouchGuide = false;
				return true;
			} else {
				return false;
			}
		}

		// ↑選択
		private boolean pressUp() {
			// The press readers report a key while it is held and do not consume it; the matching
			// push readers report it once by also requiring and clearing pushFlag.
			if (pressKey == KeyEvent.KEYCODE_DPAD_UP) {
				useTouchGuide = false;
				return true;
			} else {
				return false;
			}
		}

		private boolean pushUp() {
			if (pushFlag && pressUp()) {
				pushFlag = false;
				return true;
			} else {
				return false;
			}
		}

		// ↓選択
		private boolean pressDown() {
			if (pressKey == KeyEvent.KEYCODE_DPAD_DOWN) {
				useTouchGuide = false;
				return true;
			} else {
				return false;
			}
		}

		private boolean pushDown() {
			if (pushFlag && pressDown()) {
				pushFlag = false;
				return true;
			} else {
				return false;
			}
		}

		// ←選択
		private boolean pressLeft() {
			if (pressKey == KeyEvent.KEYCODE_DPAD_LEFT) {
				useTouchGuide = false;
				return true;
			} else {
				return false;
			}
		}

		private boolean pushLeft() {
			if (pushFlag && pressLeft()) {
				pushFlag = false;
				return true;
			} else {
				return false;
			}
		}

		// →選択
		private boolean pressRight() {
			if (pressKey == KeyEvent.KEYCODE_DPAD_RIGHT) {
				useTouchGuide = false;
				return true;
			} else {
				return false;
			}
		}

		private boolean pushRight() {
			if (pushFlag && pressRight()) {
				pushFlag = false;
				return true;
			} else {
				return false;
			}
		}

		// 決定
		private boolean pressSelect() {
			// Space, Enter and the D-pad centre all count as select.
			if (pressKey == KeyEvent.KEYCODE_SPACE || pressKey == KeyEvent.KEYCODE_ENTER
					|| pressKey == KeyEvent.KEYCODE_DPAD_CENTER)
			{
				useTouchGuide = false;
				return true;
			} else {
				return false;
			}
		}

		private boolean pushSelect() {
			if (pushFlag && pressSelect()) {
				pushFlag = false;
				return true;
			} else {
				return false;
			}
		}

		// 戻る
		private boolean pushBack() {
			boolean flag;
			if (pressKey == KeyEvent.KEYCODE_BACK) { flag = true; } else { flag = false; }
			if (pushFlag && flag) {
				pushFlag = false;
				useTouchGuide = false;
				return true;
			} else {
				return false;
			}
		}

		//加速度センサーチェック
		public void Check_G_Sensor(){

			// Turns the two chosen acceleration axes into calibrated angles and flips their signs
			// with SensoreXAdd and SensoreYAdd, then keeps only the dominant axis as a direction
			// code and a strength level.
			board_GX = GetG_Angle(g_acceleration[SensoreX]) - StartSensoreXY[SensoreX];
			board_GY = GetG_Angle(g_acceleration[SensoreY]) - StartSensoreXY[SensoreY];

			board_GX = board_GX * SensoreXAdd;
			board_GY = board_GY * SensoreYAdd;

		    //センサーベクターチェック
		    if (board_GY < 0){ G_Sensor_VEC = 0; } else { G_Sensor_VEC = 2; }

		    // Direction is 0 or 2 when the Y value is negative or not, replaced by 1 or 3 when the
		    // X value is negative or not and its magnitude is larger; equal magnitudes keep the Y
		    // code. E.g. X -15 and Y 5 give code 1 with strength 15.
		    if (board_GX < 0){
		        if (G_Sensor_VEC == 0){
		            if (board_GX < board_GY){
		                G_Sensor_VEC = 1;
		                G_Sensor_POW = board_GX * -1;
		            } else {
		                G_Sensor_POW = board_GY * -1;
		            }
		        } else {
		            if (board_GX < board_GY * -1){
		                G_Sensor_VEC = 1;
		                G_Sensor_POW = board_GX * -1;
		            } else {
		                G_Sensor_POW = board_GY;
		            }
		        }
		    } else {
		        if (G_Sensor_VEC == 0){
		            if (board_GX * -1 < board_GY){
		                G_Sensor_VEC = 3;
		                G_Sensor_POW = board_GX;
		            } else {
		                G_Sensor_POW = board_GY * -1;
		            }
		        } else {
		            if (board_GX * -1 < board_GY * -1){
		                G_Sensor_VEC = 3;
		                G_Sensor_POW = board_GX;
		            } else {
		                G_Sensor_POW = board_GY;
		            }
		        }
		    }
		    //強さは感度設定で段階分け
		    if (G_Sensor_POW < (5*SensoreVolume)){
		        // Strength becomes 0 below 5×SensoreVolume, 1 below 10×, otherwise 2; with the
		        // default volume 2, strength 15 gives 1 and 25 gives 2.
		        G_Sensor_POW = 0;
		    } else {
		        if (G_Sensor_POW < (10*SensoreVolume)){
		            G_Sensor_POW = 1;
		        } else {
		            G_Sensor_POW = 2;
		        }
		    }
		}

		public void goBrowser(String url){
			// The stored links begin with //, so adding the scheme gives a full link, which a view
			// intent hands to the app that opens web links.
			url = "http:" + url;
			getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}

		//---------------------------------------------------------------------------
		//起動時
		public void controlStart() {
			// First frame: a fitted scale above 2.99 switches to integer mode before the images
			// are decoded at the resulting factor. E.g. 720×1280 fits at 3.0, so it is drawn at
			// whole multiple 3 instead.
			if (firstScene()) {
				if (KAKUDAI_SCALE > 2.99f) {
					KAKUDAI_FIT = 0;
					SetOriginXY();
				}
				InitImageData();
				intG_BUF01 = 0;
				firstSceneEnd();
			}
			// Counts frames while the loading screen shows; the switch to SC_INIT comes on the
			// 20th call, about 0.9 s at 45 ms a frame.
			if (intG_BUF01 > 18) {
				changeScene(SC_INIT);
			} else {
				intG_BUF01++;
			}
		}

		public void paintStart() {
			setFont(FONT_i_s_au);
			setFontAntiAlias(true);
			setColor(255, 255, 255);
			fillRect(0, 0, DISPLAY_WIDTH, DISPLAY_HEIGHT);
			drawImage(imgTW,60,90);
			setColor(0, 0, 0);
			drawString("READY・・・",55 ,194);
			drawString("Please wait Loading",55 ,210);
		}

		//---------------------------------------------------------------------------
		//ゲーム初期化
		public void controlInit() {
			if (firstScene()) {
				// Builds the tilt table, the game object and the storage buffer, then loads saved
				// data; an exception from loadData is ignored.
				InitG_Angle();			//加速度センサー用データ作成

				myNegima = new cNegima();

				strg = new GL_Storage( 2048 );

				try {
					loadData();
				} catch (Exception e) {
				}

				// Applies the loaded BGMVolume to any player that exists.
				mute(false);

				System.gc();
				firstSceneEnd();
			}
			// Runs in the same call as the setup, so this scene lasts one frame and doDraw never
			// reaches paintInit.
			changeScene(SC_TITLE);
		}

		public void paintInit() {
		}

		//---------------------------------------------------------------------------
		//タイトル
		public void controlTitle() {
			if (firstScene()) {
				// Prepares the notice text from Frag_News, clears menu state and touches, decodes
				// the title logo into imgTW, blanks both soft keys and starts track 02.
				SetNews_strMSG();
				Select_MODE = 0;
				Cmd01Get = -1;
				Init_TouchEvent();
				PlayTimer = 0;
				imgTW = BitmapFactory.decodeResource(getResources(), R.drawable.title);
				imgTW = ScaleImage(imgTW);
				SoftKey("", 0);
				SoftKey("", 1);
				PlayBGM("02");
				intFrameCounter = 0;
				InitEFE();
				System.gc();
				firstSceneEnd();
			}
			// A release on the menu starts a 10-frame countdown, and at 1 the item named in
			// Cmd01List opens; the highlight blinks meanwhile, and a new press can still change
			// Cmd01List before it fires.
			if (intFrameCounter > 0) {
				intFrameCounter--;
				if (intFrameCounter == 1) {
					if (Cmd01List == "StartGame") {
						InitGame();
						// Normal play: 300 ticks of 10 frames, about 135 s at the default 45 ms.
						TimeLimit = 300;
						GameMode_Save = GAME_A;
						GameMode = GAME_A;
						PlayBGM("00");
						System.gc();
						changeScene(SC_PLAY);
						return;
					}
					if (Cmd01List == "Special") {
						changeScene(SC_SPECIAL);
						return;
					}
					if (Cmd01List == "Record") {
						changeScene(SC_SCORE);
						return;
					}
					if (Cmd01List == "Manual") {
						changeScene(SC_README_EASY);
						return;
					}
					if (Cmd01List == "Creators") {
						changeScene(SC_LINK);
						return;
					}
					if (Cmd01List == "Option") {
						changeScene(SC_OPTION);
						return;
					}
				}
			}
			// Every 15 frames the first free particle slot gets a new particle; when all 20 are in
			// use nothing is added.
			if (PlayTimer % 15 == 0) {
				for (int i = 0; i < EFE_MAX && !SetEFE(i); i++) {}
			}
			MoveEFE();
			if (PlayTimer < 24000) {
				PlayTimer++;
			} else {
				PlayTimer = 0;
			}
			// The menu only reacts while the exit dialog is not shown; while a notice is up, only
			// a release inside its box dismisses it.
			if (Select_MODE <= 97) {
				if (Frag_News > 0) {
					// The position is tested first, so the release flag is consumed only by a
					// release inside the notice box.
					if (isTouchOFFRect(15, 155, 210, 80) && isTouchOFF()) {
						Frag_News = 0;
					}
				} else {
					// While a finger is down, Cmd01List and Cmd01Get follow the row under it: rows
					// are 15 units high from y 120, and without unlocked special games the Special
					// row is left out and the rest move up one.
					if (moveFlag) {
						Cmd01Get = -1;
						if (isTouchOFFRect(75, 120, 120, 15)) {
							Cmd01List = "StartGame";
							Cmd01Get = 0;
						}
						if (ClearMode > 0) {
							if (isTouchOFFRect(75, 135, 120, 15)) {
								Cmd01List = "Special";
								Cmd01Get = 1;
							}
							if (isTouchOFFRect(75, 150, 120, 15)) {
								Cmd01List = "Record";
								Cmd01Get = 2;
							}
							if (isTouchOFFRect(75, 165, 120, 15)) {
								Cmd01List = "Manual";
								Cmd01Get = 3;
							}
							if (isTouchOFFRect(75, 180, 120, 15)) {
								Cmd01List = "Creators";
								Cmd01Get = 4;
							}
							if (isTouchOFFRect(75, 195, 120, 15)) {
								Cmd01List = "Option";
								Cmd01Get = 5;
							}
						} else {
							if (isTouchOFFRect(75, 135, 120, 15)) {
								Cmd01List = "Record";
								Cmd01Get = 2;
							}
							if (isTouchOFFRect(75, 150, 120, 15)) {
								Cmd01List = "Manual";
								Cmd01Get = 3;
							}
							if (isTouchOFFRect(75, 165, 120, 15)) {
								Cmd01List = "Creators";
								Cmd01Get = 4;
							}
							if (isTouchOFFRect(75, 180, 120, 15)) {
								Cmd01List = "Option";
								Cmd01Get = 5;
							}
						}
					}
					// A release starts the countdown only inside the menu block: six rows, 90
					// high, with special games, or five rows, 75 high, without.
					if (isTouchOFF()) {
						if (ClearMode > 0) {
							if (isTouchOFFRect(75, 120, 120, 90)) {
								intFrameCounter = 10;
							}
						} else if (isTouchOFFRect(75, 120, 120, 75)) {
							intFrameCounter = 10;
						}
					}
				}
			}
		}

		public void paintTitle() {
			setFont(FONT_i_s_au);
			setColor(200, 200, 200);
			fillRect(0, 0, DISPLAY_WIDTH, DISPLAY_HEIGHT);
			setColor(0, 0, 0);
			drawImage(imgBACK, 0, 0);
			drawEFE();
			int i;
			drawImage(imgTW, 30, 50);
			// One menu image per row; the row under the finger is skipped 3 frames in 10 so it
			// blinks. Without special games imgMenu[1] is not drawn and later items move up a row.
			if (ClearMode > 0) {
				for (i = 0; i < 6; i++) {
					if (Cmd01Get != i || PlayTimer % 10 < 7) {
						drawImage(imgMenu[i], 75, i * 15 + 120);
					}
				}
			} else {
				if (Cmd01Get != 0 || PlayTimer % 10 < 7) {
					drawImage(imgMenu[0], 75, 120);
				}
				for (i = 2; i < 6; i++) {
					if (Cmd01Get != i || PlayTimer % 10 < 7) {
						drawImage(imgMenu[i], 75, (i - 1) * 15 + 120);
					}
				}
			}
			// Exit dialog: a blue box marks the choice, at x 68 for Select_MODE 98 and 128 for 99,
			// and disappears 2 frames in 15.
			if (Select_MODE > 97) {
				drawFR(45, 138, 150, 50);
				if (intFrameCounter % 15 < 13) {
					setColor(32, 32, 160);
					fillRect((Select_MODE - 98) * 60 + 68, 162, 43, 18);
				}
				setColor(255, 255, 255);
				drawString("ゲームを終了しますか", 60, 148);
				drawString("  は  い    いいえ", 60, 165);
			} else if (Frag_News > 0) {
				drawFR(15, 155, 210, 80);
				setColor(255, 255, 255);
				drawString(strMSG[10], 20, 162);
				drawString(strMSG[11], 20, 180);
				drawString(strMSG[12], 20, 198);
				drawString(strMSG[13], 20, 216);
			}
			drawCursol();
		}

		//---------------------------------------------------------------------------
		//ゲーム本編
		public void controlPlay() {
			// While not paused all timers advance; while paused only touches are handled.
			if (PlayPauseMode == 0) {
				if (PlayTimer < 24000) {
					PlayTimer++;
				} else {
					PlayTimer = 0;
				}
				if (GameOverCount == 0) {
					// TimeLimit drops once per 10 frames while it is 0 or more: track 01 starts at
					// 100, and at 0 the round ends and track 03 starts.
					if (PlayTimer % 10 == 0 && TimeLimit > -1) {
						TimeLimit--;
						if (TimeLimit == 100) {
							PlayBGM("01");
						}
						if (TimeLimit == 0) {
							GameOverCount = 1;
							PlayBGM("03");
						}
					}
					if (AnyKey_CNT > 0) {
						AnyKey_CNT--;
					}
					if (MessageWaitCount > 0) {
						MessageWaitCount--;
					}
					if (intEFEComboCounter > 0) {
						intEFEComboCounter--;
					}
					// Game D ends the round on the first miss of any kind counted by myNegima.
					if (GameMode == GAME_D && (myNegima.CNT_MissCut > 0 || myNegima.CNT_MissJudgment > 0
							|| myNegima.CNT_PushNegima > 0)) {
						GameOverCount = 1;
					}
				}
				// myNegima.Count runs every unpaused frame, including after the round has ended.
				myNegima.Count();
				// GameOverCount rises by one per frame to at most 100; touches move on to the
				// result only once it passes 50.
				if (GameOverCount > 0) {
					GameOverCount++;
					if (GameOverCount > 100) {
						GameOverCount = 100;
					}
				}
				if (HintCounter > 0) {
					HintCounter--;
				}
			}
			// A press is handled by at most one zone: the first zone containing it acts and
			// returns, so the order below settles overlaps.
			if (isTouch()) {
				if (PlayPauseMode == 0) {
					if (GameOverCount == 0) {
						//ネギ
						if (isTouchRect(175, 85, 80, 40)) {
							// While myNegima.isNagaNegi is true the leek must be cut first:
							// touching it then costs a point, counts a cut miss, breaks the combo
							// and points the hint at the scissors with HintCode 2.
							if (!myNegima.isNagaNegi()) {
								// A false result from MakeNegima shows the full-skewer message; on
								// success RandomNaganegi(25) is called and any hint is cleared.
								if (!myNegima.MakeNegima(1)) {
									// Japanese is chosen only when the default locale equals
									// Locale.JAPAN exactly; every other locale gets English.
									if (Locale.JAPAN.equals(Locale.getDefault())) {
										strMSG[0] = "串がいっぱい";
										strMSG[1] = "だよ";
									} else {
										strMSG[0] = "oops...";
										strMSG[1] = "Skewer is full!";
									}
									SetMessageWaitCount();
									playSE(4, 1);
								} else {
									myNegima.RandomNaganegi(25);
									HintCounter = 0;
									playSE(2, 1);
								}
							} else {
								if (Locale.JAPAN.equals(Locale.getDefault())) {
									strMSG[0] = "長ネギはハサミ";
									strMSG[1] = "でカットしてね";
								} else {
									strMSG[0] = "Japanese Leek!";
									strMSG[1] = "Touch [Scissors]";
								}
								myNegima.AddScore(-1);
								SetMessageWaitCount();
								playSE(4, 1);
								myNegima.CNT_MissCut++;
								myNegima.BreakCombo();
								HintCounter = HINT_WAIT;
								HintCode = 2;
							}
							AnyKey_CNT = AnyKey_WAIT;
							return;
						}
						//トリ
						if (isTouchRect(175, 140, 80, 40)) {
							HintCounter = 0;
							if (!myNegima.MakeNegima(2)) {
								if (Locale.JAPAN.equals(Locale.getDefault())) {
									strMSG[0] = "串がいっぱい";
									strMSG[1] = "だよ";
								} else {
									strMSG[0] = "oops...";
									strMSG[1] = "Skewer is full!";
								}
								SetMessageWaitCount();
								playSE(4, 1);
							} else {
								playSE(2, 1);
							}
							AnyKey_CNT = AnyKey_WAIT;
							return;
						}
						//ハサミ
						if (isTouchRect(175, 15, 80, 54)) {
							// A useful cut adds 3 points; a cut when none was needed shows a
							// message without changing the score.
							if (!myNegima.CutNegi()) {
								if (Locale.JAPAN.equals(Locale.getDefault())) {
									strMSG[0] = "ネギきらなくて";
									strMSG[1] = "よかったのに…";
								} else {
									strMSG[0] = "The cut";
									strMSG[1] = "      was useless.";
								}
								SetMessageWaitCount();
								playSE(4, 1);
							} else {
								myNegima.AddScore(3);
								HintCounter = 0;
								playSE(2, 1);
							}
							AnyKey_CNT = AnyKey_WAIT;
							return;
						}
						//ゴミ箱
						if (isTouchRect(180, 185, 60, 40)) {
							// The trash sound plays only when fewer than 4 pieces are on the
							// skewer; PushNegima is called either way.
							if (myNegima.negima_counter < 4) {
								playSE(3, 1);
							}
							HintCounter = 0;
							myNegima.PushNegima();
							AnyKey_CNT = AnyKey_WAIT;
							return;
						}
						//作成ネギマ
						if (isTouchRect(80, 50, 65, 115) || isTouchRect(145, 110, 20, 50)) {
							HintCounter = 0;
							// The built skewer is two rectangles; touching it submits to Judgment,
							// then a new question is drawn in the style of the mode and the skewer
							// is emptied.
							if (myNegima.Judgment()) {
								playSE(0, 1);
								// In game D a correct skewer refills the timer to 10 ticks, 100
								// frames.
								if (GameMode == GAME_D) {
									TimeLimit = 10;
								}
							} else {
								playSE(1, 1);
							}
							if (GameMode == GAME_C) {
								myNegima.ResetQuestionNegi();
							} else if (GameMode == GAME_E) {
								myNegima.ResetQuestionNegimaOnly();
							} else {
								myNegima.ResetQuestion();
							}
							myNegima.ResetAnser();
							AnyKey_CNT = AnyKey_WAIT;
							return;
						}
					} else if (GameOverCount > 50) {
						// After the round ends, a touch moves to the result screen once
						// GameOverCount is above 50, about 2.3 s after the end.
						changeScene(SC_GAMEOVER);
						return;
					}
				} else if (isTouchRect(10, 10, 200, 200)) {
					// Paused: only a touch inside (10, 10, 200, 200) resumes play.
					PlayPauseMode = 0;
					return;
				}
			}
			// Soft keys act on release: on this screen the left key toggles pause and the right
			// key shows a hint.
			if (isTouchOFF()) {
				PushOFFSoftKey1();
				PushOFFSoftKey2();
			}
		}

		public void paintPlay() {
			setColor(0, 0, 0);
			fillRect(0, 0, DISPLAY_WIDTH, DISPLAY_HEIGHT);
			drawImage(imgBACK, 0, 0);
			// Four copies of the wall image, offset by PlayTimer mod 240 with -240 shifts, scroll
			// diagonally one unit per frame and wrap every 240 frames. PlayTimer 250 puts them at
			// (10, 10), (-230, 10), (10, -230) and (-230, -230).
			drawImage(imgNegiccoWall, PlayTimer % 240 + 0, PlayTimer % 240 + 0);
			drawImage(imgNegiccoWall, PlayTimer % 240 - 240, PlayTimer % 240 + 0);
			drawImage(imgNegiccoWall, PlayTimer % 240 + 0, PlayTimer % 240 - 240);
			drawImage(imgNegiccoWall, PlayTimer % 240 - 240, PlayTimer % 240 - 240);
			drawImage(imgTimer, 165, 10);
			if (TimeLimit > -1) {
				drawNumber(TimeLimit, 140, 10, 0);
			}
			drawImage(imgWord1, 5, 10, 0, 0, 84, 16);
			drawNumber(myNegima.Score, 55, 10, 0);
			if (PlayPauseMode == 0) {
				//お題
				int dx = 5;
				int dy = 40;
				drawImage(imgKushi, 14, dy);
				int i;
				// Pieces are drawn from the last index down to 0, so lower indices cover higher
				// ones; each is a 50×50 cell of imgToriNegi, column from the KOGE value and row
				// from the piece type, stepping 10 right and 20 down per index.
				for (i = cNegima.MAX_negima - 1; i >= 0; i--) {
					drawImage(imgToriNegi, dx + i * 10, i * 20 + dy, myNegima.negimaOdaiKOGE[i] * 50,
							myNegima.negimaOdai[i] * 50, 50, 50);
				}
				// Redraws the top 18 units of the skewer image over the pieces.
				drawImage(imgKushi, 14, dy, 0, 0, 75, 18);
				//作成
				dx = 75;
				dy = 40;
				drawImage(imgKushi, 84, dy);
				for (i = cNegima.MAX_negima - 1; i >= 0; i--) {
					drawImage(imgToriNegi, dx + i * 10, i * 20 + dy, myNegima.negimaKOGE[i] * 50,
							myNegima.negima[i] * 50, 50, 50);
				}
				// Here the redrawn part grows with negima_counter: a counter of 2 gives 78 units.
				drawImage(imgKushi, 84, dy, 0, 0, 75, (myNegima.negima_counter + 1) * 20 + 18);
				// The leek image row is NegiLength-1, so length 1 uses the top row.
				drawImage(imgNegi, 170, 65, 0, (myNegima.NegiLength - 1) * 50, 50, 50);
				drawImage(imgArrow, 200, 95, 66, 0, 22, 22);
				drawImage(imgTori, 170, 130);
				drawImage(imgArrow, 200, 150, 66, 0, 22, 22);
				drawImage(imgHasami, 195, 40);
				drawImage(imgGomi, 197, 190);
				// A removed piece flies along a line while CNT_REMOVE is positive: x = 145 - 2×CNT
				// and y = 240 - 10×CNT.
				if (myNegima.CNT_REMOVE > 0) {
					drawImage(imgToriNegi, 125 - myNegima.CNT_REMOVE * 2 + 20, 140 - myNegima.CNT_REMOVE * 10 + 100,
							myNegima.negimaRemoveKOGE * 50, myNegima.negimaRemove * 50, 50, 50);
				}
				drawImage(imgCorner, 14, 145, 0, 0, 48, 48);
				drawImage(imgCorner, 89, 145, 0, 0, 48, 48);
				setColor(217, 162, 180);
				drawString("お題", 19, 171);
				drawString("作成", 94, 171);
				setColor(188, 91, 124);
				drawString("お題", 21, 173);
				drawString("作成", 96, 173);
				setColor(255, 255, 255);
				drawString("お題", 20, 172);
				drawString("作成", 95, 172);
				if (EFECT_ON == 1) {
					if (myNegima.CNT_VIEW > 0) {
						// Negative score changes use the third digit set and move up, others use
						// the second set and move down; drawNumber gets a non-negative value
						// either way.
						if (myNegima.PreScore < 0) {
							drawNumber(myNegima.PreScore * -1, 10, 130 - myNegima.CNT_VIEW * 2, 2);
						} else {
							drawNumber(myNegima.PreScore, 20, myNegima.CNT_VIEW * 2 + 60, 1);
						}
					}
					// The combo banner appears above a combo of 4 and is hidden 4 frames in 20.
					if (myNegima.ComboCount > 4 && PlayTimer % 20 < 16) {
						drawImage(imgWord1, 65, 33, 0, 16, 84, 16);
						drawNumber(myNegima.ComboCount, 95, 33, 0);
					}
				}
				// The pointer circles the hint target: HintCounter mod 12 picks one of the 12
				// offsets, so 60 frames give five turns.
				if (HintCounter > 0) {
					drawImage(imgPoint, HintPointX[HintCode] + HintCircleX[HintCounter % 12],
							HintPointY[HintCode] + HintCircleY[HintCounter % 12]);
				}
				drawImage(imgWord1, 25, 198, 0, 16, 84, 16);
				drawNumber(myNegima.ComboCount, 55, 198, 0);
				drawImage(imgWord1, 25, 217, 0, 32, 84, 16);
				drawNumber(myNegima.MAXCombo, 55, 217, 0);
				// After the round the game-over image slides down with GameOverCount, and the
				// message bubble is no longer drawn.
				if (GameOverCount > 0) {
					drawImage(imgGameOver, 75, GameOverCount - 30);
					return;
				}
				setColor(0, 20, 60);
				// Message sequence: from 40 to 26 the chick rises 2 units a frame from y 210 to
				// 182; from 25 down it stands at 180 under the bubble showing strMSG 0 and 1.
				if (MessageWaitCount > 0) {
					intG_BUF01 = 30;
					intG_BUF02 = 140;
					if (MessageWaitCount > 25) {
						drawImage(imgHiyoko[hiyoNO], intG_BUF01, intG_BUF02 + 40 + (MessageWaitCount - 25) * 2);
						return;
					}
					drawImage(imgFukidashi, intG_BUF01, intG_BUF02);
					drawString(strMSG[0], intG_BUF01 + 8, intG_BUF02 + 6);
					drawString(strMSG[1], intG_BUF01 + 8, intG_BUF02 + 21);
					drawImage(imgHiyoko[hiyoNO], intG_BUF01, intG_BUF02 + 40);
				}
				return;
			}
			// Paused view: the header, timer and score drawn above stay, with the pause box over
			// them.
			drawFR(70, 100, 100, 40);
			drawString("P A U S E", 95, 113);
		}

		//---------------------------------------------------------------------------
		//ゲームオーバー（結果表示）
		public void controlGameOver() {
			// One-time result handling: medals are judged only for GAME_A, the score is ranked in
			// the column of GameMode_Save, and everything is saved before the result shows.
			if (firstScene()) {
				Init_TouchEvent();
				intFrameCounter = 0;
				imgTW = BitmapFactory.decodeResource(getResources(), R.drawable.result);
				imgTW = ScaleImage(imgTW);
				if (GameMode_Save == GAME_A) {
					SetSTATUS();
				}
				SetHiScore(GameMode_Save);
				try {
					saveData();
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("失敗");
				}
				InitEFE();
				System.gc();
				firstSceneEnd();
			}
			// Particles spawn every 8 frames here, faster than on the title screen.
			if (intFrameCounter % 8 == 0) {
				for (int i = 0; i < EFE_MAX && !SetEFE(i); i++) {}
			}
			MoveEFE();
			intFrameCounter++;
			// Wrapping to 100 keeps the counter above 10, so touches stay accepted after a long
			// wait.
			if (intFrameCounter > 1000) {
				intFrameCounter = 100;
			}
			// isTouch is not reached in the first 10 frames, so a press made then is kept and acts
			// on frame 11.
			if (intFrameCounter > 10 && isTouch()) {
				changeScene(SC_TITLE);
			}
		}

		public void paintGameOver() {
			setFont(FONT_i_s_au);
			setColor(255, 255, 255);
			fillRect(0, 0, DISPLAY_WIDTH, DISPLAY_HEIGHT);
			drawEFE();
			setColor(0, 0, 0);
			drawImage(imgTW, 58, 50);
			if (Locale.JAPAN.equals(Locale.getDefault())) {
				// StringSpacerNum pads each number to 7 characters so the values line up.
				drawString("今回のスコア    " + StringSpacerNum(myNegima.Score) + "点", 45, 100);
				drawString("  最大コンボ    " + StringSpacerNum(myNegima.MAXCombo) + "回", 45, 120);
				drawString("  ねぎまの数    " + StringSpacerNum(myNegima.Kushi) + "本", 45, 135);
			} else {
				drawString("  Score         " + StringSpacerNum(myNegima.Score) + "Point", 45, 100);
				drawString("  MAX Combo     " + StringSpacerNum(myNegima.MAXCombo) + "Times", 45, 120);
				drawString("  NEGIMA Count  " + StringSpacerNum(myNegima.Kushi) + "Piece", 45, 135);
			}
		}

		//---------------------------------------------------------------------------
		//記録画面
		public void controlScore() {
			// Starts on the GAME_A page; the right key reads Next only when special games are
			// unlocked, and track 04 plays.
			if (firstScene()) {
				Init_TouchEvent();
				Select_MODE = 0;
				Cmd01Get = -1;
				intFrameCounter = 0;
				SoftKey("Back", 0);
				if (ClearMode > 0) {
					SoftKey("Next", 1);
				} else {
					SoftKey("", 1);
				}
				PlayBGM("04");
				firstSceneEnd();
			}
			if (intFrameCounter < 1000) {
				intFrameCounter++;
			}
			if (PlayTimer < 24000) {
				PlayTimer++;
			} else {
				PlayTimer = 0;
			}
			// Dragging highlights the rank row under the finger; rows are 16 apart from y 26, and
			// rows 6 to 10 exist only on pages other than GAME_A.
			if (moveFlag) {
				Cmd01Get = -1;
				if (pressRect(40, 26, 160, 15)) {
					Cmd01Get = 0;
				}
				if (pressRect(40, 42, 160, 15)) {
					Cmd01Get = 1;
				}
				if (pressRect(40, 58, 160, 15)) {
					Cmd01Get = 2;
				}
				if (pressRect(40, 74, 160, 15)) {
					Cmd01Get = 3;
				}
				if (pressRect(40, 90, 160, 15)) {
					Cmd01Get = 4;
				}
				if (Select_MODE != 0) {
					if (pressRect(40, 106, 160, 15)) {
						Cmd01Get = 5;
					}
					if (pressRect(40, 122, 160, 15)) {
						Cmd01Get = 6;
					}
					if (pressRect(40, 138, 160, 15)) {
						Cmd01Get = 7;
					}
					if (pressRect(40, 154, 160, 15)) {
						Cmd01Get = 8;
					}
					if (pressRect(40, 170, 160, 15)) {
						Cmd01Get = 9;
					}
				}
			}
			// Back steps to the previous page, or to the title from the first; Next steps forward
			// until the page equals ClearMode.
			if (isTouchOFF()) {
				PushOFFSoftKey1();
				PushOFFSoftKey2();
			}
		}

		public void paintScore() {
			setFont(FONT_i_s_au);
			setColor(255, 255, 255);
			fillRect(0, 0, DISPLAY_WIDTH, DISPLAY_HEIGHT);
			setColor(0, 0, 0);
			// The GAME_A page lists 5 ranks and leaves room for the medal grid; other pages list
			// all 10.
			if (Select_MODE == 0) {
				drawString(" * NEGIMA  SCORE RANKING *", 40, 8);
				intG_BUF01 = 5;
			} else if (Select_MODE == 1) {
				drawString(" * GAME-B  SCORE RANKING *", 40, 8);
				intG_BUF01 = 10;
			} else if (Select_MODE == 2) {
				drawString(" * GAME-C  SCORE RANKING *", 40, 8);
				intG_BUF01 = 10;
			} else if (Select_MODE == 3) {
				drawString(" * GAME-D  SCORE RANKING *", 40, 8);
				intG_BUF01 = 10;
			} else {
				drawString(" * GAME-E  SCORE RANKING *", 40, 8);
				intG_BUF01 = 10;
			}
			int i;
			for (i = 0; i < intG_BUF01; i++) {
				if (Cmd01Get != i || PlayTimer % 10 < 7) {
					drawString(StringSpacer(i + 1) + (i + 1) + " : "
							+ StringSpacer(GameScore[i][Select_MODE]) + GameScore[i][Select_MODE], 40, i * 16 + 26);
				}
			}
			if (Select_MODE == 0) {
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					drawString("称号", 15, 114);
				} else {
					drawString("MEDAL", 15, 114);
				}
				for (i = 0; i < 3; i++) {
					for (int j = 0; j < 3; j++) {
						// Medal index is row×3 + column, and any non-zero STATUS shows the name in
						// the current language.
						if (STATUS[i * 3 + j] == 0) {
							drawString("－－－－－", j * 70 + 25, i * 16 + 130);
						} else if (Locale.JAPAN.equals(Locale.getDefault())) {
							drawString(strSTATUS[i * 3 + j], j * 70 + 25, i * 16 + 130);
						} else {
							drawString(strSTATUS_E[i * 3 + j], j * 70 + 25, i * 16 + 130);
						}
					}
				}
			}
			// Details of the highlighted rank, read from the same [rank][mode] cells.
			if (Cmd01Get > -1) {
				drawFR(10, 185, 220, 49);
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					drawString("得    点:" + StringSpacerNum(GameScore[Cmd01Get][Select_MODE]), 20, 189);
					drawString("串 本 数:" + StringSpacerNum(GameKushi[Cmd01Get][Select_MODE]), 20, 204);
					drawString("最大ｺﾝﾎﾞ:" + StringSpacerNum(GameMAXCombo[Cmd01Get][Select_MODE]), 20, 219);
					drawString("葱 失 敗:" + StringSpacerNum(GameMissNegi[Cmd01Get][Select_MODE]), 125, 189);
					drawString("他 失 敗:" + StringSpacerNum(GameMissAny[Cmd01Get][Select_MODE]), 125, 204);
				} else {
					drawString("Score   :" + StringSpacerNum(GameScore[Cmd01Get][Select_MODE]), 20, 189);
					drawString("piece   :" + StringSpacerNum(GameKushi[Cmd01Get][Select_MODE]), 20, 204);
					drawString("MaxCombo:" + StringSpacerNum(GameMAXCombo[Cmd01Get][Select_MODE]), 20, 219);
					drawString("Cut Miss:" + StringSpacerNum(GameMissNegi[Cmd01Get][Select_MODE]), 125, 189);
					drawString("Any Miss:" + StringSpacerNum(GameMissAny[Cmd01Get][Select_MODE]), 125, 204);
				}
			}
			drawCursol();
		}

		//---------------------------------------------------------------------------
		//遊び方
		public void controlReadMeEasy() {
			// Fills strMSG 0 to 12 with the instructions and 20 and 21 with the two link labels in
			// the device's language.
			if (firstScene()) {
				Init_TouchEvent();
				intFrameCounter = 0;
				SoftKey("Back", 0);
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					strMSG[0] = "お題ネギマにあわせておなじ";
					strMSG[1] = "ネギマを作ってね";
					strMSG[2] = "";
					strMSG[3] = "（そうさ ほうほう）";
					strMSG[4] = "  ・ねぎタッチ：ネギを串刺し";
					strMSG[5] = "  ・にくタッチ：ニクを串刺し";
					strMSG[6] = "  完成したら作成ネギマにタッチ";
					strMSG[7] = "";
					strMSG[8] = "（ちゅうい じこう）";
					strMSG[9] = "  ・長ネギになったらハサミ";
					strMSG[10] = "  ・まちがえたらゴミ箱";
					strMSG[11] = "";
					strMSG[12] = "ねぎま博士より";
					strMSG[20] = "詳細説明はコチラ";
					strMSG[21] = "戻る";
				} else {
					strMSG[0] = "Let's cook [Negima].";
					strMSG[1] = "Please according to the [Negima] ";
					strMSG[2] = "                  in the example.";
					strMSG[3] = "(How To Play)";
					strMSG[4] = "-Skewer CutLeek in touch [CutLeek].";
					strMSG[5] = "-Skewer chicken in touch [chicken].";
					strMSG[6] = "-Add score in touch [Negima].";
					strMSG[7] = "(If same as in the example)";
					strMSG[8] = "";
					strMSG[9] = "Notes";
					strMSG[10] = "-Cut Onion in touch [Scissors].";
					strMSG[11] = "";
					strMSG[12] = "Dr. Negima";
					strMSG[20] = "More Description";
					strMSG[21] = "Return";
				}
				firstSceneEnd();
			}
			if (PlayTimer < 24000) {
				PlayTimer++;
			} else {
				PlayTimer = 0;
			}
			// A press on the first link opens the AssetsView activity; the second returns to the
			// title.
			if (isTouch()) {
				if (isTouchRect(130, 208, 80, 15)) {
					getContext().startActivity(new Intent(getContext(), AssetsView.class));
					return;
				}
				if (isTouchRect(130, 225, 80, 15)) {
					changeScene(SC_TITLE);
					return;
				}
			}
			if (isTouchOFF()) {
				PushOFFSoftKey1();
				PushOFFSoftKey2();
			}
		}

		public void paintReadMeEasy() {
			setFont(FONT_i_s_au);
			fillRectCLS();
			setColor(200, 200, 200);
			fillRect(0, 0, DISPLAY_WIDTH, DISPLAY_HEIGHT);
			setColor(0, 0, 0);
			for (int i = 0; i < 13; i++) {
				drawString(strMSG[i], 45, i * 15 + 15);
			}
			drawString(strMSG[20], 130, 208);
			drawString(strMSG[21], 130, 225);
		}

		//---------------------------------------------------------------------------
		//スペシャルゲーム選択
		public void controlSpecial() {
			// Builds four entries of three lines each in strMSG 0 to 11, one per special game,
			// then blanks those not yet unlocked.
			if (firstScene()) {
				Init_TouchEvent();
				Select_MODE = 0;
				Cmd01Get = -1;
				ClearStrMSG();
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					strMSG[0] = "ＧＡＭＥ－Ｂ（ちからネギ）";
					strMSG[1] = "  コンボなし。長ネギカットなし。";
					strMSG[2] = "  時間内に何本の串を作れるかの力勝負！";
					strMSG[3] = "ＧＡＭＥ－Ｃ（じごくネギ）";
					strMSG[4] = "  ネギが高確率で出現します。";
					strMSG[5] = "  長ネギカットの練習に最適かも！？";
					strMSG[6] = "ＧＡＭＥ－Ｄ（むげんネギ）";
					strMSG[7] = "  ノーミスで、どこまでいけるかを競い";
					strMSG[8] = "  ます。（１０秒以内で完成させ続けて）";
					strMSG[9] = "ＧＡＭＥ－Ｅ（楽園ネギマ）";
					strMSG[10] = "  ネギとトリ肉が互いちがいの正ネギマ";
					strMSG[11] = "  が出現します。ハイスコアを狙ってね";
				} else {
					strMSG[0] = "GAME-B (Simple Mode)";
					strMSG[1] = "  No Combo! & No Cut Japanese Leek!";
					strMSG[2] = "  It's simple game!";
					strMSG[3] = "GAME-C (Japanese Leek Mode)";
					strMSG[4] = "  CutLeek...CutLeek?...CutLeek!";
					strMSG[5] = "  No more Leeks...";
					strMSG[6] = "GAME-D (MUGEN Mode)";
					strMSG[7] = "  The game ends when you miss once.";
					strMSG[8] = "  (Make Negima within 10 seconds.)";
					strMSG[9] = "GAME-E（GreatNEGIMA Mode）";
					strMSG[10] = "  You are given GreatNEGIMA";
					strMSG[11] = "  *GreatNEGIMA=C:chicken+L:Leek+C+L+C. etc";
				}
				// ClearMode 1 keeps only game B, 2 adds C and 3 adds D; at 4 or more all four
				// stay.
				if (ClearMode <= 3) {
					if (ClearMode > 2) {
						strMSG[9] = "";
						strMSG[10] = "";
						strMSG[11] = "";
					} else if (ClearMode > 1) {
						strMSG[6] = "";
						strMSG[7] = "";
						strMSG[8] = "";
						strMSG[9] = "";
						strMSG[10] = "";
						strMSG[11] = "";
					} else {
						strMSG[3] = "";
						strMSG[4] = "";
						strMSG[5] = "";
						strMSG[6] = "";
						strMSG[7] = "";
						strMSG[8] = "";
						strMSG[9] = "";
						strMSG[10] = "";
						strMSG[11] = "";
					}
				}
				SoftKey("Back", 0);
				System.gc();
				firstSceneEnd();
			}
			intFrameCounter++;
			if (intFrameCounter > 99) {
				intFrameCounter = 0;
			}
			if (PlayTimer < 24000) {
				PlayTimer++;
			} else {
				PlayTimer = 0;
			}
			// Rows are 45 units high at y 30, 80, 130 and 180; a row past the unlocked count
			// cannot stay highlighted.
			if (moveFlag) {
				Cmd01Get = -1;
				if (isTouchOFFRect(10, 30, 200, 45)) {
					Cmd01Get = 0;
				}
				if (isTouchOFFRect(10, 80, 200, 45)) {
					Cmd01Get = 1;
				}
				if (isTouchOFFRect(10, 130, 200, 45)) {
					Cmd01Get = 2;
				}
				if (isTouchOFFRect(10, 180, 200, 45)) {
					Cmd01Get = 3;
				}
				if (ClearMode == 1) {
					if (Cmd01Get > 0) {
						Cmd01Get = -1;
					}
				} else if (ClearMode == 2) {
					if (Cmd01Get > 1) {
						Cmd01Get = -1;
					}
				} else if (ClearMode == 3 && Cmd01Get > 2) {
					Cmd01Get = -1;
				}
			}
			// A release starts the highlighted game, each with its own time limit and question
			// style; a release elsewhere goes to the soft keys.
			if (isTouchOFF()) {
				if (Cmd01Get == 0) {
					InitGame();
					GameMode = GAME_B;
					GameMode_Save = GAME_B;
					TimeLimit = 300;
					// Game B turns off combo bonuses and leek cutting in myNegima.
					myNegima.FLG_ComboNoBonus = true;
					myNegima.FLG_NegiNoCut = true;
					PlayBGM("00");
					System.gc();
					changeScene(SC_PLAY);
				} else if (Cmd01Get == 1) {
					InitGame();
					GameMode = GAME_C;
					GameMode_Save = GAME_C;
					TimeLimit = 300;
					myNegima.ResetQuestionNegi();
					PlayBGM("00");
					System.gc();
					changeScene(SC_PLAY);
				} else if (Cmd01Get == 2) {
					InitGame();
					GameMode = GAME_D;
					GameMode_Save = GAME_D;
					// Game D starts with 10 ticks, about 4.5 s, and each correct skewer restores
					// them.
					TimeLimit = 10;
					PlayBGM("00");
					System.gc();
					changeScene(SC_PLAY);
				} else if (Cmd01Get == 3) {
					InitGame();
					myNegima.ResetQuestionNegimaOnly();
					TimeLimit = 300;
					GameMode = GAME_E;
					GameMode_Save = GAME_E;
					PlayBGM("00");
					System.gc();
					changeScene(SC_PLAY);
				} else {
					PushOFFSoftKey1();
					PushOFFSoftKey2();
				}
			}
		}

		public void paintSpecial() {
			setFont(FONT_i_s_au);
			setColor(200, 200, 200);
			fillRect(0, 0, DISPLAY_WIDTH, DISPLAY_HEIGHT);
			setColor(0, 0, 0);
			drawString("* Special Game *", 10, 10);
			// Same blink rule as the title: the highlighted entry is hidden 3 frames in 10.
			if (Cmd01Get != 0 || PlayTimer % 10 < 7) {
				drawString(strMSG[0], 10, 30);
				drawString(strMSG[1], 10, 45);
				drawString(strMSG[2], 10, 60);
			}
			if (Cmd01Get != 1 || PlayTimer % 10 < 7) {
				drawString(strMSG[3], 10, 80);
				drawString(strMSG[4], 10, 95);
				drawString(strMSG[5], 10, 110);
			}
			if (Cmd01Get != 2 || PlayTimer % 10 < 7) {
				drawString(strMSG[6], 10, 130);
				drawString(strMSG[7], 10, 145);
				drawString(strMSG[8], 10, 160);
			}
			if (Cmd01Get != 3 || PlayTimer % 10 < 7) {
				drawString(strMSG[9], 10, 180);
				drawString(strMSG[10], 10, 195);
				drawString(strMSG[11], 10, 210);
			}
			drawCursol();
		}

		//---------------------------------------------------------------------------
		//制作者リンク
		public void controlLink() {
			if (firstScene()) {
				Init_TouchEvent();
				Cmd01Get = -1;
				SoftKey("Back", 0);
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					strMSG[0] = "・STUDIO-A  (Director/Program)";
					strMSG[1] = "   作者のサイトはこちらです。";
					strMSG[2] = "   他の作品も遊んでみて下さい。";
					strMSG[3] = "";
					strMSG[4] = "・ARTIST-B    (Graphics)";
					strMSG[5] = "   ドット絵の私塾をやってます。";
					strMSG[6] = "   卒業生は有名企業で活躍中です。";
					strMSG[7] = "    ■体験講座も見にきてね■";
					strMSG[8] = "・SOUND-C    (Music)";
					strMSG[9] = "   色々なシチュエーションにマッチ";
					strMSG[10] = "   する曲がたくさんあります。";
					strMSG[11] = "    ■音楽製作も安価で受付中■";
				} else {
					strMSG[0] = "・STUDIO-A  (Director/Program)";
					strMSG[1] = "   Producer site is here.";
					strMSG[2] = "   Let's try playing with other works.";
					strMSG[3] = "";
					strMSG[4] = "・ARTIST-B (Graphics)";
					strMSG[5] = "   I did a private school to a DOT.";
					strMSG[6] = "   Graduates are well-known companies";
					strMSG[7] = "   *I also came to see course experience*";
					strMSG[8] = "・SOUND-C  (Music)";
					strMSG[9] = "   There are many songs that match ";
					strMSG[10] = "                a variety of situations.";
					strMSG[11] = "    *Music produced at reasonable price*";
				}
				System.gc();
				firstSceneEnd();
			}
			if (PlayTimer < 24000) {
				PlayTimer++;
			} else {
				PlayTimer = 0;
			}
			// The highlighted block follows the finger, and a release opens its link; outside the
			// blocks the release goes to the soft keys.
			if (moveFlag) {
				Cmd01Get = -1;
				if (isTouchOFFRect(10, 30, 220, 45)) {
					Cmd01Get = 0;
				}
				if (isTouchOFFRect(10, 83, 220, 60)) {
					Cmd01Get = 1;
				}
				if (isTouchOFFRect(10, 151, 220, 60)) {
					Cmd01Get = 2;
				}
			}
			if (isTouchOFF()) {
				if (Cmd01Get == 0) {
					goBrowser(URL_G);
				} else if (Cmd01Get == 1) {
					goBrowser(URL_103);
				} else if (Cmd01Get == 2) {
					goBrowser(URL_PUM);
				} else {
					PushOFFSoftKey1();
					PushOFFSoftKey2();
				}
			}
		}

		public void paintLink() {
			setFont(FONT_i_s_au);
			setColor(0, 0, 0);
			fillRectCLS();
			setColor(200, 200, 200);
			fillRect(0, 0, DISPLAY_WIDTH, DISPLAY_HEIGHT);
			setColor(0, 0, 0);
			drawString("* Creators Link *", 10, 10);
			// The highlighted block is drawn black and the others grey.
			if (Cmd01Get == 0) {
				setColor(0, 0, 0);
			} else {
				setColor(128, 128, 128);
			}
			drawString(strMSG[0], 10, 30);
			drawString(strMSG[1], 10, 45);
			drawString(strMSG[2], 10, 60);
			if (Cmd01Get == 1) {
				setColor(0, 0, 0);
			} else {
				setColor(128, 128, 128);
			}
			drawString(strMSG[4], 10, 83);
			drawString(strMSG[5], 10, 98);
			drawString(strMSG[6], 10, 113);
			drawString(strMSG[7], 10, 128);
			if (Cmd01Get == 2) {
				setColor(0, 0, 0);
			} else {
				setColor(128, 128, 128);
			}
			drawString(strMSG[8], 10, 151);
			drawString(strMSG[9], 10, 166);
			drawString(strMSG[10], 10, 181);
			drawString(strMSG[11], 10, 196);
			drawCursol();
		}

		//---------------------------------------------------------------------------
		//オプション
		public void controlOption() {
			// Sets up texts: strMSG 5 to 15 are labels and 24 to 41 are three-line help texts, one
			// per option row.
			if (firstScene()) {
				Cmd01Get = -1;
				Init_TouchEvent();
				intFrameCounter = 0;
				MsgBoxY = -1;
				MsgBoxX = 20;
				SoftKey("Cancel", 0);
				SoftKey("", 1);
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					OptionLanguage = 0;
					strMSG[0] = "";
					strMSG[1] = "";
					strMSG[5] = "オプション設定";
					strMSG[6] = "縦横";
					strMSG[7] = "XY軸";
					strMSG[8] = "通常";
					strMSG[9] = "逆転";
					strMSG[10] = "ＢＧＭ";
					strMSG[11] = "効果音";
					strMSG[12] = "ゲーム速度";
					strMSG[13] = "センサー感度";
					strMSG[14] = "画面拡大率";
					strMSG[15] = "保存して戻る";
					strMSG[24] = "ＢＧＭの音量を変更できます";
					strMSG[25] = "(0の場合はＢＧＭを鳴らしません)";
					strMSG[26] = "";
					strMSG[27] = "効果音の音量を変更できます";
					strMSG[28] = "(0の場合は効果音を無効にします)";
					strMSG[29] = "";
					strMSG[30] = "ゲームの速度の変更が行えます";
					strMSG[31] = "(数字が小さいほど速くなります)";
					strMSG[32] = "";
					strMSG[33] = "傾きセンサーのＸ軸Ｙ軸の変更";
					strMSG[34] = "(動きがおかしい場合に試して下さい)";
					strMSG[35] = "";
					strMSG[36] = "傾きセンサーの感度の調整します";
					strMSG[37] = "(目安：1-敏感 3-普通 5-鈍感)";
					strMSG[38] = "";
					strMSG[39] = "画面の拡大方法を変更します";
					strMSG[40] = "(Fitは処理が遅くなる場合あり)";
					strMSG[41] = "";
				} else {
					OptionLanguage = 1;
					strMSG[0] = "";
					strMSG[1] = "";
					strMSG[5] = "Option";
					strMSG[6] = "Port/Land";
					strMSG[7] = "X-Y G-Sensor";
					strMSG[8] = "normal";
					strMSG[9] = "revers";
					strMSG[10] = "BGM";
					strMSG[11] = "Sound Efect";
					strMSG[12] = "GameWait";
					strMSG[13] = "Sensor";
					strMSG[14] = "Screen";
					strMSG[15] = "Save & Return";
					strMSG[24] = "You can change the volume of the BGM";
					strMSG[25] = "(If the volume is 0, disables the BGM)";
					strMSG[26] = "";
					strMSG[27] = "You can change the volume of the SE";
					strMSG[28] = "(If the volume is 0, disables the SE)";
					strMSG[29] = "";
					strMSG[30] = "You can change the speed of the game";
					strMSG[31] = "(25-fast 45-usually)";
					strMSG[32] = "";
					strMSG[33] = "Convert X and Y axes";
					strMSG[34] = "(If you can not operate well, please try)";
					strMSG[35] = "";
					strMSG[36] = "Adjust the sensitivity of the G-sensor";
					strMSG[37] = "(1-sensitive 3-Average 5-insensitive)";
					strMSG[38] = "";
					strMSG[39] = "Change the screen magnification";
					strMSG[40] = "(If the display is not, please try)";
					strMSG[41] = "";
				}
				firstSceneEnd();
			}
			intFrameCounter++;
			if (intFrameCounter > 99) {
				intFrameCounter = 0;
			}
			// While the finger is down the rows act as sliders: the bar at x 80 to 240 is split
			// into steps of 20 with the last 60 wide, and a later matching check overrides an
			// earlier one.
			if (moveFlag) {
				Cmd01Get = -1;
				//BGM音量
				if (pressRect(10, 20, 220, 30)) {
					Cmd01Get = 0;
					MsgBoxY = 50;
				}
				if (pressRect(80, 20, 20, 30)) {
					// BGM steps give 0, 20, 40, 60, 80 or 100, and mute(false) applies the new
					// value to the playing track at once.
					BGMVolume = 0;
					mute(false);
				}
				if (pressRect(100, 20, 20, 30)) {
					BGMVolume = 20;
					mute(false);
				}
				if (pressRect(120, 20, 20, 30)) {
					BGMVolume = 40;
					mute(false);
				}
				if (pressRect(140, 20, 20, 30)) {
					BGMVolume = 60;
					mute(false);
				}
				if (pressRect(160, 20, 20, 30)) {
					BGMVolume = 80;
					mute(false);
				}
				if (pressRect(180, 20, 60, 30)) {
					BGMVolume = 100;
					mute(false);
				}
				//SE音量
				if (pressRect(10, 50, 220, 30)) {
					Cmd01Get = 1;
					MsgBoxY = 80;
				}
				// Effect volume is only stored; playSE reads it for the next effect.
				if (pressRect(80, 50, 20, 30)) {
					SEVolume = 0;
				}
				if (pressRect(100, 50, 20, 30)) {
					SEVolume = 20;
				}
				if (pressRect(120, 50, 20, 30)) {
					SEVolume = 40;
				}
				if (pressRect(140, 50, 20, 30)) {
					SEVolume = 60;
				}
				if (pressRect(160, 50, 20, 30)) {
					SEVolume = 80;
				}
				if (pressRect(180, 50, 60, 30)) {
					SEVolume = 100;
				}
				//ゲーム速度
				if (pressRect(10, 80, 220, 30)) {
					Cmd01Get = 2;
					MsgBoxY = 110;
				}
				// Game speed steps set the frame period to 25, 30, 35, 40 or 45 ms; 30 ms gives
				// about 33 frames a second. The 25 step returns at once, skipping the checks below
				// for this frame.
				if (pressRect(100, 80, 20, 30)) {
					sleepcount = 25;
					waitTime = sleepcount;
					return;
				}
				if (pressRect(120, 80, 20, 30)) {
					sleepcount = 30;
					waitTime = sleepcount;
				}
				if (pressRect(140, 80, 20, 30)) {
					sleepcount = 35;
					waitTime = sleepcount;
				}
				if (pressRect(160, 80, 20, 30)) {
					sleepcount = 40;
					waitTime = sleepcount;
				}
				if (pressRect(180, 80, 60, 30)) {
					sleepcount = 45;
					waitTime = sleepcount;
				}
				//画面拡大率
				if (pressRect(10, 170, 220, 30)) {
					Cmd01Get = 5;
					MsgBoxY = 200;
				}
			}
			// Save & Return writes all settings and goes to the title; Cancel on the left soft key
			// reloads the saved values instead.
			if (isTouch()) {
				if (isTouchRect(150, 210, 80, 25)) {
					try {
						saveData();
					} catch (Exception e) {
						e.printStackTrace();
						System.out.println("失敗");
					}
					changeScene(SC_TITLE);
					return;
				}
				// A press on the scale row toggles the mode: from integer back to fit, or from fit
				// to integer only when the fitted scale is above 1. Images are decoded again
				// because ScaleImage depends on the factor.
				if (isTouchRect(0, 170, 240, 30)) {
					if (KAKUDAI_FIT == 0) {
						KAKUDAI_FIT = 1;
						SetOriginXY();
						InitImageData();
						return;
					}
					if (KAKUDAI_SCALE > 1.0f) {
						KAKUDAI_FIT = 0;
						SetOriginXY();
						InitImageData();
					}
					return;
				}
			}
			if (isTouchOFF()) {
				PushOFFSoftKey1();
				PushOFFSoftKey2();
			}
		}

		public void paintOption() {
			setFont(FONT_i_s_au);
			setColor(0, 0, 0);
			fillRectCLS();
			setColor(255, 255, 255);
			fillRect(0, 0, DISPLAY_WIDTH, DISPLAY_HEIGHT);
			setColor(0, 0, 0);
			// Bars are imgBAR cut to the value's width: volume 60 shows 60 units, and speed 25 to
			// 45 maps through (speed-20)×4 to 20 to 100.
			drawString(strMSG[5], 10, 3);
			drawRect(0, 20, 240, 30);
			drawString(strMSG[10], 20, 29);
			drawString("" + BGMVolume, 205, 29);
			fillRect(100, 30, 100, 16);
			if (BGMVolume > 0) {
				drawImage(imgBAR, 100, 32, 0, 0, BGMVolume, 12);
			}
			drawRect(0, 50, 240, 30);
			drawString(strMSG[11], 20, 59);
			drawString("" + SEVolume, 205, 59);
			fillRect(100, 60, 100, 16);
			if (SEVolume > 0) {
				drawImage(imgBAR, 100, 62, 0, 0, SEVolume, 12);
			}
			drawRect(0, 80, 240, 30);
			drawString(strMSG[12], 20, 89);
			drawString("" + sleepcount, 205, 89);
			fillRect(100, 90, 100, 16);
			drawImage(imgBAR, 100, 92, 0, 0, (sleepcount - 20) * 4, 12);
			drawRect(0, 110, 240, 30);
			drawRect(0, 140, 240, 30);
			drawRect(0, 170, 240, 30);
			drawString(strMSG[14], 20, 179);
			// Shows the total enlargement, the product of the two factors, one of which
			// SetOriginXY always leaves at 1.
			drawString("" + KAKUDAI_SCALE * KEITAI_KAKUDAI, 100, 179);
			drawRect(150, 210, 80, 25);
			drawString(strMSG[15], 155, 215);
			if (Cmd01Get > -1) {
				// Help box for the row under the finger: its texts start at index Cmd01Get×3 + 24,
				// so the speed row 2 uses 30 to 32 and the scale row 5 uses 39 to 41.
				drawFR(15 - OptionLanguage * 5, MsgBoxY, OptionLanguage * 10 + 210, 50);
				setColor(255, 255, 255);
				drawString(strMSG[Cmd01Get * 3 + 24], 20 - OptionLanguage * 5, MsgBoxY + 7 + 0);
				drawString(strMSG[Cmd01Get * 3 + 25], 20 - OptionLanguage * 5, MsgBoxY + 7 + 18);
				drawString(strMSG[Cmd01Get * 3 + 26], 20 - OptionLanguage * 5, MsgBoxY + 7 + 36);
			}
			drawCursol();
		}

		//---------------------------------------------------------------------------
		//ソフトキー関数
		//---------------------------------------------------------------------------
		public void SoftKey(String label,int type){
			// type 0 is the left key and 1 the right; the label both names the button and selects
			// its action.
			if(SoftKeyLabel[type] != label){
				SoftKeyLabel[type] = label;
			}
		}
		//---------------------------------------------------------------------------
		private void PushOFFSoftKey1(){
			// Acts when the release point is inside the left key's area (5, 245, 97, 21); the
			// action depends on the label and the current scene.
			if(isTouchOFFRect( 5,KEITAI_BASE_Y-35 ,97,21)){
				if (SoftKeyLabel[0] == "Exit") {
					if (scene == SC_TITLE) { changeScene(SC_TITLE); }
				} else if (SoftKeyLabel[0] == "Back") {
					// On the score screen Back moves one page left, to the title from page 0, and
					// re-enables Next.
					if (scene == SC_SCORE) {
						Select_MODE--;
						if (Select_MODE == -1) {
							changeScene(SC_TITLE);
						}
						SoftKey("Next", 1);
					} else if (scene == SC_README_EASY || scene == SC_SPECIAL || scene == SC_LINK) {
						changeScene(SC_TITLE);
					}
				} else if (SoftKeyLabel[0] == "Stop") {
					if (scene == SC_PLAY) {
						// Stop toggles pause on the play screen.
						if( PlayPauseMode == 0 ){ PlayPauseMode = 1; } else { PlayPauseMode = 0; }
					}
				} else if (SoftKeyLabel[0] == "終了") {
					if (scene == SC_TITLE) {
						Select_MODE = 99;
					} else if (scene == SC_PLAY) {
						PlayPauseMode = 1;
						Select_MODE = 99;
					}
				} else if (SoftKeyLabel[0] == "戻る") {
					if (scene == SC_TITLE) {
						SoftKey("終了", 0);
					} else if (scene == SC_README || scene == SC_README_EASY || scene == SC_SPECIAL
							|| scene == SC_SCORE || scene == SC_LINK) {
						changeScene(SC_TITLE);
					}
				} else if (SoftKeyLabel[0] == "Cancel") {
					if (scene == SC_OPTION) {
						// Reloading discards the option changes, including the game speed through
						// waitTime.
						try {
							loadData();
						} catch (Exception e) {
						}
						// Reapplies the reloaded BGMVolume to the music that is playing.
						mute(false);
						changeScene(SC_TITLE);
					}
				} else if (SoftKeyLabel[0] == "停止") {
					PlayPauseMode = 1;
					SoftKey("再開", 1);
				} else if (SoftKeyLabel[1] == "再開") {
					PlayPauseMode = 0;
					SoftKey("停止", 1);
				}
			}
		}
		//---------------------------------------------------------------------------
		private void PushOFFSoftKey2(){
			// Right key area (138, 245, 97, 21), tested at the release point.
			if(isTouchOFFRect( 138,KEITAI_BASE_Y-35,97,21)){
				if (SoftKeyLabel[1] == "Next") {
					if (scene == SC_SCORE) {
						// Next moves one page right; on reaching the page equal to ClearMode the
						// label is cleared, so no page past the unlocked modes is shown.
						Select_MODE++;
						if (Select_MODE == ClearMode) {
							SoftKey("", 1);
						}
						SoftKey("Back", 0);
					}
				} else if (SoftKeyLabel[1] == "Hint") {
					// Hint starts the 60-frame pointer; the target from myNegima.Hint must be 0 to
					// 4 to index HintPointX and HintPointY.
					HintCounter = HINT_WAIT;
					HintCode = myNegima.Hint();
				} else if (SoftKeyLabel[1] == "効果○") {
					SoftKey("効果×", 1);
					// The two effect labels switch EFECT_ON off and on.
					EFECT_ON = 0;
				} else if (SoftKeyLabel[1] == "効果×") {
					SoftKey("効果○", 1);
					EFECT_ON = 1;
				}
			}
		}

		//---------------------------------------------------------------------------
		//メッセージ表示開始（ひよこの種類をランダムで選ぶ）
		void SetMessageWaitCount() {
			// A new message restarts the sequence only when fewer than 20 frames remain, so
			// repeated mistakes do not restart the chick's slide; the chick is 0 for draws 0 to
			// 69, 1 for 70 to 94 and 2 otherwise.
			int intBUF = rand(100);
			if (MessageWaitCount < 20) {
				MessageWaitCount = MSG_WAIT;
				if (intBUF < 70) {
					hiyoNO = 0;
				} else if (intBUF < 95) {
					hiyoNO = 1;
				} else {
					hiyoNO = 2;
				}
			}
		}

		/**
		 * Resets round state for every mode and sets the soft keys to Stop and Hint; callers then
		 * set TimeLimit, since -1 here means no countdown.
		 */
		void InitGame() {
			TimeLimit = -1;
			PlayTimer = 0;
			GameOverCount = 0;
			MessageWaitCount = 0;
			AnyKey_CNT = AnyKey_WAIT;
			myNegima.Init();
			SoftKey("Stop", 0);
			SoftKey("Hint", 1);
			HintCounter = 0;
			HintCode = 0;
			intEFEComboCounter = 0;
			Select_MODE = 99;
		}

		//ランキング登録・プレイ回数によるスペシャルゲーム解放
		void SetHiScore(int Mode) {
			// Each mode's ranking is a 10-row column kept in descending order; the new score goes
			// above the first entry it equals or beats, so ties rank ahead of older scores.
			int RankPos = -1;
			int i;
			for (i = 0; i < 10; i++) {
				if (GameScore[i][Mode] <= myNegima.Score) {
					RankPos = i;
					break;
				}
			}
			if (RankPos >= 0) {
				// Rows from RankPos to 8 move down one and row 9 is dropped. E.g. a column of 500,
				// 400, 300, 0 with new score 400: RankPos is 1, the old 400 and 300 move to rows 2
				// and 3, and the new 400 fills row 1.
				if (RankPos < 9) {
					for (i = 0; i < 9 - RankPos; i++) {
						GameScore[9 - i][Mode] = GameScore[8 - i][Mode];
						GameKushi[9 - i][Mode] = GameKushi[8 - i][Mode];
						GameMAXCombo[9 - i][Mode] = GameMAXCombo[8 - i][Mode];
						GameMissNegi[9 - i][Mode] = GameMissNegi[8 - i][Mode];
						GameMissAny[9 - i][Mode] = GameMissAny[8 - i][Mode];
					}
				}
				GameScore[RankPos][Mode] = myNegima.Score;
				GameKushi[RankPos][Mode] = myNegima.Kushi;
				GameMAXCombo[RankPos][Mode] = myNegima.MAXCombo;
				GameMissNegi[RankPos][Mode] = myNegima.CNT_MissCut;
				// Misses other than cuts are stored as the sum of CNT_MissJudgment and
				// CNT_PushNegima.
				GameMissAny[RankPos][Mode] = myNegima.CNT_MissJudgment + myNegima.CNT_PushNegima;
			}
			if (Mode == GAME_A) {
				if (myNegima.Score > HiScore) {
					HiScore = myNegima.Score;
				}
				if (myNegima.MAXCombo > MaxCombo) {
					MaxCombo = myNegima.MAXCombo;
				}
			}
			GamePlayTimes++;
			if (GamePlayTimes > 99999) {
				GamePlayTimes = 99999;
			}
			// Unlocks go from 0 to 1 at 10 plays, 1 to 2 at 25, 2 to 3 at 50 and 3 to 4 at 100.
			// The checks run in sequence, so a count already past several steps can move up more
			// than one in one call. Frag_News picks the matching notice in SetNews_strMSG.
			if (GamePlayTimes >= 10 && ClearMode == 0) {
				ClearMode = 1;
				Frag_News = 11;
			}
			if (GamePlayTimes >= 25 && ClearMode == 1) {
				ClearMode = 2;
				Frag_News = 12;
			}
			if (GamePlayTimes >= 50 && ClearMode == 2) {
				ClearMode = 3;
				Frag_News = 13;
			}
			if (GamePlayTimes >= 100 && ClearMode == 3) {
				ClearMode = 4;
				Frag_News = 14;
			}
		}

		//称号判定
		void SetSTATUS() {
			// Medals 5 to 8 are independent; medals 0 to 4 are score tiers, and only the highest
			// tier reached is checked. Each award sets Frag_News, so the last award in this order
			// picks the notice: 20 generally, 21 for a score above 999, 22 for more than 99 plays.
			if (myNegima.Score > 499 && myNegima.CNT_MissCut == 0 && STATUS[5] == 0) {
				Frag_News = 20;
				STATUS[5] = 1;
			}
			if (myNegima.MAXCombo > 49 && STATUS[6] == 0) {
				Frag_News = 20;
				STATUS[6] = 1;
			}
			if (myNegima.Kushi > 64 && STATUS[7] == 0) {
				Frag_News = 20;
				STATUS[7] = 1;
			}
			if (GamePlayTimes > 99 && STATUS[8] == 0) {
				Frag_News = 22;
				STATUS[8] = 1;
			}
			// E.g. a score of 950 checks only STATUS[1]; lower tiers are not awarded by the same
			// round.
			if (myNegima.Score > 999) {
				if (STATUS[0] == 0) {
					Frag_News = 21;
					STATUS[0] = 1;
				}
			} else if (myNegima.Score > 899) {
				if (STATUS[1] == 0) {
					Frag_News = 20;
					STATUS[1] = 1;
				}
			} else if (myNegima.Score > 799) {
				if (STATUS[2] == 0) {
					Frag_News = 20;
					STATUS[2] = 2;
				}
			} else if (myNegima.Score > 599) {
				if (STATUS[3] == 0) {
					Frag_News = 20;
					STATUS[3] = 1;
				}
			} else if (myNegima.Score > 499 && STATUS[4] == 0) {
				Frag_News = 20;
				STATUS[4] = 1;
			}
		}

		//お知らせ文作成
		void SetNews_strMSG() {
			// Clears the four notice lines, then fills them for the Frag_News code; an unknown
			// code leaves them empty, and several English notices use only three lines.
			strMSG[10] = "";
			strMSG[11] = "";
			strMSG[12] = "";
			strMSG[13] = "";
			switch (Frag_News) {
			case 11:
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					strMSG[10] = "■お知らせ■";
					strMSG[11] = " オマケ(ゲームＢ)が遊べるよう";
					strMSG[12] = " になりました。コンボがないの";
					strMSG[13] = " で純粋な速さを競えます。";
					break;
				}
				strMSG[10] = "News";
				strMSG[11] = "  Special Games have been added.";
				strMSG[12] = "  (Game-B)";
				break;
			case 12:
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					strMSG[10] = "■お知らせ■";
					strMSG[11] = " オマケ(ゲームＣ)が遊べるよう";
					strMSG[12] = " になりました。ネギばかり出て";
					strMSG[13] = " 大変ですが練習には最適！";
					break;
				}
				strMSG[10] = "News";
				strMSG[11] = "  Special Games have been added.";
				strMSG[12] = "  (Game-C)";
				break;
			case 13:
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					strMSG[10] = "■お知らせ■";
					strMSG[11] = " オマケ(ゲームＤ)が遊べるよう";
					strMSG[12] = " になりました。ゲーム時間は無";
					strMSG[13] = " 制限です。限界にチャレンジ！";
					break;
				}
				strMSG[10] = "News";
				strMSG[11] = "  Special Games have been added.";
				strMSG[12] = "  (Game-D)";
				break;
			case 14:
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					strMSG[10] = "■お知らせ■";
					strMSG[11] = " オマケ(ゲームＥ)が遊べるよう";
					strMSG[12] = " になりました。きれいな並びの";
					strMSG[13] = " ネギマなので高得点を狙ってね";
					break;
				}
				strMSG[10] = "News";
				strMSG[11] = "  Special Games have been added.";
				strMSG[12] = "  (Game-E)";
				break;
			case 20:
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					strMSG[10] = "■お知らせ■";
					strMSG[11] = " おめでとうございます";
					strMSG[12] = " 新しい称号をもらえましたよ";
					strMSG[13] = " (スコア画面をチェックしてね)";
					break;
				}
				strMSG[10] = "News";
				strMSG[11] = "  You've got a new Medal.";
				strMSG[12] = "  (Please Check RecordScreen)";
				break;
			case 21:
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					strMSG[10] = "■お知らせ■";
					strMSG[11] = " おめでとうございます";
					strMSG[12] = " ねぎま界で最高の称号ですよ";
					strMSG[13] = " (スコア画面をチェックしてね)";
					break;
				}
				strMSG[10] = "News";
				strMSG[11] = "  Congratulations!";
				strMSG[12] = "  You've got a Special Medal.";
				strMSG[13] = "  (Please Check RecordScreen)";
				break;
			case 22:
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					strMSG[10] = "■お知らせ■";
					strMSG[11] = " いつも遊んでくれてありがとう";
					strMSG[12] = " 特別な称号をどうぞ";
					strMSG[13] = " (スコア画面をチェックしてね)";
					break;
				}
				strMSG[10] = "News";
				strMSG[11] = "  Thank you for playing a lot.";
				strMSG[12] = "  You've got a Special Medal.";
				strMSG[13] = "  (Please Check RecordScreen)";
				break;
			}
		}

		void ClearStrMSG() {
			// Empties every entry, so no text from an earlier screen remains in lines a screen
			// leaves unset.
			for (int i = 0; i < MAX_MSG; i++) {
				strMSG[i] = "";
			}
		}

		//---------------------------------------------------------------------------
		//背景エフェクト
		void InitEFE() {
			// Colour 0 frees every slot, so the next SetEFE calls fill them from index 0.
			for (int i = 0; i < EFE_MAX; i++) {
				EFE_X[i] = 0;
				EFE_Y[i] = 0;
				EFE_addX[i] = 0;
				EFE_addY[i] = 0;
				EFE_COLOR[i] = 0;
			}
		}

		/**
		 * Fills slot Num only when it is free and reports whether it did; new particles always get
		 * colour 2.
		 */
		boolean SetEFE(int Num) {
			boolean set = false;
			if (EFE_COLOR[Num] == 0) {
				EFE_COLOR[Num] = 2;
				// rand(4)+4 gives 4 to 7, so each particle enters at the bottom edge (4, 5) or top
				// edge (6, 7) on the left or right half and moves diagonally inward at 3, 5 or 7
				// units a frame on each axis.
				switch (rand(4) + 4) {
				case 0:
					EFE_X[Num] = rand(200) + 20;
					EFE_Y[Num] = 245;
					EFE_addX[Num] = 0;
					EFE_addY[Num] = rand(3) * 2 - 7;
					break;
				case 1:
					EFE_X[Num] = -15;
					EFE_Y[Num] = rand(200) + 20;
					EFE_addX[Num] = rand(3) * 2 + 3;
					EFE_addY[Num] = 0;
					break;
				case 2:
					EFE_X[Num] = rand(200) + 20;
					EFE_Y[Num] = -15;
					EFE_addX[Num] = 0;
					EFE_addY[Num] = rand(3) * 2 + 3;
					break;
				case 3:
					EFE_X[Num] = 245;
					EFE_Y[Num] = rand(200) + 20;
					EFE_addX[Num] = rand(3) * 2 - 7;
					EFE_addY[Num] = 0;
					break;
				case 4:
					EFE_X[Num] = rand(100) + 0;
					EFE_Y[Num] = 245;
					EFE_addX[Num] = rand(3) * 2 + 3;
					EFE_addY[Num] = rand(3) * 2 - 7;
					break;
				case 5:
					EFE_X[Num] = rand(100) + 130;
					EFE_Y[Num] = 245;
					EFE_addX[Num] = rand(3) * 2 - 7;
					EFE_addY[Num] = rand(3) * 2 - 7;
					break;
				case 6:
					EFE_X[Num] = rand(100) + 0;
					EFE_Y[Num] = -15;
					EFE_addX[Num] = rand(3) * 2 + 3;
					EFE_addY[Num] = rand(3) * 2 + 3;
					break;
				case 7:
					EFE_X[Num] = rand(100) + 130;
					EFE_Y[Num] = -15;
					EFE_addX[Num] = rand(3) * 2 - 7;
					EFE_addY[Num] = rand(3) * 2 + 3;
					break;
				}
				set = true;
			}
			return set;
		}

		//背景エフェクト描画
		void drawEFE() {
			// Colours 1 and 2 draw the first and second 50-unit rows of the leek image, and colour
			// 3 the chicken image.
			for (int i = 0; i < EFE_MAX; i++) {
				if (EFE_COLOR[i] == 1) {
					drawImage(imgNegi, EFE_X[i], EFE_Y[i], 0, 0, 50, 50);
				}
				if (EFE_COLOR[i] == 2) {
					drawImage(imgNegi, EFE_X[i], EFE_Y[i], 0, 50, 50, 50);
				}
				if (EFE_COLOR[i] == 3) {
					drawImage(imgTori, EFE_X[i], EFE_Y[i]);
				}
			}
		}

		/**
		 * Moves each live particle by its velocity and frees it once it leaves -15 to 245 on
		 * either axis; one entering at 245 moves inside on its first step, since its vertical
		 * speed is at least 3 toward the centre.
		 */
		void MoveEFE() {
			for (int i = 0; i < EFE_MAX; i++) {
				if (EFE_COLOR[i] > 0) {
					EFE_X[i] = EFE_X[i] + EFE_addX[i];
					EFE_Y[i] = EFE_Y[i] + EFE_addY[i];
					if (EFE_X[i] < -15 || EFE_X[i] > 245 || EFE_Y[i] < -15 || EFE_Y[i] > 245) {
						EFE_COLOR[i] = 0;
					}
				}
			}
		}

		//---------------------------------------------------------------------------
		//画像読み込み
		void InitImageData() {
			// Decodes every image and enlarges it by the current integer factor, so it must run
			// after SetOriginXY; controlStart and the option screen call it after a factor change.
			// imgTW gets the start-up image here, and the title and result screens replace it.
			Resources r = getResources();
			imgBAR = BitmapFactory.decodeResource(r, R.drawable.bar);
			imgBAR = ScaleImage(imgBAR);
			imgTW = BitmapFactory.decodeResource(r, R.drawable.idea);
			imgTW = ScaleImage(imgTW);
			imgNegi = BitmapFactory.decodeResource(r, R.drawable.negi);
			imgNegi = ScaleImage(imgNegi);
			imgTori = BitmapFactory.decodeResource(r, R.drawable.tori);
			imgTori = ScaleImage(imgTori);
			imgToriNegi = BitmapFactory.decodeResource(r, R.drawable.zairyou);
			imgToriNegi = ScaleImage(imgToriNegi);
			imgKushi = BitmapFactory.decodeResource(r, R.drawable.kushi);
			imgKushi = ScaleImage(imgKushi);
			imgHasami = BitmapFactory.decodeResource(r, R.drawable.hasami);
			imgHasami = ScaleImage(imgHasami);
			imgGomi = BitmapFactory.decodeResource(r, R.drawable.gomi);
			imgGomi = ScaleImage(imgGomi);
			imgHiyoko[0] = BitmapFactory.decodeResource(r, R.drawable.hiyo0);
			imgHiyoko[0] = ScaleImage(imgHiyoko[0]);
			imgHiyoko[1] = BitmapFactory.decodeResource(r, R.drawable.hiyo1);
			imgHiyoko[1] = ScaleImage(imgHiyoko[1]);
			imgHiyoko[2] = BitmapFactory.decodeResource(r, R.drawable.hiyo2);
			imgHiyoko[2] = ScaleImage(imgHiyoko[2]);
			imgBACK = BitmapFactory.decodeResource(r, R.drawable.back);
			imgBACK = ScaleImage(imgBACK);
			imgNegiccoWall = BitmapFactory.decodeResource(r, R.drawable.negimawall);
			imgNegiccoWall = ScaleImage(imgNegiccoWall);
			imgGameOver = BitmapFactory.decodeResource(r, R.drawable.gameover);
			imgGameOver = ScaleImage(imgGameOver);
			imgArrow = BitmapFactory.decodeResource(r, R.drawable.arrow);
			imgArrow = ScaleImage(imgArrow);
			imgCorner = BitmapFactory.decodeResource(r, R.drawable.corner);
			imgCorner = ScaleImage(imgCorner);
			imgWord1 = BitmapFactory.decodeResource(r, R.drawable.word1);
			imgWord1 = ScaleImage(imgWord1);
			imgTimer = BitmapFactory.decodeResource(r, R.drawable.timer);
			imgTimer = ScaleImage(imgTimer);
			imgMenu[0] = BitmapFactory.decodeResource(r, R.drawable.menu1);
			imgMenu[0] = ScaleImage(imgMenu[0]);
			imgMenu[1] = BitmapFactory.decodeResource(r, R.drawable.menu2);
			imgMenu[1] = ScaleImage(imgMenu[1]);
			imgMenu[2] = BitmapFactory.decodeResource(r, R.drawable.menu3);
			imgMenu[2] = ScaleImage(imgMenu[2]);
			imgMenu[3] = BitmapFactory.decodeResource(r, R.drawable.menu4);
			imgMenu[3] = ScaleImage(imgMenu[3]);
			imgMenu[4] = BitmapFactory.decodeResource(r, R.drawable.menu5);
			imgMenu[4] = ScaleImage(imgMenu[4]);
			imgMenu[5] = BitmapFactory.decodeResource(r, R.drawable.menu6);
			imgMenu[5] = ScaleImage(imgMenu[5]);
			imgFukidashi = BitmapFactory.decodeResource(r, R.drawable.fukidashi);
			imgFukidashi = ScaleImage(imgFukidashi);
			imgSoftKey = BitmapFactory.decodeResource(r, R.drawable.bnon);
			imgSoftKey = ScaleImage(imgSoftKey);
			imgZ = BitmapFactory.decodeResource(r, R.drawable.z);
			imgZ = ScaleImage(imgZ);
			imgPoint = BitmapFactory.decodeResource(r, R.drawable.point);
			imgPoint = ScaleImage(imgPoint);
			imgNum[0] = BitmapFactory.decodeResource(r, R.drawable.num1);
			imgNum[0] = ScaleImage(imgNum[0]);
			imgNum[1] = BitmapFactory.decodeResource(r, R.drawable.num2);
			imgNum[1] = ScaleImage(imgNum[1]);
			imgNum[2] = BitmapFactory.decodeResource(r, R.drawable.num3);
			imgNum[2] = ScaleImage(imgNum[2]);
		}

		//数字画像で右詰め表示（最大６桁）
		void drawNumber(int Num, int Nx, int Ny, int ID_SP) {
			// Right-aligned digits from a strip of 16-unit cells: the units digit at Nx+80 and
			// each higher digit 16 units left, drawn only when the number is large enough. E.g.
			// 1234 draws 4, 3, 2, 1 at Nx+80, 64, 48 and 32; digits past the sixth are not drawn.
			drawImage(imgNum[ID_SP], Nx + 80, Ny, Num % 10 * 16, 0, 16, 16);
			if (Num > 9) {
				drawImage(imgNum[ID_SP], Nx + 64, Ny, Num / 10 % 10 * 16, 0, 16, 16);
			}
			if (Num > 99) {
				drawImage(imgNum[ID_SP], Nx + 48, Ny, Num / 100 % 10 * 16, 0, 16, 16);
			}
			if (Num > 999) {
				drawImage(imgNum[ID_SP], Nx + 32, Ny, Num / 1000 % 10 * 16, 0, 16, 16);
			}
			if (Num > 9999) {
				drawImage(imgNum[ID_SP], Nx + 16, Ny, Num / 10000 % 10 * 16, 0, 16, 16);
			}
			if (Num > 99999) {
				drawImage(imgNum[ID_SP], Nx, Ny, Num / 100000 % 10 * 16, 0, 16, 16);
			}
		}

		//枠付きボックス
		void drawFR(int x, int y, int width, int height) {
			// Black box with a grey inner outline and a light outer outline, both one unit smaller
			// than the box.
			setColor(0, 0, 0);
			fillRect(x, y, width, height);
			setColor(80, 80, 80);
			drawRect(x + 1, y + 1, width - 1, height - 1);
			setColor(224, 224, 224);
			drawRect(x, y, width - 1, height - 1);
		}

		//タッチ位置にカーソル表示
		void drawCursol() {
			// Maps the finger position back to base units by undoing the touch origin, the canvas
			// scale and the integer factor, with a 40-pixel shift left, then rounds; moveX 290 at
			// scale 2.0 and origin 0 gives x 125.
			int CurX = (int) ((moveX - originTouchX - 40) / KAKUDAI_SCALE / KEITAI_KAKUDAI + 0.5f);
			int CurY = (int) ((moveY - originTouchY) / KAKUDAI_SCALE / KEITAI_KAKUDAI + 0.5f);
			drawImage(imgPoint, CurX, CurY);
		}

		//７桁に揃えるための空白
		public String StringSpacer(int Num) {
			String strBUF;
			// Returns 7 minus the digit count in spaces, e.g. 5 spaces for 42, so a number printed
			// after it ends at the same column.
			if (Num > 999999) {
				strBUF = "";
			} else if (Num > 99999) {
				strBUF = " ";
			} else if (Num > 9999) {
				strBUF = "  ";
			} else if (Num > 999) {
				strBUF = "   ";
			} else if (Num > 99) {
				strBUF = "    ";
			} else if (Num > 9) {
				strBUF = "     ";
			} else {
				strBUF = "      ";
			}
			return strBUF;
		}

		public String StringSpacerNum(int Num) {
			String strBUF;
			// Same padding as StringSpacer with the number appended, e.g. 1234 becomes three
			// spaces then 1234.
			if (Num > 999999) {
				strBUF = "" + Num;
			} else if (Num > 99999) {
				strBUF = " " + Num;
			} else if (Num > 9999) {
				strBUF = "  " + Num;
			} else if (Num > 999) {
				strBUF = "   " + Num;
			} else if (Num > 99) {
				strBUF = "    " + Num;
			} else if (Num > 9) {
				strBUF = "     " + Num;
			} else {
				strBUF = "      " + Num;
			}
			return strBUF;
		}

		//---------------------------------------------------------------------------
		//データのロード・セーブ用
		//---------------------------------------------------------------------------
		private void loadData() throws Exception {
			// Reads fields in exactly the order saveData writes them: 6 settings, 250 ranking
			// values (mode outer, rank inner, 5 per entry), 9 medals, 9 more settings and 20
			// reserved ints, 294 in all; a new field must be added to loadData, saveData and
			// initData together.
			strg.seek(0, GL_Storage.SEEK_SET);
			try {
				// When nothing is loaded, or any read throws, defaults are set and written back,
				// so the next start finds a save file.
				if ( strg.load(fileName) ) {
					//読み込み成功
					System.out.println("ロードデータあり");
					// waitTime takes the saved speed at once.
					sleepcount = strg.readInt();
					waitTime = sleepcount;
					MSG_UserDIS = strg.readInt();
					BGMVolume = strg.readInt();
					SEVolume = strg.readInt();
					HiScore = strg.readInt();
					MaxCombo = strg.readInt();
					for (int i = 0; i < 5; i++) {
						for (int j = 0; j < 10; j++) {
							GameScore[j][i] = strg.readInt();
							GameKushi[j][i] = strg.readInt();
							GameMAXCombo[j][i] = strg.readInt();
							GameMissNegi[j][i] = strg.readInt();
							GameMissAny[j][i] = strg.readInt();
						}
					}
					for (int i = 0; i < 9; i++) {
						STATUS[i] = strg.readInt();
					}
					GamePlayTimes = strg.readInt();
					ClearMode = strg.readInt();
					GameFlag = strg.readInt();
					EFECT_ON = strg.readInt();
					SensoreX = strg.readInt();
					SensoreY = strg.readInt();
					SensoreXAdd = strg.readInt();
					SensoreYAdd = strg.readInt();
					SensoreVolume = strg.readInt();

					//予備領域（読み捨て）
					intG_BUF01 = strg.readInt();
					// The 20 reserved ints are read and discarded, so the count read matches the
					// count written.
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					intG_BUF01 = strg.readInt();
					return;
				}
				//読み込むデータが無い
				System.out.println("ロードデータなし");
				initData();
				saveData();
				System.out.println("初期化データ保存");
			} catch (Exception e) {
				System.out.println("ロードデータなし");
				initData();
				saveData();
				System.out.println("初期化データ保存");
			}
		}
		//---------------------------------------------------------------------------
		private void saveData() throws Exception {
			// Rewrites from position 0 in the order loadData expects, then flushes the buffer to
			// the save file.
			strg.seek(0, GL_Storage.SEEK_SET);
			strg.writeInt(sleepcount);
			strg.writeInt(MSG_UserDIS);
			strg.writeInt(BGMVolume);
			strg.writeInt(SEVolume);
			strg.writeInt(HiScore);
			strg.writeInt(MaxCombo);
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 10; j++) {
					strg.writeInt(GameScore[j][i]);
					strg.writeInt(GameKushi[j][i]);
					strg.writeInt(GameMAXCombo[j][i]);
					strg.writeInt(GameMissNegi[j][i]);
					strg.writeInt(GameMissAny[j][i]);
				}
			}
			for (int i = 0; i < 9; i++) {
				strg.writeInt(STATUS[i]);
			}
			strg.writeInt(GamePlayTimes);
			strg.writeInt(ClearMode);
			strg.writeInt(GameFlag);
			strg.writeInt(EFECT_ON);
			strg.writeInt(SensoreX);
			strg.writeInt(SensoreY);
			strg.writeInt(SensoreXAdd);
			strg.writeInt(SensoreYAdd);
			strg.writeInt(SensoreVolume);

			//予備領域
			strg.writeInt( 0 );
			// Twenty zero ints fill the reserved area.
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			strg.writeInt( 0 );
			// flush writes the buffer to fileName; an exception reaches the caller, which prints
			// it.
			strg.flush( fileName);
			System.out.println("データ保存完了");
		}
		
		//---------------------------------------------------------------------------
		private void initData() {
			// Defaults: both volumes 100, HiScore 100 and MaxCombo 5, all rankings and medals
			// zero, tilt axes 0 and 1 with signs +1 and strength divisor 2, effects on; the result
			// is saved at once.
			sleepcount = WAIT_TIME;
			MSG_UserDIS = 0;					//ユーザー表示名
			BGMVolume = 100;
			SEVolume = 100;
			HiScore = 100;
			MaxCombo = 5;
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < 10; j++) {
					GameScore[j][i] = 0;
					GameKushi[j][i] = 0;
					GameMAXCombo[j][i] = 0;
					GameMissNegi[j][i] = 0;
					GameMissAny[j][i] = 0;
				}
			}
			for (int i = 0; i < 9; i++) {
				STATUS[i] = 0;
			}
			GamePlayTimes = 0;
			ClearMode = 0;
			GameFlag = 0;
			EFECT_ON = 1;
			SensoreX = 0;
			SensoreY = 1;
			SensoreXAdd = 1;
			SensoreYAdd = 1;
			SensoreVolume = 2;
			System.out.println("保存データ初期化");
			try {
				saveData();
			} catch (Exception e) {
				System.out.println("失敗");
			}
		}

	}

}
