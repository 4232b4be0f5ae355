/*
 * Shows a bundled HTML page full screen in a WebView with no title bar. It picks the Japanese page
 * only when the default locale equals Locale.JAPAN and the other page otherwise, and pops a short
 * toast when a page finishes loading or a load error is reported.
 */
package net.pelviria.Negima;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.Locale;

/**
 * HTMLファイルを表示する
 *
 */
public class AssetsView extends Activity {

	/* (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle icicle) {
		
		super.onCreate(icicle);
		// Window features must be requested before setContentView below, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		WebView webView = new WebView(AssetsView.this);
		WebViewClient mWVC = new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets this WebView load the clicked link itself instead of
				// passing it to another app.
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				showToast("読み込み完了");
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				showToast("エラー");
			}
		};

		webView.setWebViewClient(mWVC);
		setContentView(webView);

		// Locale.equals compares language and country, so Japanese without the JP region falls to
		// the other page.
		if (Locale.JAPAN.equals(Locale.getDefault())) {
			// 日本語の場合
			webView.loadUrl("file:///android_asset/description.html");
		} else {
			// それ以外の場合
			webView.loadUrl("file:///android_asset/description_w.html");
		}
		
	}

	private void showToast(String text) {
		Toast.makeText(AssetsView.this, text, Toast.LENGTH_SHORT).show();
	}
}
