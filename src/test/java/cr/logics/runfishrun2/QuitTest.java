/*
 * Checks that exitGameError_CallJAVA moves the task to the back, kills the process and exits with
 * status 1, by running Child through JUnitCore and reading its combined output and exit status.
 */
package cr.logics.runfishrun2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Process;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** exitGameError_CallJAVA ends the JVM, so it runs in a child JVM whose exit status is checked. */
public class QuitTest {

    @Test
    public void quitAfterErrorMovesTaskBackKillsProcessAndExitsWithOne() throws Exception {
        // Starts the same java binary with the test class path, taken from surefire when it sets
        // one, and merges stderr into stdout.
        java.lang.Process child = new ProcessBuilder(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Drobolectric.usePreinstrumentedJars=false",
                "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                JUnitCore.class.getName(), Child.class.getName())
                .redirectErrorStream(true).start();
        InputStream in = child.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The child's output is read to the end before waitFor, so the child cannot block on a
        // full pipe; the output also serves as the assertion message.
        in.transferTo(out);
        assertEquals(out.toString(), 1, child.waitFor());
        assertTrue(out.toString(), out.toString().contains("movedToBack=true killed=true"));
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Child {
        @Test
        public void quit() {
            final RunFishRun2 activity = Robolectric.buildActivity(RunFishRun2.class).setup().get();
            // The shutdown hook still runs once the exit call ends the JVM, so it prints the
            // shadows' state to stdout for the parent to find.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> System.out.println(
                    "movedToBack=" + shadowOf(activity).isTaskMovedToBack()
                    + " killed=" + ShadowProcess.wasKilled(Process.myPid()))));
            crClass.exitGameError_CallJAVA();
        }
    }
}
