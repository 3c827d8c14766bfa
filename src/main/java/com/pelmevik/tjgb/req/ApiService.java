/*
 * Retrofit declarations for the app's HTTP calls: an RxJava list query and a streamed raw download
 * used by FileDownloadHandler.
 */
package com.pelmevik.tjgb.req;

import com.pelmevik.tjgb.req.bean.BaseBean;
import com.pelmevik.tjgb.substantiveClass.bean.OutcomeTypeBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    @GET("phone/eclass/getOutcomeTypeList")
    Observable<BaseBean<ArrayList<OutcomeTypeBean>>> getOutcomeTypeList();

    @Streaming
    @GET
    Call<ResponseBody> downloadSync(@Url String url);

}
