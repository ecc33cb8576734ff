/*
 * Submits an employee absence request and reports the server's reply through LiveData.
 * processToRequestAbsence stores the context and the date, type and comment, then asks for the
 * server time under SUBMIT_REQUEST_TAG if the connection check passes. OnGetServerTime saves a
 * session when the time was refreshed. OnSaveSession stores the returned token and, for the submit
 * tag, calls MySchedule. MySchedule builds the parameters from the stored fields and the login
 * preferences and runs MyAsyncTaskManager. Its onPostExecute turns the XML reply into an alert, or
 * into a "no record found" response when parsing fails.
 */
package com.aldaren.transdevconnect.viewModel.fragmentViewModel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.MyAbsenceResponse;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.MyAbsencesResponse;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.ScheduleItem;
import com.aldaren.transdevconnect.model.ServerResponse.sendabsenceresponse.Response;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.HashMap;

import org.json.JSONObject;

public class AbsenceSummeryVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner {
    private Context context;
    /**
     * This is set only when the submit reply cannot be parsed, and then it holds a placeholder
     * response whose message is "no record found".
     */
    private MutableLiveData<MyAbsencesResponse> myAbsenceResMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> balanceVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> requestStarted = new MutableLiveData<>();
    HashMap<String, ScheduleItem> scheduleItemHashMap;
    HashMap<String, ScheduleItem> selectedScheduleItemHashMap;
    private String TAG = "MTM";
    /**
     * This tag is carried through the server-time and session callbacks. OnSaveSession starts the
     * submit only when the tag matches it.
     */
    private static final String SUBMIT_REQUEST_TAG = "AbsenceRequestTag";
    public LiveData<MyAbsencesResponse> getMyAbsence(){
        return myAbsenceResMutableLiveData;
    }
    public LiveData<Boolean> isBalanceVisible(){
        return balanceVisible;
    }

    public LiveData<Boolean> isRequestStarted(){
        return requestStarted;
    }

    public void setBalanceVisible(boolean show){
        balanceVisible.setValue(show);
    }

    public void setRequestStarted(boolean show){
        requestStarted.setValue(show);
    }

    /**
     * processToRequestAbsence fills these fields and MySchedule reads them later. sToken is set in
     * OnSaveSession, so MySchedule must run after that callback.
     */
    private String sDate,sType,sComment,sToken;
    public void processToRequestAbsence(Context context,String sDate,String sType,String sComment){
        this.context = context;
        this.sDate = sDate;
        this.sType =sType;
        this.sComment = sComment;
        // Without a connection nothing is requested and the loader is never raised.
        if (checkConnection(context)) {
            getServerTime(context,SUBMIT_REQUEST_TAG);
        }
    }

    public HashMap<String, ScheduleItem> getSelectedScheduleItemHashMap() {
        return selectedScheduleItemHashMap;
    }

    /**
     * Set as the tag of the result alert so the view can tell the submit outcome apart from other
     * alerts.
     */
    public static final String SEND_REQUEST_ALERT = "sendRequesAlert";

    private void MySchedule(){
        // Raised here and lowered by MyAsyncTaskManager.onPostExecute in every branch, including
        // null, "Exception" and "ERROR:" replies.
        isloderShows.setValue(true);
        String sValidationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\n" +
                "Lpb+QLTvfg==", Util.key1);
        // When isSwitchedToTest is set, the endpoint is the VISION_URL from DynamicConfig.
        // Otherwise it is the built-in endpoint. Both are decrypted with key1, like the validation
        // code.
        String strUrl = DynamicConfig.getInstance().isSwitchedToTest ? Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1) : Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        String sCostCenterID = "MTM ";
        HashMap params = new HashMap<>();
        params.put("sValidationCode", sValidationCode);
        params.put("nRegionId", "1");
        params.put("sSessionCostCenterID", sCostCenterID);
        params.put("sToken", sToken);
        params.put("sUserType", new SharedPrefManager(context).getLoginPref().getLoginType());
        // Only LOCAL and NETWORK logins add an employee id and user name, and a password when one
        // is stored. Any other login type sends none of these. LOCAL sends a fixed user name and
        // NETWORK sends the decrypted stored one.
        if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {
            params.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            params.put("sUserName","tester@mail.example");
            // The password goes in as stored, while the employee id and user name are decrypted
            // with key2 first.
            if (new SharedPrefManager(context).getLoginPref().getEmployeePassword() != null) {
                params.put("sPassword", new SharedPrefManager(context).getLoginPref().getEmployeePassword());
            }
        } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
            params.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            params.put("sUserName", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), Util.key2));
            if (new SharedPrefManager(context).getLoginPref().getAldarenPassword() != null) {
                params.put("sPassword", new SharedPrefManager(context).getLoginPref().getAldarenPassword());
            }
        }
        params.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());

        params.put("sDates", sDate);
        params.put("sType", sType);
        params.put("sComment", sComment);

        // The base loader LiveData is handed over so the inner task can lower it when the reply
        // arrives.
        AsyncTaskManager absenceAsyncTaskManager = new MyAsyncTaskManager(this, "SendAbsenceRequest",
                strUrl, params, SUBMIT_REQUEST_TAG,isloderShows);
        absenceAsyncTaskManager.execute();
    }

    class MyAsyncTaskManager extends AsyncTaskManager {

        String tag;
        private final MutableLiveData<Boolean> isloderShows;
        public MyAsyncTaskManager(OnTaskCompletedListner listener, String sMethodName, String strUrl, HashMap<String, String> params, String ApiRequestTag,MutableLiveData<Boolean> isLoading) {
            super(listener, sMethodName, strUrl, params, ApiRequestTag);
            tag = ApiRequestTag;
            isloderShows=isLoading;
        }

        @Override
        protected void onPostExecute(String strResponse) {
            Log.e("MyAsyncTaskManager", "Response : " + strResponse);
            Boolean isLoader = false;
            if (strResponse == null) {
                isloderShows.setValue(isLoader);
            } else if (strResponse.equals("Exception")) {
                isloderShows.setValue(isLoader);
            } else if (strResponse.contains("ERROR:")) {
                isloderShows.setValue(isLoader);
            } else {
                // The loader is cleared before parsing, so it stays hidden even if parsing throws.
                isloderShows.setValue(isLoader);
                try {
                    // The XML reply is converted to JSON and then mapped by Gson onto Response, so
                    // the reply's element names must match that model.
                    XmlToJson xmlToJson = new XmlToJson.Builder(strResponse).build();
                    JSONObject jsonObject = xmlToJson.toJson();

                    Gson gson = new Gson();
                    Response responseJson = gson.fromJson(jsonObject.toString(), Response.class);
                    // OK and FAIL both carry a server message to show to the user
                    if(responseJson.getSendAbsenceResponse().getResult().equalsIgnoreCase("OK") ||
                            responseJson.getSendAbsenceResponse().getResult().equalsIgnoreCase("FAIL")){
                        error.setShow(true);
                        error.setTitle(context.getString(R.string.notification));
                        error.setMessage(responseJson.getSendAbsenceResponse().getMessage());
                        error.setAlert(true);
                        error.setTag(SEND_REQUEST_ALERT);
                        showErros.setValue(error);
                    }else{
                        // Any result other than OK or FAIL falls through to a generic alert built
                        // from the exception_error and login_alert_title strings.
                        showAlertWithNegativeButton(context.getString(R.string.exception_error), context.getString(R.string.login_alert_title), "");
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    // Clearing the tag and posting a response that carries only a message lets the
                    // observer show an empty state instead of a result alert. The
                    // MyAbsenceResponse wrapper built here is never posted.
                    error.setTag("");
                    MyAbsencesResponse myAbsencesResponse = new MyAbsencesResponse();
                    myAbsencesResponse.setMessage("no record found");
                    MyAbsenceResponse myAbsenceResponse= new MyAbsenceResponse();
                    myAbsenceResponse.setMyAbsencesResponse(myAbsencesResponse);
                    myAbsenceResMutableLiveData.setValue(myAbsencesResponse);
                }
            }
        }

        public HashMap<String, ScheduleItem> getSchedultItems(){
            return scheduleItemHashMap;
        }
    }

    /**
     * The task and error callbacks are left empty, because the submit result is handled in
     * MyAsyncTaskManager.onPostExecute.
     */
    @Override
    public void onTaskCompleted(JSONObject responseArray, String apiTag) {
    }

    @Override
    public void onNullREsponse() {

    }

    @Override
    public void OnSaveSession(String tag, String response) {
        // The token is stored before MySchedule runs because MySchedule puts it into the request
        // parameters.
        sToken = response;
       if(tag.equalsIgnoreCase(SUBMIT_REQUEST_TAG))
           MySchedule();
    }

    @Override
    public void OnGetServerTime(boolean serverTimeRefreshed, String response) {
        if (serverTimeRefreshed) {
            // A refreshed server time discards the old token before a new session is saved under
            // "TCA" plus the LoginRepo user name. When the time is not refreshed, this method does
            // nothing.
            sToken = null;
            saveSessionID(context, "TCA" + LoginRepo.getInstance().getAldarenUserName(), response);
        }
    }

    @Override
    public void onError(String apiTag, String errorMessage) {

    }

    @Override
    public void onException(String apiTag, String Exception) {

    }

    @Override
    public void onPreExecute() {

    }


}
