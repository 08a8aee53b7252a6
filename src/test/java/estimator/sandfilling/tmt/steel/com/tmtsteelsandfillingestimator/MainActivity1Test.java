/*
 * Drives the launcher screen under Robolectric: each test starts the app through launch(), fills
 * fields with type(), clicks views, and reads results with text() and next(). The static helpers
 * and the three arrays are package-visible because ResTest, OtherScreensTest and StartApp reuse
 * them, so their order and behaviour are shared. Work the screen posts to the main looper, such as
 * menu setup, snackbars and the drawer slide, only runs when settle() advances the looper's clock.
 */
package estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {

    /**
     * Row order binds these arrays: index i in COUNTS, UNIT_WEIGHTS and SEEDED_WEIGHTS is the same
     * row, from c1 and c2r1 to c8 and c2r8, and the other test classes index them the same way.
     */
    static final int[] COUNTS = {R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6, R.id.c7, R.id.c8};
    static final int[] UNIT_WEIGHTS = {R.id.c2r1, R.id.c2r2, R.id.c2r3, R.id.c2r4, R.id.c2r5, R.id.c2r6, R.id.c2r7, R.id.c2r8};
    /**
     * These are the exact texts each weight view must show, so 46.3 has no trailing zero. The 2.65
     * row comes last, after the largest weight, as the row added on top of a seven-row table.
     */
    static final String[] SEEDED_WEIGHTS = {"4.74", "7.41", "10.66", "18.96", "29.63", "46.3", "75.85", "2.65"};

    /** Starts the activity the manifest marks as launcher, as the app is started. */
    static MainActivity1 launch() throws Exception {
        // The launcher is found through the package manager instead of by naming MainActivity1, so
        // the tests follow the manifest. If another activity becomes the launcher, the cast at the
        // end throws ClassCastException.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be clicked at once.
        return (MainActivity1) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Only sets the text. The cast throws ClassCastException if the id is not an EditText.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Works on any TextView, EditText included, and returns the shown text as a String.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Removes the intent from Robolectric's queue of started activities. Each call therefore
     * returns the next one in start order, and null when none is left.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Advances the main looper two seconds of fake time, running posted tasks and any delayed ones
     * that fall due in that span.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the drawer's slide to its end: Robolectric draws no frames, so the scroll is driven by hand. */
    static void settle(DrawerLayout drawer) {
        settle();
        // The first idle lets the slide's time pass, computeScroll then moves the drawer to its
        // end, and the second idle runs what the finished slide posts.
        drawer.computeScroll();
        settle();
    }

    @Test
    public void firstStartSeedsAndShowsTheEightWeights() throws Exception {
        MainActivity1 activity = launch();
        for (int i = 0; i < 8; i++) {
            assertEquals(SEEDED_WEIGHTS[i], text(activity, UNIT_WEIGHTS[i]));
        }
        // A second launch in the same app must not seed again: the table still holds exactly eight
        // records afterwards.
        launch();
        assertEquals(8, new WeightDatabaseHelper(activity).getRecordCount());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void weightsSurviveALocaleWithADecimalComma() throws Exception {
        // With a German locale the weight views still show a dot, while Res formats the total with
        // a comma: 10 × 4.74 + 5 × 7.41 + 2 × 2.65 = 47.40 + 37.05 + 5.30 = 89.75, shown as 89,75.
        MainActivity1 activity = launch();
        for (int i = 0; i < 8; i++) {
            assertEquals(SEEDED_WEIGHTS[i], text(activity, UNIT_WEIGHTS[i]));
        }
        assertEquals(" Weight : 89,75 Kg.", text(ResTest.estimate("10", "5", "2", "60", "65"), R.id.totalwt));
    }

    @Test
    public void sevenRowTableOfTheOlderScreenGetsThe6mmRow() throws Exception {
        // Opening EstimatorActivity first leaves the seven-row table it seeds. Launching the main
        // screen afterwards must add 2.65 as the eighth row and keep 75.85 in the seventh.
        Robolectric.buildActivity(EstimatorActivity.class).setup();
        MainActivity1 activity = launch();
        assertEquals("2.65", text(activity, R.id.c2r8));
        assertEquals("75.85", text(activity, R.id.c2r7));
    }

    @Test
    public void estimateSendsCountsWeightsAndPricesToRes() throws Exception {
        MainActivity1 activity = launch();
        type(activity, R.id.c1, "10");
        type(activity, R.id.c2, "5");
        type(activity, R.id.c8, "2");
        type(activity, R.id.price1, "60");
        type(activity, R.id.price2, "65");
        // The counts of rows 3 to 7 are left blank on purpose.
        activity.findViewById(R.id.estimatebutton).performClick();

        // All eight counts are sent as strings, blanks as "0", with each weight as its shown text
        // and the prices as typed. The blank c7 field itself reads "0" after the click, so blanks
        // are also written back on screen.
        Intent intent = next(activity);
        assertEquals(Res.class.getName(), intent.getComponent().getClassName());
        assertEquals("10", intent.getStringExtra("count1"));
        assertEquals("0", intent.getStringExtra("count3"));
        assertEquals("2", intent.getStringExtra("count8"));
        assertEquals("4.74", intent.getStringExtra("weight1"));
        assertEquals("2.65", intent.getStringExtra("weight8"));
        assertEquals("60", intent.getStringExtra("price1"));
        assertEquals("65", intent.getStringExtra("price2"));
        assertEquals("0", text(activity, R.id.c7));
    }

    @Test
    public void estimateWithNoCountShowsErrorAndOpensNothing() throws Exception {
        // A price alone is not enough: with every count blank the click starts nothing and puts
        // the error on c1.
        MainActivity1 activity = launch();
        type(activity, R.id.price1, "60");
        activity.findViewById(R.id.estimatebutton).performClick();

        assertNull(next(activity));
        assertEquals("Enter at least one count", ((EditText) activity.findViewById(R.id.c1)).getError().toString());
    }

    @Test
    public void clearEmptiesCountsAndPrices() throws Exception {
        MainActivity1 activity = launch();
        for (int id : COUNTS) {
            type(activity, id, "3");
        }
        type(activity, R.id.price1, "60");
        type(activity, R.id.price2, "65");
        // Lets the options-menu setup the activity posts run, so the toolbar's menu holds the
        // clear item before it is triggered.
        settle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.clear, 0);

        for (int id : COUNTS) {
            assertEquals("", text(activity, id));
        }
        assertEquals("", text(activity, R.id.price1));
        assertEquals("", text(activity, R.id.price2));
    }

    @Test
    public void infoShowsTheRodLengthNote() throws Exception {
        MainActivity1 activity = launch();
        // The note appears as a Snackbar, whose text view only exists after the looper has run its
        // show.
        activity.findViewById(R.id.info).performClick();
        settle();
        assertEquals("Note: TMT Rod weights are for 40 feet or 12 meters Length", text(activity, R.id.snackbar_text));
    }

    @Test
    public void bundleWeightButtonOpensBundleweight() throws Exception {
        MainActivity1 activity = launch();
        activity.findViewById(R.id.bundleweight).performClick();
        assertEquals(Bundleweight.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLinks() throws Exception {
        MainActivity1 activity = launch();
        NavigationView nav = activity.findViewById(R.id.nav_view);

        // Each action starts one intent and next() takes it off the queue, so the checks below
        // read the intents in order.
        nav.getMenu().performIdentifierAction(R.id.otherapps, 0);
        assertEquals(Otherapps.class.getName(), next(activity).getComponent().getClassName());

        nav.getMenu().performIdentifierAction(R.id.about, 0);
        assertEquals(About.class.getName(), next(activity).getComponent().getClassName());

        nav.getMenu().performIdentifierAction(R.id.share_app, 0);
        // Share goes through a chooser wrapping an ACTION_SEND whose text ends with this app's own
        // id.
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));

        nav.getMenu().performIdentifierAction(R.id.rate, 0);
        Intent rate = next(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
    }

    @Test
    public void homeAndBackCloseTheOpenDrawer() throws Exception {
        MainActivity1 activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);

        // Passing false opens the drawer at once, with no slide to wait for.
        drawer.openDrawer(GravityCompat.START, false);
        // Home only closes the drawer and starts nothing.
        nav.getMenu().performIdentifierAction(R.id.home, 0);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(next(activity));

        drawer.openDrawer(GravityCompat.START, false);
        // Back first closes an open drawer and leaves the activity running. Only a second back,
        // with the drawer shut, finishes it.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
