/*
 * Fetches the signed-in user's messages for a date range into LiveData, and separately sends the
 * current latitude and longitude with a ccID through the AddZoneGeofencesLog service before
 * opening a web page. Both requests follow the same chain. A process method stores its inputs in
 * fields and asks the base view model for server time. OnGetServerTime then requests a session for
 * the same tag, and OnSaveSession, holding the returned token, builds the parameter map and starts
 * an AsyncTaskManager. Replies arrive in onTaskCompleted or the error callbacks. init must run
 * first, since every step reads context and loginRepo.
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
import com.aldaren.transdevconnect.model.ServerResponse.GetMyMessageDataResponse;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.repository.ProfileRepo;
import com.aldaren.transdevconnect.repository.ProfileRepo2;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessagesInsideVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner {
    Context context;
    /**
     * The tag routes the message request through the server-time, session and response callbacks.
     * OnGetServerTime matches it with contains, OnSaveSession ignores case, and onTaskCompleted
     * needs an exact match.
     */
    static String GET_MYMESSAGE_TAG = "getmymessage";
    String sToken;
    /**
     * Holds null while a request is in flight and the parsed message list once the server answers
     * OK; observers should treat null as cleared rather than as empty.
     */
    private MutableLiveData<List<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean>> listMutableLiveData = new MutableLiveData<>();

    LoginRepo loginRepo;
    ProfileRepo profileRepo;
    ProfileRepo2 profileRepo2;
    /**
     * Captured once when the view model is created, so getFirstDate and getLastDate count from
     * that moment, not from the time they are called.
     */
    Date date = new Date();

    /**
     * Produces the compact yearMonthDay form sent as sStartDate and sEndDate. Locale.US keeps the
     * digits ASCII whatever the device language.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    String startDate;
    String endDate;
    static String SEND_LAT_LNG_TAG = "sendLatLngTag";
    String ccID;
    String url;

    /**
     * Must be called before any process method; the request builders and callbacks all dereference
     * context and loginRepo.
     */
    public void init(Context context) {
        this.context = context;
        loginRepo = LoginRepo.getInstance();

    }

    /**
     * Reuses whatever startDate and endDate the two-argument overload last stored, which is null
     * if it has never run. The list is cleared before the connection check, so observers see null
     * even when offline.
     */
    public void processToGetMyMessageData() {
        listMutableLiveData.setValue(null);
        if (!checkConnection(context)) {
        } else {
            getServerTime(context, GET_MYMESSAGE_TAG);
        }
    }

    /**
     * The dates are kept in fields because they are only read later, in OnSaveSession, after the
     * server-time and session round trips finish.
     */
    public void processToGetMyMessageData(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        listMutableLiveData.setValue(null);
        if (!checkConnection(context)) {
        } else {
            getServerTime(context, GET_MYMESSAGE_TAG);
        }
    }

    /**
     * ccID and url are stored for two later steps: the request parameters and the page opened when
     * the server replies OK.
     */
    public void processToSendLOcationOnServer(String ccID, String url) {
        this.ccID = ccID;
        this.url = url;
        if (!checkConnection(context)) {
        } else {
            getServerTime(context, SEND_LAT_LNG_TAG);
        }
    }

    public MutableLiveData<List<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean>> getMessageList() {
        return listMutableLiveData;
    }

    /**
     * The request is sent only from OnSaveSession, so sToken already holds the fresh session token
     * when this runs.
     */
    private void getMyMessageData(String startDate, String endDate) {
        String sValidationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String servicesUrl,UserId;
        // The test switch takes the encrypted service address from DynamicConfig instead of the
        // built-in one; both are decrypted with key1.
        if (DynamicConfig.getInstance().isSwitchedToTest) {
            servicesUrl = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
            UserId = "tester@vendor.example";
        } else {
            servicesUrl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
            UserId = "tester@vendor.example";
        }
        String sSessionId = Util.AES.decrypt(new SharedPrefManager(context).getSessionId(), Util.key2);


        HashMap<String, String> params = new HashMap<>();
        params.put("sValidationCode", sValidationCode);
        params.put("nRegionId", "1");
        params.put("sSessionCostCenterID", "MTM ");
        // sToken is the token handed to OnSaveSession, not the stored session id the location
        // request uses.
        params.put("sToken", sToken);
        params.put("sStartDate", startDate);
        params.put("sEndDate", endDate);

        // Only LOCAL and NETWORK logins add sEmployeeId, sUserName and sPassword; any other login
        // type sends none of the three. The employee id and network user name are decrypted with
        // key2, while passwords go out as stored.
        if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {
            String sEmployeeId = Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(),Util.key2);
            params.put("sEmployeeId", sEmployeeId);
            params.put("sUserName", UserId);

            String sPassword;
            // sPassword is omitted entirely when no password is stored, rather than being sent
            // empty.
            if (new SharedPrefManager(context).getLoginPref().getEmployeePassword() != null) {
                sPassword = new SharedPrefManager(context).getLoginPref().getEmployeePassword();
                params.put("sPassword", sPassword);
            }
        } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
            String sEmployeeId = Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(),Util.key2);
            params.put("sEmployeeId", sEmployeeId);
            String sUserName = Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(),Util.key2);
            params.put("sUserName", sUserName);

            String sPassword;
            if (new SharedPrefManager(context).getLoginPref().getAldarenPassword() != null) {
                sPassword = new SharedPrefManager(context).getLoginPref().getAldarenPassword();
                params.put("sPassword", sPassword);
            }
        }

        String sUserType = new SharedPrefManager(context).getLoginPref().getLoginType();
        String sLanguageId = new SharedPrefManager(context).getLanguageCode();

        params.put("sUserType", sUserType);
        params.put("nLanguageID", sLanguageId);
        // The GET_MYMESSAGE_TAG passed here comes back in onTaskCompleted and selects the
        // message-parsing branch.
        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this, "GetMyMessageData", servicesUrl, params, GET_MYMESSAGE_TAG);
        asyncTaskManager.execute();
    }

    /**
     * Second step of the chain; a failed server-time call ends it silently here. The session is
     * saved under the employee id for LOCAL logins and the network user name for NETWORK; other
     * login types go no further. sToken is cleared first so a stale token cannot be sent.
     */
    @Override
    public void OnGetServerTime(boolean isSuccess, String tag) {
        if (isSuccess) {
            sToken = null;
            if (tag.contains(GET_MYMESSAGE_TAG)) {
                if(new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL"))
                     saveSessionID(context, loginRepo.getEmployeeId(), GET_MYMESSAGE_TAG);
                else if(new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK"))
                    saveSessionID(context, loginRepo.getAldarenUserName(), GET_MYMESSAGE_TAG);

            }
             else if (tag.contains(SEND_LAT_LNG_TAG)) {
                if(new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL"))
                    saveSessionID(context, loginRepo.getEmployeeId(), SEND_LAT_LNG_TAG);
                else if(new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK"))
                    saveSessionID(context, loginRepo.getAldarenUserName(), SEND_LAT_LNG_TAG);
            }
        }
    }

    /**
     * Final step before the network call: stores the token and starts the request whose tag
     * matches.
     */
    @Override
    public void OnSaveSession(String tag, String token) {
        sToken = token;
        if (tag.equalsIgnoreCase(GET_MYMESSAGE_TAG)) {
            getMyMessageData(startDate,endDate);
        }else if(tag.equalsIgnoreCase(SEND_LAT_LNG_TAG)){
            getServerLatLngResponse();
        }
    }

    /**
     * Reads ccID from its field, so processToSendLOcationOnServer must have set it earlier in the
     * same chain.
     */
    private void getServerLatLngResponse() {
        String sValidationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String servicesUrl;
        if (DynamicConfig.getInstance().isSwitchedToTest) {
            servicesUrl = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        } else {
            servicesUrl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);

        }

        String sSessionId = Util.AES.decrypt(new SharedPrefManager(context).getSessionId(), Util.key2);


        HashMap<String, String> params = new HashMap<>();
        params.put("sValidationCode", sValidationCode);
        params.put("nRegionId", "1");
        params.put("sSessionCostCenterID", "MTM ");
        // Unlike the message request, this sends the stored session id as the token. The user
        // type, name and password follow the login type, and the position is the last fix taken.
        params.put("sToken", sSessionId);

            // Unlike the message request, the employee id is sent for every login type.
            String sEmployeeId = Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(),Util.key2);
             params.put("sEmployeeId", sEmployeeId);

        String sUserType = new SharedPrefManager(context).getLoginPref().getLoginType();
        // Any login type other than LOCAL is treated as a network login here, taking its stored
        // password and decrypted user name.
        boolean isLocal = sUserType.equals("LOCAL");
            String sPassword = isLocal ? new SharedPrefManager(context).getLoginPref().getEmployeePassword()
                    : new SharedPrefManager(context).getLoginPref().getAldarenPassword();
            if (sPassword != null) {
                params.put("sPassword", sPassword);
            }
        String sUserName = isLocal ? "tester@vendor.example"
                : Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), Util.key2);
        params.put("sUserType", sUserType);
        params.put("sUserName", sUserName);
        params.put("sCCId", ccID);
        params.put("sLatitude", String.valueOf(LocationData.getInstance().latitude));
        params.put("sLongitude", String.valueOf(LocationData.getInstance().longitude));
        String sLanguageId = new SharedPrefManager(context).getLanguageCode();
        params.put("nLanguageID", sLanguageId);
        // The SEND_LAT_LNG_TAG passed here routes the reply to the branch that opens the returned
        // page.
        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this, "AddZoneGeofencesLog", servicesUrl, params, SEND_LAT_LNG_TAG);
        asyncTaskManager.execute();
    }

    /**
     * The loader is hidden first so it never stays on screen, whichever branch runs below.
     */
    @Override
    public void onTaskCompleted(JSONObject jObject, String tag) {
        isloderShows.setValue(false);
        if (tag.equals(GET_MYMESSAGE_TAG)) {
            // Probes whether MessageDetails is already a JSON array. If it is a single object, or
            // the probe throws for any other reason, the reply is rewritten so Gson can still bind
            // the field as a list.
            try {
                jObject.getJSONObject("MessageDataResponse").getJSONArray("MessageDetails");
            } catch (Exception e) {
                jObject = wrapFieldInArrayDirection(jObject, "Location", "ProfileDataResponse", "Location");
            }

            GetMyMessageDataResponse getMyMessageDataResponse = new Gson().fromJson(jObject.toString(), GetMyMessageDataResponse.class);
            // A null MessageDataResponse, or a result that is neither OK nor FAIL (case ignored),
            // falls through to the generic error. FAIL shows the server's own message under the
            // server_error title.
            if (getMyMessageDataResponse.getMessageDataResponse() != null && getMyMessageDataResponse.getMessageDataResponse().getResult().equalsIgnoreCase("OK")) {
                listMutableLiveData.setValue(getMyMessageDataResponse.getMessageDataResponse().getMessageDetails());
            } else if (getMyMessageDataResponse.getMessageDataResponse() != null && getMyMessageDataResponse.getMessageDataResponse().getResult().equalsIgnoreCase("FAIL")) {
                error.setShow(true);
                error.setTitle(context.getString(R.string.server_error));
                error.setMessage(getMyMessageDataResponse.getMessageDataResponse().getMessage());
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
        } else if (tag.equals(SEND_LAT_LNG_TAG)) {
            // On OK, the page at url opens with the returned session id, the employee id and ccID
            // as query values. For url U, session id S, employee E and ccID C it opens
            // U?&a=S&b=E&c=C. FAIL shows the server message under the my_action title.
            AddZoneGeofencesLogResponse addZoneGeofencesLogResponse = new Gson().fromJson(jObject.toString(), AddZoneGeofencesLogResponse.class);

            if (addZoneGeofencesLogResponse.getActionDataResponse().getResult().equalsIgnoreCase("OK")) {
                Uri parse = Uri.parse(url + "?&a=" + addZoneGeofencesLogResponse.getActionDataResponse().getSaveSessionId() + "&b=" + loginRepo.getEmployeeId() + "&c=" + ccID);
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                context.startActivity(intent);
            } else if (addZoneGeofencesLogResponse.getActionDataResponse().getResult().equalsIgnoreCase("FAIL")) {
                error.setShow(true);
                error.setTitle(context.getString(R.string.my_action));
                error.setMessage(addZoneGeofencesLogResponse.getActionDataResponse().getMessage());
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

    /**
     * The exception text is not shown; the user always sees the generic exception_error message.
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
     * Only the shown flag and message are set. The title and alert flag keep whatever an earlier
     * report left on the shared error object.
     */
    @Override
    public void onError(String errorMessage, String tag) {
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(errorMessage);
        showErros.setValue(error);
    }

    /**
     * Handles a request that returned no body, with the same generic message and Exception title
     * as onException, as a non-alert error.
     */
    @Override
    public void onNullREsponse() {
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        error.setAlert(false);
        showErros.setValue(error);
    }

    /**
     * Shows the loader as each request starts; onTaskCompleted and the error callbacks hide it.
     */
    @Override
    public void onPreExecute() {
        isloderShows.setValue(true);
    }

    // Turns a single "MessageDetails" object into a one-element array (or an empty array) so it parses as a list.
    private static JSONObject wrapFieldInArrayDirection(JSONObject jsonRoot, String fieldName, String eldername, String childname) {
        try {

            try {

                // studentObject is changed in place, so jsonRoot itself is modified and returned.
                // If MessageDataResponse is missing, this throws, the inner catch only logs it,
                // and the root comes back unchanged.
                JSONObject studentObject = jsonRoot.getJSONObject("MessageDataResponse");
                try {
                    JSONArray jsonArray = new JSONArray();
                    // Each of the nine fields must be present. If any getString call throws, the
                    // whole message is dropped and the catch below puts an empty array in its
                    // place.
                    String messageBodySMS = studentObject.getJSONObject("MessageDetails").getString("MessageBodySMS");
                    String subject = studentObject.getJSONObject("MessageDetails").getString("Subject");
                    String costCenterId = studentObject.getJSONObject("MessageDetails").getString("CostCenterId");
                    String sentOn = studentObject.getJSONObject("MessageDetails").getString("SentOn");
                    String createdOn = studentObject.getJSONObject("MessageDetails").getString("CreatedOn");
                    String messageBody = studentObject.getJSONObject("MessageDetails").getString("MessageBody");
                    String unabletoSend = studentObject.getJSONObject("MessageDetails").getString("UnabletoSend");
                    String messageBodyIVR = studentObject.getJSONObject("MessageDetails").getString("MessageBodyIVR");
                    String readOn = studentObject.getJSONObject("MessageDetails").getString("ReadOn");
                    // The single object is removed before the one-element array is stored under
                    // the same key.
                    studentObject.remove("MessageDetails");

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("MessageBodySMS", messageBodySMS);
                    jsonObject.put("Subject", subject);
                    jsonObject.put("CostCenterId", costCenterId);
                    jsonObject.put("SentOn", sentOn);
                    jsonObject.put("CreatedOn", createdOn);
                    jsonObject.put("MessageBody", messageBody);
                    jsonObject.put("UnabletoSend", unabletoSend);
                    jsonObject.put("MessageBodyIVR", messageBodyIVR);
                    jsonObject.put("ReadOn", readOn);
                    jsonArray.put(jsonObject);


                    studentObject.put("MessageDetails", jsonArray);
                } catch (JSONException e) {
                    // Covers a MessageDetails that is missing, or present without one of the nine
                    // fields. Either way the response ends up with an empty list instead of
                    // failing to parse.
                    JSONArray jsonArray = new JSONArray();
                    studentObject.remove("MessageDetails");
                    studentObject.put("MessageDetails", jsonArray);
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
        return jsonRoot;

    }

    /**
     * Matches timeFrame against the localized range labels, ignoring case, and steps back 7, 14,
     * 30 or 60 calendar days from the creation-time date. For Past 30 Days, Calendar.add handles
     * month and year rollover, so the result is exactly thirty days earlier in yyyyMMdd form.
     */
    public String getFirstDate(String timeFrame) {

        String first;
        if (timeFrame.equalsIgnoreCase(context.getString(R.string.Past_7_Days))) {
            Calendar calendarForDate = Calendar.getInstance();
            calendarForDate.setTime(date);
            calendarForDate.add(Calendar.DATE, -7);
            first = simpleDateFormat.format(calendarForDate.getTime());
            return first;
        } else if (timeFrame.equalsIgnoreCase(context.getString(R.string.Past_14_Days))) {
            Calendar calendarForDate = Calendar.getInstance();
            calendarForDate.setTime(date);
            calendarForDate.add(Calendar.DATE, -14);
            first = simpleDateFormat.format(calendarForDate.getTime());
            return first;
        } else if (timeFrame.equalsIgnoreCase(context.getString(R.string.Past_30_Days))) {
            Calendar calendarForDate = Calendar.getInstance();
            calendarForDate.setTime(date);
            calendarForDate.add(Calendar.DATE, -30);
            first = simpleDateFormat.format(calendarForDate.getTime());
            return first;

        } else if (timeFrame.equalsIgnoreCase(context.getString(R.string.Past_60_Days))) {
            Calendar calendarForDate = Calendar.getInstance();
            calendarForDate.setTime(date);
            calendarForDate.add(Calendar.DATE, -60);
            first = simpleDateFormat.format(calendarForDate.getTime());
            return first;
        }

        // Any label that matches none of the four ranges yields null, which would be sent as the
        // start date.
        return null;
    }

    /**
     * Returns the creation-time date in the same yyyyMMdd form, used as the end of the range.
     */
    public String getLastDate() {
        String last;
        Calendar calendarForDate = Calendar.getInstance();
        calendarForDate.setTime(date);
        last = simpleDateFormat.format(calendarForDate.getTime());
        return last;
    }
}
