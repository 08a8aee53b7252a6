/*
 * Main screen of a steel rod estimator. It seeds a local weight table with rod weights by size,
 * loads them into a list as two-decimal strings, and shows them beside eight count fields and two
 * price fields. Pressing estimate checks that at least one count is filled, turns blank counts
 * into "0", and starts Res with the counts, the eight weights and the two prices as string extras.
 * The shared weights list is filled once in onCreate and read by position 0 to 7 in both
 * showWeights and estimate, so those positions line up with the display rows and the extras. A
 * navigation drawer and an options menu add share, rate, about, exit and clear actions, and two
 * banner ads load on creation.
 */
package estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements the drawer item listener so the NavigationView set up in onCreate routes taps to
 * onNavigationItemSelected.
 */
public class MainActivity1 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    TextView weightView1, weightView2, weightView3, weightView4, weightView5, weightView6, weightView7, weightView8;
    EditText count1Input, count2Input, count3Input, count4Input, count5Input, count6Input, count7Input, count8Input, price1Input, price2Input;
    Button estimateButton, bundleWeightButton;
    String count1Text, count2Text, count3Text, count4Text, count5Text, count6Text, count7Text, count8Text;
    /**
     * Holds the formatted weight strings in the order getAllWeights returns them. The list is
     * untyped, so each element is read back with toString(). showWeights and estimate both need at
     * least eight entries, or get throws IndexOutOfBoundsException.
     */
    public ArrayList weights = new ArrayList();
    String price1Text, price2Text;
    WeightDatabaseHelper database;
    /**
     * Pattern .## keeps at most two fraction digits, drops trailing zeros and rounds half-even:
     * 4.741 gives 4.74, 7.407 gives 7.41 and 46.30 gives 46.3. Locale.US keeps the decimal
     * separator a dot whatever the device locale.
     */
    DecimalFormat weightFormat = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));
    private AdView topAdView;
    private AdView bottomAdView;

    /**
     * No clear flags are set here, so MainActivity1 stays underneath the bundle weight page on the
     * back stack.
     */
    private void openBundleWeight() {

        hideKeyboard();
        Intent Bundleweight = new Intent(getApplicationContext(), Bundleweight.class);
        startActivity(Bundleweight);
    }


    /**
     * All ten fields are read fresh on each press, so the stored text fields reflect the latest
     * attempt.
     */
    private void estimate() {

        count1Text = count1Input.getText().toString();
        count2Text = count2Input.getText().toString();
        count3Text = count3Input.getText().toString();
        count4Text = count4Input.getText().toString();
        count5Text = count5Input.getText().toString();
        count6Text = count6Input.getText().toString();
        count7Text = count7Input.getText().toString();
        count8Text = count8Input.getText().toString();

        price1Text = price1Input.getText().toString();
        price2Text = price2Input.getText().toString();


        // Only the counts decide validity; prices may be blank and are passed on as empty strings.
        if (count1Text.isEmpty() && count2Text.isEmpty() && count2Text.isEmpty() &&
                count3Text.isEmpty() && count4Text.isEmpty() && count5Text.isEmpty() && count6Text.isEmpty() && count7Text.isEmpty() && count8Text.isEmpty()) {


            hideKeyboard();

            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }


            // No activity starts in this branch, and the error always goes on the first count
            // field, whichever field the user edited.
            count1Input.requestFocus();
            count1Input.setError("Enter at least one count");
        } else {


            // Blank counts become "0" in both the string and the field, so Res gets a number for
            // every count and the user sees what was sent. For example, if only count3 holds 5,
            // the other seven become "0" and count3 stays "5".
            if (count1Text.isEmpty()) {
                count1Text = "0";
                count1Input.setText("0");
            }

            if (count2Text.isEmpty()) {
                count2Text = "0";
                count2Input.setText("0");
            }

            if (count3Text.isEmpty()) {
                count3Text = "0";
                count3Input.setText("0");
            }

            if (count4Text.isEmpty()) {
                count4Text = "0";
                count4Input.setText("0");
            }

            if (count5Text.isEmpty()) {
                count5Text = "0";
                count5Input.setText("0");
            }

            if (count6Text.isEmpty()) {
                count6Text = "0";
                count6Input.setText("0");
            }

            if (count7Text.isEmpty()) {
                count7Text = "0";
                count7Input.setText("0");
            }

            if (count8Text.isEmpty()) {
                count8Text = "0";
                count8Input.setText("0");
            }


            // The extras travel under the keys count1 to count8, weight1 to weight8, price1 and
            // price2, and every value is a String, weights included.
            Intent estimatebutton = new Intent(this, Res.class);
            estimatebutton.putExtra("count1", count1Text);
            estimatebutton.putExtra("count2", count2Text);
            estimatebutton.putExtra("count3", count3Text);
            estimatebutton.putExtra("count4", count4Text);
            estimatebutton.putExtra("count5", count5Text);
            estimatebutton.putExtra("count6", count6Text);
            estimatebutton.putExtra("count7", count7Text);
            estimatebutton.putExtra("count8", count8Text);

            // weightN is the list entry at index N-1, the same entry showWeights puts in
            // weightViewN, so the row shown and the value sent agree.
            estimatebutton.putExtra("weight1", weights.get(0).toString());
            estimatebutton.putExtra("weight2", weights.get(1).toString());
            estimatebutton.putExtra("weight3", weights.get(2).toString());
            estimatebutton.putExtra("weight4", weights.get(3).toString());
            estimatebutton.putExtra("weight5", weights.get(4).toString());
            estimatebutton.putExtra("weight6", weights.get(5).toString());
            estimatebutton.putExtra("weight7", weights.get(6).toString());
            estimatebutton.putExtra("weight8", weights.get(7).toString());


            estimatebutton.putExtra("price1", price1Text);
            estimatebutton.putExtra("price2", price2Text);


            startActivity(estimatebutton);
        }
    }

    /**
     * Fills the eight weight columns by position from the weights list. onCreate calls it once,
     * after the list is built.
     */
    private void showWeights() {
        hideKeyboard();
        weightView1.setText(weights.get(0).toString());
        weightView2.setText(weights.get(1).toString());
        weightView3.setText(weights.get(2).toString());
        weightView4.setText(weights.get(3).toString());
        weightView5.setText(weights.get(4).toString());
        weightView6.setText(weights.get(5).toString());
        weightView7.setText(weights.get(6).toString());
        weightView8.setText(weights.get(7).toString());
    }


    /**
     * Does nothing when no view holds focus, because the window token comes from the focused view.
     */
    public void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.otherapps) {


            Intent otherApps = new Intent(this, Otherapps.class);
            startActivity(otherApps);
            return true;

        } else if (id == R.id.share_app) {
            // Shares the store listing as plain text through a chooser; the toast appears only if
            // no app can take the send intent.
            Intent share_app = new Intent(Intent.ACTION_SEND);
            share_app.setType("text/plain");
            String Body = "https://play.google.com/store/apps/details?id=estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator";
            share_app.putExtra(Intent.EXTRA_TEXT, Body);
            try {
                startActivity(Intent.createChooser(share_app, "Sharing..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(MainActivity1.this, "There are no clients installed.", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.home) {

        } else if (id == R.id.exit) {
            // Ends the whole process at once rather than only finishing this activity.
            System.exit(0);
        } else if (id == R.id.rate) {
            // Tries the store app's market scheme first. If no app handles it, the catch opens the
            // same details page over http instead.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent rate = new Intent(Intent.ACTION_VIEW, uri);

            try {
                startActivity(rate);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
        else if (id == R.id.about) {


            Intent About = new Intent(this, About.class);
            startActivity(About);
            return true;

        }
        // Reached by share, home, exit, rate and unmatched ids; home has no action of its own
        // beyond this close.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, and only when the drawer is already closed does normal
        // back handling run.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        // The completion callback is empty, so the ad loads below do not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        topAdView = findViewById(R.id.frame_adContainer_id1);
        bottomAdView = findViewById(R.id.frame_adContainer_id2);
        // One request object is shared by both banners.
        AdRequest adRequest = new AdRequest.Builder().build();


        topAdView.loadAd(adRequest);
        bottomAdView.loadAd(adRequest);

        weightView1 = findViewById(R.id.c2r1);
        weightView2 = findViewById(R.id.c2r2);
        weightView3 = findViewById(R.id.c2r3);
        weightView4 = findViewById(R.id.c2r4);
        weightView5 = findViewById(R.id.c2r5);
        weightView6 = findViewById(R.id.c2r6);
        weightView7 = findViewById(R.id.c2r7);
        weightView8 = findViewById(R.id.c2r8);

        count1Input = findViewById(R.id.c1);
        count2Input = findViewById(R.id.c2);
        count3Input = findViewById(R.id.c3);
        count4Input = findViewById(R.id.c4);
        count5Input = findViewById(R.id.c5);
        count6Input = findViewById(R.id.c6);
        count7Input = findViewById(R.id.c7);
        count8Input = findViewById(R.id.c8);


        price1Input = findViewById(R.id.price1);
        price2Input = findViewById(R.id.price2);

        estimateButton = findViewById(R.id.estimatebutton);

        bundleWeightButton = findViewById(R.id.bundleweight);


        /**
         * Initialize an instance of database helper class.
         */
        database = new WeightDatabaseHelper(this);

        /**
         * Banner ad view, configured but not attached to the layout
         */
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");



        /* Use the toolbar as the action bar */

        Toolbar toolbar = findViewById(R.id.toolbar);
         setSupportActionBar(toolbar);

        FloatingActionButton info = findViewById(R.id.info);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Note: TMT Rod weights are for 40 feet or 12 meters Length", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        /*
         * Navigation drawer
         */
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // syncState makes the toolbar's drawer icon match the drawer's current open or closed
        // state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Routes drawer item taps to this activity's onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);


        /**
         * Insert the preloaded material weights when the table is empty or has seven records
         */
        long size = database.getRecordCount();

        // Seeds eight rows when the table is empty or holds exactly seven rows. Any other count,
        // such as eight, leaves the table as it is. If an insert throws, the remaining inserts in
        // the block are skipped and only a debug line is logged.
        if (size < 1 || size == 7) {
            try {


                database.insertWeight(new MaterialRate("8mm", 4.741));
                database.insertWeight(new MaterialRate("10mm", 7.407));
                database.insertWeight(new MaterialRate("12mm", 10.660));
                database.insertWeight(new MaterialRate("16mm", 18.963));
                database.insertWeight(new MaterialRate("20mm", 29.63));
                database.insertWeight(new MaterialRate("25mm", 46.30));
                database.insertWeight(new MaterialRate("32mm", 75.85));
                database.insertWeight(new MaterialRate("6mm", 2.650));

            } catch (Exception e) {
                Log.d("Insert : ", "Data already inserted");
            }
        }

        /*
         * The weights are fetched from database and stored to arraylist
         * */
        ArrayList<MaterialRate> weight = database.getAllWeights();
        int i = 0;
        for (MaterialRate r : weight) {

            // Each rate goes through weightFormat before it is stored, so the list and the screen
            // show the same text; for example, 18.963 becomes 18.96.
            String log = weightFormat.format(r.getRate());

            Log.d("Weights : ", "size : " + r.getName() + "  weight: " + log);
            // i starts at 0 and rises by one per row, so add(i, log) appends in the order
            // getAllWeights returns.
            weights.add(i, log);
            i++;
        }

        Log.d("Populate ", " arraylist :" + weights);

        /** Showing the weights in the arraylist on the result fields */
        showWeights();


        // Validation and the hand-off to Res happen in estimate on each press.
        estimateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                estimate();
            }
        });

        bundleWeightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBundleWeight();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_clear, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Clears all input fields when the clear item is selected.
        int id = item.getItemId();
        // The weight columns are left as they are; only the ten editable fields are emptied, and
        // the keyboard is hidden afterwards.
        if (id == R.id.clear) {
            count1Input.getText().clear();
            count2Input.getText().clear();
            count3Input.getText().clear();
            count4Input.getText().clear();
            count5Input.getText().clear();
            count6Input.getText().clear();
            count7Input.getText().clear();
            count8Input.getText().clear();
            price1Input.getText().clear();
            price2Input.getText().clear();

            hideKeyboard();
            return true;
        }

        // Any other item goes to the default handling in AppCompatActivity.
        return super.onOptionsItemSelected(item);
    }


}
