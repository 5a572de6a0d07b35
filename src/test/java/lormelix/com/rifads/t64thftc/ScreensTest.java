/*
 * Exercises each screen reached from the dashboard on the data that a real login stores. @Before
 * logs in against the local course server and waits until the dashboard is started. Each test then
 * builds screens with Robolectric and follows the intents they start, so extras pass exactly as
 * the app sets them. Helpers read list rows through their adapters, read texts, image resource ids
 * and spinner items, and tap views while idling the main looper. The login must come first because
 * every screen reads DBHelper rows that only the login writes.
 */
package lormelix.com.rifads.t64thftc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lormelix.com.rifads.t64thftc.Activity.CMTActivity;
import lormelix.com.rifads.t64thftc.Activity.CMTDetailsActivity;
import lormelix.com.rifads.t64thftc.Activity.DashboardActivity;
import lormelix.com.rifads.t64thftc.Activity.EmailActivity;
import lormelix.com.rifads.t64thftc.Activity.MainActivity;
import lormelix.com.rifads.t64thftc.Activity.MessageActivity;
import lormelix.com.rifads.t64thftc.Activity.ParticipantsActivity;
import lormelix.com.rifads.t64thftc.Activity.ParticipantsDetailsActivity;
import lormelix.com.rifads.t64thftc.Model.Participants;
import lormelix.com.rifads.t64thftc.Utils.DBHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's screens, on the data that a login against the stand-in stores. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        CourseApp.startServer();
    }

    @Before
    public void login() throws Exception {
        // Waiting for the dashboard intent means the login's background work has finished storing
        // the data.
        final MainActivity main = CourseApp.login("arif101");
        CourseApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Granting CALL_PHONE makes CallMember dial instead of requesting the permission, so every
        // call tap can be checked as an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    /** Opens the screen as the intent that the previous screen started. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails early when the previous screen started a different class than the test expects.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so all listeners wired in onCreate are in place on
        // return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static View row(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // Asks the adapter for a fresh row with no recycled view; listeners set in getView are
        // attached even though the row is not inside the list.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int image(View view, int id) {
        // getCreatedFromResId gives the resource id the drawable came from, so it can be compared
        // with R.drawable values.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static void click(View view, int id) {
        view.findViewById(id).performClick();
        // Idling after the tap runs work the click posted to the main thread before the test
        // checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DashboardActivity dashboard() {
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Taps the dashboard's button and opens the screen that it starts. */
    static <T extends Activity> T fromDashboard(int buttonId, Class<T> screen) {
        DashboardActivity dashboard = dashboard();
        click(dashboard, buttonId);
        // The dashboard's own started intent is replayed to build the target, so the test sees the
        // screen as the app opens it.
        return open(screen, next(dashboard));
    }

    static ParticipantsActivity participants() {
        return fromDashboard(R.id.buttonParticipants, ParticipantsActivity.class);
    }

    static void click(Activity activity, int id) {
        // Searches the whole window from its decor view, reaching buttons outside any list row.
        click(activity.getWindow().getDecorView(), id);
    }

    static List<String> rolls(ParticipantsActivity screen) {
        // Rows are rebuilt through the adapter in order, so the result reflects the current
        // filter.
        int count = ((ListView) screen.findViewById(R.id.listViewParticipants)).getAdapter().getCount();
        List<String> rolls = new ArrayList<>();
        for (int i = 0; i < count; i++)
            rolls.add(text(row(screen, R.id.listViewParticipants, i), R.id.TextViewPRoll));
        return rolls;
    }

    static List<String> items(Activity screen, int spinnerId) {
        Spinner spinner = screen.findViewById(spinnerId);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++)
            items.add((String) spinner.getItemAtPosition(i));
        return items;
    }

    static void choose(ParticipantsActivity screen, int spinnerId, String value) {
        Spinner spinner = screen.findViewById(spinnerId);
        // indexOf gives -1 for a value the spinner does not offer; the assertion after idling
        // catches a selection that did not take.
        spinner.setSelection(items(screen, spinnerId).indexOf(value));
        // Idling lets the selection listener run and re-filter the list before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(value, spinner.getSelectedItem());
    }

    @Test
    public void dashboardOpensEachScreen() {
        DashboardActivity dashboard = dashboard();
        // Buttons and expected screens are paired by index; one dashboard is reused, and next
        // consumes each started intent in turn.
        int[] buttons = {R.id.buttonParticipants, R.id.buttonCMT, R.id.buttonEmail, R.id.buttonMessage};
        Class<?>[] screens = {ParticipantsActivity.class, CMTActivity.class, EmailActivity.class, MessageActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(dashboard, buttons[i]);
            assertEquals(screens[i].getName(), next(dashboard).getComponent().getClassName());
        }
    }

    @Test
    public void participantsSpinnersFilterTheListTogether() {
        ParticipantsActivity screen = participants();
        assertEquals(Arrays.asList("101", "102", "103", "104", "105", "106"), rolls(screen));
        // Each spinner starts with a prompt entry, followed by the distinct stored values, which
        // come out sorted here.
        assertEquals(Arrays.asList("Select Cadre", "Admin", "Customs", "Police"), items(screen, R.id.spinnerCadre));
        assertEquals(Arrays.asList("Section", "A", "B"), items(screen, R.id.spinnerSection));
        assertEquals(Arrays.asList("Select Work District", "Dhaka", "Khulna", "Rajshahi"), items(screen, R.id.spinnerWorkStation));
        assertEquals(Arrays.asList("Select Batch", "34th", "35th", "36th"), items(screen, R.id.spinnerBatch));
        assertEquals(Arrays.asList("Select Blood Group", "A+", "B+", "O+"), items(screen, R.id.spinnerBlood));

        // Section A and then cadre Admin narrow six rows to two, so the filters combine instead of
        // replacing each other.
        choose(screen, R.id.spinnerSection, "A");
        choose(screen, R.id.spinnerCadre, "Admin");
        assertEquals(Arrays.asList("101", "103"), rolls(screen));

        // Adding blood group B+ leaves no match, which swaps the list for the no-data view.
        choose(screen, R.id.spinnerBlood, "B+");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.listViewParticipants).getVisibility());

        // The back button must finish the screen after filtering, like the other screens.
        click(screen, R.id.btnPrev);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void participantRowOpensItsDetailsAndCalls() {
        ParticipantsActivity screen = participants();
        // Row 1 is the second participant; clicking it starts the details screen with that row's
        // roll as the extra.
        View row = row(screen, R.id.listViewParticipants, 1);
        row.performClick();
        Intent details = next(screen);
        assertEquals(ParticipantsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("102", details.getStringExtra("roll"));

        // The call icon inside the same row dials that participant without opening the details
        // screen.
        click(row, R.id.imageViewParticipantsCall);
        Intent call = next(screen);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01811000102", call.getDataString());
    }

    @Test
    public void participantDetailsShowTheRecordAndCallTextMail() {
        ParticipantsActivity list = participants();
        // Row 3 is the fourth participant, whose details screen is built from the intent the row
        // started.
        row(list, R.id.listViewParticipants, 3).performClick();
        ParticipantsDetailsActivity details = open(ParticipantsDetailsActivity.class, next(list));
        View screen = details.getWindow().getDecorView();
        // The name view shows the name followed by the short name in parentheses.
        assertEquals("Sadia Islam (Sadia)", text(screen, R.id.textViewFName));
        assertEquals("sadia.islam@mail.example", text(screen, R.id.textViewFEmail));
        assertEquals("Customs", text(screen, R.id.textViewPCadre));
        assertEquals("B", text(screen, R.id.textViewPSection));
        assertEquals("Gazipur", text(screen, R.id.textViewPWorkStation));
        assertEquals("Sylhet", text(screen, R.id.textViewPHomeDistricts));

        click(screen, R.id.textViewFCall);
        assertEquals("tel:01811000104", next(details).getDataString());
        click(screen, R.id.textViewFSms);
        // The SMS action carries one number in the address extra, where the Message screen joins
        // several.
        assertEquals("01811000104", next(details).getStringExtra("address"));
        click(screen, R.id.textViewFmail);
        // Mail goes through a chooser, so the ACTION_SEND intent is unwrapped from EXTRA_INTENT.
        Intent mail = next(details).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"sadia.islam@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        click(screen, R.id.btnPrev);
        assertTrue(details.isFinishing());
    }

    @Test
    public void cmtListShowsEveryMemberAndOpensTheirDetails() {
        CMTActivity screen = fromDashboard(R.id.buttonCMT, CMTActivity.class);
        ListView list = screen.findViewById(R.id.listViewCMT);
        // One row per stored member, matching the three members the login stored.
        assertEquals(3, list.getAdapter().getCount());
        View row = row(screen, R.id.listViewCMT, 1);
        assertEquals("Tanvir Hossain", text(row, R.id.TextViewName));
        // This member has no image name, so both the row and the details card fall back to
        // cmt_new.
        assertEquals(R.drawable.cmt_new, image(row, R.id.imageViewFacultyadapter));

        // The row's call icon is tapped first; next then takes that call intent, leaving the later
        // row click's intent for the details check.
        click(row, R.id.imageViewFacultyCall);
        assertEquals("tel:01711000002", next(screen).getDataString());
        row.performClick();
        CMTDetailsActivity details = open(CMTDetailsActivity.class, next(screen));
        View card = details.getWindow().getDecorView();
        assertEquals("Tanvir Hossain", text(card, R.id.textViewCName));
        assertEquals("Director", text(card, R.id.textViewCDesignation));
        assertEquals("tanvir.hossain@course.example", text(card, R.id.textViewCEmail));
        assertEquals("Course Coordinator", text(card, R.id.textViewCResponsibility));
        assertEquals(R.drawable.cmt_new, image(card, R.id.imageViewCMTDetails));
        click(card, R.id.textViewCCall);
        assertEquals("tel:01711000002", next(details).getDataString());
    }

    @Test
    public void emailSendsOneMailToTheCheckedAddresses() {
        EmailActivity screen = fromDashboard(R.id.buttonEmail, EmailActivity.class);
        // Checking rows 0 and 4 sets the adapter's shared flags, which the Send listener reads by
        // position.
        click(row(screen, R.id.listViewEmail, 0), R.id.checkboxEmail);
        click(row(screen, R.id.listViewEmail, 4), R.id.checkboxEmail);
        click(screen, R.id.buttonSend);
        Intent mail = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // Recipients come out in list order, one array entry per checked row.
        assertArrayEquals(new String[]{"arif.rahman@mail.example", "mahmud.hasan@mail.example"},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void messageSendsOneSmsToTheCheckedNumbers() {
        MessageActivity screen = fromDashboard(R.id.buttonMessage, MessageActivity.class);
        click(row(screen, R.id.listViewMessage, 1), R.id.checkboxMessage);
        click(row(screen, R.id.listViewMessage, 5), R.id.checkboxMessage);
        click(screen, R.id.buttonSend);
        // Rows 1 and 5 give two numbers joined by a semicolon, in list order.
        assertEquals("01811000102;01811000106", next(screen).getStringExtra("address"));
    }

    @Test
    public void filterComposesTheNonEmptyValues() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // Empty strings place no constraint, so all six rows are returned; batch alone gives two,
        // and three values together give one.
        assertEquals(6, db.getParticipantsData(filter("", "", "", "", "")).size());
        assertEquals(Arrays.asList("102", "103"), rollsOf(db.getParticipantsData(filter("", "", "", "35th", ""))));
        assertEquals(Arrays.asList("105"), rollsOf(db.getParticipantsData(filter("Police", "B", "", "", "O+"))));
    }

    /**
     * Builds a filter object with just the five filter fields set; every other field stays null.
     */
    static Participants filter(String cadre, String section, String district, String batch, String blood) {
        Participants data = new Participants();
        data.setCadre(cadre);
        data.setSection(section);
        data.setWork_district(district);
        data.setBatch(batch);
        data.setBlood(blood);
        return data;
    }

    /**
     * Reduces a result list to its rolls in returned order, for compact assertions.
     */
    static List<String> rollsOf(List<Participants> participants) {
        List<String> rolls = new ArrayList<>();
        for (Participants participant : participants)
            rolls.add(participant.getRoll());
        return rolls;
    }
}
