/*
 * Hosts the news fragment and, as a side step, marks news as seen and tries once to read the
 * device's last known location. requestLocation either asks for location permission or, when some
 * location permission is held, reads the last fix and stores its latitude and longitude in
 * NavActivity's static fields. The permission result callback calls requestLocation again once the
 * first requested permission is granted, so the location read follows the user's consent.
 */
package com.aldaren.transdevconnect;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.aldaren.transdevconnect.fragment.NewsFragment;
import com.aldaren.transdevconnect.repository.LoginRepo;

public class NewsActivity extends BaseActivity {
ImageView backimg;
NewsFragment newsFragment = null;
    FusedLocationProviderClient fusedLocationProviderClient;
    LocationRequest locationRequest;
    LocationCallback locationCallback;
    Location currentLocation;
    /**
     * Request code that ties the permission request to its result in onRequestPermissionsResult.
     */
    public int LOCATION_REQUEST = 101;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Marks news as seen in the shared login repository as soon as the screen opens.
        LoginRepo.getInstance().setNewsSeen(true);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        locationSetting();
        requestLocation();

        locationCallback = new LocationCallback(){
        };

        if (newsFragment == null) {
            newsFragment = new NewsFragment();
        }

        TextView titletxt = findViewById(R.id.title_txt);
        backimg= findViewById(R.id.back_img);
        LinearLayout main_container = findViewById(R.id.main_container);
        replaceFragment(R.id.main_container, newsFragment,false);

        titletxt.setText(R.string.news);
        backimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the inherited back handling to leave the screen.
                NewsActivity.super.onBackPressed();
            }
        });
    }

    private void loctionPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        }
    }


    private void locationSetting() {
        // Asks for high-accuracy fixes about every second and no faster than every half second.
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(1000); // interval between updates in ms
         locationRequest.setFastestInterval(500); // fastest update interval in ms
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    }


    private void requestLocation() {
        // Permission is requested only when both fine and coarse are missing; holding either one
        // goes straight to reading the last location.
        if (ActivityCompat.checkSelfPermission(NewsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(NewsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(NewsActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
        }else {
            fusedLocationProviderClient.getLastLocation().addOnSuccessListener(NewsActivity.this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // getLastLocation can yield null when no fix is cached, in which case
                    // NavActivity's coordinates keep their previous values.
                    if (location != null) {
                        NavActivity.lat = location.getLatitude();
                         NavActivity.lng = location.getLongitude();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == LOCATION_REQUEST){
            // grantResults follows the request order, coarse then fine, so index 0 is coarse
            // location; if it is denied or the result is empty, nothing more happens.
            if(grantResults.length>0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
                requestLocation();
            }
        }
    }

}
