/*
 * Base for screen view models that publish three LiveData streams: connectivity state, a loading
 * flag and an error or alert object. It also requests a session id or the server time from a web
 * service on an AsyncTask. Each request decrypts an app code and picks its endpoint from
 * DynamicConfig: the decrypted SERVER_URL in test mode, a fixed decrypted address otherwise. It
 * turns the loader on in onPreExecute, makes the call in doInBackground and turns the loader off
 * in onPostExecute. The same Error and InternetError instances are changed and posted again each
 * time, so observers always get one shared object with its latest contents. Subclasses get results
 * through OnSaveSession and OnGetServerTime.
 */
package com.aldaren.transdevconnect.viewModel;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.aldaren.transdevconnect.BaseActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.webservices.WebServices;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public abstract class BaseViewModel extends ViewModel {

    /**
     * Tag put on errors from the two-argument saveSessionID, so observers can tell session
     * failures apart from errors posted under other tags.
     */
    public static String SESSION_ERROR = "sessionError";
    Context context;
    /**
     * Each of these fields is handed out read-only by the matching getter below; they are updated
     * with setValue, so every update must happen on the main thread.
     */
    protected MutableLiveData<BaseActivity.InternetError> isNetworkAvailable = new MutableLiveData<>();
    protected MutableLiveData<Boolean> isloderShows = new MutableLiveData<>();
    protected MutableLiveData<BaseActivity.Error> showErros = new MutableLiveData<>();
    /**
     * One Error object serves every post: the setters change it in place and the same reference is
     * set on showErros again.
     */
    protected BaseActivity.Error error = new BaseActivity.Error();
    protected BaseActivity.InternetError internetError = new BaseActivity.InternetError();

    public LiveData<BaseActivity.InternetError> isNetworkAvailable() {

        return isNetworkAvailable;
    }

    public LiveData<Boolean> isLoderShows() {

        return isloderShows;
    }

    public LiveData<BaseActivity.Error> isErrorShows() {

        return showErros;
    }

    /**
     * Posts the shared InternetError with show equal to the Util.isNetworkAvailable result and
     * returns that same result, so show true here means the network is up.
     */
    protected boolean checkConnection(Context context) {
        if (Util.isNetworkAvailable(context)) {
            internetError.setShow(true);
            isNetworkAvailable.setValue(internetError);
            return true;
        } else {
            internetError.setShow(false);
            isNetworkAvailable.setValue(internetError);
            return false;
        }
    }

    /**
     * Delegates to the two-argument form with a fixed user name.
     */
    protected boolean saveSessionID(Context context) {

        return saveSessionID(context, "TOMAlertsAndroid");
    }

    protected boolean saveSessionID(Context context, String userName) {

        // One-element array so the anonymous AsyncTask below can write the outcome into a variable
        // of the enclosing method.
        final boolean[] res = new boolean[1];

        String app_code = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);

        final String endUrl;
        // In test mode the endpoint comes from DynamicConfig.SERVER_URL, which is decrypted with
        // the same key as the fixed address.
        if (DynamicConfig.getInstance().isSwitchedToTest) {
            endUrl = Util.AES.decrypt(DynamicConfig.getInstance().SERVER_URL, Util.key1);

        } else {
            endUrl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqJF9LuijAtSCjZByiyB4IIXXZyXOEBhLTcPnKQlpGVZu", Util.key1);
        }

        // onPreExecute and onPostExecute run on the main thread and doInBackground on a worker
        // thread, so only the first and last of these touch LiveData.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                isloderShows.setValue(true);
            }

            @Override
            protected String doInBackground(Void... voids) {

                // Sentinel left in place when GetSaveSessioned throws; onPostExecute checks for it
                // before anything else.
                String result = "Exception";

                try {
                    result = WebServices.getWebServices().GetSaveSessioned(endUrl, app_code, "MTM", userName);
                } catch (Exception e) {

                }

                return result;
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                isloderShows.setValue(false);
                // A failed call posts the generic exception_error message under SESSION_ERROR and
                // stores nothing.
                if (s.equals("Exception")) {
                    isloderShows.setValue(false);
                    error.setShow(true);
                    error.setMessage(context.getString(R.string.exception_error));
                    error.setTag(SESSION_ERROR);
                    showErros.setValue(error);
                    return;
                }

                // A reply containing "Invalid" is posted as an error with the reply itself as the
                // message; any other reply is taken as the session id.
                if (s.contains("Invalid")) {
                    error.setShow(true);
                    error.setMessage(s);
                    error.setTag(SESSION_ERROR);
                    showErros.setValue(error);
                    res[0] = false;
                } else {
                    error.setShow(false);
                    showErros.setValue(error);

                    String encryptedSessionId = null;
                    try {
                        // The id is stored encrypted with Util.key2; if encryption throws, null is
                        // stored in its place.
                        encryptedSessionId = Util.AES.encrypt(s, Util.key2);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    new SharedPrefManager(context).setSessionId(encryptedSessionId);
                    res[0] = true;

                }

            }

        }.execute();

        return res[0];
    }
    /**
     * Same request as the two-argument form, except that errors carry the caller's tag, an empty
     * reply is retried once, and a stored id is passed on to OnSaveSession.
     */
    protected boolean saveSessionID(Context context, String userName, String tag) {
        // The title set here stays on the shared Error for every later post until something else
        // changes it.
        error.setTitle(context.getString(R.string.ALERT));
        final boolean[] res = new boolean[1];

        String app_code = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);

        final String endUrl;
        if (DynamicConfig.getInstance().isSwitchedToTest) {
            endUrl = Util.AES.decrypt(DynamicConfig.getInstance().SERVER_URL, Util.key1);

        } else {
            endUrl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqJF9LuijAtSCjZByiyB4IIXXZyXOEBhLTcPnKQlpGVZu", Util.key1);
        }

        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                isloderShows.setValue(true);
            }

            @Override
            protected String doInBackground(Void... voids) {

                String result = "Exception";

                try {
                    result = WebServices.getWebServices().GetSaveSessioned(endUrl, app_code, "MTM", userName);
                    // An empty session id is requested once more for a non-empty user name.
                    if ("".equals(result) && userName != null && userName.length() > 0) {
                        result = WebServices.getWebServices().GetSaveSessioned(endUrl, app_code, "MTM", userName);
                    }
                } catch (Exception e) {

                }

                return result;
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                isloderShows.setValue(false);
                if (s.equals("Exception")) {
                    isloderShows.setValue(false);
                    error.setShow(true);
                    error.setMessage(context.getString(R.string.exception_error));
                    error.setTag(tag);
                    showErros.setValue(error);
                    return;
                }

                // Same split between error and session id as in the two-argument form, with the
                // caller's tag on errors.
                if (s.contains("Invalid")) {
                    error.setShow(true);
                    error.setMessage(s);
                    error.setTag(tag);
                    showErros.setValue(error);
                    res[0] = false;
                } else {
                    error.setShow(false);
                    showErros.setValue(error);

                    // An empty session id was already requested again in doInBackground
                    if (s == null || s == "" || s.equals("")) {
                        // With a non-empty user name, an empty reply after the retry is posted as
                        // an error. Otherwise the empty reply is encrypted and stored like any
                        // other.
                        if (userName != null && userName.length() > 0) {
                            error.setShow(true);
                            error.setMessage(context.getString(R.string.exception_error));
                            error.setTag(tag);
                            showErros.setValue(error);
                            return;
                        }

                    }

                    String encryptedSessionId = null;
                    try {
                        encryptedSessionId = Util.AES.encrypt(s, Util.key2);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    new SharedPrefManager(context).setSessionId(encryptedSessionId);
                    try {
                        // Called only after the encrypted id has been stored, and given the plain
                        // reply rather than the encrypted value.
                        OnSaveSession(tag, s);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    res[0] = true;


                }
            }
        }.execute();
        return res[0];
    }

    /**
     * Called on the main thread after the three-argument saveSessionID has stored a session id.
     */
    public abstract void OnSaveSession(String tag, String sessionID) throws UnsupportedEncodingException;

    /**
     * Asks the GetServerTime service for the server time and reports success to OnGetServerTime
     * only when the reply parses with the pattern MM/dd/yyyy hh:mm:ss a.
     */
    public boolean getServerTime(Context context, String tag) {
        // Clears any error still shown before the request starts.
        resetError();
        final boolean[] res = new boolean[1];

        String app_code = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\nLpb+QLTvfg==", Util.key1);

        final String endUrl;
        if (DynamicConfig.getInstance().isSwitchedToTest) {
            endUrl = Util.AES.decrypt(DynamicConfig.getInstance().SERVER_URL, Util.key1);

        } else {
            endUrl = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqJF9LuijAtSCjZByiyB4IIXXZyXOEBhLTcPnKQlpGVZu", Util.key1);
        }

        HashMap<String, String> inputs = new HashMap<>();
        inputs.put("sAppCode", app_code);
        inputs.put("sCostcenter", "MTM");
        inputs.put("nRegionID", "1");

        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                isloderShows.setValue(true);
            }

            @Override
            protected String doInBackground(Void... voids) {

                String result;


                try {

                    // Any exception from the call is turned into the "Exception" sentinel that
                    // onPostExecute checks.
                    result = WebServices.getWebServices().requestService(endUrl, "GetServerTime", inputs);
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "Exception";
                }
                return result;
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                isloderShows.setValue(false);
                // A failed call and an unparseable reply both post an error and call
                // OnGetServerTime(false, tag); only the message differs.
                if (s.equals("Exception")) {
                    isloderShows.setValue(false);
                    error.setShow(true);
                    error.setMessage(context.getString(R.string.exception_error));
                    error.setTag(tag);
                    showErros.setValue(error);
                    OnGetServerTime(false, tag);
                } else {
                    // The parsed Date is thrown away, since the parse only checks the reply. The
                    // en-US locale makes the AM/PM marker match whatever the device locale is.
                    SimpleDateFormat serverTimeFormatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", new Locale("en", "US"));
                    try {
                        serverTimeFormatter.parse(s);
                        res[0] = true;
                        OnGetServerTime(true, tag);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        res[0] = false;
                        error.setShow(true);
                        error.setTag(tag);
                        error.setMessage(context.getString(R.string.service_is_unavailable));
                        showErros.setValue(error);
                        OnGetServerTime(false, tag);
                    }

                }
            }
        }.execute();

        return res[0];
    }

    /**
     * Called on the main thread with true only when the reply parsed as a server time.
     */
    public abstract void OnGetServerTime(boolean isSuccess, String tag);

    /**
     * Fills the shared Error the same way as showAlertWithNegativeButton, except that the alert
     * flag is true here and false there.
     */
    public void showAlert(String message, String title, String tag){
        error.setShow(true);
        error.setMessage(message);
        error.setTitle(title);
        error.setTag(tag);
        error.setAlert(true);
        showErros.setValue(error);
    }
    public void showAlertWithNegativeButton(String message, String title, String tag){
        error.setShow(true);
        error.setMessage(message);
        error.setTitle(title);
        error.setTag(tag);
        error.setAlert(false);
        showErros.setValue(error);
    }

    /**
     * Hides the error by posting the shared object with show false; its message, title and tag are
     * left as they were.
     */
    public void resetError() {
        error.setShow(false);
        showErros.setValue(error);
    }
}
