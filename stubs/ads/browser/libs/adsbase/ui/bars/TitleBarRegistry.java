// Stand-in for the ad browser SDK's TitleBarRegistry: keeps the browser whose title bar is shown.
package ads.browser.libs.adsbase.ui.bars;

public class TitleBarRegistry {

    private static final TitleBarRegistry instance = new TitleBarRegistry();
    private TitleBarCallback callback;

    public static TitleBarRegistry getInstance() {
        return instance;
    }

    public void register(TitleBarCallback callback) {
        this.callback = callback;
    }
}
