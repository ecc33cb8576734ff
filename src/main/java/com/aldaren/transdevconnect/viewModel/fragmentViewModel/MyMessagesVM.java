/*
 * Loads the user's alert messages, and separately sends the device's latitude and longitude with a
 * given ccId. Both paths use the same two-step handshake: first a server-time check, then a
 * session save whose token goes into the request. Each callback receives a tag and branches on it
 * to pick the alerts path or the location path. Alert results land in a LiveData list read through
 * getAlertList. A successful location log opens the caller's URL with an ACTION_VIEW Intent, and
 * failures on either path go through the loader and error LiveData inherited from BaseViewModel.
 */
package com.aldaren.transdevconnect.viewModel.fragmentViewModel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.LocationData;
import com.aldaren.transdevconnect.model.ServerResponse.AddZoneGeofencesLogResponse;
import com.aldaren.transdevconnect.model.ServerResponse.GetMyAlertsDataResponse;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.repository.ProfileRepo;
import com.aldaren.transdevconnect.repository.ProfileRepo2;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessagesVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner {
    /**
     * Holds the alert list for observers. It is set to null when a fetch starts and replaced only
     * when the server answers OK, so null means there is no result yet.
     */
    private MutableLiveData<List<GetMyAlertsDataResponse.AlertDataResponseBean.AlertDetailsBean>> listMutableLiveData = new MutableLiveData<>();
    Context context;
    /**
     * Session token received in OnSaveSession and sent as sToken. It is cleared in OnGetServerTime
     * before each new session is saved, so the previous token is not carried into the next
     * request.
     */
    String sToken;

    LoginRepo loginRepo;
    /**
     * Set by processToSendLOcationOnServer and read later. ccID goes into the location request,
     * and url is the page opened after an OK reply. The local url inside the request builders only
     * shadows this field.
     */
    String ccID;
    String url;
    ProfileRepo profileRepo;
    ProfileRepo2 profileRepo2;


    /**
     * Tags passed along with each request; every callback compares sessionType against them to
     * tell the alerts path from the location path.
     */
    static String GET_MYALERTS_TAG = "getmyalerts";
    static String SEND_LAT_LNG_TAG = "sendLatLngTag";


    /**
     * Must run before any other method, since every step reads context and loginRepo. It also
     * starts the first alerts fetch.
     */
    public void init(Context context) {
        this.context = context;
        loginRepo =
                LoginRepo.getInstance();
        processToGetMyAlertsData();
    }

    public void processToGetMyAlertsData() {
        // Clearing first lets observers drop the old list while the new fetch runs. When
        // checkConnection is false, the list simply stays null.
        listMutableLiveData.setValue(null);
        if (checkConnection(context)) {
            getServerTime(context, GET_MYALERTS_TAG);
        }
    }

    /**
     * Keeps ccId and url in fields because they are needed only later, when the request is built
     * and when its reply arrives.
     */
    public void processToSendLOcationOnServer(String ccId, String url) {
        this.ccID = ccId;
        this.url = url;
        if (checkConnection(context)) {
            getServerTime(context, SEND_LAT_LNG_TAG);
        }
    }

    public MutableLiveData<List<GetMyAlertsDataResponse.AlertDataResponseBean.AlertDetailsBean>> getAlertList() {
        return listMutableLiveData;
    }

    private void getMyAlertsData() throws UnsupportedEncodingException {
        // The validation code and the default endpoint are decrypted with Util.key1. When
        // DynamicConfig's isSwitchedToTest flag is set, its VISION_URL is decrypted and used
        // instead.
        String sValidationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String url = DynamicConfig.getInstance().isSwitchedToTest ? Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1)
                : Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        HashMap<String, String> map = new HashMap<>();
        {
            map.put("sValidationCode", sValidationCode);
            map.put("nRegionId", "1");
            map.put("sSessionCostCenterID", "MTM ");
            map.put("sToken", sToken);
            // LOCAL sends the repo employee id, a fixed email and the repo password encrypted with
            // Util.key2. NETWORK decrypts the stored id and user name, and encrypts its repo
            // password the same way. Any other login type sends no identity fields, and a null
            // password is left out.
            if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {
                {
                    map.put("sEmployeeId", loginRepo.getEmployeeId());
                    map.put("sUserEmail", "tester@vendor.example");
                }
                if (loginRepo.getEmployeePassWord() != null) {
                    map.put("sPassword", Util.AES.encrypt(loginRepo.getEmployeePassWord(), Util.key2));
                }
            } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
                {
                    map.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
                    map.put("sUserName", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), Util.key2));
                }
                if (loginRepo.getAldarenPassWord() != null) {
                    map.put("sPassword", Util.AES.encrypt(loginRepo.getAldarenPassWord(), Util.key2));
                }
            }
            // sUserType and nLanguageID are added for every login type.
            map.put("sUserType", new SharedPrefManager(context).getLoginPref().getLoginType());
            map.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());
        }
        new AsyncTaskManager(this, "GetMyAlertsData", url, map, GET_MYALERTS_TAG).execute();
    }
    @Override
    public void OnSaveSession(String sessionType, String token) throws UnsupportedEncodingException {
        sToken = token;
        if (sessionType.equalsIgnoreCase(GET_MYALERTS_TAG)) {
            getMyAlertsData();
        } else if (sessionType.equalsIgnoreCase(SEND_LAT_LNG_TAG)) {
            getServerLatLngResponse();
        }
    }

    @Override
    public void OnGetServerTime(boolean result, String sessionType) {
        if (result) {
            sToken = null;
            if (sessionType.contains(GET_MYALERTS_TAG)) {
                if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {
                    saveSessionID(context, loginRepo.getEmployeeId(),  GET_MYALERTS_TAG);
                } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
                    saveSessionID(context, loginRepo.getAldarenUserName(),  GET_MYALERTS_TAG);
                }
            } else if (sessionType.contains(SEND_LAT_LNG_TAG)) {
                if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {
                    saveSessionID(context, loginRepo.getEmployeeId(), SEND_LAT_LNG_TAG);
                } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
                    saveSessionID(context, loginRepo.getAldarenUserName(), SEND_LAT_LNG_TAG);
                }
            }

        }
    }

    private void getServerLatLngResponse() {
        String sValidationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String url = DynamicConfig.getInstance().isSwitchedToTest ? Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1)
                : Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        Util.AES.decrypt(new SharedPrefManager(context).getSessionId(), Util.key2);
        HashMap<String, String> map = new HashMap<>();
        {
            map.put("sValidationCode", sValidationCode);
            map.put("nRegionId", "1");
            map.put("sSessionCostCenterID", "MTM ");
            map.put("sToken", sToken);
            // sEmployeeId is always the stored id decrypted with Util.key2, whatever the login
            // type.
            map.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            // The stored password of the login type is sent exactly as kept in preferences, with
            // no extra encryption.
            boolean isLocal = new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL");
            String sPassword = isLocal ? new SharedPrefManager(context).getLoginPref().getEmployeePassword()
                    : new SharedPrefManager(context).getLoginPref().getAldarenPassword();
            if(sPassword != null)
            {
                map.put("sPassword", sPassword);
            }
            map.put("sUserType", new SharedPrefManager(context).getLoginPref().getLoginType());
            // LOCAL users send a fixed user name; NETWORK users send their stored name decrypted
            // with Util.key2.
            map.put("sUserName", isLocal ? "tester@vendor.example"
                    : Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), Util.key2));
            map.put("sCCId", ccID);
            // The coordinates are whatever LocationData holds at this moment, turned to text with
            // String.valueOf; for example, 25.2 becomes "25.2".
            map.put("sLatitude", String.valueOf(LocationData.getInstance().latitude));
            map.put("sLongitude", String.valueOf(LocationData.getInstance().longitude));
            map.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());
        }
        new AsyncTaskManager(this, "AddZoneGeofencesLog", url, map, SEND_LAT_LNG_TAG).execute();
    }

    @Override
    public void onTaskCompleted(JSONObject jsonobj, String sessionType) {
        // The loader is hidden on every reply before the reply is parsed.
        isloderShows.setValue(false);
        if (sessionType.equals(GET_MYALERTS_TAG)) {
            JSONObject jsonObject = jsonobj;
            // This lookup only tests the shape of the reply. If AlertDetails is an array, the
            // reply is parsed as is. If it is a single object or missing, the exception routes it
            // through wrapFieldInArrayDirection so Gson still receives a list.
            try {
                jsonobj.getJSONObject("AlertDataResponse").getJSONArray("AlertDetails");
            } catch (Exception exception) {
                jsonObject = wrapFieldInArrayDirection(jsonobj, "Location", "ProfileDataResponse", "Location");
            }
            Gson gson = new Gson();
            GetMyAlertsDataResponse mResponse = gson.fromJson(jsonObject.toString(), GetMyAlertsDataResponse.class);
            // OK publishes the list. FAIL shows the server's message under a server error title as
            // an alert. Any other result, or a missing AlertDataResponse, shows the generic
            // exception message as a non-alert.
            if (mResponse.getAlertDataResponse() != null && "OK".equalsIgnoreCase(mResponse.getAlertDataResponse().getResult())) {
                listMutableLiveData.setValue(mResponse.getAlertDataResponse().getAlertDetails());
            } else if (mResponse.getAlertDataResponse() != null && "FAIL".equalsIgnoreCase(mResponse.getAlertDataResponse().getResult())) {
                error.setShow(true);
                error.setTitle(context.getString(R.string.server_error));
                error.setMessage(mResponse.getAlertDataResponse().getMessage());
                error.setAlert(true);
                showErros.setValue(error);

            } else {
                isloderShows.setValue(false);
                error.setShow(true);
                error.setMessage(context.getString(R.string.exception_error));
                error.setTitle(context.getString(R.string.login_alert_title));
                error.setAlert(false);
                showErros.setValue(error);
            }
        } else if (sessionType.equals(SEND_LAT_LNG_TAG)) {
            Gson gson = new Gson();
            AddZoneGeofencesLogResponse mResponse = gson.fromJson(jsonobj.toString(), AddZoneGeofencesLogResponse.class);

            // On OK, the caller's url is opened with the saved session id, the repo employee id
            // and ccID as query values. For example, session 55, employee 1002 and ccId 7 give url
            // + "?&a=55&b=1002&c=7".
            if (mResponse.getActionDataResponse().getResult().equalsIgnoreCase("OK")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url + "?&a="+mResponse.getActionDataResponse().getSaveSessionId()+"&b="+loginRepo.getEmployeeId()+"&c="+ccID));
                context.startActivity(intent);
            } else if (mResponse.getActionDataResponse().getResult().equalsIgnoreCase("FAIL")) {
                error.setShow(true);
                error.setTitle(context.getString(R.string.my_action));
                error.setMessage(mResponse.getActionDataResponse().getMessage());
                error.setAlert(true);
                showErros.setValue(error);

            } else {
                isloderShows.setValue(false);
                error.setShow(true);
                error.setMessage(context.getString(R.string.exception_error));
                error.setTitle(context.getString(R.string.login_alert_title));
                error.setAlert(true);
                showErros.setValue(error);
            }
        }
    }

    @Override
    public void onException(String message, String sessionType) {
        // Any transport exception shows the same generic message under an exception title,
        // whichever path raised it.
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        showErros.setValue(error);
    }

    @Override
    public void onError(String message, String sessionType) {
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(message);
        showErros.setValue(error);
    }

    @Override
    public void onNullREsponse() {
        // Same generic message and title as onException, but always as a non-alert.
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        error.setAlert(false);
        showErros.setValue(error);
    }

    @Override
    public void onPreExecute() {
        // Shows the loader when a request starts; the completion and error callbacks hide it
        // again.
        isloderShows.setValue(true);
    }

    // Turns a single "AlertDetails" object into a one-element array (or an empty array) so Gson can parse it as a list.
    private static JSONObject wrapFieldInArrayDirection(JSONObject jsonObject, String str, String str_parentobject,
                                                        String str_child) {
        try {
            try {
                // If AlertDataResponse is missing, the catch below logs it and the input comes
                // back unchanged.
                JSONObject obj_profileDataResponse = jsonObject.getJSONObject("AlertDataResponse");
                try {

                    JSONArray jsonArray = new JSONArray();
                    // All seven fields must be readable by getString. If any one is missing, the
                    // catch below replaces AlertDetails with an empty array, so an OK reply then
                    // shows an empty list.
                    String send_to = obj_profileDataResponse.getJSONObject("AlertDetails").getString("SendTo");
                    String type = obj_profileDataResponse.getJSONObject("AlertDetails").getString("Type");
                    String message = obj_profileDataResponse.getJSONObject("AlertDetails").getString("Message");
                    String subject = obj_profileDataResponse.getJSONObject("AlertDetails").getString("Subject");
                    String createdBy = obj_profileDataResponse.getJSONObject("AlertDetails").getString("CreatedBy");
                    String costCenter = obj_profileDataResponse.getJSONObject("AlertDetails").getString("CostCenter");
                    String sentOn = obj_profileDataResponse.getJSONObject("AlertDetails").getString("SentOn");

                    // Only these seven fields are copied, so any other key in the original
                    // AlertDetails object is dropped from the array element.
                    obj_profileDataResponse.remove("AlertDetails");
                    JSONObject locationObje = new JSONObject();
                    locationObje.put("SendTo",send_to);
                    locationObje.put("Type",type);
                    locationObje.put("Message",message);
                    locationObje.put("Subject",subject);
                    locationObje.put("CreatedBy",createdBy);
                    locationObje.put("CostCenter",costCenter);
                    locationObje.put("SentOn",sentOn);
                    jsonArray.put(locationObje);

                    // The input object is changed in place and the same reference is returned. For
                    // example, an AlertDetails of {...} inside AlertDataResponse becomes [{...}].
                    obj_profileDataResponse.put("AlertDetails",jsonArray);

                } catch (JSONException e) {
                    JSONArray jsonArray = new JSONArray();

                    obj_profileDataResponse.remove("AlertDetails");
                    obj_profileDataResponse.put("AlertDetails",jsonArray);
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return null;
            }
        }
        return jsonObject;
    }
}
