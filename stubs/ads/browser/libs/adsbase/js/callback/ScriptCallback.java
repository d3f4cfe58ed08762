// Stand-in for the ad browser SDK's ScriptCallback: what a page's scripts may ask of the browser.
package ads.browser.libs.adsbase.js.callback;

public interface ScriptCallback {

    boolean openUrl(String url);

    boolean openPostUrl(String url, byte[] postData);

    boolean clearWebHistory();

    void closeBrowser();

    boolean finishBrowser();

    void onMessage(String message);
}
