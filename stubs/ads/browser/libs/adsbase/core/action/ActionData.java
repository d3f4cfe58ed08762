// Stand-in for the ad browser SDK's ActionData: names the action a task intent carries.
package ads.browser.libs.adsbase.core.action;

import java.io.Serializable;

public class ActionData implements Serializable {

    private final String name;

    public ActionData(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
