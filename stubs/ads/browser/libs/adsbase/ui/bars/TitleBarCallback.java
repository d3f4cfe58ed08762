// Stand-in for the ad browser SDK's TitleBarCallback: the title bar's buttons and colour.
package ads.browser.libs.adsbase.ui.bars;

public interface TitleBarCallback {

    void onCloseClick();

    void onRefreshClick();

    void onDismiss();

    void setTitleBarColor(int color);
}
