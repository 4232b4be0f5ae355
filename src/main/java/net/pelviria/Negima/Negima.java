/*
 * The main game screen stacks the game view and an ad banner in a FrameLayout, inside a
 * translucent window with no title bar. The banner is added second, so in the FrameLayout it draws
 * over the game view, at its natural size. The back key is swallowed so it does nothing here.
 */
package net.pelviria.Negima;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Negima extends Activity {

    /* 固定値 */
    private final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A translucent pixel format lets the game view draw with alpha.
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        
        FrameLayout fl = new FrameLayout(this);
        setContentView(fl);
        
        fl.addView(new NegimaSPView(this));

        AdView v = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        AdRequest re = new AdRequest();
        // Registering test devices makes the emulator and the listed device get test ads.
        re.addTestDevice(AdRequest.TEST_EMULATOR);         // エミュレータ
        re.addTestDevice("YOUR_TEST_DEVICE_ID");    // テスト端末

        v.loadAd(re);
        fl.addView(v, createParam(WC, WC));
        
    }


    private ViewGroup.LayoutParams createParam(final int width, final int height) {
        return new ViewGroup.LayoutParams(width, height);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key's down event is consumed. Its up event and every other key go on to
        // the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // 戻るキーは無効
                return true;
            default:
                break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
