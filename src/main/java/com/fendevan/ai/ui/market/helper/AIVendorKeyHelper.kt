/*
 * Resolves which API key to use for an AI vendor and tracks how many uses a shared market key has
 * left. A key comes either from local stores or, when a share UUID is given, from a DAO row whose
 * encrypted JSON is decrypted with a password built from an access key stored in AIMarketMmkv. The
 * query and the count update both repeat the same decrypt-and-parse steps. The update then
 * re-encrypts the edited JSON and writes it back through the DAO. Both suspend methods print any
 * exception and swallow it.
 */
package com.fendevan.ai.ui.market.helper

import android.content.Context

import app.core.MediaApplication
import com.fendevan.common.component.account.AccountManager
import com.fendevan.core.util.ConstantFlags
import app.account2.ImportAccountStore
import com.fendevan.ai.component.dao.AIShareMarketKeyDao
import com.fendevan.ai.ui.market.share.data.ShareMarketQRCodeData
import com.fendevan.core.util.CipherHelper
import app.storage.AIMarketMmkv

class AIVendorKeyHelper (
    private val context: Context,
    private val aiShareMarketKeyDao: AIShareMarketKeyDao,
    private val aiMarketMMKV: AIMarketMmkv,
    private val accountManager: AccountManager){

    /**
     * 当前的分享key，是否属于自己分享出去的
     */
    fun isShareKeyOfCurrentUser(aiVendorKeyInfo: AIVendorKeyInfo): Boolean {
        if (!accountManager.isLoggedIn()){
            return false
        }
        val userId = accountManager.getUserId()
        if (userId == -1){
            return false
        }
        val profile = accountManager.getProfile()
        // A blank profile channel falls back to "vlognow" when the debug flag is set, otherwise to
        // "flow-user", so the comparison below always has a non-empty channel.
        val userChannel = profile.user_channel().takeIf { it.isNullOrEmpty().not() } ?: (if (ConstantFlags.debugBooleanFlag) "vlognow" else "flow-user")
        // A key counts as the user's own only when it is a share key and both the user id and the
        // channel match.
        return aiVendorKeyInfo.isShareKey && aiVendorKeyInfo.userId == accountManager.getUserId() && aiVendorKeyInfo.userChannel == userChannel
    }

    /**
     * 查询key
     * @param shareKeyUUID 市场分享key
     * @param needFilterWhenKeyInvalid 当key无效时，是否对其进行过滤
     */
    suspend fun queryAIVendorKeyInfo(vendorId: String, shareKeyUUID: String?, needFilterWhenKeyInvalid: Boolean = true): AIVendorKeyInfo? =
        try {
            // 没有分享key，就查询生效的api key
            if (shareKeyUUID.isNullOrEmpty()) {
                // The key from ImportAccountStore takes precedence; the MMKV vendor key is read
                // only when that one is empty.
                var authenticationCode = ImportAccountStore.getKey(context, vendorId)
                if (authenticationCode.isEmpty()){
                    authenticationCode = aiMarketMMKV.getVendorKey(vendorId)
                }
                if (authenticationCode.isEmpty()) {
                    null
                } else {
                    AIVendorKeyInfo(key = authenticationCode)
                }
            }
            // 有分享key，需要查询解析后才会得到真正的key
            else {
                // An unknown UUID yields null rather than falling back to the plain vendor key.
                val shareKeyInfo = aiShareMarketKeyDao.findByUuid(shareKeyUUID)
                if (shareKeyInfo != null) {
                    val encryptAccessPassword = aiMarketMMKV.getAccessKey(shareKeyInfo.uuid)
                    // The password is built from the access key stored per UUID, so the row's data
                    // can't be decrypted without that MMKV entry.
                    val password = CipherHelper.buildAccessPassword(encryptAccessPassword)
                    val decryptData = shareKeyInfo.encryptData.let { data -> CipherHelper.decrypt(data.toByteArray(), password) }
                    val shareMarketQRCodeData = MediaApplication.getApplication().lazyNumberGson
                        .fromJson(decryptData, ShareMarketQRCodeData::class.java)
                    val shareMarketKeyInfo = AIVendorKeyInfo(
                        key = shareMarketQRCodeData.key,
                        isShareKey = true,
                        expireTimeUs = shareMarketQRCodeData.useExpiredTimeMs,
                        remainingUsedCount = shareMarketQRCodeData.totalCount,
                        userId = shareMarketQRCodeData.userId,
                        userChannel = shareMarketQRCodeData.userChannel,
                        userName = shareKeyInfo.userName,
                        userAvatar = shareKeyInfo.userAvatar,
                    )
                    // Reads as !filter || (active && !own). With filtering on, an inactive key or
                    // the user's own shared key returns null; with filtering off, the decoded key
                    // is returned as is.
                    if (!needFilterWhenKeyInvalid || shareMarketKeyInfo.isKeyActive() && !isShareKeyOfCurrentUser(shareMarketKeyInfo)) {
                        shareMarketKeyInfo
                    }else {
                        null
                    }
                }else {
                    null
                }
            }
        } catch (tx: Exception) {
            // Any failure from the DAO, the stores, decryption or JSON parsing ends as null.
            tx.printStackTrace()
            null
        }

    /**
     * 这里需要更新分享key的剩余使用次数
     */
    suspend fun reduceShareMarketKeyTotalCount(uuid: String?) {
        // A null or empty UUID means the key was not shared, so there is no count to change.
        if (uuid.isNullOrEmpty()) {
            return
        }
        try {
            val shareKeyInfo = aiShareMarketKeyDao.findByUuid(uuid) ?: return
            val encryptAccessPassword = aiMarketMMKV.getAccessKey(uuid)
            val password = CipherHelper.buildAccessPassword(encryptAccessPassword)
            val decryptData = shareKeyInfo.encryptData.let { data -> CipherHelper.decrypt(data.toByteArray(), password) }
            val shareMarketQRCodeData = MediaApplication.getApplication().lazyNumberGson
                .fromJson(decryptData, ShareMarketQRCodeData::class.java)
            val count = shareMarketQRCodeData.totalCount
                // Int.MAX_VALUE 认定为无限次数，不减1
            val newCount = if (count == Int.MAX_VALUE) {
                count
            } else {
                count - 1
            }
            val newShareKeyData = shareMarketQRCodeData.copy(
                totalCount = newCount
            )
            val newJsonData = MediaApplication.getApplication().lazyNumberGson.toJson(newShareKeyData)
            // The updated JSON is encrypted with the same access key it was decrypted with, so the
            // next query can read it.
            val newEncryptData = CipherHelper.encrypt(newJsonData, CipherHelper.buildAccessPassword(encryptAccessPassword))
            // Only encryptData changes; the row's other fields, such as userName and userAvatar,
            // are copied unchanged.
            aiShareMarketKeyDao.update(shareKeyInfo.copy(encryptData = newEncryptData))
        }catch (ex: Exception){
            ex.printStackTrace()
        }
    }

}
