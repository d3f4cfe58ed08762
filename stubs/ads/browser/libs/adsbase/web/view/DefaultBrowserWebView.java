// Stand-in for the ad browser SDK's DefaultBrowserWebView: a plain android.webkit.WebView.
package ads.browser.libs.adsbase.web.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ads.browser.libs.adsbase.js.base.client.WebClient;
import ads.browser.libs.adsbase.js.model.BrowserParams;
import ads.browser.libs.adsbase.ui.refresh.RefreshListener;
import ads.browser.libs.adsbase.ui.refresh.RefreshView;
import ads.browser.libs.adsbase.web.view.api.BrowserWebView;
import ads.browser.libs.adsbase.web.view.api.ChromeCallback;
import ads.browser.libs.adsbase.web.view.api.PageCallback;

public class DefaultBrowserWebView implements BrowserWebView {

    private final WebView webView;

    // No pull-to-refresh frame here, so the refresh listener is never called.
    public DefaultBrowserWebView(Context context, WebClient client, BrowserParams params,
            final PageCallback page, final ChromeCallback chrome, RefreshListener refresh) {
        webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                page.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                page.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                page.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                chrome.onReceivedTitle(title);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        webView.postUrl(url, postData);
    }

    @Override
    public boolean goBack() {
        if (!webView.canGoBack()) {
            return false;
        }
        webView.goBack();
        return true;
    }

    @Override
    public void goForward() {
        webView.goForward();
    }

    @Override
    public boolean canGoBack() {
        return webView.canGoBack();
    }

    @Override
    public boolean canGoForward() {
        return webView.canGoForward();
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void clearHistory() {
        webView.clearHistory();
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        webView.destroy();
    }

    @Override
    public View getCurrentView() {
        return webView;
    }

    @Override
    public RefreshView getRefreshView() {
        return null;
    }
}
