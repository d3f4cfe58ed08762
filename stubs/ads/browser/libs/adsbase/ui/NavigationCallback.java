// Stand-in for the ad browser SDK's NavigationCallback: the navigation bar's buttons.
package ads.browser.libs.adsbase.ui;

public interface NavigationCallback {

    void onBackClick();

    void onForwardClick();

    void onReloadClick();
}
