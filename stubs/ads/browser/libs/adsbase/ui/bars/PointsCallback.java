// Stand-in for the ad browser SDK's PointsCallback: the points shown in the title bar.
package ads.browser.libs.adsbase.ui.bars;

public interface PointsCallback {

    void setPoints(String points);

    void setPointsUnit(CharSequence pointsUnit);

    void setPointLayoutVisibility(int visibility);
}
