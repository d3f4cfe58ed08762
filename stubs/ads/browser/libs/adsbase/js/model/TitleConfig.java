// Stand-in for the ad browser SDK's TitleConfig: how the browser's title bar behaves.
package ads.browser.libs.adsbase.js.model;

import java.io.Serializable;

public class TitleConfig implements Serializable {

    public boolean showTitle = true;
}
