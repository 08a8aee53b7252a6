/*
 * Checks the result screen by entering values on the main screen and opening Res with the intent
 * the estimate click queues. This covers the whole path from typed fields to shown totals.
 * estimate() is static so MainActivity1Test's locale case can reuse it, and each call launches a
 * fresh main screen in the same application.
 */
package estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator;

import static estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator.MainActivity1Test.COUNTS;
import static estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator.MainActivity1Test.launch;
import static estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator.MainActivity1Test.next;
import static estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator.MainActivity1Test.text;
import static estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator.MainActivity1Test.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResTest {

    /** Types the counts (c1, c2, c8) and prices on the main screen, presses estimate and opens the screen it asks for. */
    static Res estimate(String count1, String count2, String count8, String price1, String price2) throws Exception {
        MainActivity1 main = launch();
        type(main, R.id.c1, count1);
        type(main, R.id.c2, count2);
        type(main, R.id.c8, count8);
        type(main, R.id.price1, price1);
        type(main, R.id.price2, price2);
        // Callers must give at least one count, because with every count blank the click queues
        // nothing for Res to open.
        main.findViewById(R.id.estimatebutton).performClick();
        return Robolectric.buildActivity(Res.class, next(main)).setup().get();
    }

    @Test
    public void showsCountsLineWeightsTotalsAndPrice() throws Exception {
        // Each line weight is count × unit weight to two places: 10 × 4.74 = 47.40, 5 × 7.41 =
        // 37.05, 2 × 2.65 = 5.30. The total of 89.75 Kg is 0.08975 t, shown as 0.09.
        Res res = estimate("10", "5", "2", "60", "65");
        int[] weights = {R.id.w1, R.id.w2, R.id.w3, R.id.w4, R.id.w5, R.id.w6, R.id.w7, R.id.w8};
        String[] expectedCounts = {"10", "5", "0", "0", "0", "0", "0", "2"};
        String[] expectedWeights = {"47.40", "37.05", "0.00", "0.00", "0.00", "0.00", "0.00", "5.30"};
        for (int i = 0; i < 8; i++) {
            assertEquals(expectedCounts[i], text(res, COUNTS[i]));
            assertEquals(expectedWeights[i], text(res, weights[i]));
        }
        assertEquals(" Weight : 89.75 Kg.", text(res, R.id.totalwt));
        assertEquals(" Metric Tons : 0.09", text(res, R.id.displayton));
        // The first row is priced at price2 and the rest at price1: 47.4 × 65 + 42.35 × 60 = 3081
        // + 2541 = 5622, shown with no decimal part.
        assertEquals("Price : 5622", text(res, R.id.totalprice));
    }

    @Test
    public void priceIsShownWhenComputedAndPromptOtherwise() throws Exception {
        // price1 stands in for price2 on the first row
        assertEquals("Price : 2844", text(estimate("10", "", "", "60", ""), R.id.totalprice));
        // Typing only price2 gives the same 2844, since 10 × 4.74 × 60 = 2844 and the other rows
        // are empty.
        assertEquals("Price : 2844", text(estimate("10", "", "", "", "60"), R.id.totalprice));
        // Counts with no price at all put this prompt in the price view instead of a number.
        assertEquals("You missed Price, go back and Enter.", text(estimate("10", "5", "2", "", ""), R.id.totalprice));
    }

    @Test
    public void shareOffersTheEstimateThroughAChooser() throws Exception {
        Res res = estimate("10", "5", "2", "60", "65");
        res.findViewById(R.id.share).performClick();

        Intent chooser = next(res);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Tmt steel Estimation", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the three result lines, joined by newlines in screen order.
        assertEquals(" Weight : 89.75 Kg.\n Metric Tons : 0.09\nPrice : 5622", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
