/*
 * Lets the user pick Spanish or English and applies the choice app-wide. Tapping a row records
 * "es" or "en" in languageLocal, swaps which check image is visible, and updates the content
 * descriptions so only the selected row announces its selection. At start-up the stored locale
 * triggers a performClick on the matching row, so one language is always selected before the
 * confirm button can be pressed. Confirming applies and saves the locale through setLocale1, then
 * returns RESULT_OK to the caller.
 */
package com.aldaren.transdevconnect;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aldaren.transdevconnect.sharePref.SharedPrefManager;

import java.util.Locale;

/**
 * Language activity consists of the TextView, ImageView, RadioGroup and LinearLayout components
 * those are used to set the language of app.
 */
public class LanguageActivity extends BaseActivity {

    LinearLayout spanishLayout;
    LinearLayout englishLayout;
    ImageView enSelcetedView;
    ImageView spSelectedView;
    ImageView backImg;
    RadioGroup languageGrp;

    /**
     * Holds "es" or "en" and is set only by the two row click handlers.
     */
    String languageLocal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        spanishLayout = findViewById(R.id.spanish_layout);
        englishLayout = findViewById(R.id.english_layout);
        enSelcetedView = findViewById(R.id.en_selected_image);
        spSelectedView = findViewById(R.id.sp_selected_image);
        backImg = findViewById(R.id.back_img);
        languageGrp = findViewById(R.id.language_radio_grp);
        TextView titleTxt = findViewById(R.id.title_txt);

        titleTxt.setText(getString(R.string.language_));
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        spanishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageLocal = "es";
                enSelcetedView.setVisibility(View.INVISIBLE);
                spSelectedView.setVisibility(View.VISIBLE);
                // Right after the visibility swap this test is true, so the Spanish row gets its
                // "selected" description and the English row's description is cleared. The English
                // handler below gives the opposite result.
                if(spSelectedView.getVisibility()==View.VISIBLE && enSelcetedView.getVisibility() == View.INVISIBLE){
                    spanishLayout.setContentDescription(getString(R.string.es_lang_sel));
                }else {
                    spanishLayout.setContentDescription("");
                }

                if(enSelcetedView.getVisibility()==View.VISIBLE && spSelectedView.getVisibility()==View.INVISIBLE){
                    englishLayout.setContentDescription(getString(R.string.eng_lang_sel));
                }else {
                    englishLayout.setContentDescription("");
                }
            }
        });

        englishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                languageLocal = "en";
                enSelcetedView.setVisibility(View.VISIBLE);
                spSelectedView.setVisibility(View.INVISIBLE);

                if(spSelectedView.getVisibility()==View.VISIBLE && enSelcetedView.getVisibility() == View.INVISIBLE){
                    spanishLayout.setContentDescription(getString(R.string.es_lang_sel));
                }else {
                    spanishLayout.setContentDescription("");
                }

                if(enSelcetedView.getVisibility()==View.VISIBLE && spSelectedView.getVisibility()==View.INVISIBLE){
                    englishLayout.setContentDescription(getString(R.string.eng_lang_sel));
                }else {
                    englishLayout.setContentDescription("");
                }
            }
        });
        Locale myLocale = getResources().getConfiguration().locale;

        // The base context is captured as final so the button listener can use it for both the
        // locale update and the preference write.
        final Context context=getBaseContext();
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setLocale1(languageLocal,context);
                Intent resultIntent = new Intent();
                // An empty RESULT_OK tells the caller a language was confirmed. Leaving through
                // the back arrow finishes without setting a result, so the caller gets
                // RESULT_CANCELED instead.
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
        String currectLanguage=new SharedPrefManager(context).getLanguageLocale();
        // Any stored value other than "es" (ignoring case) selects English.
        if(currectLanguage.equalsIgnoreCase("es")){
            spanishLayout.performClick();
        }else {
            englishLayout.performClick();
        }
    }
    /**
     * Sets the JVM default locale, pushes a configuration carrying only that locale into the
     * context's resources, and persists the locale name. Views already on screen are not reloaded
     * by this.
     */
    private void setLocale1(String localeName, Context context) {
        Locale myLocale = new Locale(localeName);//Set Selected Locale
        Locale.setDefault(myLocale);//set new locale as default
        Configuration config = new Configuration();//create a new Configuration
        config.locale = myLocale;//set config locale as selected locale
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        new SharedPrefManager(context).setLanguageLocale(localeName);
    }
}
