/*
 * Hosts the app's main screen, where a bottom navigation bar swaps the profile, inbox, schedules
 * and more-menu fragments into one container, and the more menu either swaps in further fragments
 * or starts other activities. On creation it settles the language to Spanish or English, builds
 * the footer policy links, locks the side drawer closed and connects a Google API client. The
 * connection leads through permission, GPS and location-settings checks, and most of their
 * branches end by selecting the inbox tab. Location fixes land in the static lat/lng fields and
 * the LocationData singleton and go to the last registered LocationListner. Network, loader,
 * error, exit and logout dialogs are driven by NavHomeVM LiveData observed here, so exit and
 * logout requests go through the view model and come back as a tagged error value.
 */
package com.aldaren.transdevconnect;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.aldaren.transdevconnect.DrawerLock.ImplementsDrawerLockInterface;
import com.aldaren.transdevconnect.Interface.LocationListner;
import com.aldaren.transdevconnect.fragment.Absent2Fragment;
import com.aldaren.transdevconnect.fragment.InboxFragment;
import com.aldaren.transdevconnect.fragment.MoreMenuFragment;
import com.aldaren.transdevconnect.fragment.MyActionsFragment;
import com.aldaren.transdevconnect.fragment.MyProfileMainFragment;
import com.aldaren.transdevconnect.fragment.MySchedulesFragment;
import com.aldaren.transdevconnect.fragment.VolunteerFragment;
import com.aldaren.transdevconnect.interfaces.Dialog;
import com.aldaren.transdevconnect.model.LocationData;
import com.aldaren.transdevconnect.model.response.LoginResponse;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.SpannableTextUtil;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.NavHomeVM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the drawer lock interface so fragments can lock or unlock the side drawer, and the
 * GoogleApiClient callbacks so that the connect call in startLocationService continues in
 * onConnected or onConnectionFailed.
 */
public class NavActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener, ImplementsDrawerLockInterface,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {


    /**
     * Holds the activity itself, assigned in onCreate, for the dialog and resource calls that need
     * a Context.
     */
    Context context;
    public TextView durationNameTV;
    public ActionBarDrawerToggle toggle;
    ImageView optionMenu;
    ImageView optionMenu2;
    ImageView backImg;
    NavigationView navigationView;
    Button savButton;
    DrawerLayout drawer;
    NavHomeVM navHomeVM;
    public Toolbar toolbar;
    TextView txtTitle;
    TextView policy;
    /**
     * Set to true by onUserInteraction on the first touch or key event, and nothing in this class
     * resets it to false.
     */
    public boolean isUserIntracting = false;
    /**
     * Keeps the options menu handed to onCreateOptionsMenu, which adds no items of its own.
     */
    Menu Menu;
    /**
     * Set to true by enableInboxTab and to false when the profile screen is opened; showMoreDialog
     * reads it to colour the inbox entry.
     */
    protected boolean enableInbox;
    /**
     * Rebuilt on each startLocationService call and disconnected in onStop; its connection result
     * drives onConnected or onConnectionFailed.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Request code shared by the runtime permission requests and matched in
     * onRequestPermissionsResult and onActivityResult.
     */
    public static final int LOCATION_REQUEST = 101;
    /**
     * Request code passed to startResolutionForResult for the location-settings dialog; its answer
     * is handled in onActivityResult.
     */
    public static final int SETTING_REQUEST = 102;
    /**
     * Static, so other classes can read the last fix without a reference to this activity; the
     * location callback sets it to 0.0 when a result is null.
     */
    public static double lat;
    public static double lng;
    public double bestLat;
    public double bestLng = 0;
    /**
     * Static and reassigned in every onCreate, so it points at the bar of the most recently
     * created NavActivity.
     */
    public static BottomNavigationView bottomNavigation;
    int currentScreenID = 0;
    private final int lagunage_code = 4545;

    /**
     * Created in onCreate before any location call, and used for both the one-shot last-location
     * read and the update stream that feeds callback.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Built in onCreate and shared by startLocationUpdates and the settings check, so both ask for
     * the same interval and priority.
     */
    LocationRequest locationRequest;
    /**
     * Created by updateLocationCallback; it removes itself after the first usable fix, and
     * onDestroy also removes it.
     */
    LocationCallback callback;
    /**
     * Receiver of location success or failure; the one-argument getCurrentLocationDetect replaces
     * it, and every location path checks it for null first.
     */
    LocationListner locationListner;

    public static boolean isLanguageChanged;
    public static String myActionUrlCode = "a";
    /**
     * Static, so its value carries over between activity instances; onCreate can turn it off but
     * can only keep it on, never turn it back on.
     */
    public static boolean showNews = true;


    /**
     * Static maps shared by every instance of the activity for the lifetime of the process.
     */
    public static HashMap<String, String> colorsUsed = new HashMap<>();
    public static HashMap<String, String> statusDesc = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPrefManager sharedPrefManager = new SharedPrefManager(this);

        // A blank stored locale is first defaulted to "en". The check below then keeps only "es"
        // (any case) and maps every other value to "en". For example, "fr" is stored and applied
        // as "en", and "ES" is rewritten as "es".
        if (sharedPrefManager.getLanguageLocale().equalsIgnoreCase("")) {
            sharedPrefManager.setLanguageLocale("en");
            Util.setLocale("en", this);
        }
        if (sharedPrefManager.getLanguageLocale().equalsIgnoreCase("es")) {
            sharedPrefManager.setLanguageLocale("es");
            Util.setLocale("es", this);
        } else {
            sharedPrefManager.setLanguageLocale("en");
            Util.setLocale("en", this);
        }
        // The locale is set before super.onCreate and setContentView, so the layout and the
        // getString calls below come after the language choice.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav);
        context = this;
        navHomeVM = ViewModelProviders.of(this).get(NavHomeVM.class);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtTitle = findViewById(R.id.title_txt);
        navigationView = findViewById(R.id.nav_view);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        navigationView.setCheckedItem(R.id.nav_profile);


        backImg = findViewById(R.id.back_img);
        optionMenu = findViewById(R.id.menu_img);
        optionMenu2 = findViewById(R.id.menu_img2);
        savButton = findViewById(R.id.save_button);
        durationNameTV = findViewById(R.id.durationNameTV);

        backImg.setVisibility(View.GONE);
        savButton.setVisibility(View.GONE);


        policy = findViewById(R.id.policy);

        // The title starts as Inbox, although no tab is selected in code until a location path or
        // a user tap selects one.
        setTxtTitle(getString(R.string.Inbox));

        try {
            // Keeps showNews true only if it was already true, LoginRepo has an instance, and
            // either the news list or the channel items hold at least one entry. For example, an
            // empty news list with two channel items keeps it true. If showNews was false on
            // entry, both sides fail and it stays false.
            if ((showNews && (LoginRepo.getInstance() != null) && LoginRepo.getInstance().getNewsDataBeanList().size() >= 1) || (showNews && (LoginRepo.getInstance() != null) && LoginRepo.getInstance().getChannelBean().getItem().size() >= 1)) {
                showNews = true;
            } else {
                showNews = false;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        locationRequest = LocationRequest.create();
        // Both intervals are in milliseconds, and the same request is reused for the settings
        // check in requestLocationSetting.
        locationRequest.setInterval(5);
        locationRequest.setFastestInterval(5);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        SpannableString spannableString = new SpannableString(getString(R.string.private_policy));

        // Turns the two string resources inside the policy text into tappable links. Each click
        // opens the clicked string, parsed as a Uri, in whatever app handles ACTION_VIEW.
        SpannableString stringLocal = SpannableTextUtil.getTwoLinkedSpannableString(this, spannableString, R.string.policy, "http://www.operator.example/privacy-policy", R.string.term, "https://www.operator.example/terms", new SpannableTextUtil.SpannableTwoLinkListener() {
            @Override
            public void onLinkOneClick(String clickedString) {
                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(clickedString));
                startActivity(intent);
            }

            @Override
            public void onLinkTwoClick(String clickedString) {

                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(clickedString));
                startActivity(intent);
            }
        });

        // Recolours the two linked words after the link spans are applied, by calling
        // SpannableTextUtil once per word.
        stringLocal = SpannableTextUtil.getSpannableColorText(this, stringLocal, getString(R.string.policy), R.color.colorTextCopyright);
        stringLocal = SpannableTextUtil.getSpannableColorText(this, stringLocal, getString(R.string.term), R.color.colorTextCopyright);

        policy.setText(stringLocal);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans, and
        // the links would do nothing.
        policy.setMovementMethod(LinkMovementMethod.getInstance());


        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The callback object is built before location starts, so startLocationUpdates never hands
        // a null callback to the client.
        updateLocationCallback();
        startLocationService();


        toolbar.setNavigationIcon(null);

        drawer = findViewById(R.id.drawer_layout);

        // The toggle gets no toolbar and its indicator is disabled, so it only tracks drawer
        // state. lockDrawer then keeps the drawer closed until unlockDrawer is called.
        toggle = new ActionBarDrawerToggle(this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorPrimary));
        toggle.setDrawerIndicatorEnabled(false);
        drawer.addDrawerListener(toggle);
        toolbar.setNavigationIcon(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        toggle.syncState();
        lockDrawer();

        // Every bottom tab first clears the back stack and all attached fragments, so switching
        // tabs discards whatever screen was showing before.
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                int id = item.getItemId();
                optionMenu.setVisibility(View.INVISIBLE);
                Util.hideKeyboard(NavActivity.this);
                switch (id) {
                    case R.id.nav_profile:
                        clearStack();
                        enableInbox = false;

                        drawer.closeDrawer(GravityCompat.START);
                        replaceFragment(R.id.main_container, new MyProfileMainFragment(), false);

                        break;

                    case R.id.nav_inbox:
                        clearStack();
                        replaceFragment(R.id.main_container, new InboxFragment(), false);
                        break;

                    case R.id.nav_my_schedules:
                        clearStack();
                        MySchedulesFragment mySchedulesFragment = new MySchedulesFragment();
                        replaceFragment(R.id.main_container, mySchedulesFragment, false);
                        break;

                    case R.id.nav_more:

                        // The more-menu fragment gets a listener built here, so its entries run
                        // inside this activity. Screens can be replaced in the container, other
                        // activities started, or a bottom tab re-selected.
                        clearStack();
                        // Each screen code maps to one action. Any other code goes to the actions
                        // screen.
                        MoreMenuFragment fragment = new MoreMenuFragment(new MoreMenuFragment.MenuClickListner() {
                            @Override
                            public void onClick(int screenCode) {

                                switch (screenCode) {
                                    case MoreMenuFragment.VOLUNTEER_SCREEN:

                                        replaceFragment(R.id.main_container, new VolunteerFragment(), false);

                                        break;

                                    case MoreMenuFragment.ABSENCES_SCREEN:


                                        replaceFragment(R.id.main_container, new Absent2Fragment(), false);

                                        break;

                                    case MoreMenuFragment.LANGUAGE_SCREEN:

                                        Intent intent = new Intent(NavActivity.this, LanguageActivity.class);
                                        // Uses request code 4545; a RESULT_OK answer makes
                                        // onActivityResult finish and relaunch this activity, so
                                        // onCreate applies the new locale.
                                        startActivityForResult(intent, 4545);

                                        break;

                                    case MoreMenuFragment.NEWS_SCREEN:
                                        Intent newsActivity = new Intent(NavActivity.this, NewsActivity.class);
                                        startActivity(newsActivity);

                                        break;

                                    case MoreMenuFragment.LOGOUT_SCREEN:
                                        // Does not log out directly: the view model posts an error
                                        // value tagged LOGOUT_TAG, and the error observer shows
                                        // the confirmation dialog.
                                        navHomeVM.showExitAlert(getString(R.string.are_you_sure), getString(R.string.Logout), LOGOUT_TAG);
                                        break;
                                    case MoreMenuFragment.INBOX_SCREEN:
                                        // Selecting the bottom item in code fires the tab listener
                                        // above, which clears the stack and rebuilds the inbox
                                        // tab.
                                        bottomNavigation.setSelectedItemId(R.id.nav_inbox);

                                        break;

                                    case MoreMenuFragment.MY_SCHEDULES_SCREEN:
                                        bottomNavigation.setSelectedItemId(R.id.nav_my_schedules);

                                        break;

                                    case MoreMenuFragment.MY_PROFILE_SCREEN:
                                        bottomNavigation.setSelectedItemId(R.id.nav_profile);
                                        break;

                                    case MoreMenuFragment.MY_HOURS_SCREEN:
                                        Intent intent2 = new Intent(NavActivity.this, MyHoursActivity.class);
                                        startActivity(intent2);

                                        break;


                                    default:
                                        // Any other code opens the actions screen for that code
                                        MyActionsFragment fragment = new MyActionsFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("ScreenCode", screenCode);
                                        fragment.setArguments(bundle);
                                        // Unlike the other replacements in this listener, the
                                        // actions screen is passed true, with the screen code in
                                        // the "ScreenCode" argument.
                                        replaceFragment(R.id.main_container, fragment, true);
                                        break;


                                }

                            }
                        });
                        // Shows the more menu itself; its listener above only runs when one of its
                        // entries is clicked.
                        replaceFragment(R.id.main_container, fragment, false);

                        break;
                }

                return true;
            }
        });


        // Only used when showBackButton(true) swaps the drawer indicator for an up arrow; a tap
        // then goes through the same back handling as the device button.
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        optionMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Registered last, after navHomeVM and the views exist, because the observers reference
        // both.
        livedataObservers();


    }

    /**
     * Empties the fragment manager. Each back stack entry is popped synchronously, then every
     * remaining fragment is removed in its own transaction. The removals are committed
     * asynchronously, so getFragments() keeps its size while the loop walks it. With no back stack
     * and no fragments, both loops do nothing.
     */
    public void clearStack() {
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount > 0) {
            for (int i = 0; i < backStackCount; i++) {
                getSupportFragmentManager().popBackStackImmediate();
            }

        }
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                Fragment fragment = getSupportFragmentManager().getFragments().get(i);
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                }

            }
        }
    }


    /**
     * Builds a dialog from more_layout with language, profile, logout and inbox entries, each of
     * which routes to the same screens as the more menu.
     */
    private void showMoreDialog(Context context) {

        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.more_layout, null, false);
        TextView languageTxt = view.findViewById(R.id.language_txt);
        TextView profileTxt = view.findViewById(R.id.profile_txt);
        TextView logoutTxt = view.findViewById(R.id.logout_txt);
        TextView inboxTxt = view.findViewById(R.id.inbox_txt);

        // Colours the inbox entry once enableInboxTab has run and the profile screen has not been
        // opened since.
        if (enableInbox) {
            inboxTxt.setTextColor(context.getResources().getColor(R.color.status_color));

        }


        profileTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();
                enableInbox = false;

                txtTitle.setText(getString(R.string.My_Profile));
                drawer.closeDrawer(GravityCompat.START);
                replaceFragment(R.id.main_container, new MyProfileMainFragment(), true);
            }
        });

        languageTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();

                Intent intent = new Intent(NavActivity.this, LanguageActivity.class);
                startActivityForResult(intent, 4545);

            }
        });

        logoutTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navHomeVM.showExitAlert(getString(R.string.are_you_sure), getString(R.string.Logout), LOGOUT_TAG);

            }
        });

        inboxTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlertDialog();

                enableInboxTab();
                replaceFragment(R.id.main_container, new InboxFragment(), false);

            }
        });


        // Shows the inflated view in the base class's custom alert with a cancel button only,
        // since the second button label is blank.
        showCustomeAlert(new Dialog.OnPositivListener() {
            @Override
            public void onPositive(DialogInterface dialog) {
                dialog2.dismiss();
            }
        }, null, getString(R.string.more), view, getString(R.string.cancel), "");


    }


    /**
     * Builds the update callback as a one-shot listener. It takes the first location in a result,
     * publishes it to the static fields, the LocationData singleton and the listener, then removes
     * itself from the client.
     */
    private void updateLocationCallback() {
        callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // A null result resets the stored coordinates to 0.0 and reports failure; updates
                // keep running, because removal only happens once a location arrives.
                if (locationResult == null) {
                    lat = 0.0;
                    lng = 0.0;
                    if (locationListner != null) {
                        locationListner.onLocationFailed();
                    }
                    return;
                } else
                    for (Location location : locationResult.getLocations()) {

                        lat = location.getLatitude();
                        lng = location.getLongitude();
                        LocationData.getInstance().longitude = location.getLongitude();
                        LocationData.getInstance().latitude = location.getLatitude();
                        if (locationListner != null) {
                            locationListner.onLocationSuceess(location);
                        }
                        // Stops further updates after the first fix, so requestLocationUpdates
                        // behaves like a single location request.
                        fusedLocationClient.removeLocationUpdates(callback);
                        break;
                    }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Disconnects the API client when the activity is no longer visible; onStart does not
     * reconnect it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (googleApiClient != null)
            googleApiClient.disconnect();
    }

    /**
     * Starts the location flow. If neither fine nor coarse permission is granted, it requests both
     * and returns, and onRequestPermissionsResult continues from there. Otherwise it replaces any
     * existing client and connects, which leads to onConnected or onConnectionFailed.
     */
    public void startLocationService() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);

            return;
        }

        // Disconnects the previous client first, so repeated calls do not leave two clients
        // connected with this activity as their callback.
        if (googleApiClient != null)
            googleApiClient.disconnect();
        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(this)
                .build();
        googleApiClient.connect();

    }


    public void setTxtTitle(String txtTitle) {
        this.txtTitle.setText(txtTitle);
    }

    /**
     * Closes an open drawer first. Otherwise an empty back stack asks to exit through the view
     * model, and any other count pops one entry through the default handling.
     */
    @Override
    public void onBackPressed() {
        optionMenu.setVisibility(View.INVISIBLE);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            int count = getSupportFragmentManager().getBackStackEntryCount();
            Fragment fragment = getSupportFragmentManager().findFragmentById(com.aldaren.transdevconnect.R.id.main_container);

            if (count == 0) {
                // The exit prompt arrives through the error LiveData tagged EXIT_APP_TAG, and its
                // Exit button finishes the activity.
                navHomeVM.showExitAlert(getString(R.string.Do_you_want_to_exit), getString(R.string.Exit_Application), NavHomeVM.EXIT_APP_TAG);
            } else {
                super.onBackPressed();
            }

        }
    }

    /**
     * Passing true hides the drawer indicator and shows the action-bar up arrow, whose click calls
     * onBackPressed. Passing false does the reverse. syncState redraws the toggle to match.
     */
    public void showBackButton(boolean flag) {
        toggle.setDrawerIndicatorEnabled(!flag);
        getSupportActionBar().setDisplayHomeAsUpEnabled(flag);
        toggle.syncState();

    }

    public NavigationView getNavigationView() {
        return navigationView;
    }

    /**
     * Returning true keeps the options menu enabled even though no items are inflated into it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }
        // The action-bar up arrow shown by showBackButton is routed to the same back logic as the
        // device button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();


        optionMenu.setVisibility(View.INVISIBLE);
        Util.hideKeyboard(NavActivity.this);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawers();

        return true;
    }

    public ImageView getOptionMenu() {
        return optionMenu;
    }

    public ImageView getOptionMenu2() {
        return optionMenu2;
    }

    public Button getSavButton() {
        return savButton;
    }


    /**
     * Wires the view model's three LiveData streams to dialogs and the loader. Each dialog button
     * calls resetError before acting, so the view model can post the next error.
     */
    private void livedataObservers() {
        navHomeVM.isNetworkAvailable().observe(this, new Observer<InternetError>() {
            @Override
            public void onChanged(@Nullable InternetError isNetwork) {
                // A false isShow() value means the network is unavailable. The retry button just
                // resets the state, while the other button resets it and closes the activity.
                if (!isNetwork.isShow()) {
                    showNoInternetDialog(new Dialog.OnPositivListener() {
                        @Override
                        public void onPositive(DialogInterface dialog) {
                            navHomeVM.resetError();
                        }
                    }, new Dialog.OnNegativeListener() {
                        @Override
                        public void onNegative() {
                            navHomeVM.resetError();
                            finish();
                        }
                    });
                }
            }
        });

        navHomeVM.isLoderShows().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isLoader) {
                // The Boolean is unboxed directly, so true shows the loader and false hides it.
                if (isLoader) {
                    showLoader();
                } else {
                    hideLoader();
                }
            }
        });

        navHomeVM.isErrorShows().observe(this, new Observer<Error>() {
            @Override
            public void onChanged(@Nullable Error error) {
                // Branches are tested in order: an isAlert error gets a single OK button before
                // its tag is looked at. Tags are matched with contains, so any tag that includes
                // EXIT_APP_TAG or LOGOUT_TAG as a substring takes that branch.
                if (error.isShow()) {
                    String errorMessage = error.getTitle();

                    if (error.isAlert()) {
                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                navHomeVM.resetError();

                            }
                        }, errorMessage, error.getMessage(),getString(R.string.ok));
                    } else if (error.getTag().contains(NavHomeVM.EXIT_APP_TAG)) {
                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                navHomeVM.resetError();
                                finish();
                            }
                        }, new Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {
                                navHomeVM.resetError();
                            }
                        }, errorMessage, error.getMessage(), getResources().getString(R.string.Exit), getResources().getString(R.string.cancel));
                    } else if (error.getTag().contains(LOGOUT_TAG)) {
                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                navHomeVM.resetError();
                                // Confirming logout hands off to the view model, which processes
                                // removal of the registered device token with this activity as
                                // context.
                                navHomeVM.processToRegisterDeviceTokenRemove(NavActivity.this);

                            }
                        }, new Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {
                                navHomeVM.resetError();
                            }
                        }, errorMessage, error.getMessage(), getResources().getString(R.string.Yes), getResources().getString(R.string.cancel));
                    } else {
                        showAlertDialog(new Dialog.OnPositivListener() {
                            @Override
                            public void onPositive(DialogInterface dialog) {
                                navHomeVM.resetError();
                            }
                        }, new Dialog.OnNegativeListener() {
                            @Override
                            public void onNegative() {
                                navHomeVM.resetError();
                                // In the generic error dialog, Try Again only resets the error,
                                // while Exit resets it and then runs the normal back handling.
                                onBackPressed();
                            }
                        }, errorMessage, error.getMessage(), getResources().getString(R.string.Try_Again), getResources().getString(R.string.Exit));
                    }


                }
            }
        });
    }


    /**
     * Static and non-final; it is the tag that the logout prompts pass to showExitAlert and that
     * the error observer matches.
     */
    public static String LOGOUT_TAG = "logoutTag";


    public void updateBrand() {
        navHomeVM.getBrandImage();
    }


    /**
     * Returns, in their original order, the cost centres from LoginRepo whose para value equals
     * "Y" ignoring case. For example, para values Y, n and y give the first and third beans; an
     * empty source list gives an empty result.
     */
    private List<LoginResponse.ValidateUserResponseBean.CostCenterListBean.CostCenterBean> filterCClist() {
        List<LoginResponse.ValidateUserResponseBean.CostCenterListBean.CostCenterBean> costCenterBeanList = LoginRepo.getInstance().getCostcenterDataBean().getCostCenter();
        List<LoginResponse.ValidateUserResponseBean.CostCenterListBean.CostCenterBean> filteredList = new ArrayList<>();
        for (LoginResponse.ValidateUserResponseBean.CostCenterListBean.CostCenterBean bean : costCenterBeanList) {
            if (bean.getPara().equalsIgnoreCase("Y"))
                filteredList.add(bean);
        }

        return filteredList;
    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        isUserIntracting = true;
    }


    /**
     * Locks the drawer closed so it cannot be swiped open; onCreate calls this once the toggle is
     * set up.
     */
    @Override
    public void lockDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void unlockDrawer() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }


    /**
     * The connected client is not used for reads; connecting only triggers the permission and GPS
     * checks in getCurrentLocation.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        getCurrentLocation();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * A failed connection still opens the inbox, through the tab selection and an explicit
     * InboxFragment replacement.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        enableInboxTab();
        replaceFragment(R.id.main_container, new InboxFragment(), false);
    }

    /**
     * Runs after the API client connects. Without location permission it asks again and stops
     * there. With permission, GPS off leads to the settings dialog and GPS on selects the inbox
     * tab straight away.
     */
    private void getCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_REQUEST);
            return;
        }
        if (!gpsStatus()) {
            requestLocationSetting();
        } else {
            enableInboxTab();
        }
    }

    /**
     * Registers the listener that every later location outcome is reported to, including those
     * from the update callback, then starts detection.
     */
    public void getCurrentLocationDetect(LocationListner locationListner) {
        this.locationListner = locationListner;
        getCurrentLocationDetect();
    }

    /**
     * Reads the client's last known location. A non-null fix is published at once. A null fix
     * starts live updates when GPS is on and reports failure when it is off. Missing permission or
     * a failed task also reports failure.
     */
    public void getCurrentLocationDetect() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (locationListner != null) {
                locationListner.onLocationFailed();
            }

            return;
        }
        fusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    lat = location.getLatitude();
                    lng = location.getLongitude();
                    LocationData.getInstance().longitude = location.getLongitude();
                    LocationData.getInstance().latitude = location.getLatitude();
                    if (locationListner != null) {
                        locationListner.onLocationSuceess(location);
                    }

                } else {
                    if (gpsStatus()) {
                        // The update callback removes itself after the first fix, so this asks for
                        // one fresh location rather than a stream.
                        startLocationUpdates();
                    } else {
                        if (locationListner != null) {
                            locationListner.onLocationFailed();
                        }
                    }
                }
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (locationListner != null) {
                    locationListner.onLocationFailed();
                }
            }
        });
    }

    /**
     * Returns false only when the GPS provider is reported disabled; other providers are not
     * checked. If the lookup throws, the result is true.
     */
    private boolean gpsStatus() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        try {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return false;
            }

        } catch (Exception e) {
            e.toString();
        }
        return true;
    }

    /**
     * setAlwaysShow makes the settings dialog appear even when the requirement is optional. On
     * success, it opens the inbox tab.
     */
    private void requestLocationSetting() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        // Without either location permission it returns silently, so neither the inbox tab nor the
        // settings dialog appears.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());

        result.addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // The settings already meet the request, so the inbox tab is selected without any
                // dialog.
                enableInboxTab();


            }
        });

        result.addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // The failure is cast to ApiException to read its status code. RESOLUTION_REQUIRED
                // opens the system dialog, whose answer comes back to onActivityResult under
                // SETTING_REQUEST.
                switch (((ApiException) e).getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                            resolvableApiException.startResolutionForResult(NavActivity.this, SETTING_REQUEST);
                        } catch (IntentSender.SendIntentException sendIntentException) {

                        }

                        break;

                    // When settings cannot be changed, nothing further happens: no inbox selection
                    // and no failure callback.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        break;

                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whether the user accepts or declines the settings dialog, the inbox tab is selected and
        // an InboxFragment replaces the container. Acceptance also starts a one-shot location
        // update first.
        if (requestCode == SETTING_REQUEST) {
            if (resultCode == RESULT_OK) {
                startLocationUpdates();
                enableInboxTab();
                replaceFragment(R.id.main_container, new InboxFragment(), false);
            } else {
                enableInboxTab();
                replaceFragment(R.id.main_container, new InboxFragment(), false);
            }
        }

        // After a language change the activity finishes and starts a fresh copy, so onCreate
        // re-applies the stored locale to all views.
        if (requestCode == 4545 && resultCode == RESULT_OK) {
            finish();
            Intent intent = new Intent(NavActivity.this, NavActivity.class);
            startActivity(intent);
            bottomNavigation.setSelectedItemId(R.id.nav_profile);

        }
        if (requestCode == LOCATION_REQUEST && resultCode == RESULT_OK) {
            getCurrentLocation();
        }

        // Result of the more menu screen
        if (requestCode == 420 && resultCode == RESULT_OK) {

            // Reads the chosen screen code, defaulting to 0, and routes it. Any value other than
            // the three handled codes is ignored.
            int value = data.getIntExtra("resultSelected", 0);

            switch (value) {
                case MoreActivity.LANGUAGE_SCREEN:
                    Intent intent = new Intent(NavActivity.this, LanguageActivity.class);
                    startActivityForResult(intent, 4545);
                    break;
                case MoreActivity.MY_PROFILE_SCREEN:
                    enableInbox = false;
                    txtTitle.setText(getString(R.string.My_Profile));
                    drawer.closeDrawer(GravityCompat.START);
                    replaceFragment(R.id.main_container, new MyProfileMainFragment(), true);
                    break;

                case MoreActivity.LOGOUT_SCREEN:
                    navHomeVM.showExitAlert(getString(R.string.are_you_sure), getString(R.string.Logout), LOGOUT_TAG);
                    break;

                default:
                    break;

            }
        }
    }

    /**
     * Sets the inbox flag, then selects the inbox item in code, which runs the bottom tab
     * listener, clears the fragments and shows a new InboxFragment.
     */
    public void enableInboxTab() {
        enableInbox = true;
        bottomNavigation.setSelectedItemId(R.id.nav_inbox);
    }

    /**
     * Only the first grant result is checked. For the request in startLocationService that entry
     * is coarse location, so granting coarse alone passes. Any denial opens the inbox instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == LOCATION_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation();
            } else {
                enableInboxTab();
                replaceFragment(R.id.main_container, new InboxFragment(), false);
            }
        }
        // Dismisses the loader after every permission result, whatever the request code.
        dismissLoader();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the update callback, if one was requested, so the client no longer calls into a
        // destroyed activity.
        if (fusedLocationClient != null && callback != null)
            fusedLocationClient.removeLocationUpdates(callback);

    }

    /**
     * Without either permission it returns quietly. Otherwise it starts updates on the shared
     * request; with a null Looper the callback runs on the calling thread's Looper.
     */
    private void startLocationUpdates() {

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        fusedLocationClient.requestLocationUpdates(locationRequest, callback, null);
    }
}
