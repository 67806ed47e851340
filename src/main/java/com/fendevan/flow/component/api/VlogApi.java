/*
 * Retrofit declaration of the post endpoints, with every result wrapped in ApiResponse. List
 * queries return an RxJava Single, while single-post reads and actions return an Observable. Every
 * path starts with a slash, so Retrofit resolves it from the root of the base URL's host and drops
 * any path the base URL carries.
 */
package com.fendevan.flow.component.api;

import com.fendevan.flow.component.api.models.PostsModel;
import com.fendevan.flow.ui.tutorial.post.Post;
import com.fendevan.vlog.base.models.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VlogApi {
    @GET("/visitor/posts")
    Single<ApiResponse<PostsModel>> getVisitorPosts(@Query("page_size") int page_size,
                                                            @Query("page_up") boolean page_up,
                                                            @Query("item_id") int item_id,
                                                            @Query("post_type") int post_type,
                                                            @Query("is_selected") boolean is_selected,
                                                            @Query("type") int type,
                                                            @Query("tag") String tag);

    /**
     * Declares the same path and the same query parameters as getVisitorPosts, so either method
     * issues an identical request.
     */
    @GET("/visitor/posts")
    Single<ApiResponse<PostsModel>> getPosts(@Query("page_size") int page_size,
                                                             @Query("page_up") boolean page_up,
                                                             @Query("item_id") int item_id,
                                                             @Query("post_type") int post_type,
                                                             @Query("is_selected") boolean is_selected,
                                                             @Query("type") int type,
                                                             @Query("tag") String tag);

    /**
     * user_id fills the path segment, and the other four values go into the query string.
     */
    @GET("/vlog/user/{user_id}/posts")
    Single<ApiResponse<PostsModel>> getUserPosts(@Path("user_id") int user_id,
                                                            @Query("page_size") int page_size,
                                                            @Query("page_up") boolean page_up,
                                                            @Query("item_id") int item_id,
                                                            @Query("post_type") int post_type);

    /**
     * Takes the same parameters as getUserPosts but requests them under the visitor path instead
     * of the vlog path.
     */
    @GET("/visitor/user/{user_id}/posts")
    Single<ApiResponse<PostsModel>> getOtherUserPosts(@Path("user_id") int user_id,
                                                                @Query("page_size") int page_size,
                                                                @Query("page_up") boolean page_up,
                                                                @Query("item_id") int item_id,
                                                                @Query("post_type") int post_type);

    @GET("/vlog/post/{id}")
    Observable<ApiResponse<Post>> getVisitorPostById(@Path("id") int id);

    /**
     * The Void type argument means the wrapper's payload can only be null.
     */
    @POST("/vlog/post/{id}/report")
    Observable<ApiResponse<Void>> report(@Path("id") int id);

    /**
     * like and unLike take the same two path values, user id first and post id second, and each
     * returns a Post.
     */
    @POST("/vlog/user/{user_id}/post/{id}/like")
    Observable<ApiResponse<Post>> like(@Path("user_id") int user_id, @Path("id") int id);

    @POST("/vlog/user/{user_id}/post/{id}/unlike")
    Observable<ApiResponse<Post>> unLike(@Path("user_id") int user_id, @Path("id") int id);

    /**
     * Deletes by post id alone under the review path, while deleteUserPost below also needs the
     * user id.
     */
    @DELETE("/review/post/{id}")
    Observable<ApiResponse<Void>> deletePost(@Path("id") int id);

    @DELETE("/vlog/user/{user_id}/post/{id}")
    Observable<ApiResponse<Void>> deleteUserPost(@Path("user_id") int user_id, @Path("id") int id);
}
