/*
 * Registers a new employee account with a web service and reports the outcome through showErros
 * and isloderShows. sendToServerToSaveData starts with a connectivity check and getServerTime
 * under SAVE_REGISTER_TAG. On success OnGetServerTime opens a session under a fixed client id, and
 * OnSaveSession stores the token and calls saveProfileData. saveProfileData sends the registration
 * fields held in ProfileRepo2 through AsyncTaskManager, and onTaskCompleted turns the reply into a
 * success alert or an error. A separate no-argument saveSessionID fetches a session id directly
 * with WebServices on an AsyncTask and stores it encrypted in preferences.
 */
package com.aldaren.transdevconnect.viewModel.fragmentViewModel;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.response.RegisterEmployeeResponse;
import com.aldaren.transdevconnect.repository.ProfileRepo2;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;
import com.aldaren.transdevconnect.webservices.WebServices;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class RegisterViewModel extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner
{

    /**
     * SESSION_ERROR tags both invalid-session replies and the city/services validation error, so
     * observers cannot tell these apart by tag.
     */
    public static String  SAVE_REGISTER_TAG = "save_register_tag", SESSION_ERROR = "sessionError";
    private WeakReference<Context> weakContext;
    Context context;
    String sToken;
    ProfileRepo2 profileRepo2;
    public void init(Context context) {
        this.context = context;
        profileRepo2 =ProfileRepo2.getInstance();
    }
    /**
     * This no-argument overload calls WebServices directly rather than going through the session
     * callbacks. It returns as soon as the task starts, so the outcome is known only through
     * showErros and the stored session id.
     */
    boolean saveSessionID() {

        final boolean[] isSaved = {false};
        final String app_code = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String endUrl;
        // In test mode it uses DynamicConfig's SERVER_URL, not the VISION_URL that saveProfileData
        // uses.
        if (DynamicConfig.getInstance().isSwitchedToTest) {
            endUrl = Util.AES.decrypt(DynamicConfig.getInstance().SERVER_URL, Util.key1);
        } else {
            endUrl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqJF9LuijAtSCjZByiyB4IIXXZyXOEBhLTcPnKQlpGVZu", Util.key1);
        }

        new AsyncTask<Void, Void,String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                isloderShows.setValue(true);

            }

            @Override
            protected String doInBackground(Void... voids) {

                try {
                    // Any failure becomes the sentinel "Exception", which onPostExecute checks. A
                    // server reply that is literally "Exception" would be treated the same way.
                    return WebServices.getWebServices().GetSaveSessioned(endUrl, app_code, "MTM", "TOMAlertsAndroid");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "Exception";
                }
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                isloderShows.setValue(false);
                // There are three outcomes: the sentinel shows a generic error; a reply containing
                // "Invalid" shows the reply text tagged SESSION_ERROR; anything else hides the
                // error and stores the reply as the session id.
                if (s.equals("Exception")) {
                    isloderShows.setValue(false);
                    error.setShow(true);
                    error.setMessage(context.getString(R.string.exception_error));
                    showErros.setValue( error);
                } else if (s.contains("Invalid")) {
                    error.setShow(true);
                    error.setMessage(s);
                    error.setTag(SESSION_ERROR);
                    showErros.setValue( error);
                } else {
                    error.setShow(false);
                    showErros.setValue( error);
                    String newString = null;
                    try {
                        // The id is stored encrypted with key2, the key used to decrypt session
                        // ids elsewhere. If encryption throws, newString stays null and null is
                        // stored.
                        newString = Util.AES.encrypt(s, Util.key2);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    new SharedPrefManager(context).setSessionId(newString);

                }
            }
        }.execute();

        return isSaved[0];
    }

    /**
     * Validation feedback with fixed English title and message, raised as an alert tagged
     * SESSION_ERROR.
     */
    public void showCheckboxError()
    {
        error.setShow(true);
        error.setTitle("City/services");
        error.setMessage("Please select at least one city/services.");
        error.setTag(SESSION_ERROR);
        error.setAlert(true);
        showErros.setValue( error);
    }
    public void hideCheckboxError()
    {
        // Republishing the same object with show set to false lets observers dismiss the error.
        error.setShow(false);
        showErros.setValue( error);
    }

    public void sendToServerToSaveData(String password) {

        // The registration data comes from ProfileRepo2, so the repository must be filled before
        // this call.
        if(checkConnection(context.getApplicationContext()))
            getServerTime(context,SAVE_REGISTER_TAG);

    }
    /**
     * The password is encrypted with key2 before sending; the other ProfileRepo2 values go as
     * stored. The UnsupportedEncodingException from that encryption is passed to the caller.
     */
    public void saveProfileData() throws UnsupportedEncodingException {
        String sValidationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);
        String endUrl;

        if (DynamicConfig.getInstance().isSwitchedToTest) {
            endUrl = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        } else {
            endUrl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        }
        String sessionID = Util.AES.decrypt(new SharedPrefManager(context).getSessionId(), Util.key2);

        HashMap<String, String> map = new HashMap<>();
        map.put("sValidationCode", sValidationCode);
        map.put("nRegionId", "1");
        map.put("sSessionCostCenterID", "MTM ");
        map.put("sToken",sToken);
        map.put("sEmployeeId",profileRepo2.getEmployeeId());
        map.put("sPassword",Util.AES.encrypt(profileRepo2.getPassword(), Util.key2));
        map.put("sLastName",profileRepo2.getLname());
        map.put("sZipCode",profileRepo2.getZipCode());
        map.put("sBirthdate",profileRepo2.getDateOfBirth());
        map.put("nLanguageID",new SharedPrefManager(context).getLanguageCode());

        // The SAVE_REGISTER_TAG route sends the reply to onTaskCompleted.
        AsyncTaskManager manager = new AsyncTaskManager(this,"RegisterEmployee",
                        endUrl,
                        map,SAVE_REGISTER_TAG );

        manager.execute();
    }

    @Override
    public void OnSaveSession(String tag, String sToken) throws UnsupportedEncodingException {
        this.sToken = sToken;
        // The match is exact here, so the tag must arrive unchanged.
        if(tag.equals(SAVE_REGISTER_TAG))
        {
            saveProfileData();
        }
    }

    @Override
    public void OnGetServerTime(boolean status, String tag) {
        // On success it opens a session under the fixed client id "TCREGANDROID" and passes the
        // tag on for OnSaveSession to route. A false status does nothing.
        if(status)
        {
            sToken =null;
            if(tag.equalsIgnoreCase(tag))
            {
                saveSessionID(context,"TCREGANDROID", tag);
            }
        }
    }

    @Override
    public void onTaskCompleted(JSONObject requestData, String route)  {
        isloderShows.setValue(false);
        // "OK" shows the server message in a success alert tagged "update_profile", and "FAIL"
        // shows the server message. A malformed reply throws out of this method because there is
        // no try block.
        if (route.equals(SAVE_REGISTER_TAG)) {
            Gson gson = new Gson();
            RegisterEmployeeResponse registerEmployeeResponse = gson.fromJson(requestData.toString(), RegisterEmployeeResponse.class);
            if (registerEmployeeResponse.getRegisterEmployeeResponse().getResult().equalsIgnoreCase("OK")) {
                showAlert(registerEmployeeResponse.getRegisterEmployeeResponse().getMessage(), context.getResources().getString(R.string.register),  "update_profile");
            } else if (registerEmployeeResponse.getRegisterEmployeeResponse().getResult().equalsIgnoreCase("FAIL")) {
                error.setShow(true);
                error.setTitle(context.getString(R.string.Information));
                error.setMessage(registerEmployeeResponse.getRegisterEmployeeResponse().getMessage());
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
        }
    }

    @Override
    public void onException(String exception,  String tag) {
        // Only the message is set, so the title, tag and alert flag keep the values from earlier
        // use of the shared error object.
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        showErros.setValue(error);
    }





    @Override
    public void onError(String error,  String tag) {
        // The parameter shadows the field, so the shared object is reached through this.error.
        isloderShows.setValue(false);
        this.error.setShow(true);
        this.error.setMessage(error);
        showErros.setValue( this.error);
    }

    @Override
    public void onNullREsponse() {

        // The loader is hidden last here, after the error is published.
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        error.setAlert(false);
        showErros.setValue( error);
        isloderShows.setValue(false);
    }
    @Override
    public void onPreExecute() {
        isloderShows.setValue(true);
    }

}
