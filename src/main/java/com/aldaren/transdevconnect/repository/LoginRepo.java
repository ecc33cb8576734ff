/*
 * Keeps login and session values in one shared instance reached through getInstance. Screens write
 * the credentials and employee id at sign-in and read them back later. The constructor fills the
 * channel and cost-centre holders with empty lists, so readers can iterate before any fetch.
 * Nothing is saved to storage, so every value is lost when the process ends.
 */
package com.aldaren.transdevconnect.repository;

import com.aldaren.transdevconnect.model.ServerResponse.MyNewsResponse;
import com.aldaren.transdevconnect.model.ServerResponse.RssResponse;
import com.aldaren.transdevconnect.model.response.LoginResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory data of the signed-in user for the running app: credentials typed at login, the
 * employee id (for a network user the ADPID returned by ValidateNetworkUser), the news fetched
 * after login and the message row being looked at.
 */
public class LoginRepo {

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static LoginRepo loginRepo;

    /**
     * Null until a login sets it. NotificationActionMangerActivity treats a non-null value as a
     * signed-in user.
     */
    private String employeeId;
    private String employeePassWord;
    private String aldarenUserName;
    private String aldarenPassWord;
    private boolean appLoggedIN;
    private boolean newsSeen;
    private String rowId;
    /**
     * Starts empty, and the setter maps null to empty, so getNewsDataBeanList never returns null.
     */
    private List<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean> newsDataBeanList = new ArrayList<>();
    private RssResponse.RssBean.ChannelBean channelBean;
    private LoginResponse.ValidateUserResponseBean.CostCenterListBean costcenterDataBean;

    public static LoginRepo getInstance() {
        if (loginRepo == null)
            loginRepo = new LoginRepo();
        return loginRepo;
    }

    /**
     * Private, so getInstance is the only way to get the object.
     */
    private LoginRepo() {
        channelBean = new RssResponse.RssBean.ChannelBean();
        channelBean.setItem(new ArrayList<>());
        // No setter exists for this field, so this instance, with its empty cost-centre list, is
        // the one every caller gets.
        costcenterDataBean = new LoginResponse.ValidateUserResponseBean.CostCenterListBean();
        costcenterDataBean.setCostCenter(new ArrayList<>());
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeePassWord() {
        return employeePassWord;
    }

    public void setEmployeePassWord(String employeePassWord) {
        this.employeePassWord = employeePassWord;
    }

    public String getAldarenUserName() {
        return aldarenUserName;
    }

    public void setAldarenUserName(String aldarenUserName) {
        this.aldarenUserName = aldarenUserName;
    }

    public String getAldarenPassWord() {
        return aldarenPassWord;
    }

    public void setAldarenPassWord(String aldarenPassWord) {
        this.aldarenPassWord = aldarenPassWord;
    }

    public void setAppLoggedIN(boolean appLoggedIN) {
        this.appLoggedIN = appLoggedIN;
    }

    public void setNewsSeen(boolean newsSeen) {
        this.newsSeen = newsSeen;
    }

    public String getRowId() {
        return rowId;
    }

    public void setRowId(String rowId) {
        this.rowId = rowId;
    }

    public List<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean> getNewsDataBeanList() {
        return newsDataBeanList;
    }

    /** A null list (a reply without NewsData) is kept as an empty one. */
    public void setNewsDataBeanList(List<MyNewsResponse.MyNewsDataResponseBean.NewsDataBean> newsDataBeanList) {
        this.newsDataBeanList = newsDataBeanList != null ? newsDataBeanList : new ArrayList<>();
    }

    public RssResponse.RssBean.ChannelBean getChannelBean() {
        return channelBean;
    }

    /**
     * Stored as given. Unlike setNewsDataBeanList, a null here is kept as null.
     */
    public void setChannelBean(RssResponse.RssBean.ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    public LoginResponse.ValidateUserResponseBean.CostCenterListBean getCostcenterDataBean() {
        return costcenterDataBean;
    }
}
