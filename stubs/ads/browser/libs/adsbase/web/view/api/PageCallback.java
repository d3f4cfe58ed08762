// Stand-in for the ad browser SDK's PageCallback: page load events of the browser's web view.
package ads.browser.libs.adsbase.web.view.api;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface PageCallback {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
