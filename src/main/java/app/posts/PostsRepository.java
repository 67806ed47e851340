/*
 * Fetches posts through VlogApi, choosing the visitor endpoint when accountId is -1. Both
 * endpoints receive the constant 20 and the same filter arguments.
 */
package app.posts;

import com.fendevan.flow.component.api.VlogApi;
import com.fendevan.flow.component.api.models.PostsModel;
import com.fendevan.vlog.base.models.ApiResponse;

import io.reactivex.Observable;

public class PostsRepository {

    /**
     * Null until PostsRepositoryInjector sets it, which PostsRepositoryFactory.get does right
     * after construction.
     */
    VlogApi api = null;

    public Observable<ApiResponse<PostsModel>> fetchPosts(int accountId, boolean isMyPosts, int minTimeMs, int maxTimeMs, boolean onlyVideoMomentsNumber, boolean runTranscodingCovert, int limit, String keyword){
        if (accountId == -1){// 访客
            return api.getVisitorPosts(20, isMyPosts, minTimeMs, maxTimeMs, onlyVideoMomentsNumber, limit, keyword);
        }else {
            return api.getPosts(20, isMyPosts, minTimeMs, maxTimeMs, onlyVideoMomentsNumber, limit, keyword);
        }

    }

    public PostsRepository() {
    }
}
