/*
 * Shows the weight per rod for seven bar sizes and collects how many bars of each size and two
 * prices, then starts Res with everything as string extras. In onCreate it uses
 * WeightDatabaseHelper to seed the rodWeight table when the table is empty. It then reads every
 * row back and formats each rate into weightList, and fills seven TextViews from that list by
 * position. The estimate button reads the inputs at click time and sends them with weightList. The
 * second button opens Bundleweight. weightList must be filled before either populateWeightViews or
 * a click on estimate runs.
 */
package estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class EstimatorActivity extends AppCompatActivity {

    TextView resultView1;
    TextView resultView2;
    TextView resultView3;
    TextView resultView4;
    TextView resultView5;
    TextView resultView6;
    TextView resultView7;
    EditText countInput1;
    EditText countInput2;
    EditText countInput3;
    EditText countInput4;
    EditText countInput5;
    EditText countInput6;
    EditText countInput7;
    EditText priceInput1;
    EditText priceInput2;

    Button estimateButton;
    Button bundleWeightButton;

    String count1Text;
    String count2Text;
    String count3Text;
    String count4Text;
    String count5Text;
    String count6Text;
    String count7Text;

    String price1Text;
    String price2Text;

    /**
     * Holds the formatted rate strings, added in cursor order. Entry i is shown in resultView(i+1)
     * and sent as extra "weight(i+1)", so position and not size name decides where each weight
     * goes.
     */
    public ArrayList weightList = new ArrayList();
    /**
     * Two decimals at most and no leading zero: 18.963 gives "18.96", 46.3 gives "46.3", 0.5 would
     * give ".5". US symbols keep a point separator, which Double.parseDouble in Res can read.
     */
    DecimalFormat weightFormat = new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US));

    WeightDatabaseHelper weightDatabase;

    /**
     * Opens the bundle weight screen, as the same button on MainActivity1 does.
     */
    private void openBundleWeight(){
        hideKeyboard();
        Intent intent = new Intent(this, Bundleweight.class);
        startActivity(intent);
    }

    /**
     * Sends the raw text of each field with no checks. An empty field goes as "" and Res turns it
     * into "0". weightList must hold at least seven entries, or get throws
     * IndexOutOfBoundsException. No count8 or weight8 extra is sent, so Res reads null for row
     * eight and treats it as zero.
     */
    private void openResultWithInputs() {
        hideKeyboard();
        count1Text = countInput1.getText().toString();
        count2Text = countInput2.getText().toString();
        count3Text = countInput3.getText().toString();
        count4Text = countInput4.getText().toString();
        count5Text = countInput5.getText().toString();
        count6Text = countInput6.getText().toString();
        count7Text = countInput7.getText().toString();

        price1Text = priceInput1.getText().toString();
        price2Text = priceInput2.getText().toString();

        Intent intent = new Intent(this, Res.class);

        intent.putExtra("count1", count1Text);
        intent.putExtra("count2", count2Text);
        intent.putExtra("count3", count3Text);
        intent.putExtra("count4", count4Text);
        intent.putExtra("count5", count5Text);
        intent.putExtra("count6", count6Text);
        intent.putExtra("count7", count7Text);
        intent.putExtra("weight1", weightList.get(0).toString());
        intent.putExtra("weight2", weightList.get(1).toString());
        intent.putExtra("weight3", weightList.get(2).toString());
        intent.putExtra("weight4", weightList.get(3).toString());
        intent.putExtra("weight5", weightList.get(4).toString());
        intent.putExtra("weight6", weightList.get(5).toString());
        intent.putExtra("weight7", weightList.get(6).toString());

        intent.putExtra("price1", price1Text);
        intent.putExtra("price2", price2Text);

        Log.d("Display", "Estimate: Before start activity intent");

        startActivity(intent);
    }

    /**
     * Uses the same first seven list entries as the estimate extras, so each shown weight matches
     * the weight Res multiplies for that row.
     */
    private void populateWeightViews() {
        Log.d("Inside "," Populate");
        resultView1.setText(weightList.get(0).toString());
        resultView2.setText(weightList.get(1).toString());
        resultView3.setText(weightList.get(2).toString());
        resultView4.setText(weightList.get(3).toString());
        resultView5.setText(weightList.get(4).toString());
        resultView6.setText(weightList.get(5).toString());
        resultView7.setText(weightList.get(6).toString());
    }

    public void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        // With no focused view there is no window token to pass to the input method manager.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was opened with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        resultView1 = findViewById(R.id.c2r1);
        resultView2 = findViewById(R.id.c2r2);
        resultView3 = findViewById(R.id.c2r3);
        resultView4 = findViewById(R.id.c2r4);
        resultView5 = findViewById(R.id.c2r5);
        resultView6 = findViewById(R.id.c2r6);
        resultView7 = findViewById(R.id.c2r7);

        countInput1 = findViewById(R.id.c1);
        countInput2 = findViewById(R.id.c2);
        countInput3 = findViewById(R.id.c3);
        countInput4 = findViewById(R.id.c4);
        countInput5 = findViewById(R.id.c5);
        countInput6 = findViewById(R.id.c6);
        countInput7 = findViewById(R.id.c7);

        priceInput1 = findViewById(R.id.price1);
        priceInput2 = findViewById(R.id.price2);

        estimateButton = findViewById(R.id.estimatebutton);
        bundleWeightButton = findViewById(R.id.bundleweight);

        weightDatabase = new WeightDatabaseHelper(this);
        // The row count decides whether seeding is needed, and it is shown in a toast each time
        // the screen is created.
        long recordCount = weightDatabase.getRecordCount();
        Toast.makeText(this,"Countvalue : " + recordCount,Toast.LENGTH_SHORT).show();

        // Seeds only an empty table, because rodsize is the primary key and the same seven names
        // would clash on a second run.
        if(recordCount < 1) {
            try {
                weightDatabase.insertWeight(new MaterialRate("8mm",4.741));
                weightDatabase.insertWeight(new MaterialRate("10mm",7.407));
                weightDatabase.insertWeight(new MaterialRate("12mm",10.66));
                weightDatabase.insertWeight(new MaterialRate("16mm",18.963));
                weightDatabase.insertWeight(new MaterialRate("20mm",29.63));
                weightDatabase.insertWeight(new MaterialRate("25mm",46.3));
                weightDatabase.insertWeight(new MaterialRate("32mm",75.85));
            }  catch (Exception e) {
                Log.d("Insert : ","Data already inserted");
            }
        }

        ArrayList<MaterialRate> weights = weightDatabase.getAllWeights();
        String rate;
        int rowCount = 0;
        for(MaterialRate weight :  weights) {
            rate = weightFormat.format(weight.getRate());
            Log.d("Weights : ","size : " + weight.getName() + "  weight: " +  rate);
            // rowCount always equals the current list size here, so add(rowCount, rate) appends.
            weightList.add(rowCount,rate);
            rowCount++;
        }
        Log.d("Populate "," arraylist :" + weightList);
        populateWeightViews();
        // The listeners are set only after weightList is filled, so a click always finds the
        // weights in place.
        estimateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openResultWithInputs();
            }
        });

        bundleWeightButton.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBundleWeight();
            }
        }));
    }

}
