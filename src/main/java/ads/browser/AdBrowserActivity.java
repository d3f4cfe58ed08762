/*
 * Shows an ad page in a web view, set up from a BrowserParams extra whose flags decide whether a
 * title bar and a bottom navigation bar are added around it in a RelativeLayout. The views are
 * linked by ids 2, 3 and 4. The activity passes itself as the page, chrome, script and bar
 * callback, so page events update the back and forward buttons, and script calls can load or post
 * URLs, clear history, change the title bar or close the screen. Lifecycle calls are forwarded to
 * the web view, and a registered close listener is told when the activity is destroyed.
 */
package ads.browser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import ads.browser.libs.adsbase.core.stats.SessionTracker;
import ads.browser.libs.adsbase.js.base.client.DefaultWebClient;
import ads.browser.libs.adsbase.js.base.client.WebClient;
import ads.browser.libs.adsbase.js.callback.ScriptCallback;
import ads.browser.libs.adsbase.js.model.BrowserParams;
import ads.browser.libs.adsbase.ui.NavigationBar;
import ads.browser.libs.adsbase.ui.NavigationCallback;
import ads.browser.libs.adsbase.ui.bars.PointsCallback;
import ads.browser.libs.adsbase.ui.bars.StatusBarTint;
import ads.browser.libs.adsbase.ui.bars.TitleBar;
import ads.browser.libs.adsbase.ui.bars.TitleBarCallback;
import ads.browser.libs.adsbase.ui.bars.TitleBarRegistry;
import ads.browser.libs.adsbase.ui.refresh.RefreshEvent;
import ads.browser.libs.adsbase.ui.refresh.RefreshListener;
import ads.browser.libs.adsbase.web.view.DefaultBrowserWebView;
import ads.browser.libs.adsbase.web.view.api.BrowserWebView;
import ads.browser.libs.adsbase.web.view.api.ChromeCallback;
import ads.browser.libs.adsbase.web.view.api.PageCallback;
import ads.browser.libs.task.TaskRunner;
import ads.browser.listener.CloseListenerRegistry;

import org.apache.http.util.EncodingUtils;

public class AdBrowserActivity extends Activity implements PageCallback, ChromeCallback, NavigationCallback,
        RefreshListener, TitleBarCallback, PointsCallback, ScriptCallback {

    protected BrowserParams adParams;
    protected BrowserWebView webView;
    private RelativeLayout rootLayout;
    private TitleBar titleBar;
    private NavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            // Without the extra there is nothing to show, so the activity finishes before any view
            // is built.
            adParams = (BrowserParams) getIntent().getSerializableExtra(BrowserParams.EXTRA_KEY);
            if (adParams == null) {
                finish();
                return;
            }
        } catch (Throwable t) {
        }
        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(Color.WHITE);
        // flag 0x10: title bar, 0x20: title bar with points, 0x8: navigation bar
        if ((adParams.getFlags() & 0x10) != 0) {

            try {
                boolean hasPoint = (adParams.getFlags() & 0x20) != 0;
                titleBar = new TitleBar(this, adParams.getTitleConfig(), this, hasPoint);
                // The web view's BELOW rule points at id 2, so changing this id means changing
                // that rule as well.
                titleBar.setId(2);
                TitleBarRegistry.getInstance().register(this);
                RelativeLayout.LayoutParams topLayoutParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                topLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                rootLayout.addView(titleBar, topLayoutParam);
            } catch (Throwable t) {
            }
        }
        if ((adParams.getFlags() & 8) != 0) {
            try {
                navigationBar = new NavigationBar(this, this);
                // Id 4 is the anchor for the web view's ABOVE rule.
                navigationBar.setId(4);
                RelativeLayout.LayoutParams bottomLayoutParam = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bottomLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rootLayout.addView(navigationBar, bottomLayoutParam);
            } catch (Throwable t) {
            }
        }
        // The activity is passed in as the page, chrome and script callback.
        webView = new DefaultBrowserWebView(this, createWebClient(), adParams, this, this, this);
        webView.getCurrentView().setId(3);
        RelativeLayout.LayoutParams contentLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Layout rules are added only for bars that were actually created. If a bar's constructor
        // threw, the web view takes up that space instead.
        if (titleBar != null) {
            contentLayout.addRule(RelativeLayout.BELOW, 2);
        }
        if (navigationBar != null) {
            contentLayout.addRule(RelativeLayout.ABOVE, 4);
        }
        rootLayout.addView(webView.getCurrentView(), contentLayout);
        setContentView(rootLayout);
        // Tints the status bar to the title bar's colour so the two look like one strip.
        if (titleBar != null) {
            applyStatusBar(true, titleBar.getBackgroundColor());
        }
        String postData = adParams.getPostData();
        // request method 2 sends the post data, anything else loads the url
        if (adParams.getRequestMethod() == 2 && postData != null) {
            webView.postUrl(adParams.getUrl(), EncodingUtils.getBytes(postData, "BASE64"));
        } else {
            webView.loadUrl(adParams.getUrl());
        }
    }

    @TargetApi(19)
    private void applyStatusBar(boolean status, int statusColor) {
        // On API levels below 19 this method does nothing.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Window win = getWindow();
                WindowManager.LayoutParams winParams = win.getAttributes();
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                if (status) {
                    winParams.flags |= bits;
                } else {
                    winParams.flags &= ~bits;
                }
                win.setAttributes(winParams);
                StatusBarTint statusBarTintManager = new StatusBarTint(this);
                statusBarTintManager.setTintEnabled(true);
                statusBarTintManager.setTintColor(statusColor);
                // fitsSystemWindows keeps the content from drawing under the now translucent
                // status bar.
                rootLayout.setFitsSystemWindows(true);
            } catch (Throwable t) {
            }
        }
    }

    private WebClient createWebClient() {
        return new DefaultWebClient(this, this, adParams);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Applies the status bar tint again after the activity state is restored.
        if (titleBar != null) {
            applyStatusBar(true, titleBar.getBackgroundColor());
        }
    }

    @Override
    protected void onResume() {
        // Schedules ResumeTask on the task runner before the web view resumes.
        TaskRunner.execute(new ResumeTask(this));
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        // Flushes the session tracker before pausing, so its data is written while the activity is
        // still in the foreground.
        SessionTracker.getInstance(this).flush();
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A close listener id of 0 means no listener was registered, so nobody is notified.
        if (adParams != null && adParams.getCloseListenerId() != 0) {
            CloseListenerRegistry.getInstance().notifyClosed(this, adParams.getCloseListenerId());
        }
        if (webView != null) {
            webView.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first moves through the web view's history. It falls through to the default
        // handling only when goBack reports false.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.goBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void closeBrowser() {
        try {
            finish();
        } catch (Throwable t) {
        }
    }

    @Override
    public boolean finishBrowser() {
        try {
            finish();
            return true;
        } catch (Throwable t) {
        }
        return false;
    }

    @Override
    public void setTitleBarColor(int color) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    @Override
    public void onRefresh(RefreshEvent result) {

        try {
            if (webView != null) {
                webView.reload();
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        try {
            if (navigationBar != null && webView != null) {
                navigationBar.setBackEnable(webView.canGoBack());
                navigationBar.setForwardEnable(webView.canGoForward());
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void setPointLayoutVisibility(int visibility) {
        if (titleBar != null) {
            titleBar.setPointLayoutVisibility(visibility);
        }
    }

    @Override
    public void setPoints(String points) {
        if (titleBar != null) {
            titleBar.setPoints(points);
        }
    }

    @Override
    public void setPointsUnit(CharSequence pointsUnit) {
        if (titleBar != null) {
            titleBar.setPointsUnit(pointsUnit);
        }
    }

    @Override
    public void onReceivedTitle(CharSequence title) {
        if (adParams.getTitleConfig().showTitle && titleBar != null) {
            titleBar.setTitle(title);
        }
    }

    @Override
    public void onRefreshClick() {
        reloadPage();
    }

    @Override
    public boolean onPull(int startX, int startY, float verticalDistance) {
        return false;
    }

    @Override
    public void onReloadClick() {
        reloadPage();
    }

    @Override
    public void onBackClick() {
        try {
            if (webView != null) {
                webView.goBack();
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void onForwardClick() {
        try {
            if (webView != null) {
                webView.goForward();
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public boolean clearWebHistory() {
        try {
            if (webView != null) {
                webView.clearHistory();
                return true;
            }
        } catch (Throwable t) {
        }
        return false;
    }

    @Override
    public boolean openPostUrl(String url, byte[] postData) {

        try {
            if (url != null && webView != null) {
                webView.postUrl(url, postData);
                return true;
            }
        } catch (Throwable t) {
        }
        return false;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public boolean openUrl(String url) {

        try {
            if (url != null && webView != null) {
                webView.loadUrl(url);
                return true;
            }
        } catch (Throwable t) {
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        try {
            if (navigationBar != null && webView != null) {
                navigationBar.setBackEnable(webView.canGoBack());
                navigationBar.setForwardEnable(webView.canGoForward());
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            if (navigationBar != null && webView != null) {
                navigationBar.setBackEnable(webView.canGoBack());
                navigationBar.setForwardEnable(webView.canGoForward());
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public void onMessage(String message) {


    }

    /**
     * Shared by the refresh and reload clicks. It prefers the web view's refresh view when one
     * exists and otherwise reloads the page directly.
     */
    private void reloadPage() {

        try {
            if (webView != null) {
                if (webView.getRefreshView() != null) {
                    webView.getRefreshView().refresh();
                } else {
                    webView.reload();
                }
            }
        } catch (Throwable t) {
        }
    }
}
