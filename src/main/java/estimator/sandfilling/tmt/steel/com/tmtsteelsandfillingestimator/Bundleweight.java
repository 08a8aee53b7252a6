/*
 * Shows the bundle weight layout with two banner ads and a button back to the main screen. Mobile
 * ads are initialized with an empty completion callback. One ad request is then built and loaded
 * into both banners, and the back button is wired last.
 */
package estimator.sandfilling.tmt.steel.com.tmtsteelsandfillingestimator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Bundleweight extends AppCompatActivity {
    private AdView topAdView ;
    private AdView bottomAdView ;
    Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bundle_weight);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        topAdView = findViewById(R.id.adView1);
        bottomAdView = findViewById(R.id.adView2);
        // A single request object serves both the top and bottom banners.
        AdRequest adRequest = new AdRequest.Builder().build();


        topAdView.loadAd(adRequest);
        bottomAdView.loadAd(adRequest);
        backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), MainActivity1.class);
                // CLEAR_TOP finishes activities above an existing MainActivity1 in the task, so
                // returning does not leave this page on the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);


            }
        });

    }
}
