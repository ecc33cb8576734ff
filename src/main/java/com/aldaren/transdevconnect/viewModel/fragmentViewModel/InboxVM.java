/*
 * Keeps the inbox message list for a screen and loads it from a remote service through a chain of
 * callbacks. A public entry point checks connectivity and asks for the server time with a tag;
 * OnGetServerTime turns that into saveSessionID for the logged-in identity; OnSaveSession stores
 * the returned token and sends the tagged web request; onTaskCompleted parses the reply into the
 * observable list. The chain passes state through fields: sToken, startDate/endDate and rowID must
 * be set before it starts and are read at its end. init must run first, because every step reads
 * context.
 */
package com.aldaren.transdevconnect.viewModel.fragmentViewModel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.ServerResponse.GetMyMessageDataResponse;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.repository.ProfileRepo;
import com.aldaren.transdevconnect.repository.ProfileRepo2;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InboxVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner {
    Context context;
    LoginRepo loginRepo;
    ProfileRepo profileRepo;
    ProfileRepo2 profileRepo2;
    String sToken;
    String url;
    String startDate, endDate;
    String ccID;
    /**
     * Observers get null while a load is pending or after it is cleared, and the parsed
     * MessageDetails list after a reply with result OK.
     */
    private MutableLiveData<List<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean>> listMutableLiveData = new MutableLiveData<List<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean>>();

    /**
     * Captured once when the view model is built. Both date helpers count from this moment, not
     * from when they are called.
     */
    Date date = new Date();
    /**
     * Produces eight-digit dates in year, month, day order, the form sent as sStartDate and
     * sEndDate.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Tags travel with each request and come back in the callbacks. OnGetServerTime matches them
     * with contains, OnSaveSession ignoring case, and onTaskCompleted exactly.
     */
    static String GET_MYMESSAGE_TAG = "getmymessage";
    static String MARK_MSG_READ_TAG = "mark msg read";
    static String SEND_LAT_LNG_TAG = "sendLatLngTag";

    /**
     * Must be called before any other method here. Every request and message lookup reads this
     * context, and the session callback reads loginRepo.
     */
    public void init(Context context) {
        this.context = context;
        loginRepo = LoginRepo.getInstance();
    }

    /**
     * Marks one message read in two ways: it starts the server request, then updates the cached
     * copy at once so the screen changes without a reload.
     */
    public void setReadMessage(GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean messageDetailsBean, String formattedDate) {

        // Stored in a field because the request is sent later from OnSaveSession, which reads
        // rowID.
        rowID = messageDetailsBean.getRowId();

        processToMarkMSGRead();

        ArrayList<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean> list = (ArrayList<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean>) listMutableLiveData.getValue();
        // Only the first entry whose RowId matches, ignoring case, gets the new ReadOn. A null
        // list skips the loop, so nothing is updated locally.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (listMutableLiveData.getValue().get(i).getRowId().equalsIgnoreCase(messageDetailsBean.getRowId())) {
                list.get(i).setReadOn(formattedDate);
                // Setting the same list again is what notifies observers that an entry changed.
                listMutableLiveData.setValue(list);
                break;
            }
        }
    }

    public void processToMarkMSGRead() {
        if (checkConnection(context)) {
            getServerTime(context, MARK_MSG_READ_TAG);
        }
    }

    /**
     * Clears the list first so observers drop old messages. It then reuses whatever startDate and
     * endDate the overload last stored, which are null if it never ran.
     */
    public void processToGetMyMessageData() {

        listMutableLiveData.setValue(null);
        if (checkConnection(context)) {
            getServerTime(context, GET_MYMESSAGE_TAG);
        }
    }

    /**
     * Stores the range for getMyMessageData to read once the session token arrives. Unlike the
     * no-argument version, it leaves the current list visible while loading.
     */
    public void processToGetMyMessageData(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        if (checkConnection(context)) {
            getServerTime(context, GET_MYMESSAGE_TAG);
        }
    }


    public MutableLiveData<List<GetMyMessageDataResponse.MessageDataResponseBean.MessageDetailsBean>> getMessageList() {
        return listMutableLiveData;
    }

    /**
     * Runs only from OnSaveSession, after sToken holds the new session token. The endpoint is the
     * test URL from DynamicConfig when the test switch is on, and a fixed encrypted one otherwise.
     * The returned JSON comes back to onTaskCompleted under GET_MYMESSAGE_TAG.
     */
    private void getMyMessageData(String startDate, String endDate) {
        String validationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String aldarenUrl = "";
        if (DynamicConfig.getInstance().isSwitchedToTest) {
            aldarenUrl = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        } else {
            aldarenUrl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        }
        // Stored values are decrypted with key2, while the constants in this method use key1.
        String sSessionID = Util.AES.decrypt((new SharedPrefManager(context).getSessionId()), Util.key2);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sValidationCode", validationCode);
        hashMap.put("nRegionId", "1");
        hashMap.put("sSessionCostCenterID", "MTM ");
        hashMap.put("sToken", sToken);
        hashMap.put("sStartDate", startDate);
        hashMap.put("sEndDate", endDate);
        // The identity fields depend on login type. LOCAL sends the stored employee id with a
        // fixed user name. NETWORK sends the stored employee id and user name. Any other type adds
        // neither, so only sUserType names the user. A password is added only when one is stored.
        if ((new SharedPrefManager(context).getLoginPref()).getLoginType().equals("LOCAL")) {
            hashMap.put("sEmployeeId", Util.AES.decrypt((new SharedPrefManager(context).getLoginPref()).getEmployeeId(), Util.key2));
            hashMap.put("sUserName", "tester@vendor.example");
            if ((new SharedPrefManager(context).getLoginPref()).getEmployeePassword() != null) {
                hashMap.put("sPassword", (new SharedPrefManager(context).getLoginPref()).getEmployeePassword());
            }

        } else if ((new SharedPrefManager(context).getLoginPref()).getLoginType().equals("NETWORK")) {
            hashMap.put("sEmployeeId", Util.AES.decrypt((new SharedPrefManager(context).getLoginPref()).getEmployeeId(), Util.key2));
            hashMap.put("sUserName", Util.AES.decrypt((new SharedPrefManager(context).getLoginPref()).getAldarenUserName(), Util.key2));
            if ((new SharedPrefManager(context).getLoginPref()).getAldarenPassword() != null) {
                hashMap.put("sPassword", (new SharedPrefManager(context).getLoginPref()).getAldarenPassword());
            }

        }
        hashMap.put("sUserType", (new SharedPrefManager(context).getLoginPref()).getLoginType());
        hashMap.put("nLanguageID", (new SharedPrefManager(context).getLanguageCode()));
        new AsyncTaskManager(this, "GetMyMessageData", aldarenUrl, hashMap, GET_MYMESSAGE_TAG).execute();
    }

    /**
     * Builds the same identity parameters as getMyMessageData, without the date range, and adds
     * the id of the message to mark. Its reply reaches onTaskCompleted under MARK_MSG_READ_TAG and
     * is not parsed.
     */
    private void markMSGRead(String nMessageID) {
        String validationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String aldarenUrl = "";
        if (DynamicConfig.getInstance().isSwitchedToTest) {
            aldarenUrl = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        } else {
            aldarenUrl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        }
        String sSessionID = Util.AES.decrypt((new SharedPrefManager(context).getSessionId()), Util.key2);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sValidationCode", validationCode);
        hashMap.put("nRegionId", "1");
        hashMap.put("sSessionCostCenterID", "MTM ");
        hashMap.put("sToken", sToken);
        if ((new SharedPrefManager(context).getLoginPref()).getLoginType().equals("LOCAL")) {
            hashMap.put("sEmployeeId", Util.AES.decrypt((new SharedPrefManager(context).getLoginPref()).getEmployeeId(), Util.key2));
            hashMap.put("sUserName", "tester@vendor.example");
            if ((new SharedPrefManager(context).getLoginPref()).getEmployeePassword() != null) {
                hashMap.put("sPassword", (new SharedPrefManager(context).getLoginPref()).getEmployeePassword());
            }

        } else if ((new SharedPrefManager(context).getLoginPref()).getLoginType().equals("NETWORK")) {
            hashMap.put("sEmployeeId", Util.AES.decrypt((new SharedPrefManager(context).getLoginPref()).getEmployeeId(), Util.key2));
            hashMap.put("sUserName", Util.AES.decrypt((new SharedPrefManager(context).getLoginPref()).getAldarenUserName(), Util.key2));
            if ((new SharedPrefManager(context).getLoginPref()).getAldarenPassword() != null) {
                hashMap.put("sPassword", (new SharedPrefManager(context).getLoginPref()).getAldarenPassword());
            }
        }

        hashMap.put("sUserType", (new SharedPrefManager(context).getLoginPref()).getLoginType());
        hashMap.put("nMessageID", nMessageID);
        hashMap.put("nLanguageID", (new SharedPrefManager(context).getLanguageCode()));
        new AsyncTaskManager(this, "MarkMSGRead", aldarenUrl, hashMap, MARK_MSG_READ_TAG).execute();
    }

    /**
     * A failed time lookup stops the chain here, so no request is sent and no callback reports it.
     */
    @Override
    public void OnGetServerTime(boolean diduGetServerTime, String type) {
        if (diduGetServerTime) {
            // Clears the old token so a request can only go out with the one OnSaveSession
            // delivers next.
            sToken = null;
            if (type.contains(GET_MYMESSAGE_TAG)) {
                // The session is saved under the employee id for LOCAL logins and the user name
                // for NETWORK logins. Any other login type saves nothing and the chain stops.
                if ((new SharedPrefManager(context).getLoginPref()).getLoginType().equals("LOCAL")) {
                    saveSessionID(context, loginRepo.getEmployeeId(), GET_MYMESSAGE_TAG);
                } else if ((new SharedPrefManager(context).getLoginPref()).getLoginType().equals("NETWORK")) {
                    saveSessionID(context, loginRepo.getAldarenUserName(), GET_MYMESSAGE_TAG);
                }
            } else if (type.contains(MARK_MSG_READ_TAG)) {
                if ((new SharedPrefManager(context).getLoginPref()).getLoginType().equals("LOCAL")) {
                    saveSessionID(context, loginRepo.getEmployeeId(), MARK_MSG_READ_TAG);
                } else if ((new SharedPrefManager(context).getLoginPref()).getLoginType().equals("NETWORK")) {
                    saveSessionID(context, loginRepo.getAldarenUserName(), MARK_MSG_READ_TAG);
                }
            }

        }
    }

    @Override
    public void OnSaveSession(String tag, String token) {
        sToken = token;
        if (tag.equalsIgnoreCase(GET_MYMESSAGE_TAG)) {
            getMyMessageData(startDate, endDate);
        }
        if (tag.equalsIgnoreCase(MARK_MSG_READ_TAG)) {
            markMSGRead(rowID);
        }
    }

    /**
     * Set by setReadMessage and read when the token arrives. A second mark-read started before the
     * first token arrives overwrites it.
     */
    private String rowID;

    @Override
    public void onTaskCompleted(JSONObject result, String type) {
        isloderShows.setValue(false);
        if (type.equals(GET_MYMESSAGE_TAG)) {
            JSONArray jsonArrayToken = null;
            try {
                // getJSONArray throws when MessageDetails is a single object or is missing. The
                // catch then rewrites the result so Gson can read one shape.
                jsonArrayToken = result.getJSONObject("MessageDataResponse").getJSONArray("MessageDetails");
            } catch (Exception e) {
                // MessageDetails came as a single object instead of an array
                String key = "Location";
                String node = "ProfileDataResponse";
                String nodechild = "Location";
                JSONObject tempJSONObject = wrapFieldInArrayDirection(result, key, node, nodechild);
                result = tempJSONObject;
            }
            GetMyMessageDataResponse getMyMessageDataResponse = (new Gson()).fromJson(result.toString(), GetMyMessageDataResponse.class);
            // The three outcomes: OK publishes the list, FAIL shows the server's own message as an
            // alert, and any other result shows a generic non-alert error.
            if ((getMyMessageDataResponse.getMessageDataResponse().getResult()).equalsIgnoreCase("OK")) {
                listMutableLiveData.setValue(getMyMessageDataResponse.getMessageDataResponse().getMessageDetails());
            } else if ((getMyMessageDataResponse.getMessageDataResponse().getResult()).equalsIgnoreCase("FAIL")) {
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
        } else if (type.equals(MARK_MSG_READ_TAG)) {

        }
    }

    @Override
    public void onException(String result, String type) {
        // The error object is shared and reused. This sets show, message and title but leaves the
        // alert flag as the last caller set it.
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        showErros.setValue(error);
    }

    @Override
    public void onError(String result, String type) {
        // The server's text is shown as is. Title and alert flag are not set, so they keep what
        // the shared error object last held.
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(result);
        showErros.setValue(error);
    }

    @Override
    public void onNullREsponse() {
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        error.setAlert(false);
        showErros.setValue(error);
    }

    @Override
    public void onPreExecute() {
        // Runs before each request, so the loader shows for both message loads and mark-read
        // calls.
        isloderShows.setValue(true);
    }

    // Wraps a single MessageDetails object into a one-element array so the response can be parsed uniformly
    private static JSONObject wrapFieldInArrayDirection(JSONObject jsonObject, String key, String node, String nodechild) {
        try {
            try {
                JSONObject jsonObjectLocation = jsonObject.getJSONObject("MessageDataResponse");
                try {
                    JSONArray mJSONArray = new JSONArray();
                    String MessageBodySMS = "", Subject = "", CostCenterId = "", SentOn = "", CreatedOn = "", MessageBody = "", MessageText = "", UnabletoSend = "",
                            MessageBodyIVR = "", ReadOn = "", RowId = "", SubmittedBy = "", TypMessageDesc = "";

                    MessageBodySMS = jsonObjectLocation.getJSONObject("MessageDetails").getString("MessageBodySMS");
                    Subject = jsonObjectLocation.getJSONObject("MessageDetails").getString("Subject");
                    CostCenterId = jsonObjectLocation.getJSONObject("MessageDetails").getString("CostCenterId");
                    SentOn = jsonObjectLocation.getJSONObject("MessageDetails").getString("SentOn");
                    CreatedOn = jsonObjectLocation.getJSONObject("MessageDetails").getString("CreatedOn");
                    MessageBody = jsonObjectLocation.getJSONObject("MessageDetails").getString("MessageBody");
                    MessageText = jsonObjectLocation.getJSONObject("MessageDetails").getString("MessageText");
                    UnabletoSend = jsonObjectLocation.getJSONObject("MessageDetails").getString("UnabletoSend");
                    MessageBodyIVR = jsonObjectLocation.getJSONObject("MessageDetails").getString("MessageBodyIVR");
                    ReadOn = jsonObjectLocation.getJSONObject("MessageDetails").getString("ReadOn");
                    RowId = jsonObjectLocation.getJSONObject("MessageDetails").getString("RowId");
                    SubmittedBy = jsonObjectLocation.getJSONObject("MessageDetails").getString("SubmittedBy");
                    TypMessageDesc = jsonObjectLocation.getJSONObject("MessageDetails").getString("TypMessageDesc");

                    // The object is removed before the array is stored under the same key, so
                    // MessageDetails ends up holding only the array.
                    jsonObjectLocation.remove("MessageDetails");
                    JSONObject map = new JSONObject();
                    map.put("MessageBodySMS", MessageBodySMS);
                    map.put("Subject", Subject);
                    map.put("CostCenterId", CostCenterId);
                    map.put("SentOn", SentOn);
                    map.put("MessageText", MessageText);
                    map.put("CreatedOn", CreatedOn);
                    map.put("MessageBody", MessageBody);
                    map.put("UnabletoSend", UnabletoSend);
                    map.put("MessageBodyIVR", MessageBodyIVR);
                    map.put("ReadOn", ReadOn);
                    map.put("RowId", RowId);
                    map.put("SubmittedBy", SubmittedBy);
                    map.put("TypMessageDesc", TypMessageDesc);
                    mJSONArray.put(map);
                    jsonObjectLocation.put("MessageDetails", mJSONArray);


                } catch (JSONException e) {
                    JSONArray mJSONArray = new JSONArray();
                    // If any listed field is missing, MessageDetails becomes an empty array and
                    // the screen gets an empty list instead of a parse error.
                    jsonObjectLocation.remove("MessageDetails");
                    jsonObjectLocation.put("MessageDetails", mJSONArray);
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


    /**
     * Maps a localized range label to its start date. With the Past 60 Days label, Calendar.add
     * steps back 60 days from the creation time, across month and year limits, and formats it as
     * yyyyMMdd. The match ignores case, and any other label returns null.
     */
    public String getFirstDate(String date) {

        if (date.equalsIgnoreCase(context.getString(R.string.Past_60_Days))) {

            Calendar cal = Calendar.getInstance();
            cal.setTime(this.date);
            cal.add(Calendar.DATE, -60);
            return simpleDateFormat.format(cal.getTime());

        } else if (date.equalsIgnoreCase(context.getString(R.string.Past_180_Days))) {

            Calendar cal = Calendar.getInstance();
            cal.setTime(this.date);
            cal.add(Calendar.DATE, -180);
            return simpleDateFormat.format(cal.getTime());

        } else if (date.equalsIgnoreCase(context.getString(R.string.Past_365_Days))) {

            Calendar cal = Calendar.getInstance();
            cal.setTime(this.date);
            cal.add(Calendar.DATE, -365);
            return simpleDateFormat.format(cal.getTime());

        }
        return null;
    }


    /**
     * Returns the creation time as yyyyMMdd. Together with getFirstDate it gives the range passed
     * to processToGetMyMessageData.
     */
    public String getLastDate() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return simpleDateFormat.format(cal.getTime());
    }
}
