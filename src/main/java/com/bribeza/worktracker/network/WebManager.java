/*
 * Declares the backend HTTP calls as a Retrofit interface, each returning an RxJava Observable
 * that wraps the whole Retrofit Response so callers can read the status code and headers as well
 * as the body. Every call except login sends the access token in the X-Access-Token header.
 */
package com.bribeza.worktracker.network;

import com.bribeza.worktracker.backend.models.Project;
import com.bribeza.worktracker.database.account.UserAccountEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface WebManager {
    @GET("/api/getUserData")
    Observable<Response<List<Project>>> getUserData(@Header("X-Access-Token") String token);

    /**
     * Sent as form fields rather than JSON; LoginActivity reads the token for later calls from a
     * response header, not from this body.
     */
    @FormUrlEncoded
    @POST("/api/login")
    Observable<Response<UserAccountEntity>> login(@Field("username") String userName, @Field("password") String password, @Field("device_type") String device);

    @Headers("Content-Type: application/json")
    @POST("/api/saveSession")
    Observable<Response<ResponseBody>> saveTimedWorkSession(@Header("X-Access-Token") String token, @Body String jsonData);

    @Headers("Content-Type: application/json")
    @POST("/api/requestForProject")
    Observable<Response<ResponseBody>> saveProjectRequest(@Header("X-Access-Token") String token, @Body String jsonData);

    /**
     * Posts to the same endpoint as saveTimedWorkSession but as a multipart request, carrying the
     * session as one part plus any number of file parts.
     */
    @Multipart
    @POST("/api/saveSession")
    Observable<Response<ResponseBody>> saveNormalWorkSession(@Header("X-Access-Token") String token, @Part("workingSession") RequestBody workingSession, @Part ArrayList<MultipartBody.Part> fileParts);

    @GET("/api/logout")
    Observable<Response<ResponseBody>> logout(@Header("X-Access-Token") String token);
}
