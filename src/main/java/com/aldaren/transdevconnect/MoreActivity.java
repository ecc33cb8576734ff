/*
 * Shows a menu that reports the user's choice back to the screen that opened it instead of
 * navigating itself. Each of the three cards puts a code under "resultSelected" and finishes with
 * RESULT_OK. The screen also shows a beta-services label when DynamicConfig is switched to test,
 * and a policy line whose two tappable spans open their links in a browser.
 */
package com.aldaren.transdevconnect;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.utils.SpannableTextUtil;

public class MoreActivity extends AppCompatActivity {
    /**
     * These are the values the caller receives under "resultSelected". For example, tapping the
     * language card returns 1.
     */
    final static int MY_PROFILE_SCREEN = 2;
    final static int LANGUAGE_SCREEN = 1;
    final static int LOGOUT_SCREEN = 3;
    TextView buildTypeText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        CardView myProfileLayout = findViewById(R.id.my_profile_layout);
        CardView languageLayout = findViewById(R.id.language_layout);
        CardView logoutLayout = findViewById(R.id.logout_layout);
        ImageView backImg = findViewById(R.id.back_img);
        TextView titleTxt = findViewById(R.id.title_txt);
        TextView policyTxt = findViewById(R.id.policy);
        buildTypeText = findViewById(R.id.build_type);
        // The label is only made visible, with the beta text, when the test switch is on.
        if(DynamicConfig.getInstance().isSwitchedToTest){
            buildTypeText.setText(getString(R.string.beta_services));
            buildTypeText.setVisibility(View.VISIBLE);
        }
        // The innermost call turns the policy and terms substrings into two clickable links. The
        // two outer calls then recolor each of those substrings with colorTextCopyright. Each link
        // click passes its URL string to an ACTION_VIEW intent.
        policyTxt.setText(SpannableTextUtil.getSpannableColorText(this,SpannableTextUtil.getSpannableColorText(this,SpannableTextUtil.getTwoLinkedSpannableString(this,new SpannableString(getString(R.string.private_policy)),R.string.policy, "http://www.transit-operator.example/privacy-policy",R.string.term,"https://www.transit-operator.example/terms",new SpannableTextUtil.SpannableTwoLinkListener() {
            @Override
            public void onLinkOneClick(String linkOne) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkOne )));
            }

            @Override
            public void onLinkTwoClick(String linkTwo) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkTwo )));
            }
        }),getString(R.string.policy),R.color.colorTextCopyright),getString(R.string.term),R.color.colorTextCopyright));
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        policyTxt.setMovementMethod(LinkMovementMethod.getInstance());
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass back handling directly from inside the anonymous listener,
                // so the screen finishes without setting a result.
                MoreActivity.super.onBackPressed();
            }
        });

        titleTxt.setText(R.string.More_menu);

        myProfileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("resultSelected",MY_PROFILE_SCREEN);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        languageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("resultSelected",LANGUAGE_SCREEN);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("resultSelected",LOGOUT_SCREEN);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
    }
}
