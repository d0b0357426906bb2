/*
 * Builds the backend's endpoint URLs as strings from one base taken from the carwash.api.url
 * system property, with a fallback. Fixed endpoints are constants; ids, page sizes and date bounds
 * are concatenated by the static helpers, which insert values verbatim without encoding. The Min
 * and Max helpers add their date parameter only when the date string is non-empty.
 */
package com.zaldador.carwash.application;

import android.support.annotation.NonNull;

public class Constant {
    //URL
    private static final String MAIN = System.getProperty("carwash.api.url", "http://203.0.113.10:82/api/v1/");
    /**
     * Ends with a slash, so constants append bare segments such as auth/register.
     */
    private static final String MAIN_CUSTOM = MAIN + "custom/";

    /**
     * Ends in ?query= so the caller appends the search value directly.
     */
    public static final String IMAGE = MAIN_CUSTOM + "image/?query=";

    public static final String PAY_ValidateMPL = MAIN_CUSTOM + "payment/validate";
    public static final String PAY_TO_ANOTHER_ = MAIN_CUSTOM + "payment";

    private static final String COUPON = MAIN + "campaign/coupon/";

    public static final String GET_AUTHENTICATION = MAIN_CUSTOM + "auth/enable";
    public static final String GET_SERVICES = MAIN_CUSTOM + "setting";
    public static final String REGISTER = MAIN_CUSTOM + "auth/register";
    private static final String ORDER = MAIN_CUSTOM + "order/";
    public static final String SET_ORDER = ORDER + "booking";
    public static final String SET_CONFIRM = ORDER + "confirm";


    public static final int TIME_OUT = 15000;
    /**
     * Not final, so any class can change it at run time.
     */
    public static int TIME_EXPIRATION_ORDER = 1;

    @NonNull
    public static String getAccountId(String id) {
        return MAIN_CUSTOM + "/api/account/" + id;
    }



    @NonNull
    public static  String changeGroupTitle (  int groupId){

        return MAIN_CUSTOM+"/api/Group/"+groupId;
    }
    @NonNull
    public static String getCoupon(String couponId) {
        // For example getCoupon("12") yields MAIN + campaign/coupon/12, outside the custom prefix.
        return COUPON + couponId;

    }

    public static String getOrderId(int OrderId) {
        // Same result as ORDER + OrderId, so 42 gives the custom prefix + order/42.
        return MAIN_CUSTOM + "order/" + OrderId;
    }

    @NonNull
    public static String changeGroupImage(int GroupId) {

            return MAIN_CUSTOM+"/api/Group/"+GroupId+"/SetPhotoBase64";

    }
    @NonNull
    public static  String deletePayment(int paymentId) {
            return MAIN_CUSTOM+"/api/Payment/"+paymentId;
    }
    @NonNull
    public static  String getGroupChatMin(int gId, int pageSize,  @NonNull String minDate) {
        // A null minDate throws on length(); an empty one, as in getGroupChatMin(7, 20, ""), ends
        // with /Chat?pagesize=20 and no date bound.
        return minDate.length() > 0 ? MAIN_CUSTOM+"/api/Group/"+gId+"/Chat?pagesize="+pageSize+"&minDate="+minDate : MAIN_CUSTOM+"/api/Group/"+gId+"/Chat?pagesize="+pageSize;
    }

    @NonNull
    public static  String getGroupChatMax(int gId, int pageSize, @NonNull String maxDate) {
        return maxDate.length() > 0
                ? MAIN_CUSTOM+"/api/Group/"+gId+"/Chat?pagesize="+pageSize+"&maxDate="+maxDate
                : MAIN_CUSTOM+"/api/Group/"+gId+"/Chat?pagesize="+pageSize;
    }
    @NonNull
    public static String payLogWithAnotherMin( int pageSize, @NonNull String minDate) {
        return minDate.length() > 0
                ? MAIN_CUSTOM+"/api/payment/PayLogWithAnother?pagesize="+pageSize+"&minDate="+minDate
                : MAIN_CUSTOM+"/api/payment/PayLogWithAnother?pagesize="+pageSize;
    }

    @NonNull
    public static String payLogWithAnotherMax( int pageSize, @NonNull String maxDate) {
        return maxDate.length() > 0
                ? MAIN_CUSTOM+"/api/payment/PayLogWithAnother?pagesize="+pageSize+"&maxDate="+maxDate
                : MAIN_CUSTOM+"/api/payment/PayLogWithAnother?pagesize="+pageSize;
    }

    @NonNull
    public static String getUserPaymentDetail( int pageSize, @NonNull String minDate) {
        return minDate.length() > 0
                ? MAIN_CUSTOM + "/api/payment/all?pagesize="+ pageSize +"&minDate=" + minDate
                : MAIN_CUSTOM + "/api/payment/all?pagesize="+ pageSize ;
    }


}
