/*
 * Drives MainActivity's login end to end against the local course server. A right password must
 * store the course data, set the signed-in flag and open the dashboard. A wrong password, an
 * unreachable endpoint, a too-short password and a missing network must each keep the user on the
 * login screen with feedback. The last test checks that a start with the flag already set skips
 * the form. Each test assumes an empty database and cleared preferences.
 */
package lormelix.com.rifads.t64thftc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import lormelix.com.rifads.t64thftc.Activity.DashboardActivity;
import lormelix.com.rifads.t64thftc.Activity.MainActivity;
import lormelix.com.rifads.t64thftc.Utils.DBHelper;
import lormelix.com.rifads.t64thftc.Utils.SharedPreferences;
import lormelix.com.rifads.t64thftc.Utils.Url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() throws Exception {
        CourseApp.startServer();
    }

    @Test
    public void rightPasswordStoresTheCourseDataAndOpensTheDashboard() throws Exception {
        final MainActivity main = CourseApp.login("nusrat102");
        // peek leaves the intent in place, so the assertion below can still take it with
        // getNextStartedActivity.
        CourseApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        assertEquals(DashboardActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // On success the login screen finishes itself, so back from the dashboard does not return
        // to it.
        assertTrue(main.isFinishing());
        assertTrue(new SharedPreferences(main).isSystemIn());
        DBHelper db = new DBHelper(main);
        // The server's data set has three team members and six participants; these counts show the
        // whole answer was stored.
        assertEquals(3, db.getCMTData().size());
        assertEquals(6, db.getPartData().size());
        assertEquals("Nusrat Jahan", db.getParticipantsDetailsData("102").getName());

        // No participant's password or address reaches the log or the local database.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            assertFalse(item.msg, item.msg.contains("rumana106") || item.msg.contains("@mail.example"));
        // The query reads the table directly rather than through the model, so a password stored
        // by any path fails the test.
        assertEquals(0, db.getReadableDatabase().rawQuery("SELECT * FROM participants WHERE password IS NOT NULL", null).getCount());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
        MainActivity main = CourseApp.login("guessed");
        // Waits for the toast, not for a started activity, because a failed login never leaves
        // this screen.
        CourseApp.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(new SharedPreferences(main).isSystemIn());
        // Nothing may be stored on a wrong password, so the participant table read by getPartData
        // stays empty.
        assertEquals(0, new DBHelper(main).getPartData().size());
    }

    @Test
    public void anAnswerThatCannotBeHadEndsInTheToast() throws Exception {
        String login = Url.Login;
        // Url.Login is a static field; pointing it at a page the server lacks makes the request
        // fail, and finally restores it so later tests use the right endpoint.
        Url.Login = Url.DEFAULT + "missing.php";
        try {
            MainActivity main = CourseApp.login("nusrat102");
            CourseApp.waitFor(() -> ShadowToast.getLatestToast() != null);

            // The toast carries JSONParser's failure message, which always begins with "Server
            // error".
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server error"));
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            Url.Login = login;
        }
    }

    @Test
    public void shortPasswordShowsTheFieldErrorAndPostsNothing() {
        // The five-letter minimum is not met, so the click handler sets the field error itself and
        // no wait is needed.
        MainActivity main = CourseApp.login("abcd");

        assertEquals("Invaild password length",
                ((EditText) main.findViewById(R.id.editTextPassword)).getError().toString());
        // No dialog may appear at all, showing the click stopped before any request was begun.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNetworkShowsTheToastAndTheAlert() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes ConnectionDetector report offline before login is
        // tapped.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = CourseApp.login("nusrat102");

        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // The positive button must open the system settings; idle runs the work the click posted
        // before the intent is checked.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // A second tap shows the alert again, and its negative button must close the login screen.
        main.findViewById(R.id.bt_login).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void startOnceSystemInGoesStraightToTheDashboard() {
        // The flag is set before the activity is built, so MainActivity skips the form on its
        // first lifecycle pass.
        new SharedPreferences(RuntimeEnvironment.getApplication()).setIsSystemIn(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
