/*
 * Fetches the user's news list from a web service and a general RSS feed, merges them into two
 * LiveData values, and reports which article was read. Each public request first stores the
 * context (and for article reads, header and URL), checks the connection and requests server time.
 * OnGetServerTime then saves a session. OnSaveSession receives a token and, by tag, builds a form
 * map and runs an AsyncTaskManager. A successful news reply publishes the list, downloads the RSS
 * URL it names, parses the XML and moves entries with no cost centre into the feed before both
 * values are republished.
 */
package com.aldaren.transdevconnect.viewModel.fragmentViewModel;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.aldaren.transdevconnect.NavActivity;
import com.aldaren.transdevconnect.R;
import com.aldaren.transdevconnect.model.DynamicConfig;
import com.aldaren.transdevconnect.model.ServerResponse.MyNewsResponse;
import com.aldaren.transdevconnect.model.ServerResponse.RssResponse;
import com.aldaren.transdevconnect.repository.LoginRepo;
import com.aldaren.transdevconnect.sharePref.SharedPrefManager;
import com.aldaren.transdevconnect.utils.Util;
import com.aldaren.transdevconnect.viewModel.BaseViewModel;
import com.aldaren.transdevconnect.webservices.AsyncTaskManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;


public class NewsVM extends BaseViewModel implements AsyncTaskManager.OnTaskCompletedListner {
    private final static String MYNEWS_TAG = "MyNews";
    private final static String NEWSSAVEARTICLEREAD_TAG = "NEWSSAVEARTICLEREAD";
    private String sToken;
    private String newsHeader, newsUrl;
    Context context;
    /**
     * Static, so every NewsVM instance reads and writes the same news list; a value published by
     * one instance is still there when another is created.
     */
    private static MutableLiveData<List<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean>> listMutableLiveData = new MutableLiveData<>();
    private static MutableLiveData<RssResponse.RssBean.ChannelBean> channelBeanMutableLiveData = new MutableLiveData<>();
    public MutableLiveData<List<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean>> getNewsList() {
        return listMutableLiveData;
    }
    public MutableLiveData<RssResponse.RssBean.ChannelBean> getGeneralNews(){
        return channelBeanMutableLiveData;
    }
    /**
     * Starts no request and leaves the context field unset; the callbacks below read that field,
     * so a processTo... method must run before any of them.
     */
    public NewsVM(Context context){}
    /**
     * Fetches only when no list has been published yet, so a recreated view model reuses the list
     * held in the static LiveData instead of calling the server again.
     */
    public NewsVM(Context context,Boolean istoGetNews){
        if (listMutableLiveData == null || listMutableLiveData.getValue() == null) {
            processToGetMyNews(context);
        }
    }

    /**
     * The context is stored here because OnGetServerTime and the error callbacks read the field
     * later, after the asynchronous round trip; with no connection nothing is requested.
     */
    public void processToGetMyNews(Context context) {
        this.context = context;
        if (checkConnection(context)) {
            getServerTime(context, MYNEWS_TAG);
        }
    }
    /**
     * Header and URL are kept in fields because they are only sent once OnSaveSession fires; a
     * second call before then overwrites them, and the later request sends the newer pair.
     */
    public void processToNewsSaveArticleRead(Context context,String header,String url) {
        this.context = context;
        this.newsHeader = header;
        this.newsUrl = url;
        if (checkConnection(context)) {
            getServerTime(context, NEWSSAVEARTICLEREAD_TAG);
        }
    }
    /**
     * Shows the loader, which onTaskCompleted, onException and onError hide again. The map depends
     * on login type: LOCAL sends the employee id decrypted with key2, a fixed user name and the
     * stored password if present; NETWORK sends the decrypted stored user name instead; any other
     * type sends neither id, name nor password.
     */
    private void myNews() {
        isloderShows.setValue(true);
        String validationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\n" +
                "Lpb+QLTvfg==", Util.key1);
        String uri;
        // The test switch in DynamicConfig decides whether the configured URL or the built-in one
        // is decrypted and used.
        if (DynamicConfig.getInstance().isSwitchedToTest) {
            uri = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        } else {
            uri = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("sValidationCode", validationCode);
        map.put("nRegionId", "1");
        map.put("sSessionCostCenterID", "MTM ");
        // sToken is the value OnSaveSession stored just before calling this method.
        map.put("sToken", sToken);
        map.put("sUserType", new SharedPrefManager(context).getLoginPref().getLoginType());
        if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {
            map.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            String loginName = "user@company.example";
            map.put("sUserName", loginName);
            if (new SharedPrefManager(context).getLoginPref().getEmployeePassword() != null)
                map.put("sPassword", new SharedPrefManager(context).getLoginPref().getEmployeePassword());
        } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
            map.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
            map.put("sUserName", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getAldarenUserName(), Util.key2));
            if (new SharedPrefManager(context).getLoginPref().getAldarenPassword() != null)
                map.put("sPassword", new SharedPrefManager(context).getLoginPref().getAldarenPassword());
        }
        map.put("nLanguageID", new SharedPrefManager(context).getLanguageCode());
        // The last argument is the tag that onTaskCompleted compares with MYNEWS_TAG to pick the
        // reply handling.
        new AsyncTaskManager(this, "MyNews", uri, map, MYNEWS_TAG).execute();
    }
    /**
     * Sends the same base fields as myNews, the employee id for both login types, and the article
     * header, URL, OS name and coordinates as strings. onTaskCompleted has no branch for this tag,
     * so a reply only hides the loader.
     */
    private void newsSaveArticleRead(String newsHeader, String newsUrl,String lat,String lon) {
        isloderShows.setValue(true);
        String validationCode = Util.AES.decrypt("1H4oMknHgliIuToBpUC0LIza5He4CCzyVg7mk8VY4N4kUjs8woTA2ONPFCD6oaPCrptRMttgvuZs\n" +
                "Lpb+QLTvfg==", Util.key1);
        String uri;
        if (DynamicConfig.getInstance().isSwitchedToTest) {
            uri = Util.AES.decrypt(DynamicConfig.getInstance().VISION_URL, Util.key1);
        } else {
            uri = Util.AES.decrypt("x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=", Util.key1);
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("sValidationCode", validationCode);
        map.put("nRegionId", "1");
        map.put("sSessionCostCenterID", "MTM ");
        map.put("sToken", sToken);
        if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("LOCAL")) {
            map.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
        } else if (new SharedPrefManager(context).getLoginPref().getLoginType().equals("NETWORK")) {
            map.put("sEmployeeId", Util.AES.decrypt(new SharedPrefManager(context).getLoginPref().getEmployeeId(), Util.key2));
        }
        map.put("sArticleHeader", newsHeader);
        map.put("sArticleURL", newsUrl);
        map.put("sOSName", "Android");
        map.put("sLat",lat);
        map.put("sLon",lon);
        new AsyncTaskManager(this, "News_SaveArticleRead", uri, map, NEWSSAVEARTICLEREAD_TAG).execute();
    }


    /**
     * Downloads the feed as text on a background thread and parses it on the main thread in
     * onPostExecute, so the LiveData writes happen where setValue is allowed.
     */
    private void getGeneralNews(String sURL) {
        isloderShows.setValue(true);
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                String parsedString = null;
                StringBuilder text = null;
                HttpURLConnection urlc = null;
                BufferedReader buff = null;
                try {
                    URL url = new URL(sURL);
                    urlc = (HttpURLConnection) url.openConnection();
                    urlc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    // Only the connection phase is limited, to 5000 ms; the read itself has no
                    // timeout set here.
                    urlc.setConnectTimeout(5000);
                    urlc.setRequestMethod("GET");
                    urlc.connect();
                    // Any status other than 200, or any exception, leaves parsedString null, which
                    // xmlparser turns into a null channel.
                    if (urlc.getResponseCode() == 200) {
                        text = new StringBuilder();
                        String line;
                        buff = new BufferedReader(new InputStreamReader(urlc.getInputStream()));
                        while ((line = buff.readLine()) != null) {
                            // readLine drops line endings, so a newline is appended to keep the
                            // XML lines apart in the joined text.
                            text.append(line + "\n");
                        }
                    }
                    if (text != null) {
                        parsedString = text.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (buff != null) {
                        try {
                            buff.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (urlc != null) {
                        urlc.disconnect();
                    }
                }

                return parsedString;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                isloderShows.setValue(false);
                RssResponse.RssBean.ChannelBean channelBeans = xmlparser(s);
                moveMyCityToGeneral(channelBeans, listMutableLiveData.getValue());
            }
        }.execute();

    }

    /**
     * newsDataBeans must be non-null. A missing channel or item list is created before an entry is
     * added to it. Entries with a null or empty cost centre become feed items, and all
     * others stay in the news list.
     */
    private void moveMyCityToGeneral(RssResponse.RssBean.ChannelBean channelBeans, List<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean> newsDataBeans) {
        // Collects entries that keep a cost centre. With entries whose cost centres are null, ""
        // and "X", the first two become feed items and only the third stays in the list.
        ArrayList<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean> newsBeanList = new ArrayList<>();
        for (MyNewsResponse.MyNewsDataResponseBean.NewsDataBean newsMyBean : newsDataBeans) {
            if (newsMyBean.getCostcenters() == null || newsMyBean.getCostcenters().equals("")) {
                RssResponse.RssBean.ChannelBean.ItemBean bean = new RssResponse.RssBean.ChannelBean.ItemBean();
                bean.setLink("");
                // The creation date fills the title, the message fills both description and
                // encoded content, and link and pubDate are set to empty strings.
                bean.setTitle(newsMyBean.getCreatedOn());
                bean.setDescription(newsMyBean.getMessageDesc());
                bean.setEncodedContent(newsMyBean.getMessageDesc());
                bean.setDc_creator(newsMyBean.getCreatedBy());
                bean.setPubDate("");
                // A failed download gives a null channel, so one is created here; the feed then
                // holds only the moved entries.
                if (channelBeans == null) {
                    channelBeans = new RssResponse.RssBean.ChannelBean();
                }
                if (channelBeans.getItem() == null) {
                    channelBeans.setItem(new ArrayList<>());
                }
                channelBeans.getItem().add(bean);
            } else {
                newsBeanList.add(newsMyBean);
            }
        }
        // Both values are published even when nothing moved, so observers may receive a null
        // channel if the download failed and every entry kept a cost centre.
        channelBeanMutableLiveData.setValue(channelBeans);
        listMutableLiveData.setValue(newsBeanList);
    }

    /**
     * Null input returns null, and a parse or read error is printed and also yields null, because
     * channelBean keeps its initial value.
     */
    private RssResponse.RssBean.ChannelBean xmlparser(String xmlstring) {
        RssResponse.RssBean.ChannelBean channelBean = null;
        if (xmlstring == null) {
            return null;
        }
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            // With namespace processing off, getName returns prefixed names such as "dc:creator"
            // and "content:encoded" exactly as written, which is what parseXML compares against.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(new ByteArrayInputStream(xmlstring.getBytes("UTF-8")), null);
            channelBean = parseXML(parser);
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return channelBean;
    }

    /**
     * Walks pull events once. nextText moves the parser to the element's END_TAG, so the following
     * next() steps past it and the END_TAG case only sees elements whose text was not read, such
     * as item and channel.
     */
    private RssResponse.RssBean.ChannelBean parseXML(XmlPullParser mParser) throws
            XmlPullParserException, IOException {
        int eventType = mParser.getEventType();
        RssResponse.RssBean.ChannelBean channelBean = null;
        RssResponse.RssBean.ChannelBean.ItemBean itemBean = null;
        List<RssResponse.RssBean.ChannelBean.ItemBean> bodyBeanList = null;
        // Set at the first item and never cleared, so title and description fill the channel only
        // before the first item and fill the current item after it. For channel title A, then item
        // title B, then channel end, the channel gets title A and one item titled B.
        boolean istagOpened = false;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            String name = null;
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    channelBean = new RssResponse.RssBean.ChannelBean();
                    bodyBeanList = new ArrayList<>();
                    break;
                case XmlPullParser.START_TAG:
                    name = mParser.getName();
                    if (name.equals("title") && !istagOpened) {
                        channelBean.setTitle(mParser.nextText());
                    } else if (name.equals("description") && !istagOpened) {
                        channelBean.setDescription(mParser.nextText());
                    } else if (name.equals("lastBuildDate")) {
                        channelBean.setLastBuildDate(mParser.nextText());
                    } else if (name.equals("language")) {
                        channelBean.setLanguage(mParser.nextText());
                    } else if (name.equals("generator")) {
                        mParser.nextText();
                    } else if (name.equals("image")) {
                        // image tags are skipped
                    } else if (name.equals("item")) {
                        itemBean = new RssResponse.RssBean.ChannelBean.ItemBean();
                        istagOpened = true;
                    } else if (name.equals("title") && istagOpened) {
                        itemBean.setTitle(mParser.nextText());
                    } else if (name.equals("link") && istagOpened) {
                        itemBean.setLink(mParser.nextText());
                    } else if (name.equals("dc:creator") && istagOpened) {
                        itemBean.setDc_creator(mParser.nextText());
                    } else if (name.equals("pubDate") && istagOpened) {
                        itemBean.setPubDate(mParser.nextText());
                    } else if (name.equals("category") && istagOpened) {
                        itemBean.setCategory(mParser.nextText());
                    } else if (name.equals("guid") && istagOpened) {
                        // Only the isPermaLink attribute is kept; the guid's text is not read, so
                        // it arrives as a TEXT event and is ignored.
                        RssResponse.RssBean.ChannelBean.ItemBean.GuidBean guidBean = new RssResponse.RssBean.ChannelBean.ItemBean.GuidBean();
                        for (int i = 0; i < mParser.getAttributeCount(); i++) {
                            String attributeName = mParser.getAttributeName(i);
                            switch (attributeName) {
                                case "isPermaLink":
                                    guidBean.set_isPermaLink(mParser.getAttributeValue(i));
                                    break;
                            }
                        }
                        itemBean.setGuid(guidBean);
                    } else if (name.equals("description") && istagOpened) {
                        itemBean.setDescription(mParser.nextText());
                    } else if (name.equals("content:encoded") && istagOpened) {
                        itemBean.setEncodedContent(mParser.nextText());
                    }
                    break;
                case XmlPullParser.TEXT:
                    break;
                case XmlPullParser.END_TAG:
                    name = mParser.getName();
                    // Items are added when their end tag arrives, but the list is attached to the
                    // channel only at the channel end tag; a document without one returns a
                    // channel with no item list set.
                    if (name.equals("item")) {
                        bodyBeanList.add(itemBean);
                    } else if (name.equals("channel")) {
                        channelBean.setItem(bodyBeanList);
                    }
                    break;
                default:
                    // START_DOCUMENT only comes from the first getEventType; next() yields
                    // START_TAG, END_TAG, TEXT or END_DOCUMENT, so the branches above cover the
                    // events the loop receives.
                    throw new IllegalStateException("Unexpected value: " + eventType);
            }
            eventType = mParser.next();
        }
        return channelBean;
    }


    @Override
    public void OnSaveSession(String sMsg, String sToken) {
        // The token is stored before dispatch because myNews and newsSaveArticleRead read it from
        // the field. The literal "MyNews" equals MYNEWS_TAG.
        this.sToken = sToken;
        if (sMsg.equalsIgnoreCase("MyNews")) {
            myNews();
        } else if (sMsg.equalsIgnoreCase(NEWSSAVEARTICLEREAD_TAG)) {
            // Coordinates are read from NavActivity's static fields at this moment and sent as
            // Double.toString text.
            newsSaveArticleRead(newsHeader, newsUrl,Double.toString(NavActivity.lat),Double.toString(NavActivity.lng));
        }
    }

    @Override
    public void OnGetServerTime(boolean isGetServerTime, String serverTime) {
        if (isGetServerTime) {
            // The old token is cleared before a new session is saved under "TCA" plus the
            // LoginRepo user name, using the server time. When no server time was obtained,
            // nothing further happens and no request is sent.
            sToken = null;
            saveSessionID(context, "TCA" + LoginRepo.getInstance().getAldarenUserName(), serverTime);
        }
    }

    @Override
    public void onTaskCompleted(JSONObject result, String response) {
        isloderShows.setValue(false);
        // Only the news reply is handled. OK publishes the list and then starts the feed download;
        // FAIL shows the server message as an alert; any other result shows a generic error that
        // is not an alert.
        if (response.equals(MYNEWS_TAG)) {
            MyNewsResponse myNewsResponse = new Gson().fromJson(result.toString(), MyNewsResponse.class);
            if (myNewsResponse.getMyNewsDataResponse().getResult().equalsIgnoreCase("OK")) {
                listMutableLiveData.setValue(myNewsResponse.getMyNewsDataResponse().getNewsData());
                getGeneralNews(myNewsResponse.getMyNewsDataResponse().getRSSURL());
            } else if (myNewsResponse.getMyNewsDataResponse().getResult().equalsIgnoreCase("FAIL")) {
                // error is a shared object that is reused for each failure, so fields not set on a
                // path keep the value from an earlier failure.
                error.setShow(true);
                error.setTitle(context.getString(R.string.server_error));
                error.setMessage(myNewsResponse.getMyNewsDataResponse().getMessage());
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
    public void onException(String sMsg, String response) {
        isloderShows.setValue(false);
        error.setShow(true);
        error.setMessage(context.getString(R.string.exception_error));
        error.setTitle(context.getString(R.string.Exception));
        showErros.setValue(error);
    }

    @Override
    public void onError(String error, String response) {
        isloderShows.setValue(false);
        this.error.setShow(true);
        this.error.setMessage(error);
        showErros.setValue(this.error);
    }

    @Override
    public void onNullREsponse() {
        // Shows the generic error with the Exception title and no alert.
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


}
