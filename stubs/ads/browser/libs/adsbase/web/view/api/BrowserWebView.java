// Stand-in for the ad browser SDK's BrowserWebView: the web page shown by the ad browser.
package ads.browser.libs.adsbase.web.view.api;

import android.view.View;

import ads.browser.libs.adsbase.ui.refresh.RefreshView;

public interface BrowserWebView {

    void loadUrl(String url);

    void postUrl(String url, byte[] postData);

    boolean goBack();

    void goForward();

    boolean canGoBack();

    boolean canGoForward();

    void reload();

    void clearHistory();

    void onResume();

    void onPause();

    void onDestroy();

    View getCurrentView();

    RefreshView getRefreshView();
}
