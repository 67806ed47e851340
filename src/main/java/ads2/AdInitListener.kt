/*
 * Outcome callbacks for ad setup; AdsManager calls onFinish after onSuccess or onFailure.
 */
package ads2

interface AdInitListener {
    fun onSuccess()
    fun onFailure(message: String)
    fun onFinish()
}
