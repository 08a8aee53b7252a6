/*
 * Covers the screens other than the main one, reusing MainActivity1Test's helpers and arrays.
 * Estimates from EstimatorActivity are followed into Res by building Res from the very intent the
 * click queued. The back buttons, store links and browser fallback are checked through the intents
 * each click queues. Every test builds its activity directly rather than through the launcher.
 */
package estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator;

import static estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator.MainActivity1Test.SEEDED_WEIGHTS;
import static estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator.MainActivity1Test.UNIT_WEIGHTS;
import static estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator.MainActivity1Test.next;
import static estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator.MainActivity1Test.text;
import static estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator.MainActivity1Test.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void estimatorActivitySeedsSevenWeightsAndEstimatesThroughRes() {
        // This screen shows only the first seven seeded weights, so the loop stops at index 6.
        EstimatorActivity estimator = Robolectric.buildActivity(EstimatorActivity.class).setup().get();
        for (int i = 0; i < 7; i++) {
            assertEquals(SEEDED_WEIGHTS[i], text(estimator, UNIT_WEIGHTS[i]));
        }

        // Worked numbers: 3 × 10.66 = 31.98 and 4 × 29.63 = 118.52 give 150.5 Kg. That is 0.1505
        // t, shown as 0.15, and 150.5 × 55 = 8277.5 with price1 as the only price.
        type(estimator, R.id.c3, "3");
        type(estimator, R.id.c5, "4");
        type(estimator, R.id.price1, "55");
        estimator.findViewById(R.id.estimatebutton).performClick();
        // Res receives the intent the estimate click queued. It shows 0 for the eighth count,
        // which this seven-row screen has no field for.
        Res res = Robolectric.buildActivity(Res.class, next(estimator)).setup().get();
        assertEquals("0", text(res, R.id.c8));
        assertEquals(" Weight : 150.5 Kg.", text(res, R.id.totalwt));
        assertEquals(" Metric Tons : 0.15", text(res, R.id.displayton));
        assertEquals("Price : 8277.5", text(res, R.id.totalprice));

        estimator.findViewById(R.id.bundleweight).performClick();
        assertEquals(Bundleweight.class.getName(), next(estimator).getComponent().getClassName());
    }

    @Test
    public void bundleweightAndAboutGoBackToTheMainScreen() {
        // Both screens share the same back behaviour, so one loop checks them.
        for (Class<? extends Activity> screen : new Class[] {Bundleweight.class, About.class}) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.backbutton).performClick();
            Intent intent = next(activity);
            assertEquals(MainActivity1.class.getName(), intent.getComponent().getClassName());
            // The flags are compared exactly, so any further flag on the back intent fails this
            // check.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
        }
    }

    @Test
    public void otherappsOpensEachStoreListingFromNameAndImage() {
        Otherapps otherapps = Robolectric.buildActivity(Otherapps.class).setup().get();
        // Both listings end with the same query string. An app's name text and its image open the
        // same address, aimed at the Play Store app by package.
        String query = "&id=com.example.android&launch=true&referrer=exampleCampaignId";
        String tile = "https://play.google.com/store/apps/details?id=com.example.tilecarpetvinylfloorwallareacalculator" + query;
        String truck = "https://play.google.com/store/apps/details?id=calculator.cubicfeet.truck.truckcubicfeetcalculator" + query;
        int[] views = {R.id.otherapps1, R.id.playstoreimage_id1, R.id.otherapps2, R.id.playstoreimage_id2};
        String[] urls = {tile, tile, truck, truck};
        for (int i = 0; i < 4; i++) {
            otherapps.findViewById(views[i]).performClick();
            Intent intent = next(otherapps);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("com.android.vending", intent.getPackage());
            assertEquals(urls[i], intent.getDataString());
        }
        // This screen's back button is hidden.
        assertEquals(View.INVISIBLE, otherapps.findViewById(R.id.backbutton).getVisibility());
    }

    @Test
    public void otherappsOpensTheListingInABrowserWhenTheStoreAppIsMissing() {
        Otherapps otherapps = Robolectric.buildActivity(Otherapps.class).setup().get();
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. The store app is not installed here, so the screen must fall
        // back to an intent with no package.
        shadowOf(otherapps.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browse");
        // The added activity takes VIEW intents in the default category with an https scheme,
        // which is what the fallback intent needs in order to resolve.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(otherapps.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(otherapps.getPackageManager()).addIntentFilterForActivity(browser, filter);
        // Only the name views are clicked here; the images are covered by the test above.
        for (int id : new int[] {R.id.otherapps1, R.id.otherapps2}) {
            otherapps.findViewById(id).performClick();
            Intent intent = next(otherapps);
            assertNull(intent.getPackage());
            assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        }
    }
}
