// Stand-in for the ad browser SDK's ChromeCallback: page details the browser shows.
package ads.browser.libs.adsbase.web.view.api;

public interface ChromeCallback {

    void onReceivedTitle(CharSequence title);
}
