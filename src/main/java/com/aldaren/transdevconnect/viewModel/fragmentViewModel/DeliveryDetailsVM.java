/*
 * Loads message delivery details for the logged-in user and sends a location-related request whose
 * reply opens a browser link, publishing results through LiveData. A load runs as a chain of
 * callbacks: a connection check, then getServerTime, then OnGetServerTime, then saveSessionID,
 * then OnSaveSession, which stores the token, then getDeliveryDetailsData, then AsyncTaskManager,
 * then onTaskCompleted. Each step passes a tag so the callbacks know which request they belong to.
 * The token, the target url and ccID are kept in fields between these asynchronous steps, so init
 * must run first to set the context and loginRepo.
 */
package com.aldaren.transdevconnect.viewModel.fragmentViewModel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.ServerResponse.AddZoneGeofencesLogResponse;
import com.aldaren.transdevconnect.model.ServerResponse.MessageDeliveryDetailsResponse;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.repository.ProfileRepo;
import com.aldaren.transdevconnect.repository.ProfileRepo2;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryDetailsVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner {

    private MutableLiveData<List<MessageDeliveryDetailsResponse.MessageDeliveryDetailsResponseBean.DetailsBean>> listMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<List<MessageDeliveryDetailsResponse.MessageDeliveryDetailsResponseBean.DetailsBean>> listMutableLiveData1 = new MutableLiveData<>();
    /**
     * Set to true only when the server answers FAIL to the details request, so the view can show
     * an empty state.
     */
    protected MutableLiveData<Boolean> isListEmpty = new MutableLiveData<>();

    static String GET_DELIVERY_DETAILS_TAG = "getdeliverydetails";
    static String SEND_LAT_LNG_TAG = "sendLatLngTag";
    /**
     * Token from the most recent OnSaveSession; it is cleared whenever a server-time check
     * succeeds and is sent as the sToken parameter.
     */
    String sToken;
    Context context;

    LoginRepo loginRepo;
    ProfileRepo profileRepo;
    ProfileRepo2 profileRepo2;
    String url;
    String ccID;

    /**
     * The context is kept for SharedPrefManager reads, string resources and starting activities,
     * so it must be set before any other method runs.
     */
    public void init(Context context) {
        this.context = context;
        loginRepo = LoginRepo.getInstance();
        processToGetDeliveryDetailsData();
    }

    public void processToGetDeliveryDetailsData() {
        // Clears the previous list so observers see a reset before new data arrives; nothing is
        // requested when checkConnection fails.
        listMutableLiveData.setValue(null);
        if (checkConnection(context)) {
            getServerTime(context, GET_DELIVERY_DETAILS_TAG);
        }
    }

    /**
     * ccID and url are saved here because the reply handler in onTaskCompleted builds the link
     * from them later.
     */
    public void processToSendLOcationOnServer(String ccID, String url) {
        this.ccID = ccID;
        this.url = url;
        if (checkConnection(context)) {
            getServerTime(context, SEND_LAT_LNG_TAG);
        }
    }

    public MutableLiveData<List<MessageDeliveryDetailsResponse.MessageDeliveryDetailsResponseBean.DetailsBean>> getDeliveryDetailsList() {
        return listMutableLiveData;
    }

    public MutableLiveData<Boolean> getIsListEmpty(){
        return isListEmpty;
    }

    private void getDeliveryDetailsData() {
        String sKeyP1 = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String sURL = null;


        // The test switch selects a configured endpoint; otherwise a fixed encrypted endpoint is
        // used.
        if (DynamicConfig.getInstance().isSwitchedToTest)
            sURL = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        else
            sURL = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);

        Util.AES.decrypt(new SharedPrefManager(context).getSessionId(), Util.key2);

        HashMap<String, String> params = new HashMap<>();
        params.put("sValidationCode", sKeyP1);
        params.put("nRegionId", "1");
        params.put("sSessionCostCenterID", "MTM ");
        params.put("sToken", sToken);

        // Credentials depend on the stored login type. LOCAL and NETWORK each add an employee id
        // and user name, with the stored values decrypted using key2, and a password only when one
        // is stored. Any other type sends none of these three fields.
        if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {

            params.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            params.put("sUserName", "tester@mail.example");
            if (new SharedPrefManager(context).getLoginPref().getEmployeePassword() != null)
                params.put("sPassword", new SharedPrefManager(context).getLoginPref().getEmployeePassword());
        } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
            params.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            params.put("sUserName", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), Util.key2));
            if (new SharedPrefManager(context).getLoginPref().getAldarenPassword() != null)
                params.put("sPassword", new SharedPrefManager(context).getLoginPref().getAldarenPassword());
        }

        // The row id and the login type itself are sent for every login type.
        params.put("nRowId", loginRepo.getRowId());
        params.put("sUserType", new SharedPrefManager(context).getLoginPref().getLoginType());
        params.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());

        // The method name and tag are passed so the reply is routed back to onTaskCompleted under
        // GET_DELIVERY_DETAILS_TAG.
        AsyncTaskManager asyncTaskManager = new AsyncTaskManager(this, "GetMyMessageDeliveryDetails", sURL, params, GET_DELIVERY_DETAILS_TAG);
        asyncTaskManager.execute();
    }

    @Override
    public void OnGetServerTime(boolean isSucess, String tag_bundle) {
        if (isSucess) {
            sToken = null;
            // This uses contains, so any tag that includes the details tag starts a session save.
            // The session key is the employee id for LOCAL logins and the user name for NETWORK
            // logins.
            if(tag_bundle.contains(GET_DELIVERY_DETAILS_TAG)) {
                if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL"))
                    saveSessionID(context, loginRepo.getEmployeeId(), GET_DELIVERY_DETAILS_TAG);
                else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK"))
                    saveSessionID(context, loginRepo.getAldarenUserName(), GET_DELIVERY_DETAILS_TAG);

            }


        }
    }

    @Override
    public void OnSaveSession(String tag_bundle, String stoken) {
        this.sToken = stoken;
        // Only the details tag continues to the actual request, now that sToken holds the new
        // token.
        if (tag_bundle.equalsIgnoreCase(GET_DELIVERY_DETAILS_TAG)) {
            getDeliveryDetailsData();
        }
    }

    @Override
    public void onTaskCompleted(JSONObject result, String tag_bundle) {
        // The loader is hidden before parsing, so it is cleared on every reply branch.
        isloderShows.setValue(false);
        if (tag_bundle.equals(GET_DELIVERY_DETAILS_TAG)) {

            try {
                // This reads Details as an array only as a test. If the lookup throws because
                // Details is a single object or is absent, the JSON is reshaped so that Gson can
                // map Details as a list.
                JSONObject jsonObject = result.getJSONObject("MessageDeliveryDetailsResponse");
                JSONArray jsonArray = jsonObject.getJSONArray("Details");
            } catch (Exception e) {
                result = wrapFieldInArrayDirection(result, "Location", "ProfileDataResponse", "Location");
            }

            Gson gson = new Gson();
            MessageDeliveryDetailsResponse messageDeliveryDetailsResponse = gson.fromJson(result.toString(), MessageDeliveryDetailsResponse.class);

            // An OK reply publishes the list, and FAIL marks the list as empty. Any other result
            // shows a generic non-alert error.
            if (messageDeliveryDetailsResponse.getMessageDeliveryDetailsResponse().getResult().equalsIgnoreCase("OK")) {
                listMutableLiveData.setValue(messageDeliveryDetailsResponse.getMessageDeliveryDetailsResponse().getDetails());
            }else if (messageDeliveryDetailsResponse.getMessageDeliveryDetailsResponse().getResult().equalsIgnoreCase("FAIL")) {
                isListEmpty.setValue(true);
            }
            else {
                isloderShows.setValue(false);
                error.setShow(true);
                error.setMessage(context.getString(R.string.exception_error));
                error.setTitle(context.getString(R.string.login_alert_title));
                error.setAlert(false);
                showErros.setValue(error);
            }
        }else if (tag_bundle.equals(SEND_LAT_LNG_TAG)) {

            Gson gson = new Gson();
            AddZoneGeofencesLogResponse addZoneGeofencesLogResponse = gson.fromJson(result.toString(), AddZoneGeofencesLogResponse.class);

            // On OK, the saved url gets query values a, b and c: the returned session id, the
            // employee id and ccID. For example, url U, session S, employee E and ccID C give
            // U?&a=S&b=E&c=C. The resulting link is opened with ACTION_VIEW.
            if (addZoneGeofencesLogResponse.getActionDataResponse().getResult().equalsIgnoreCase("OK")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + "?&a=" + addZoneGeofencesLogResponse.getActionDataResponse().getSaveSessionId()
                        + "&b=" + loginRepo.getEmployeeId()
                        + "&c=" + ccID));
                context.startActivity(intent);
            }else if (addZoneGeofencesLogResponse.getActionDataResponse().getResult().equalsIgnoreCase("FAIL")) {
                // FAIL shows the server's own message as an alert under the action title.
                error.setShow(true);
                error.setTitle(context.getString(R.string.my_action));
                error.setMessage(addZoneGeofencesLogResponse.getActionDataResponse().getMessage());
                error.setAlert(true);
                showErros.setValue(error);
            }
            else {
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
    public void onException(String exception, String className) {
        // Any transport exception hides the loader and shows a generic error under the Exception
        // title.
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        showErros.setValue(error);
    }

    @Override
    public void onError(String result, String className) {
        // The shared error object keeps whatever title and alert flag an earlier error set,
        // because only the message is replaced here.
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(result);
        showErros.setValue(error);
    }

    @Override
    public void onNullREsponse() {
        // Reports an empty server reply with a generic message; the alert flag is cleared.
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        error.setAlert(false);
        showErros.setValue(error);
    }

    @Override
    public void onPreExecute() {
        isloderShows.setValue(true);
    }

    // Turns a single "Details" object (or a missing one) into an array so Gson can parse the response.
    private static JSONObject wrapFieldInArrayDirection(JSONObject parent, String fieldName,
                                                        String parentUnder1, String parentUnder2){
        // The JSON is changed in place and the same parent is returned. If
        // MessageDeliveryDetailsResponse is missing, its JSONException is caught and the parent is
        // returned unchanged.
        try {
            JSONObject parentUnderUnder1 = parent.getJSONObject("MessageDeliveryDetailsResponse");
            try {
                JSONArray fieldJsonArray = new JSONArray();
                // A single Details object becomes a one-element array. For example,
                // {"Details":{...}} becomes {"Details":[{...}]}.
                JSONObject fieldJsonobject = parentUnderUnder1.getJSONObject("Details");
                fieldJsonArray.put(fieldJsonobject);
                parentUnderUnder1.remove("Details");
                parentUnderUnder1.put("Details", fieldJsonArray);
            } catch (JSONException exception){
                // When Details is missing or is not an object, it is replaced by an empty array,
                // so Gson yields an empty list rather than failing.
                JSONArray fieldJsonArray = new JSONArray();
                parentUnderUnder1.remove("Details");
                parentUnderUnder1.put("Details", fieldJsonArray);
                exception.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return  null;
            }
        }
        return parent;
    }



}
