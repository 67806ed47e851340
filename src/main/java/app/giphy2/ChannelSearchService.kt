package app.giphy2

import com.giphy.sdk.core.network.response.ChannelsSearchResponse
import java.util.concurrent.Future

/**
 * Channel search service.
 */
internal interface ChannelSearchService {

    /**
     * Channel search
     * @param searchQuery the query term of the search
     * @param limit number of items to get in a query
     * @param offset this is the position in the data set to start at
     * @param completionHandler the completion handler
     */
    fun channelsSearch(
        searchQuery: String,
        limit: Int = 25,
        offset: Int = 0,
        completionHandler: Callback<ChannelsSearchResponse?>
    ): Future<*>
}
