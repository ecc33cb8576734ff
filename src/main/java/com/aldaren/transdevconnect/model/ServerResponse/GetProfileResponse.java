/*
 * Response bean for profile data: the wrapper holds a ProfileDataResponseBean with Message and
 * Result strings plus three nested parts, a cost-center list, profile details and notification
 * settings. Every nested class implements Serializable while the outer wrapper does not, so the
 * inner beans can be passed through Java serialization on their own. Leaf values are strings
 * handled by plain getters and setters without validation, and each nested part stays null until
 * its setter is called.
 */
package com.aldaren.transdevconnect.model.ServerResponse;

import java.io.Serializable;
import java.util.List;

public class GetProfileResponse {


    private ProfileDataResponseBean ProfileDataResponse;

    public ProfileDataResponseBean getProfileDataResponse() {
        return ProfileDataResponse;
    }

    public void setProfileDataResponse(ProfileDataResponseBean ProfileDataResponse) {
        this.ProfileDataResponse = ProfileDataResponse;
    }

    public static class ProfileDataResponseBean implements Serializable {

        private String Message;
        private String Result;
        /**
         * The three parts are set independently, so any of them can be null while the others are
         * filled.
         */
        private CostCenterListBean CostCenterList;
        private ProfileDetailsBean ProfileDetails;
        private NotificationsBean Notifications;

        public NotificationsBean getNotifications() {
            return Notifications;
        }

        public void setNotifications(NotificationsBean Notifications) {
            this.Notifications = Notifications;
        }

        public String getMessage() {
            return Message;
        }

        public void setMessage(String Message) {
            this.Message = Message;
        }

        public String getResult() {
            return Result;
        }

        public void setResult(String Result) {
            this.Result = Result;
        }

        public CostCenterListBean getCostCenterList() {
            return CostCenterList;
        }

        public void setCostCenterList(CostCenterListBean CostCenterList) {
            this.CostCenterList = CostCenterList;
        }

        public ProfileDetailsBean getProfileDetails() {
            return ProfileDetails;
        }

        public void setProfileDetails(ProfileDetailsBean ProfileDetails) {
            this.ProfileDetails = ProfileDetails;
        }

        /**
         * Wraps the Location list in its own object rather than putting the list directly on
         * ProfileDataResponseBean, so callers reach locations through
         * getCostCenterList().getLocation().
         */
        public static class CostCenterListBean implements Serializable{
            private List<LocationBean> Location;

            public List<LocationBean> getLocation() {
                return Location;
            }

            public void setLocation(List<LocationBean> Location) {
                this.Location = Location;
            }

            /**
             * Each location carries a single string under the lower-case field content, unlike the
             * capitalised names elsewhere in this response.
             */
            public static class LocationBean implements Serializable{

                private String content;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }

        /**
         * Contact, address, license and employment fields, each a String; dates such as
         * ExpirationDate, HireDate and RehireDate are not parsed here.
         */
        public static class ProfileDetailsBean  implements Serializable{

            private String DriversLicenseState;
            private String LastName;
            private String ExpirationDate;
            private String DriversLicense;
            private String FirstName;
            private String HomePhoneNumber;
            private String CellPhone;
            private String Address1;
            private String Address2;
            private String State;
            private String City;
            /**
             * Postal_Zip keeps its underscore in both the field and its accessors getPostal_Zip
             * and setPostal_Zip.
             */
            private String Postal_Zip;
            /**
             * The two email fields and the two phone fields are independent; nothing here copies
             * one into another or prefers one over the other.
             */
            private String EmailAddress1;
            private String EmailAddress2;
            private String EmplID;
            private String DeptDescription;
            private String FileNumber;
            private String HireDate;
            private String RehireDate;

            /**
             * Setters in this bean assign the field without this., which works because each
             * parameter name starts lower-case and so differs from the capitalised field.
             */
            public String getRehireDate() {
                return RehireDate;
            }

            public void setRehireDate(String rehireDate) {
                RehireDate = rehireDate;
            }

            public String getFileNumber() {
                return FileNumber;
            }

            public void setFileNumber(String fileNumber) {
                FileNumber = fileNumber;
            }

            public String getEmailAddress2() {
                return EmailAddress2;
            }

            public void setEmailAddress2(String emailAddress2) {
                EmailAddress2 = emailAddress2;
            }

            public String getDeptDescription() {
                return DeptDescription;
            }

            public void setDeptDescription(String deptDescription) {
                DeptDescription = deptDescription;
            }

            public String getExpirationDate() {
                return ExpirationDate;
            }

            public void setExpirationDate(String expirationDate) {
                ExpirationDate = expirationDate;
            }

            public String getLastName() {
                return LastName;
            }

            public void setLastName(String lastName) {
                LastName = lastName;
            }

            public String getPostal_Zip() {
                return Postal_Zip;
            }

            public void setPostal_Zip(String postal_Zip) {
                Postal_Zip = postal_Zip;
            }

            public String getAddress2() {
                return Address2;
            }

            public void setAddress2(String address2) {
                Address2 = address2;
            }

            public String getEmailAddress1() {
                return EmailAddress1;
            }

            public void setEmailAddress1(String emailAddress1) {
                EmailAddress1 = emailAddress1;
            }

            public String getDriversLicense() {
                return DriversLicense;
            }

            public void setDriversLicense(String driversLicense) {
                DriversLicense = driversLicense;
            }

            public String getHomePhoneNumber() {
                return HomePhoneNumber;
            }

            public void setHomePhoneNumber(String homePhoneNumber) {
                HomePhoneNumber = homePhoneNumber;
            }

            public String getHireDate() {
                return HireDate;
            }

            public void setHireDate(String hireDate) {
                HireDate = hireDate;
            }

            public String getFirstName() {
                return FirstName;
            }

            public void setFirstName(String firstName) {
                FirstName = firstName;
            }

            public String getState() {
                return State;
            }

            public void setState(String state) {
                State = state;
            }

            public String getAddress1() {
                return Address1;
            }

            public void setAddress1(String address1) {
                Address1 = address1;
            }

            public String getDriversLicenseState() {
                return DriversLicenseState;
            }

            public void setDriversLicenseState(String driversLicenseState) {
                DriversLicenseState = driversLicenseState;
            }

            public String getCellPhone() {
                return CellPhone;
            }

            public void setCellPhone(String cellPhone) {
                CellPhone = cellPhone;
            }

            public String getCity() {
                return City;
            }

            public void setCity(String city) {
                City = city;
            }

            public String getEmplID() {
                return EmplID;
            }

            public void setEmplID(String emplID) {
                EmplID = emplID;
            }
        }

        /**
         * Notification settings per channel: email, voice and SMS each have a value field
         * (NotificationEmail1, NotificationVoice1, NotificationSMS1) and a matching chk field,
         * plus NotificationOptOut; the chk and opt-out fields are strings, not booleans.
         */
        public static class NotificationsBean implements Serializable{

            private String NotificationOptOut;
            private String NotificationEmail1;
            /**
             * The chk fields start lower-case, so their accessors are named getChkNotification and
             * setChkNotification with a capital C.
             */
            private String chkNotificationEmail;
            private String NotificationVoice1;
            private String chkNotificationVoice;
            private String NotificationSMS1;
            private String chkNotificationSMS;

            public String getNotificationOptOut() {
                return NotificationOptOut;
            }

            public void setNotificationOptOut(String NotificationOptOut) {
                this.NotificationOptOut = NotificationOptOut;
            }

            public String getChkNotificationVoice() {
                return chkNotificationVoice;
            }

            public void setChkNotificationVoice(String chkNotificationVoice) {
                this.chkNotificationVoice = chkNotificationVoice;
            }

            public String getChkNotificationSMS() {
                return chkNotificationSMS;
            }

            public void setChkNotificationSMS(String chkNotificationSMS) {
                this.chkNotificationSMS = chkNotificationSMS;
            }

            public String getNotificationSMS1() {
                return NotificationSMS1;
            }

            public void setNotificationSMS1(String NotificationSMS1) {
                this.NotificationSMS1 = NotificationSMS1;
            }

            public String getNotificationVoice1() {
                return NotificationVoice1;
            }

            public void setNotificationVoice1(String NotificationVoice1) {
                this.NotificationVoice1 = NotificationVoice1;
            }

            public String getNotificationEmail1() {
                return NotificationEmail1;
            }

            public void setNotificationEmail1(String NotificationEmail1) {
                this.NotificationEmail1 = NotificationEmail1;
            }

            public String getChkNotificationEmail() {
                return chkNotificationEmail;
            }

            public void setChkNotificationEmail(String chkNotificationEmail) {
                this.chkNotificationEmail = chkNotificationEmail;
            }
        }
    }
}
