package com.aldaren.transdevconnect;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Delivery details screen consists of the TextView, ImageView components
 * that are used to display the delivery details and navigate back.
 */
public class DeliveryDetailsActivity extends BaseActivity {

    /**
     * Back arrow behaves like the system back key, so it just pops this screen.
     */
    ImageView backImg;
    TextView titleTxt;
    ImageView menuImage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_details);
        titleTxt = findViewById(R.id.title_txt);
        titleTxt.setText(getString(R.string.details));
        backImg = findViewById(R.id.back_img);


        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }




}
