/*
 * Shared helpers for the Robolectric tests. startServer brings up a local course server process
 * once per JVM. login types into MainActivity's password field and taps its button. waitFor pumps
 * the main looper while the app's background work finishes on real threads. Test classes call
 * startServer from @BeforeClass before any login, because login sends its request to that server.
 */
package lormelix.com.rifads.t64thftc;

import android.os.Looper;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.function.BooleanSupplier;

import lormelix.com.rifads.t64thftc.Activity.MainActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the course-server stand-in of stubs/, and a login typed into MainActivity. */
class CourseApp {

    /** Starts stubs/CourseServer.java on the port that the pom gives, once for the whole run. */
    static void startServer() throws Exception {
        // The port comes from the course.port system property; without it, parseInt throws and no
        // test class can start.
        String port = System.getProperty("course.port");
        // A successful connect means an earlier test class already started the server, so the
        // probe socket is closed and the method returns.
        try (Socket running = new Socket("127.0.0.1", Integer.parseInt(port))) {
            return;
        } catch (java.io.IOException notYet) {
            // start it below
        }
        // Runs the server's source file with the java launcher of the JDK running the tests,
        // passing the port as its argument.
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/CourseServer.java", port).redirectErrorStream(true).start();
        // The shutdown hook kills the child process when the test JVM exits, so no server outlives
        // the run.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Reading one line blocks until the process writes its first output line or ends, which
        // gates the tests until then.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    /** Types the password into the launcher screen and taps the login button. */
    static MainActivity login(String password) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((EditText) main.get().findViewById(R.id.editTextPassword)).setText(password);
        main.get().findViewById(R.id.bt_login).performClick();
        return main.get();
    }

    /** Runs the main looper until done holds: the app's AsyncTasks work on real threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows twenty seconds in all; each pass sleeps 20 ms, then runs work posted to the main
        // thread, such as AsyncTask results.
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
