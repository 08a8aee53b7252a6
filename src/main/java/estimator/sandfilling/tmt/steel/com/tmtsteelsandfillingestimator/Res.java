/*
 * Turns the counts, per-bar weights and prices sent by the estimate screen into weights and a
 * price. onCreate loads two banners, looks up the views and then calls showResults. showResults
 * reads eight counts, eight weights and two prices as string extras, and fillEmptyInputsWithZero
 * replaces null or blank values with "0". Each count is multiplied by its weight to give line
 * weights, a total in kg and in metric tons, and a price in which row one can have its own rate.
 * SendEmail shares the three summary strings that showResults leaves in fields, so it depends on
 * showResults having run.
 */
package estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.DecimalFormat;

public class Res extends AppCompatActivity {

    TextView countView1;
    TextView countView2;
    TextView countView3;
    TextView countView4;
    TextView countView5;
    TextView countView6;
    TextView count7View;
    TextView count8View;

    TextView weightView1;
    TextView weightView2;
    TextView weightView3;
    TextView weightView4;
    TextView weightView5;
    TextView weightView6;
    TextView weightView7;
    TextView weightView8;

    TextView metricTonsView;
    TextView totalWeightView;
    TextView totalPriceView;

    /**
     * 1 when the computed total price is above zero, else 0; it picks between the price line and
     * the reminder text.
     */
    Integer priceFlag;

    /**
     * Uses the default locale's symbols, and "#" allows no integer digit: 189.6 gives "189.6", 0.5
     * gives ".5", 14457.0 gives "14457".
     */
    DecimalFormat weightFormat = new DecimalFormat("#.##");
    /**
     * Three decimals at most with no leading zero: 0.18963 tons gives ".19".
     */
    DecimalFormat tonFormat = new DecimalFormat("#.###");

    double unitWeight1;
    double unitWeight2;
    double unitWeight3;
    double unitWeight4;
    double unitWeight5;
    double unitWeight6;
    double unitWeight7;
    double unitWeight8;

    double lineWeight1;
    double lineWeight2;
    double lineWeight3;
    double lineWeight4;
    double lineWeight5;
    double lineWeight6;
    double lineWeight7;
    double lineWeight8;

    double totalWeight;
    double metricTons;

    //  for calculating price
    double firstLineWeight;
    /**
     * Row one is priced apart from rows two to eight, so the weight is split into these two parts.
     */
    double otherLinesWeight;
    double price1Amount;
    double price2Amount;
    double totalPrice;

    String countValue1;
    String countValue2;
    String countValue3;
    String countValue4;
    String countValue5;
    String countValue6;
    String countValue7;
    String countValue8;

    String weightValue1;
    String weightValue2;
    String weightValue3;
    String weightValue4;
    String weightValue5;
    String weightValue6;
    String weightValue7;
    String weightValue8;

    String priceValue1;
    String priceValue2;

    String weightText;
    String metricTonsText;
    String priceText;

    private AdView adViewTop;
    private AdView adViewBottom;


    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if(view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    /**
     * The views must already be looked up, since this writes to them. Any non-blank value that
     * Double.parseDouble rejects throws NumberFormatException out of onCreate.
     */
    public void showResults() {
        Intent intent = getIntent();
        countValue1 = intent.getStringExtra("count1");
        countValue2 = intent.getStringExtra("count2");
        countValue3 = intent.getStringExtra("count3");
        countValue4 = intent.getStringExtra("count4");
        countValue5 = intent.getStringExtra("count5");
        countValue6 = intent.getStringExtra("count6");
        countValue7 = intent.getStringExtra("count7");
        // With no count8 or weight8 extra, getStringExtra returns null here and the filler below
        // makes it "0", so row eight adds nothing.
        countValue8 = intent.getStringExtra("count8");

        weightValue1 = intent.getStringExtra("weight1");
        weightValue2 = intent.getStringExtra("weight2");
        weightValue3 = intent.getStringExtra("weight3");
        weightValue4 = intent.getStringExtra("weight4");
        weightValue5 = intent.getStringExtra("weight5");
        weightValue6 = intent.getStringExtra("weight6");
        weightValue7 = intent.getStringExtra("weight7");
        weightValue8 = intent.getStringExtra("weight8");

        priceValue1 = intent.getStringExtra("price1");
        priceValue2 = intent.getStringExtra("price2");

        // Must run before the parsing below. parseDouble throws NullPointerException on null and
        // NumberFormatException on "".
        fillEmptyInputsWithZero();

        countView1.setText(countValue1);
        countView2.setText(countValue2);
        countView3.setText(countValue3);
        countView4.setText(countValue4);
        countView5.setText(countValue5);
        countView6.setText(countValue6);
        count7View.setText(countValue7);
        count8View.setText(countValue8);

        unitWeight1 = Double.parseDouble(weightValue1);
        unitWeight2 = Double.parseDouble(weightValue2);
        unitWeight3 = Double.parseDouble(weightValue3);
        unitWeight4 = Double.parseDouble(weightValue4);
        unitWeight5 = Double.parseDouble(weightValue5);
        unitWeight6 = Double.parseDouble(weightValue6);
        unitWeight7 = Double.parseDouble(weightValue7);
        unitWeight8 = Double.parseDouble(weightValue8);

        // For example, count "10" times weight "18.96" gives a line weight of 189.6 kg.
        lineWeight1 = Double.parseDouble(countValue1) * unitWeight1;
        lineWeight2 = Double.parseDouble(countValue2) * unitWeight2;
        lineWeight3 = Double.parseDouble(countValue3) * unitWeight3;
        lineWeight4 = Double.parseDouble(countValue4) * unitWeight4;
        lineWeight5 = Double.parseDouble(countValue5) * unitWeight5;
        lineWeight6 = Double.parseDouble(countValue6) * unitWeight6;
        lineWeight7 = Double.parseDouble(countValue7) * unitWeight7;
        lineWeight8 = Double.parseDouble(countValue8) * unitWeight8;

        weightFormat.format(lineWeight1);
        weightFormat.format(lineWeight2);
        weightFormat.format(lineWeight3);
        weightFormat.format(lineWeight4);
        weightFormat.format(lineWeight5);
        weightFormat.format(lineWeight6);
        weightFormat.format(lineWeight7);
        weightFormat.format(lineWeight8);

        // "%.2f" always shows two decimals, so 189.6 is displayed as "189.60".
        weightView1.setText(String.format("%.2f",lineWeight1));
        weightView2.setText(String.format("%.2f",lineWeight2));
        weightView3.setText(String.format("%.2f",lineWeight3));
        weightView4.setText(String.format("%.2f",lineWeight4));
        weightView5.setText(String.format("%.2f",lineWeight5));
        weightView6.setText(String.format("%.2f",lineWeight6));
        weightView7.setText(String.format("%.2f",lineWeight7));
        weightView8.setText(String.format("%.2f",lineWeight8));


        totalWeight = lineWeight1 + lineWeight2 + lineWeight3 + lineWeight4 + lineWeight5 +
                lineWeight6 + lineWeight7 + lineWeight8;

        // A total of 189.6 gives " Weight : 189.6 Kg.".
        weightText = " Weight : " + weightFormat.format(totalWeight) + " Kg.";
        totalWeightView.setText(weightText);

        // Divides kilograms by 1000 to get metric tons: 189.6 kg is 0.1896 t.
        metricTons = totalWeight/1000.00;
        metricTonsText = " Metric Tons : " + tonFormat.format(metricTons);
        metricTonsView.setText(metricTonsText);

        otherLinesWeight = lineWeight2 + lineWeight3 + lineWeight4 + lineWeight5 +
                           lineWeight6 + lineWeight7 + lineWeight8;
        firstLineWeight = lineWeight1;

        price1Amount = Double.parseDouble(priceValue1);
        price2Amount = Double.parseDouble(priceValue2);

       // price2Amount is reused to hold row one's cost. Row one uses price2 when it is positive
       // and falls back to price1. With price1 60, price2 65 and row one at 47.4 kg, this gives 65
       // × 47.4 = 3081. With price2 at 0 it gives 60 × 47.4 = 2844.
       if(price2Amount > 0 && firstLineWeight > 0) {
           price2Amount = price2Amount * firstLineWeight;
       } else if (price1Amount > 0 && firstLineWeight > 0) {
           price2Amount = price1Amount * firstLineWeight;
       } else {
           price2Amount = 0.00;
       }

       // price1Amount is reused to hold the cost of rows two to eight, and it is zero whenever
       // price1 is not positive. With rows two to eight at 189.6 kg and price1 60, it is 11376, so
       // the total is 3081 + 11376 = 14457. With price1 0 and price2 65 only row one is priced,
       // giving 3081.
       if(price1Amount > 0 && otherLinesWeight > 0) {
           price1Amount = price1Amount * otherLinesWeight;
       } else {
           price1Amount = 0.00;
       }

       totalPrice = price1Amount + price2Amount;
       // The total is zero when every count or every applicable price is zero, and that case shows
       // the reminder instead of a price.
       priceFlag = totalPrice > 0 ? 1 : 0;

       //string is formatted using weightFormat which is decimalformat
        if(priceFlag == 1) {
            priceText = "Price : " + weightFormat.format(totalPrice);
            totalPriceView.setText(priceText);
        } else {
            priceText = "You missed Price, go back and Enter.";
            // The smaller size is set only on this branch, for the longer reminder text.
            totalPriceView.setTextSize(16.0F);
            totalPriceView.setText(priceText);
        }
    }

    /**
     * Trimming is used only for the blank check. A value with spaces is kept as it is, and
     * parseDouble ignores leading and trailing whitespace.
     */
    public void fillEmptyInputsWithZero(){

        if(countValue1 == null || countValue1.trim().length() <=0) {
            countValue1 = "0";
        }

        if(countValue2 == null || countValue2.trim().length() <=0) {
            countValue2 = "0";
        }

        if(countValue3 == null || countValue3.trim().length() <=0) {
            countValue3 = "0";
        }

        if(countValue4 == null || countValue4.trim().length() <=0) {
            countValue4 = "0";
        }

        if(countValue5 == null || countValue5.trim().length() <=0) {
            countValue5 = "0";
        }

        if(countValue6 == null || countValue6.trim().length() <=0) {
            countValue6 = "0";
        }

        if(countValue7 == null || countValue7.trim().length() <=0) {
            countValue7 = "0";
        }
        if(countValue8 == null || countValue8.trim().length() <=0) {
            countValue8 = "0";
        }

        if(weightValue1 == null || weightValue1.trim().length() <=0) {
            weightValue1 = "0";
        }

        if(weightValue2 == null || weightValue2.trim().length() <=0) {
            weightValue2 = "0";
        }

        if(weightValue3 == null || weightValue3.trim().length() <=0) {
            weightValue3 = "0";
        }

        if(weightValue4 == null || weightValue4.trim().length() <=0) {
            weightValue4 = "0";
        }

        if(weightValue5 == null || weightValue5.trim().length() <=0) {
            weightValue5 = "0";
        }

        if(weightValue6 == null || weightValue6.trim().length() <=0) {
            weightValue6 = "0";
        }

        if(weightValue7 == null || weightValue7.trim().length() <=0) {
            weightValue7 = "0";
        }

        if(weightValue8 == null || weightValue8.trim().length() <=0) {
            weightValue8 = "0";
        }

        if(priceValue1 == null || priceValue1.trim().length() <=0) {
            priceValue1 = "0";
        }

        if(priceValue2 == null || priceValue2.trim().length() <=0) {
            priceValue2 = "0";
        }

    }

    /**
     * The (View) parameter is the signature an android:onClick layout attribute requires. It joins
     * the three summary strings into the message body and lets the user pick a sharing app through
     * the chooser. If none exists, it shows a toast instead of throwing.
     */
    public void SendEmail(View v) {
        Toast.makeText(this,"share button clicked..",Toast.LENGTH_SHORT).show();
        String emailContent = weightText + "\n" + metricTonsText + "\n" + priceText;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"recipient@example.com"});
        intent.putExtra(Intent.EXTRA_SUBJECT, "Tmt steel Estimation");
        intent.putExtra(Intent.EXTRA_TEXT, emailContent);
        try {
            startActivity(Intent.createChooser(intent,"Sharing..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no sharing clients installed.", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        // The callback is empty, and the ads below are requested without waiting for
        // initialisation to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adViewTop = this.findViewById(R.id.adView1);
        adViewBottom = this.findViewById(R.id.adView2);

        AdRequest adRequest = new AdRequest.Builder().build();
        adViewTop.loadAd(adRequest);
        adViewBottom.loadAd(adRequest);


            // Does nothing when no view has focus.
            hideKeyboard();
            countView1 = findViewById(R.id.c1);
            countView2 = findViewById(R.id.c2);
            countView3 = findViewById(R.id.c3);
            countView4 = findViewById(R.id.c4);
            countView5 = findViewById(R.id.c5);
            countView6 = findViewById(R.id.c6);
            count7View = findViewById(R.id.c7);
            count8View = findViewById(R.id.c8);

            weightView1 = findViewById(R.id.w1);
            weightView2 = findViewById(R.id.w2);
            weightView3 = findViewById(R.id.w3);
            weightView4 = findViewById(R.id.w4);
            weightView5 = findViewById(R.id.w5);
            weightView6 = findViewById(R.id.w6);
            weightView7 = findViewById(R.id.w7);
            weightView8 = findViewById(R.id.w8);

            metricTonsView = findViewById(R.id.displayton);
            totalWeightView = findViewById(R.id.totalwt);
            totalPriceView = findViewById(R.id.totalprice);

            // Runs last, because it writes into every view looked up above.
            showResults();

    }
}
