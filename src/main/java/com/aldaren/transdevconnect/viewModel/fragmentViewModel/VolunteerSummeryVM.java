/*
 * Sends a volunteering request for the dates a caller supplies and reports the server's answer as
 * a dialog. The work runs as a chain of callbacks that share the fields context, sDate and sToken.
 * processToRequestVolunteer stores the context and dates and asks for the server time. A
 * successful OnGetServerTime saves a session, and OnSaveSession stores the returned token and
 * calls sendVolunteeringRequest. That method builds the parameter map and runs MyAsyncTaskManager,
 * whose onPostExecute converts the XML reply to JSON, maps it with Gson and posts the message
 * through showErros.
 */
package com.aldaren.transdevconnect.viewModel.fragmentViewModel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.ServerResponse.myabsence.MyAbsencesResponse;
import com.aldaren.transdevconnect.model.ServerResponse.sendvolutneerresponse.Response;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.util.HashMap;

import org.json.JSONObject;

public class VolunteerSummeryVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner {

    /**
     * Tag set on the dialog when the result is OK or FAIL, so an observer can tell this dialog
     * from other messages, which carry an empty tag.
     */
    public static final String SEND_REQUEST_ALERT = "sendRequesAlert";
    /**
     * Passed to getServerTime and to the task; OnSaveSession sends the request only when the tag
     * it receives matches this value, ignoring case.
     */
    private static final String SUBMIT_REQUEST_TAG = "VolunteeringRequest";
    private MutableLiveData<MyAbsencesResponse> myAbsenceResMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> balanceVisible = new MutableLiveData<>();
    private MutableLiveData<Boolean> requestStarted = new MutableLiveData<>();
    /**
     * Null until processToRequestVolunteer runs; the request builder and the inner task both read
     * it later from their callbacks.
     */
    private Context context;
    /**
     * sDate holds the caller's dates until the request is built; sToken is cleared when the server
     * time arrives and filled by OnSaveSession.
     */
    private String  sType, sComment, sDate, sToken;
    private String TAG="MTM";



    public LiveData<MyAbsencesResponse> getMyAbsence() {
        return myAbsenceResMutableLiveData;
    }

    public LiveData<Boolean> isBalanceVisible() {
        return balanceVisible;
    }

    public LiveData<Boolean> isRequestStarted() {
        return requestStarted;
    }


    public void setBalanceVisible(boolean isVisible) {
        balanceVisible.setValue(isVisible);
    }

    public void setRequestStarted(boolean isVisible) {
        requestStarted.setValue(isVisible);
    }



    /*---------------call API Service-----------*/

    /*---------------volunteering request: server time, then session, then request-----------*/
    public void processToRequestVolunteer(Context context, String sDate) {
        // Stored in fields because the request is built later, inside the session callback, not in
        // this call.
        this.context = context;
        this.sDate=sDate;

        // Without a connection nothing starts, the loader stays off and no callback follows.
        if (checkConnection(context))
            getServerTime(context, SUBMIT_REQUEST_TAG);
    }

    private void sendVolunteeringRequest() {
        // The loader is switched on before the request is built; every branch of
        // MyAsyncTaskManager.onPostExecute switches it off again.
        isloderShows.setValue(true);

        String gsValidationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);

        String url = null;
        // The test switch picks the encrypted URL from DynamicConfig; otherwise a fixed encrypted
        // URL is used, and both are decrypted with key1.
        if (DynamicConfig.getInstance().isSwitchedToTest) {
            url = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        } else {
            url = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        }

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("sValidationCode", gsValidationCode);
        hashMap.put("nRegionId", "1");
        hashMap.put("sSessionCostCenterID", "MTM ");
        // The token saved by OnSaveSession just before this method runs.
        hashMap.put("sToken", sToken);
        hashMap.put("sUserType", new SharedPrefManager(context).getLoginPref().getLoginType());

        // Only LOCAL and NETWORK logins add an employee id and a user name, both decrypted with
        // key2; any other login type sends neither. A password is added only when one is stored,
        // and it is sent as stored.
        if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {
            hashMap.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            hashMap.put("sUserName", "user@mail.example");


            if (new SharedPrefManager(context).getLoginPref().getEmployeePassword() != null) {
                String employeePass = new SharedPrefManager(context).getLoginPref().getEmployeePassword();
                hashMap.put("sPassword", employeePass);
            }

        } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
            hashMap.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            hashMap.put("sUserName", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), Util.key2));
            if (new SharedPrefManager(context).getLoginPref().getAldarenPassword() != null) {
                String employeePass = new SharedPrefManager(context).getLoginPref().getAldarenPassword();
                hashMap.put("sPassword", employeePass);
            }

        }

        hashMap.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());


        // The caller's string goes out unchanged under the key sDates.
        hashMap.put("sDates",sDate);

        // The loader LiveData is handed to the task so that its onPostExecute can switch the
        // loader off.
        MyAsyncTaskManager myasyncTaskManager = new MyAsyncTaskManager(this, "SendVolunteeringRequest", url, hashMap,
                SUBMIT_REQUEST_TAG, isloderShows);
        myasyncTaskManager.execute();
    }


    @Override
    public void onPreExecute() {

    }

    /**
     * The reply is handled in the onPostExecute override below, which does not call super.
     */
    @Override
    public void onTaskCompleted(JSONObject object, String tag) {

    }

    @Override
    public void onNullREsponse() {

    }

    @Override
    public void OnSaveSession(String tag, String token) {
        // The token is stored before the tag check, so sendVolunteeringRequest reads the new
        // value.
        this.sToken = token;
        if (tag.equalsIgnoreCase(SUBMIT_REQUEST_TAG))
            sendVolunteeringRequest();
    }

    @Override
    public void OnGetServerTime(boolean isSuccess, String dateTime) {
        if (isSuccess) {
            // The old token is cleared before a new session is saved. If the server time fails,
            // the chain stops here and no request is sent.
            sToken = null;
            saveSessionID(context, "TCA" + LoginRepo.getInstance().getAldarenUserName(), dateTime);
        }
    }

    @Override
    public void onError(String error, String tag) {

    }

    @Override
    public void onException(String exception, String tag) {

    }


    /**
     * An inner class, so it can read the outer context, error and showErros directly.
     */
    class MyAsyncTaskManager extends AsyncTaskManager {
        String tag;
        private final MutableLiveData<Boolean> isloderShows;

        public MyAsyncTaskManager(OnTaskCompletedListner taskCompletedListner, String requestType, String url
                , HashMap<String, String> parameters, String tag, MutableLiveData<Boolean> isloderShows) {
            super(taskCompletedListner, requestType, url, parameters, tag);
            this.tag = tag;
            this.isloderShows = isloderShows;
        }

        @Override
        protected void onPostExecute(String result) {
            Log.e("MyAsyncTaskManager", "Response : " + result);

            // A null reply, the text "Exception" or any text containing "ERROR:" only hides the
            // loader and shows no message.
            if (result == null) {

                isloderShows.setValue(false);
            } else if (result.equals("Exception")) {

                isloderShows.setValue(false);
            } else if (result.contains("ERROR:")) {

                isloderShows.setValue(false);
            } else {

                isloderShows.setValue(false);

                try {
                    // The XML is first converted to JSON, and then Gson maps that JSON onto the
                    // Response model.
                    JSONObject xmlJSONObj = new XmlToJson.Builder(result).build().toJson();

                    Response response = new Gson().fromJson(xmlJSONObj.toString(), Response.class);

                    // OK or FAIL, in any case, such as "fail", gives a notification alert tagged
                    // SEND_REQUEST_ALERT. Any other result shows the server's message under the
                    // login alert title, with no alert flag and an empty tag.
                    if (response.getSendVolunteeringResponse().getResult().equalsIgnoreCase("OK") ||
                            response.getSendVolunteeringResponse().getResult().equalsIgnoreCase("FAIL")) {
                        error.setShow(true);
                        error.setTitle(context.getString(R.string.notification));
                        error.setMessage(response.getSendVolunteeringResponse().getMessage());
                        error.setAlert(true);
                        error.setTag(SEND_REQUEST_ALERT);

                        showErros.setValue(error);

                    } else {
                        error.setShow(true);
                        error.setMessage(response.getSendVolunteeringResponse().getMessage());
                        error.setTitle(context.getString(R.string.login_alert_title));
                        error.setAlert(false);
                        error.setTag("");
                        showErros.setValue(error);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse failure, or a reply missing the expected fields, ends in a generic
                    // exception dialog.
                    showAlertWithNegativeButton(context.getString(R.string.exception_error), context.getString(R.string.login_alert_title), "");
                }


            }

        }



    }
}
