/*
 * Advertises two other apps. It loads one ad request into two banner views and makes both the text
 * and the image of each entry open that app's store listing. Each opener builds a listing URL with
 * extra query parameters and sends a VIEW intent. The intent goes first to the store app and, if
 * that fails, to any handler. A back button is wired to return to EstimatorActivity but is hidden
 * at creation.
 */
package estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Otherapps extends AppCompatActivity {

    TextView otherApps1Text;
    ImageView playStoreImage1;
    TextView otherApps2Text;
    ImageView playStoreImage2;
    Button backButton;
    private AdView adViewTop;
    private AdView adViewBottom;

    /**
     * Uri.Builder appends and does not replace. The link keeps the id already in the URL and gains
     * a second id, then launch=true and referrer, giving
     * "...details?id=com.example.tilecarpetvinylfloorwallareacalculator&id=com.example.android&launch=true&referrer=exampleCampaignId".
     */
    public void openTileCalculatorStore() {

        Intent browseIntent = new Intent(Intent.ACTION_VIEW);
            Uri.Builder builder = Uri.parse("https://play.google.com/store/apps/details?id=com.example.tilecarpetvinylfloorwallareacalculator")
                    .buildUpon().appendQueryParameter("id", "com.example.android")
                    .appendQueryParameter("launch", "true");

            builder.appendQueryParameter("referrer", "exampleCampaignId");
            browseIntent.setData(builder.build());
            // This limits the intent to the store app. If that app cannot handle it, the same
            // link opens in any app that can, such as a browser.
            browseIntent.setPackage("com.android.vending");
            try {
                startActivity(browseIntent);
            } catch (ActivityNotFoundException e) {
                // setPackage(null) returns the same intent with the store restriction removed. If
                // no app can handle even that, this second call throws ActivityNotFoundException
                // with no catch.
                startActivity(browseIntent.setPackage(null));
            }

    }

    /**
     * Builds the link the same way as openTileCalculatorStore; only the base listing URL differs.
     */
    public void openTruckCalculatorStore() {

        Intent browseIntent = new Intent(Intent.ACTION_VIEW);
        Uri.Builder builder = Uri.parse("https://play.google.com/store/apps/details?id=calculator.cubicfeet.truck.truckcubicfeetcalculator")
                .buildUpon().appendQueryParameter("id", "com.example.android")
                .appendQueryParameter("launch", "true");

        builder.appendQueryParameter("referrer", "exampleCampaignId");
        browseIntent.setData(builder.build());
        // Same store-first restriction and fallback as the tile opener.
        browseIntent.setPackage("com.android.vending");
        try {
            startActivity(browseIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(browseIntent.setPackage(null));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps);

        adViewTop = this.findViewById(R.id.frame_adContainer_id1);
        adViewBottom = this.findViewById(R.id.frame_adContainer_id2);

        // One request object is built and reused for both banners.
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewTop.loadAd(adRequest);
        adViewBottom.loadAd(adRequest);


        otherApps1Text = findViewById(R.id.otherapps1);
        playStoreImage1 = findViewById(R.id.playstoreimage_id1);

        otherApps2Text = findViewById(R.id.otherapps2);
        playStoreImage2 = findViewById(R.id.playstoreimage_id2);


        // The text and the image of each entry call the same opener, so either tap opens the same
        // listing.
        otherApps1Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTileCalculatorStore();
            }
        });

        playStoreImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openTileCalculatorStore();
            }
        });

        otherApps2Text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTruckCalculatorStore();
            }
        });

        playStoreImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTruckCalculatorStore();
            }
        });




        backButton = findViewById(R.id.backbutton);
        // An INVISIBLE view takes no touches, so the listener below cannot fire until something
        // makes the button visible.
        backButton.setVisibility(View.INVISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), EstimatorActivity.class);
                // CLEAR_TOP finishes any activities above an existing EstimatorActivity in the
                // task and brings that instance forward.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }
}
