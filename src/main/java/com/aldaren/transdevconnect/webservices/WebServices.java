/*
 * Builds SOAP 1.1 requests, sends them over HTTP and reduces each reply to one string.
 * requestService is the general path: it turns a key/value map into request properties.
 * GetSaveSessioned and getCCList build fixed requests for two operations. All three share the same
 * envelope setup, one retry on a parse or end-of-stream failure, and the same translation of
 * exceptions. parseStringResponse flattens every reply, and getStackTraceMessage appends the first
 * stack frame to wrapped errors, while getWebServices hands out one shared instance.
 */
package com.aldaren.transdevconnect.webservices;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebServices {

    /**
     * Serves as the namespace of every request element and, with the operation name appended, as
     * its SOAP action.
     */
    private static final String NAMESPACE = "http://tempuri.org/";
    /**
     * Each value is the operation name sent, not the constant's name; for example,
     * ChangePassword_method sends "UpdatePassword". requestService uses its method argument as the
     * request element name and, after NAMESPACE, as the SOAP action, so a value must match the
     * service operation exactly.
     */
    public static final String ValidateUser_method = "ValidateConnectedDriverUser";
    public static final String GetStopList_method = "GetStopList";
    public static final String GetDirectionList_method = "GetDirectionList";
    public static final String GetRouteList_method = "GetRouteList";
    public static final String GetSceduledTrip_method = "GetSceduledTrip";
    public static final String GetClockInOutCC_method = "GetClockInOutCC";
    public static final String GetMyMessageData_method = "GetMyMessageData";
    public static final String MarkMSGRead_method = "MarkMSGRead";
    public static final String News_SaveArticleRead_method = "News_SaveArticleRead";
    public static final String GetMyMessageDeliveryDetails_method = "GetMyMessageDeliveryDetails";
    public static final String ValidateNetworkUser_method = "ValidateNetworkUser";
    public static final String ChangePassword_method = "UpdatePassword";
    public static final String MyHours_method = "MyHours";
    public static final String MySchedule_method = "MyScheduleWithDriverLine";
    public static final String SaveSessiondId_method = "SaveSessiondId";
    public static final String GetCostCenterList_method = "GetCostCenterList";
    public static final String AddZoneGeofencesLog_method = "AddZoneGeofencesLog";
    public static final String RegisterDeviceToken_method = "RegisterDeviceToken";
    public static final String RegisterDeviceTokenRemove_method = "RegisterDeviceTokenRemove";
    public static final String GetServerTime_method = "GetServerTime";
    public static final String GetScheduledTripLocation_method = "GetScheduledTripLocation";
    public static final String GetMyAlertsData_method = "GetMyAlertsData";
    public static final String GetAlertsLoadData_method = "GetAlertsData";
    public static final String GetParaFixCostCenterList_method = "GetParaFixCostCenterList";
    public static final String TCAppAgreed_method = "TCAppAgreed";
    public static final String SaveToTCActionLog_method = "SaveToTCActionLog";
    public static final String GetAlertHistory_method = "GetAlertHistory";
    public static final String RegisterEmail_method = "RegisterEmail";
    public static final String ResetCredentials_method = "ResetCredentials";
    public static final String RegisterEmployee_method = "RegisterEmployee";
    public static final String GetProfile_method = "GetProfile";
    public static final String UpdateEmailId_method = "UpdateEmailAddress";
    public static final String UpdateProfile_method = "UpdateProfile";
    public static final String SaveProfileData_method = "SaveProfileData";
    public static final String SendVerificationCode_method = "SendVerificationCode";
    public static final String GetServiceTypeList_method = "GetServiceTypeList";
    public static final String DeletePassengerAlert_method = "DeletePassengerAlert";
    public static final String InsertUpdateParatransitAlert_method = "InsertUpdateParatransitAlert";

    public  static final String MyNews_method = "MyNews";
    public  static final String MyVolunteering_method = "MyVolunteering";
    public  static final String MyHoursPayHistory_method ="MyHours_PayHistory";
    public  static final String MyHoursDetail_method ="MyHoursDetail";
    public  static final String MyAbsences_method ="MyAbsences";
    public  static final String SendVolunteeringRequest_method = "SendVolunteeringRequest";
    public static final String SendAbsenceRequest_method= "SendAbsenceRequest";

    /**
     * The timeout is 45 000 milliseconds for each HttpTransportSE. The single retry makes a second
     * call, which can take its own window.
     */
    private static final int WS_TIMEOUT = 45 * 1000;
    private String ue = "x1MbIUOc26C8jZnBEs5lqAp32yjvs98mLOOoz42s5Pg=";
    private static WebServices webServices;

    /**
     * Creates the instance on the first call and returns that same object afterwards. The private
     * constructor stops other code from making more.
     */
    public static WebServices getWebServices() {
        if (webServices == null)
            webServices = new WebServices();
        return webServices;
    }

    private WebServices() {
    }

    /**
     * Sends method to URL with parameterEntries as properties and returns the reply flattened by
     * parseStringResponse, for example "" when the reply carries nothing. Every failure leaves as
     * an exception. Network failures get short fixed messages, and anything else is wrapped with
     * its original text and first stack frame.
     */
    public String requestService(final String URL, final String method, HashMap<String, String> parameterEntries) throws Exception {
        try {
            SoapObject request = new SoapObject(NAMESPACE, method);
            // A null map fails here with NullPointerException, which the last catch wraps. Key
            // matching below ignores case, so "NUSERID" is also converted. A non-numeric value
            // such as "12a" makes parseInt throw NumberFormatException, which ends the request
            // through the generic catch.
            for(Map.Entry entry : parameterEntries.entrySet()) {
                System.out.println((String) entry.getKey() + " = " + (String) entry.getValue());
                // user and region ids are sent as integers, everything else as strings
                if(((String) entry.getKey()).equalsIgnoreCase("nUserId") || ((String) entry.getKey()).equalsIgnoreCase("nRegionID"))
                    request.addProperty((String) entry.getKey(), Integer.parseInt((String) entry.getValue()));
                else
                    request.addProperty((String) entry.getKey(), entry.getValue());
            }
            HttpTransportSE httpTransport = new HttpTransportSE(URL, WS_TIMEOUT);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            // Setting the ksoap2 dotNet flag selects its .NET-compatible encoding of the request.
            envelope.dotNet = true;
            envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
            // A parse error or early end of stream on the first call triggers one more call with
            // the same envelope; other exceptions skip the retry. If the second call fails too,
            // the exception reaches the outer handlers: an EOFException becomes "Request
            // terminated.", and an XmlPullParserException is wrapped by the last catch.
            try {
                httpTransport.call(NAMESPACE + method, envelope);
            } catch (Exception e) {
                if (e instanceof XmlPullParserException || e instanceof EOFException) {
                    httpTransport.call(NAMESPACE + method, envelope);
                } else {
                    throw e;
                }
            }
            Object response = envelope.getResponse();
            return parseStringResponse(response);
        } catch (ConnectException e) {
            throw new ConnectException("Unable to connect server.");
        } catch (UnknownHostException e) {
            throw new UnknownHostException("Unable to connect server.");
        } catch (EOFException e) {
            throw new Exception("Request terminated.");
        } catch (SocketTimeoutException e) {
            // A timeout whose message mentions ETIMEDOUT gets a readable fixed text. Any other
            // timeout is rethrown with its own message.
            if (e.getMessage().contains("ETIMEDOUT")) {
                throw new SocketTimeoutException("Connection timed out.");
            }
            throw new SocketTimeoutException(e.getMessage());
        } catch (SocketException e) {
            throw new SocketException(e.getMessage());
        } catch (Exception e) {
            throw new Exception("Web service error in FindBlocksMapDef method : " + e.toString()
                    + getStackTraceMessage(e.getStackTrace()));
        }

    }

    /**
     * Calls the SaveSessiondId operation with the three arguments plus nUserId fixed at 0 and
     * nRegionID fixed at 1. It uses the same envelope, single retry and exception mapping as
     * requestService and returns the flattened reply.
     */
    public String GetSaveSessioned(final String URL, final String sAppCode, final String sCostCenter, final String sUserName) throws Exception {
        try {
            String method = SaveSessiondId_method;
            SoapObject request = new SoapObject(NAMESPACE, method);
            request.addProperty("sAppCode", sAppCode);
            request.addProperty("sCostCenter", sCostCenter);
            request.addProperty("sUserName", sUserName);
            request.addProperty("nUserId", 0);
            request.addProperty("nRegionID",1);

            HttpTransportSE httpTransport = new HttpTransportSE(URL, WS_TIMEOUT);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
            try {
                httpTransport.call(NAMESPACE + SaveSessiondId_method, envelope);
            } catch (Exception e) {
                if (e instanceof XmlPullParserException || e instanceof EOFException) {
                    httpTransport.call(NAMESPACE + SaveSessiondId_method, envelope);
                } else {
                    throw e;
                }
            }
            Object response = envelope.getResponse();
            return parseStringResponse(response);
        } catch (ConnectException e) {
            throw new ConnectException("Unable to connect server.");
        } catch (UnknownHostException e) {
            throw new UnknownHostException("Unable to connect server.");
        } catch (EOFException e) {
            throw new Exception("Request terminated.");
        } catch (SocketTimeoutException e) {
            if (e.getMessage().contains("ETIMEDOUT")) {
                throw new SocketTimeoutException("Connection timed out.");
            }
            throw new SocketTimeoutException(e.getMessage());
        } catch (SocketException e) {
            throw new SocketException(e.getMessage());
        } catch (Exception e) {
            throw new Exception("Web service error in GetServiceStatus method : " + e.toString()
                    + getStackTraceMessage(e.getStackTrace()));
        }
    }

    /**
     * Calls GetCostCenterList with sValidationCode and sToken taken from the arguments. Its
     * region, cost center, user and passenger properties carry literal values in every request.
     * Envelope, retry and exception mapping match requestService.
     */
    public String getCCList(final String URL, final String sValidationCode, final String sSessionCostCenterID, final String sToken) throws Exception {
        try {
            String method = GetCostCenterList_method;
            SoapObject request = new SoapObject(NAMESPACE, method);
            request.addProperty("sValidationCode", sValidationCode);
            request.addProperty("nRegionId", 1);
            request.addProperty("sSessionCostCenterID", "MTM ");
            request.addProperty("sToken", sToken);
            request.addProperty("nUserID", 0);
            request.addProperty("nPassengerId", 12);
            HttpTransportSE httpTransport = new HttpTransportSE(URL, WS_TIMEOUT);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.dotNet = true;
            envelope.encodingStyle = "http://www.w3.org/2001/XMLSchema";
            try {
                httpTransport.call(NAMESPACE + GetCostCenterList_method, envelope);
            } catch (Exception e) {
                if (e instanceof XmlPullParserException || e instanceof EOFException) {
                    httpTransport.call(NAMESPACE + GetCostCenterList_method, envelope);
                } else {
                    throw e;
                }
            }
            Object response = envelope.getResponse();
            return parseStringResponse(response);
        } catch (ConnectException e) {
            throw new ConnectException("Unable to connect server.");
        } catch (UnknownHostException e) {
            throw new UnknownHostException("Unable to connect server.");
        } catch (EOFException e) {
            throw new Exception("Request terminated.");
        } catch (SocketTimeoutException e) {
            if (e.getMessage().contains("ETIMEDOUT")) {
                throw new SocketTimeoutException("Connection timed out.");
            }
            throw new SocketTimeoutException(e.getMessage());
        } catch (SocketException e) {
            throw new SocketException(e.getMessage());
        } catch (Exception e) {
            throw new Exception("Web service error in GetServiceStatus method : " + e.toString()
                    + getStackTraceMessage(e.getStackTrace()));
        }
    }


    /**
     * A null reply gives "". A SoapObject gives the text of its first property only, or "" if it
     * has none, so a reply holding properties a and b yields a's text. Any other type is cast to
     * SoapPrimitive, and a different type throws ClassCastException, which the calling method's
     * last catch wraps. A primitive whose text is exactly "anyType" is also turned into "".
     */
    private static String parseStringResponse(final Object result) {
        String response = "";
        if (result != null) {
            if (result instanceof SoapObject) {
                SoapObject object = (SoapObject) result;
                if (object != null && object.getPropertyCount() > 0) {
                    response = object.getProperty(0).toString();
                }
            } else {
                SoapPrimitive soapPrimitive = (SoapPrimitive) result;
                response = soapPrimitive.toString();
                if (response.length() == 0
                        || response.equals("anyType")) {
                    response = "";
                }
            }
        }
        return response;
    }


    private static String getStackTraceMessage(final StackTraceElement[] stackTrace) {
        StringBuilder sb = new StringBuilder();
        if (stackTrace != null && stackTrace.length > 0) {
            StackTraceElement element = stackTrace[0];
            sb.append(" at ");
            sb.append(element.getFileName());
            sb.append(":");
            sb.append(element.getLineNumber());
            sb.append("\n");
        }
        return sb.toString();
    }

}
