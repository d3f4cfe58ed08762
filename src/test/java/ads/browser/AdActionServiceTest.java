/*
 * Checks that AdActionService passes each service action on to its task and ignores other actions.
 * It starts one service per Intent and reads back what was logged under ServiceActions.TAG.
 */
package ads.browser;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import ads.browser.libs.adsbase.core.action.ActionData;
import ads.browser.libs.adsbase.core.action.ServiceActions;

@RunWith(RobolectricTestRunner.class)
public class AdActionServiceTest {

    @Test
    public void eachActionReachesItsTask() {
        Intent[] intents = {
                new Intent(ServiceActions.syncAction()),
                new Intent(ServiceActions.updateAction()),
                new Intent(ServiceActions.taskAction()).putExtra("android", new ActionData("install")),
                new Intent("other")};
        for (Intent intent : intents) {
            // Each Intent gets its own service instance, created and then handled at once on the
            // test thread, so the logs come out in array order.
            Robolectric.buildIntentService(AdActionService.class, intent).create().handleIntent();
        }
        List<String> logged = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ServiceActions.TAG)) {
            logged.add(item.msg);
        }
        // The exact list also shows that the "other" action logs nothing under the tag. It shows
        // too that each message ends with the app's package name, and that the task's ActionData
        // value appears after "task".
        assertEquals(Arrays.asList("sync com.example.jdwuziqi", "update com.example.jdwuziqi",
                "task install com.example.jdwuziqi"), logged);
    }
}
