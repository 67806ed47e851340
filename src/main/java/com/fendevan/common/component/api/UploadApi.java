package com.fendevan.common.component.api;

import com.fendevan.common.model.GetMediaLinkParam;
import com.fendevan.vlog.base.models.ApiResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

import vs.o_2;
import vs.y_2;

/**
 * Every method takes a full url per call rather than a fixed path.
 */
public interface UploadApi {
    @vs.p
    Observable<Response<ResponseBody>> uploadMediaFile(@y_2 String url, @vs.a_2 RequestBody requestBody);

    @o_2
    Observable<ApiResponse<Void>> uploadImage(@y_2 String url, @vs.a_2 RequestBody requestBody);

    @o_2
    Observable<ApiResponse<Void>> getMediaLinkByUrl(@y_2 String url, @vs.a_2 GetMediaLinkParam getMediaLinkParam);
}
