package ru.aldera.hivetaxidriverapp.network.rest;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import ru.aldera.hivetaxidriverapp.ui.registration.models.CountryListResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.models.IdResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.models.IdResponseDefault;
import ru.aldera.hivetaxidriverapp.ui.registration.models.ListResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.models.LoginResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.models.WorkerResponse;
import ru.aldera.hivetaxidriverapp.ui.registration.requests.RegistrationRequest;

/**
 * Registration and login REST service of the dispatcher (base URL = ServerConfig.getServerUrl()).
 */
public interface HRApi {
    @GET("/hr/countries")
    void getCountries(Callback<CountryListResponse> cb);

    @GET("/hr/fleets")
    void initDriverAppRestApi(Callback<DriverAppRestApi> cb);

    @GET("/hr/regnum-masks")
    void initRegNumMask(Callback<HelperRegNum> cb);

    /**
     * Lists of the registration steps: kind 1 brands, 2 models (of parentId), 3 colours, 4 body
     * types.
     */
    @GET("/hr/list")
    void getRegList(@Query("kind") int kind, @Query("parentId") Integer parentId, Callback<ListResponse> cb);

    /**
     * Registers a driver; result.id is the registration session, confirmed by the sent code.
     */
    @POST("/hr/register")
    void initRegDriverInfo(@Body RegistrationRequest request, Callback<IdResponse> cb);

    @GET("/hr/register/confirm")
    void initDriverConfirm(@Query("sessionId") String sessionId, @Query("code") String code, Callback<LoginResponse> cb);

    /**
     * Sends the code again, by SMS (type null) or by a voice call (type "voice").
     */
    @GET("/hr/register/resubmit")
    void initDriverReSubmit(@Query("sessionId") String sessionId, @Query("type") String type, Callback<IdResponseDefault> cb);

    /**
     * Login of a registered driver by phone: sends a code; result.id is the login session.
     */
    @GET("/hr/login/code")
    void requestLoginCode(@Query("phone") String phone, Callback<IdResponse> cb);

    @GET("/hr/login")
    void login(@Query("sessionId") String sessionId, @Query("code") String code, Callback<LoginResponse> cb);

    /**
     * Asks the dispatcher to call the driver back.
     */
    @GET("/hr/login/call")
    void requestLoginCall(@Query("phone") String phone, Callback<HRCallLoginResult> cb);

    /**
     * The worker a call sign belongs to (the driver signs in on his behalf).
     */
    @GET("/hr/worker")
    void getWorkerByCallsign(@Query("callsign") String callsign, Callback<WorkerResponse> cb);
}
