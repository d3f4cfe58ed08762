// Stand-in for the ad browser SDK's TaskRunner: runs tasks on one background thread.
package ads.browser.libs.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
