/*
 * Loads the user's action list from a remote service, publishes it through LiveData, sends a
 * chosen cost center's coordinates to open a web page, and logs view actions each time the device
 * location updates. Every request follows the same tag-driven chain: getServerTime with a tag,
 * then OnGetServerTime calls saveSessionID with the same tag, then OnSaveSession builds the
 * request, and AsyncTaskManager reports back to onTaskCompleted under that tag. The instance
 * fields context, loginRepo, lat, lng, ccID, url and screenCode carry state between these steps.
 * init must run before any process method, because it sets context and loginRepo, which every
 * later step uses.
 */
package com.aldaren.transdevconnect.viewModel.fragmentViewModel;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.WebViewActivity;
import com.aldaren.transdevconnect.fragment.MyActionsFragment;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.LocationData;
import com.aldaren.transdevconnect.model.ServerResponse.AddZoneGeofencesLogResponse;
import com.aldaren.transdevconnect.model.ServerResponse.GetClockInOutCCResponse;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyActionVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner {
    /**
     * Holds the action list from the last OK actions response, or a list set through
     * setListMutableLiveData; the send-location success branch reads its size.
     */
    private MutableLiveData<List<GetClockInOutCCResponse.ActionDataResponseBean.ActionValueDataBean>> listMutableLiveData = new MutableLiveData<>();
    /**
     * These tags travel unchanged through the request chain. OnGetServerTime matches them with
     * contains, OnSaveSession with equalsIgnoreCase and onTaskCompleted with equals.
     */
    private static String GET_MYACTIONS_TAG = "getmyactions";
    private static String SEND_LAT_LNG_TAG = "sendLatLngTag";
    private static String SAVE_TO_TC_ACTION_LOG = "saveToTCActionLog";
    /**
     * Read when each log request is built: only 5 and 11 make saveToTCActionLog send anything.
     */
    private int screenCode;
    /**
     * Callbacks cast this to Activity and, on send-location success, to NavActivity, so it must be
     * that activity.
     */
    Context context;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest locationRequest;
    private LoginRepo loginRepo;
    /**
     * Both fields start at 0.0 as field defaults. processToSendLOcationOnServer sets them, and
     * getServerLatLngResponse sends them.
     */
    double lat, lng = 0;
    /**
     * Kept from processToSendLOcationOnServer. ccID goes into the request and the success URL, and
     * url is the base of the page opened on success.
     */
    private String ccID, url;
    /**
     * Set false when a non-OK actions response carries ActionValueData, so that response is
     * dropped. It is reset for each actions response.
     */
    private boolean checkJsonIsProper = true;
    /**
     * Stays null when init returns without permission; onCleared removes it only if set.
     */
    private LocationCallback locationCallback;

    /**
     * The value in effect when saveToTCActionLog runs decides the logged action, not the value at
     * subscription time.
     */
    public void setScreenCode(int screenCode) {
        this.screenCode = screenCode;
    }

    /**
     * Starts the actions fetch before the permission check, so the list loads even when location
     * updates are never started.
     */
    public void init(Context context) {

        this.context = context;
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        loginRepo = LoginRepo.getInstance();
        processToGetMyActionsData();

        // Returns only when both fine and coarse permission are missing; either one alone lets the
        // subscription go ahead.
        if (ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // With a null Looper the fused provider delivers results on the calling thread's looper,
        // so init must run on a thread that has one, such as the main thread.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Each location in a batch overwrites the shared LocationData singleton and starts
                // its own log chain. A batch of three sends three log requests, and each reads
                // whatever LocationData holds when its request is built, possibly a later fix.
                for (Location location : locationResult.getLocations()) {
                    LocationData.getInstance().latitude = location.getLatitude();
                    LocationData.getInstance().longitude = location.getLongitude();
                    processToSaveToTCActionLog();
                }
            }
        }, null);
    }

    /**
     * With no connection, nothing is requested and no error is raised.
     */
    public void processToGetMyActionsData() {
        if (checkConnection(context))
            getServerTime(context, GET_MYACTIONS_TAG);
    }

    public void processToSaveToTCActionLog() {
        if (checkConnection(context))
            getServerTime(context, SAVE_TO_TC_ACTION_LOG);
    }


    /**
     * LiveData.setValue must be called on the main thread.
     */
    public void setListMutableLiveData(List<GetClockInOutCCResponse.ActionDataResponseBean.ActionValueDataBean> list) {
        listMutableLiveData.setValue(list);
    }

    /**
     * If the passed latitude is 0.0, the coordinates come from LocationData, and the request is
     * made only when latitude is nonzero after that. For example, (0.0, 0.0) with LocationData at
     * (12.5, 3.1) sends 12.5 and 3.1, while LocationData still at 0.0 sends nothing.
     */
    public void processToSendLOcationOnServer(String CCId, String url, double latitude, double longitude) {
        ccID = CCId;
        this.url = url;
        lat = latitude;
        lng = longitude;
        if (lat == 0.0 && lat == 0.0) {
            lat = LocationData.getInstance().latitude;
            lng = LocationData.getInstance().longitude;
        }
        if (lat != 0.0 || lat != 0.0) {
            if (checkConnection(context))
                getServerTime(context, SEND_LAT_LNG_TAG);
        }

    }

    /**
     * Returns the same LiveData instance every time, so observers stay attached across updates.
     */
    public MutableLiveData<List<GetClockInOutCCResponse.ActionDataResponseBean.ActionValueDataBean>> getAlertList() {
        return listMutableLiveData;
    }

    /**
     * Builds the GetClockInOutCC request. The validation code and production URL are decrypted
     * with key1, and the session token with key2. When DynamicConfig is switched to test, its own
     * encrypted URL is used instead.
     */
    private void getMyActionsData() {
        String Token = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String VISION_URL = DynamicConfig.getInstance().isSwitchedToTest
                ? Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1)
                : Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        String SessionCostCenter = Util.AES.decrypt(new SharedPrefManager(context).getSessionId(), Util.key2);
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("sValidationCode", Token);
        // Region id and session cost-center id are fixed constants, sent the same way in every
        // request this class builds.
        hashMap.put("nRegionId", "1");
        hashMap.put("sSessionCostCenterID", "MTM ");
        hashMap.put("sToken", SessionCostCenter);
        // Identity fields depend on the stored login type. For LOCAL the employee id is decrypted
        // but the password is sent as stored. For NETWORK the password is added only when
        // non-null. Any other type sends no employee id, user name or password, but still sends
        // sUserType.
        if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {
            hashMap.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            hashMap.put("sUserName", "tester@vendor.example");
            hashMap.put("sPassword", new SharedPrefManager(context).getLoginPref().getEmployeePassword());
        } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
            hashMap.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            hashMap.put("sUserName", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), Util.key2));
            if (new SharedPrefManager(context).getLoginPref().getAldarenPassword() != null)
                hashMap.put("sPassword", new SharedPrefManager(context).getLoginPref().getAldarenPassword());
        }
        hashMap.put("sUserType", new SharedPrefManager(context).getLoginPref().getLoginType());
        hashMap.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());
        // The tag passed here is what onTaskCompleted uses to route the response back to the
        // actions branch.
        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this, "GetClockInOutCC", VISION_URL, hashMap, GET_MYACTIONS_TAG);
        asyncTaskManager.execute();
    }


    /**
     * Second step of the chain: after the session is saved, dispatches to the request builder for
     * the tag. It does nothing while the activity is finishing, and unknown tags are ignored.
     */
    @Override
    public void OnSaveSession(String tag, String results) {


        if (context != null)
            if (((Activity) context).isFinishing())
                return;

        if (tag.equalsIgnoreCase(GET_MYACTIONS_TAG))
            getMyActionsData();

        else if (tag.equalsIgnoreCase(SEND_LAT_LNG_TAG))
            getServerLatLngResponse();
        else if (tag.equalsIgnoreCase(SAVE_TO_TC_ACTION_LOG)) {
            saveToTCActionLog(SAVE_TO_TC_ACTION_LOG);
        }

    }

    /**
     * First step of the chain. When results is false, the chain stops silently with no error
     * shown. Login types other than LOCAL and NETWORK also stop here.
     */
    @Override
    public void OnGetServerTime(boolean results, String tag) {
        if (context != null)
            if (((Activity) context).isFinishing())
                return;

        if (results) {
            if (tag.contains(GET_MYACTIONS_TAG)) {

                // Only the actions fetch in LOCAL mode takes the employee id from preferences,
                // decrypting it; the other LOCAL branches use loginRepo's value as is.
                if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL"))
                    saveSessionID(context, Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2), GET_MYACTIONS_TAG);
                else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK"))
                    saveSessionID(context, loginRepo.getAldarenUserName(), GET_MYACTIONS_TAG);
            } else if (tag.contains(SEND_LAT_LNG_TAG)) {
                if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL"))
                    saveSessionID(context, loginRepo.getEmployeeId(), SEND_LAT_LNG_TAG);
                else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK"))
                    saveSessionID(context, loginRepo.getAldarenUserName(), SEND_LAT_LNG_TAG);
            } else if (tag.contains(SAVE_TO_TC_ACTION_LOG)) {
                if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL"))
                    saveSessionID(context, loginRepo.getEmployeeId(), SAVE_TO_TC_ACTION_LOG);
                else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK"))
                    saveSessionID(context, loginRepo.getAldarenUserName(), SAVE_TO_TC_ACTION_LOG);
            }
        }
    }

    /**
     * Builds the AddZoneGeofencesLog request. Unlike the actions fetch, any login type other than
     * LOCAL, compared case-insensitively, sends the network credentials, and sEmployeeId is always
     * included.
     */
    private void getServerLatLngResponse() {
        String Token = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String VISION_URL = DynamicConfig.getInstance().isSwitchedToTest
                ? Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1)
                : Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        String SessionCostCenter = Util.AES.decrypt(new SharedPrefManager(context).getSessionId(), Util.key2);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sValidationCode", Token);
        hashMap.put("nRegionId", "1");
        hashMap.put("sSessionCostCenterID", "MTM ");
        hashMap.put("sToken", SessionCostCenter);
        hashMap.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
        hashMap.put("sUserType", new SharedPrefManager(context).getLoginPref().getLoginType());
        if (new SharedPrefManager(context).getLoginPref().getLoginType().equalsIgnoreCase("LOCAL")) {
            hashMap.put("sUserName", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            hashMap.put("sPassword", new SharedPrefManager(context).getLoginPref().getEmployeePassword());
        } else {
            hashMap.put("sUserName", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), Util.key2));
            hashMap.put("sPassword", new SharedPrefManager(context).getLoginPref().getAldarenPassword());
        }
        hashMap.put("sCCId", ccID);
        // The coordinates come from the lat and lng fields set in processToSendLOcationOnServer.
        hashMap.put("sLatitude", String.valueOf(lat));
        hashMap.put("sLongitude", String.valueOf(lng));
        hashMap.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());
        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this, "AddZoneGeofencesLog", VISION_URL, hashMap, SEND_LAT_LNG_TAG);
        asyncTaskManager.execute();
    }

    /**
     * Hides the loader before routing, so every completed task clears it, whatever its tag.
     */
    @Override
    public void onTaskCompleted(JSONObject response, String tag) {
        isloderShows.setValue(false);

        if (tag.equals(GET_MYACTIONS_TAG)) {

            // ActionValueData may come as a single object instead of an array
            checkJsonIsProper = true;
            try {
                // This lookup only probes the type. If ActionValueData is an array, Gson maps it
                // directly. If not, the catch wraps a single object when Result is OK, and
                // otherwise marks the JSON as unusable if ActionValueData is there; a reply
                // without it goes on to the Result check below.
                JSONArray jsonArray = response.getJSONObject("ActionDataResponse").getJSONArray("ActionValueData");
            } catch (Exception e) {
                try {
                    // If Result is missing, the JSONException is printed and checkJsonIsProper
                    // stays true, so parsing goes on with the unchanged response.
                    if (response.getJSONObject("ActionDataResponse").getString("Result").equals("OK")) {
                        // Turns a single ActionValueData object into a one-element array so Gson
                        // can map it to the list type.
                        response = wrapFieldInArrayDirection(response, "Location", "ProfileDataResponse", "Location");
                    } else if (response.getJSONObject("ActionDataResponse").has("ActionValueData")) {
                        checkJsonIsProper = false;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            if (!checkJsonIsProper)
                return;

            // Result OK publishes the list. FAIL shows the server's message as an alert under the
            // server-error title. Any other value shows the generic exception text as a non-alert.
            GetClockInOutCCResponse getClockInOutCCResponse = new Gson().fromJson(response.toString(), GetClockInOutCCResponse.class);
            if (getClockInOutCCResponse.getActionDataResponse().getResult().equalsIgnoreCase("OK")) {

                listMutableLiveData.setValue(getClockInOutCCResponse.getActionDataResponse().getActionValueData());
            } else if (getClockInOutCCResponse.getActionDataResponse().getResult().equalsIgnoreCase("FAIL")) {
                // error is one shared object that is changed and re-posted, so fields not set here
                // keep the values of the previous report.
                error.setShow(true);
                error.setTitle(context.getString(R.string.server_error));
                error.setMessage(getClockInOutCCResponse.getActionDataResponse().getMessage());
                error.setAlert(true);
                showErros.setValue(error);
            } else {
                error.setShow(true);
                error.setMessage(context.getString(R.string.exception_error));
                error.setTitle(context.getString(R.string.login_alert_title));
                error.setAlert(false);
                showErros.setValue(error);
            }
        } else if (tag.equals(SEND_LAT_LNG_TAG)) {
            // On OK, opens WebViewActivity with the saved url plus four query values. For base U,
            // session S, employee E, cost center C and code M, the extra is "U?&a=S&b=E&c=C&d=M".
            AddZoneGeofencesLogResponse addZoneGeofencesLogResponse = new Gson().fromJson(response.toString(), AddZoneGeofencesLogResponse.class);
            if (addZoneGeofencesLogResponse.getActionDataResponse().getResult().equalsIgnoreCase("OK")) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", String.valueOf(Uri.parse(url + "?&a=" + addZoneGeofencesLogResponse.getActionDataResponse().getSaveSessionId() + "&b=" + loginRepo.getEmployeeId() + "&c=" + ccID + "&d=" + NavActivity.myActionUrlCode)));
                context.startActivity(intent);

                // Expects an earlier OK actions response, because it reads the list's size. With
                // exactly one action, after 400 ms on the current thread's looper, each
                // MyActionsFragment is removed and the back stack is popped once for each removal.
                if (listMutableLiveData.getValue().size() == 1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (((NavActivity) context).getSupportFragmentManager().getFragments() != null) {
                                if (((NavActivity) context).getSupportFragmentManager().getFragments().size() > 0)
                                    for (int i = 0; i < ((NavActivity) context).getSupportFragmentManager().getFragments().size(); i++) {
                                        Fragment fragment = ((NavActivity) context).getSupportFragmentManager().getFragments().get(i);
                                        if (fragment != null) {
                                            if (fragment instanceof MyActionsFragment) {
                                                ((NavActivity) context).getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                                                ((NavActivity) context).getSupportFragmentManager().popBackStackImmediate();

                                            }
                                        }
                                    }
                            }
                        }
                    }, 400);


                }
            } else if (addZoneGeofencesLogResponse.getActionDataResponse().getResult().equalsIgnoreCase("FAIL")) {

                // FAIL shows the server message as an alert titled with the my_action string. Any
                // other result shows the generic exception text.
                error.setShow(true);
                error.setTitle(context.getString(R.string.my_action));
                error.setMessage(addZoneGeofencesLogResponse.getActionDataResponse().getMessage());
                error.setAlert(true);
                showErros.setValue(error);
                isloderShows.setValue(false);
            } else {
                isloderShows.setValue(false);
                error.setShow(true);
                error.setMessage(context.getString(R.string.exception_error));
                error.setTitle(context.getString(R.string.login_alert_title));
                error.setAlert(true);
                showErros.setValue(error);
            }
        } else if (tag.equals(SAVE_TO_TC_ACTION_LOG)) {
            // The action log response is not used
        }
    }

    /**
     * Leaves the alert flag as the last report set it; only the visibility, message and title
     * change.
     */
    @Override
    public void onException(String message, String tag) {

        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        showErros.setValue(error);
    }

    /**
     * Shows the message passed in; title and alert flag carry over from the previous report.
     */
    @Override
    public void onError(String message, String tag) {
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(message);
        showErros.setValue(error);
    }

    /**
     * Used when the task gets no response; shows the generic exception text as a non-alert and
     * hides the loader.
     */
    @Override
    public void onNullREsponse() {
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        error.setAlert(false);
        isloderShows.setValue(false);
        showErros.setValue(error);
    }

    /**
     * Shows the loader when a task starts; each completion callback above hides it again.
     */
    @Override
    public void onPreExecute() {
        isloderShows.setValue(true);
    }

    /**
     * Stops location delivery when the ViewModel is destroyed, but only if init got far enough to
     * subscribe.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (fusedLocationProviderClient != null && locationCallback != null)
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
    }


    // Replaces the single ActionValueData object with an array holding its known fields
    private static JSONObject wrapFieldInArrayDirection(JSONObject root, String fieldName, String a, String b) {
        // Reads LSM_URL, CostCenters and LSM_URL_Mode as strings when present. On Android,
        // JSONObject.put with a null value leaves the key out, so a field missing from the object
        // is also missing from the new array element.
        try {
            try {
                JSONObject jsonObject = root.getJSONObject("ActionDataResponse");
                try {
                    JSONArray jsonArray = new JSONArray();
                    String lsmUrl = null;
                    String costCenters = null;
                    String modeString = null;
                    if (jsonObject.getJSONObject("ActionValueData").has("LSM_URL")) {
                        lsmUrl = jsonObject.getJSONObject("ActionValueData").getString("LSM_URL");
                    }
                    if (jsonObject.getJSONObject("ActionValueData").has("CostCenters")) {
                        costCenters = jsonObject.getJSONObject("ActionValueData").getString("CostCenters");
                    }
                    if (jsonObject.getJSONObject("ActionValueData").has("LSM_URL_Mode")) {
                        modeString = jsonObject.getJSONObject("ActionValueData").getString("LSM_URL_Mode");
                    }

                    // The old object is removed first, then the array is stored under the same
                    // key, so the response keeps its shape apart from the type change.
                    jsonObject.remove("ActionValueData");

                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("LSM_URL_Mode", modeString);
                    jsonObject2.put("LSM_URL", lsmUrl);
                    jsonObject2.put("CostCenters", costCenters);
                    jsonArray.put(jsonObject2);

                    jsonObject.put("ActionValueData", jsonArray);

                } catch (JSONException e) {
                    // Reached when ActionValueData is not an object, for example a plain string.
                    // It is replaced by an empty array, so Gson yields an empty list.
                    JSONArray jsonArray2 = new JSONArray();
                    jsonObject.remove("ActionValueData");
                    jsonObject.put("ActionValueData", jsonArray2);
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                return null;
            }

        }
        // The same root object, changed in place, is returned; null is returned only if printing
        // the stack trace itself throws.
        return root;
    }

    /**
     * Builds the SaveToTCActionLog request from the current LocationData coordinates and
     * loginRepo's employee id. Its response is ignored in onTaskCompleted.
     */
    public void saveToTCActionLog(String tag) {
        Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String VISION_URL = DynamicConfig.getInstance().isSwitchedToTest
                ? Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1)
                : Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        String SessionCostCenter = Util.AES.decrypt(new SharedPrefManager(context).getSessionId(), Util.key2);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("nRegionId", "1");
        hashMap.put("sSessionCostCenterID", "MTM ");
        hashMap.put("sToken", SessionCostCenter);
        hashMap.put("sEmployeeId", loginRepo.getEmployeeId());
        hashMap.put("sSosVersion", "Android");
        hashMap.put("sLat", String.valueOf(LocationData.getInstance().latitude));
        hashMap.put("sLon", String.valueOf(LocationData.getInstance().longitude));
        // For example, screenCode 5 sends sAction Swap_View and 11 sends Clock In/Out_View; any
        // other code builds the map but sends nothing.
        if (screenCode == 5) {
            hashMap.put("sAction", "Swap_View");
            AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this, "SaveToTCActionLog", VISION_URL, hashMap, tag);
            asyncTaskManager.execute();
        }

        if (screenCode == 11) {
            hashMap.put("sAction", "Clock In/Out_View");
            AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this, "SaveToTCActionLog", VISION_URL, hashMap, tag);
            asyncTaskManager.execute();
        }

    }
}
