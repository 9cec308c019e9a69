/*
 * Declares each backend endpoint as a Retrofit call: the HashMap entries are sent as the fields of
 * a form-encoded POST, and Gson parses the JSON reply into the named class. The paths have no
 * leading slash, so they are appended to the base URL's path instead of replacing it. A method
 * only builds a Call; nothing is sent until the caller enqueues or executes it, as the
 * WebServiceRequest classes do with enqueue.
 */
package com.example.tirafausertest.Tools.WebService;

import com.example.tirafausertest.Login.Model.ResponseLogin;
import com.example.tirafausertest.Main.Home.InfoModel.ResponseInfo;
import com.example.tirafausertest.Main.Home.Presence.ResponsePresence;
import com.example.tirafausertest.Main.Profile.ChangePass.Model.ResponseChangePass;
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.Model.ResponseAddLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.AddLeave.ModelReasons.ResponseReasons;
import com.example.tirafausertest.Main.Profile.LeaveManager.EditLeave.Model.ResponseEditLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.CancelLeaveModel.ResponseCancelLeave;
import com.example.tirafausertest.Main.Profile.LeaveManager.LeaveShow.Model.ResponseLeaveShow;
import com.example.tirafausertest.Main.Profile.LeaveManager.Model.ResponseLeaveManager;
import com.example.tirafausertest.Main.Profile.MessageManager.Model.ResponseMessages;
import com.example.tirafausertest.Main.Profile.MissionManager.Model.ResponseMissionList;
import com.example.tirafausertest.Main.Profile.Model.ResponseProfile;
import com.example.tirafausertest.Main.Profile.ModelLogout.ResponseLogout;
import com.example.tirafausertest.Main.Report.MonthlyReport.MonthlyReport;
import com.example.tirafausertest.Main.Report.ReportPerson.ResponseReport;
import com.example.tirafausertest.Main.Report.Report_Details.Report_Details;
import com.example.tirafausertest.Splash.Model.ResponseVersion;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend calls. Each one posts the screen's fields as a form and reads the JSON reply.
 */
public interface APIInterface {

    /**
     * Every key a caller puts in the map becomes one form field, and keys the reply class lacks
     * are ignored when parsing.
     */
    @FormUrlEncoded
    @POST("version")
    Call<ResponseVersion> getVersionCode(@FieldMap HashMap<String, String> params);

    /**
     * Backend's test helper sends mobile_number, password and IMEI to this path and reads
     * data.access_token from the reply.
     */
    @FormUrlEncoded
    @POST("login")
    Call<ResponseLogin> getLogin(@FieldMap HashMap<String, String> params);

    /**
     * The tests post a token field here and expect result 1 when that token came from a successful
     * login.
     */
    @FormUrlEncoded
    @POST("info")
    Call<ResponseInfo> getInfo(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("presence")
    Call<ResponsePresence> setPresence(@FieldMap HashMap<String, String> params);

    /**
     * WebServiceRequestProfile uses this; the reply lands in ResponseProfile, whose data object
     * holds the user.
     */
    @FormUrlEncoded
    @POST("profile")
    Call<ResponseProfile> getProfile(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("logout")
    Call<ResponseLogout> getLogout(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("change_pass")
    Call<ResponseChangePass> getChangePass(@FieldMap HashMap<String, String> params);

    /**
     * This path differs from the next one only by the trailing s, and the two parse into different
     * reply classes, so a typo would silently reach the wrong endpoint.
     */
    @FormUrlEncoded
    @POST("leaves")
    Call<ResponseLeaveManager> getLeaves(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("leave")
    Call<ResponseLeaveShow> getLeaveShow(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("cancel_leave")
    Call<ResponseCancelLeave> getCancelLeave(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("add_leave")
    Call<ResponseAddLeave> getAddLeave(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("edit_leave")
    Call<ResponseEditLeave> getEditLeave(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("reasons")
    Call<ResponseReasons> getReasonsList(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("messages")
    Call<ResponseMessages> getMessages(@FieldMap HashMap<String, String> params);

    /**
     * WebServiceRequestMissionList enqueues this and reads result, errorCode, message and data
     * from the reply.
     */
    @FormUrlEncoded
    @POST("missions")
    Call<ResponseMissionList> getMissionList(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("report")
    Call<ResponseReport> getReport(@FieldMap HashMap<String, String> params);

    /**
     * These last two parse straight into MonthlyReport and Report_Details, which take the place of
     * a Response-named envelope.
     */
    @FormUrlEncoded
    @POST("monthly_report")
    Call<MonthlyReport> getMonthlyReport(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("report_detail")
    Call<Report_Details> getReportDetail(@FieldMap HashMap<String, String> params);
}
