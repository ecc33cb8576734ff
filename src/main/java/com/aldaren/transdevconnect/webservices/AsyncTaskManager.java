/*
 * Connects a single WebServices SOAP request to a listener. onPreExecute and onPostExecute run on
 * the main thread and doInBackground runs the network call, so the listener sees the start and the
 * outcome but never the request itself. The outcome is routed by the reply's text to onException,
 * onError or onTaskCompleted.
 */
package com.aldaren.transdevconnect.webservices;

import android.os.AsyncTask;
import android.util.Log;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Runs one SOAP call off the main thread and hands the result to the listener callbacks. If the XML
 * conversion or the completion callback fails, onException runs.
 */
public class AsyncTaskManager extends AsyncTask<Void, Void, String> {

    public interface OnTaskCompletedListner {
        void onTaskCompleted(JSONObject result, String tag) throws UnsupportedEncodingException;

        void onError(String result, String tag);

        void onException(String exception, String tag);

        void onNullREsponse();

        void onPreExecute();
    }

    private OnTaskCompletedListner listener;
    private HashMap<String, String> parameters;
    private String webServiceMethod;
    private String endUrl;
    private String tag;

    /**
     * The parameter map is handed to requestService unchanged when the task runs, so any nUserId
     * or nRegionID value in it must be integer text.
     */
    public AsyncTaskManager(OnTaskCompletedListner listener, String webServiceMethod, String endUrl, HashMap<String, String> parameters, String tag) {
        super();
        this.parameters = parameters;
        this.listener = listener;
        this.endUrl = endUrl;
        this.tag = tag;
        this.webServiceMethod = webServiceMethod;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... params) {
        // Starts as the sentinel "Exception", so a failed request leaves this value. That includes
        // a null reply, which makes the toString log below throw before the assignment is kept.
        String response = "Exception";
        try {
            response = WebServices.getWebServices().requestService(endUrl, webServiceMethod, parameters);
            Log.d("vision", "doInBackground:" + endUrl);
            Log.d("vision", "doInBackground:" + response.toString());
        } catch (Exception e1) {
            e1.printStackTrace();
            Log.d("Exception_to_print", e1.toString());
        }
        if (response == null)
            response = "Exception";
        Log.d("tom", "Alert History: " + response);
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        if (result == null) {
            listener.onNullREsponse();
            return;
        }
        // Matched by exact equality and before the "ERROR:" test. A reply that contains "ERROR:"
        // anywhere is sent to onError and is never converted to JSON.
        if (result.equals("Exception")) {
            listener.onException(result, tag);
            return;
        }
        if (result.contains("ERROR:")) {
            listener.onError(result, tag);
            return;
        }

        try {
            // An empty reply ("" from parseStringResponse) passes both checks above and reaches
            // this conversion.
            JSONObject jsonObject = new XmlToJson.Builder(result).build().toJson();
            listener.onTaskCompleted(jsonObject, tag);
        } catch (Exception e1) {
            // responses that cannot be converted are reported as exceptions
            e1.printStackTrace();
            listener.onException(e1.toString(), tag);
        }

    }

}
