/*
 * Stores OnlineTemplate objects in an SQLite table through Room's RoomDatabase, mapping each of
 * the 43 entity properties to a column by position. Writes go through three adapter objects held
 * as fields: an insert-or-replace adapter, a delete adapter keyed on uuid, and an update adapter
 * also keyed on uuid. Each adapter binds an entity into a prepared statement. Reads and bulk
 * deletes instead prepare raw SQL on the connection that performSuspending hands over, bind their
 * arguments, step the statement and close it in a finally block. Two converter instances are
 * shared by the write and read paths and turn the thumbnails and features lists into a single text
 * column and back.
 */
package com.fendevan.template.component.database

import app.template.database.OnlineTemplateDao
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.fendevan.data.database.converter.StringListTypeConverter
import com.fendevan.template.component.repository.model.OnlineTemplate

import thumbnail.ThumbnailInfoListConverter

import kotlin.reflect.KClass

/**
 * Each operation is a suspend function that borrows one connection from database for the length of
 * a single block and returns what that block yields.
 */
class OnlineTemplateDaoImpl(
    private val database: RoomDatabase,
) : OnlineTemplateDao {

    /**
     * Both write adapters and the read loop use this one instance, so text written to the
     * thumbnails column by toJsonArray is read back by fromJsonArray of the same converter type.
     */
    private val jsonListConverter = ThumbnailInfoListConverter()
    /**
     * Does the same job for the features column, in the same way on write and on read.
     */
    private val stringListConverter = StringListTypeConverter()

    companion object {
        // Lists no converter classes; the two converters above are created directly as fields
        // instead.
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * Binds one entity per execution; insertAll reuses it for every list element and insert uses
     * it for a single row.
     */
    private val __insertAdapterOfOnlineTemplate = object : EntityInsertAdapter<OnlineTemplate>() {
        // With OR REPLACE, a new row that clashes with an existing row on a primary-key or unique
        // constraint makes SQLite delete the old row and insert this one, so inserting the same
        // template twice leaves one row. The column order here fixes the bind positions 1 to 43
        // used in bind.
        override fun createQuery() = "INSERT OR REPLACE INTO `OnlineTemplate` (`id`,`uuid`,`categoryId`,`userId`,`type`,`creationType`,`duration`,`tags`,`postId`,`postvideourl`,`maxspeed`,`platform`,`title`,`background`,`params`,`createTime`,`createTimeMs`,`applyNum`,`likeNum`,`commentNum`,`vntUrl`,`clips`,`recommend`,`pixelWidth`,`pixelHeight`,`paymentType`,`price`,`currencyType`,`version`,`userChannel`,`publishStatus`,`updateTimeMs`,`freeEditMode`,`dataVersion`,`thumbnails`,`pageCount`,`downloadUrl`,`vnflowCodeCover`,`aiZipUrl`,`features`,`userNickName`,`userAvatarUrl`,`username`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Binds every property by 1-based position. A nullable text property is bound as SQL NULL
        // when null and as text otherwise. The positions must stay in step with the column list
        // above, or values land in the wrong columns without any error.
        override fun bind(statement: SQLiteStatement, entity: OnlineTemplate) {
            // Int properties are widened to Long for binding. Reading them back with toInt keeps
            // only the low 32 bits, so a stored 4294967297 would come back as 1.
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.uuid)
            statement.bindText(3, entity.categoryId)
            statement.bindLong(4, entity.userId.toLong())
            statement.bindLong(5, entity.type.toLong())
            statement.bindLong(6, entity.creationType.toLong())
            // duration, like the counters and the millisecond timestamps further down, is already
            // a Long and is bound without conversion.
            statement.bindLong(7, entity.duration)
            val _tmpTags = entity.tags
            if (_tmpTags == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpTags)
            }
            statement.bindLong(9, entity.postId.toLong())
            val _tmpPostvideourl = entity.postvideourl
            if (_tmpPostvideourl == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpPostvideourl)
            }
            // Float values are bound as double. The read path uses getDouble().toFloat(), so a
            // float such as 1.5f round-trips unchanged.
            statement.bindDouble(11, entity.maxspeed.toDouble())
            val _tmpPlatform = entity.platform
            if (_tmpPlatform == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmpPlatform)
            }
            val _tmpTitle = entity.title
            if (_tmpTitle == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpTitle)
            }
            val _tmpBackground = entity.background
            if (_tmpBackground == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, _tmpBackground)
            }
            val _tmpParams = entity.params
            if (_tmpParams == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, _tmpParams)
            }
            val _tmpCreateTime = entity.createTime
            if (_tmpCreateTime == null) {
                statement.bindNull(16)
            } else {
                statement.bindText(16, _tmpCreateTime)
            }
            statement.bindLong(17, entity.createTimeMs)
            statement.bindLong(18, entity.applyNum)
            statement.bindLong(19, entity.likeNum)
            statement.bindLong(20, entity.commentNum)
            val _tmpVntUrl = entity.vntUrl
            if (_tmpVntUrl == null) {
                statement.bindNull(21)
            } else {
                statement.bindText(21, _tmpVntUrl)
            }
            statement.bindLong(22, entity.clips.toLong())
            statement.bindLong(23, entity.recommend.toLong())
            statement.bindLong(24, entity.pixelWidth.toLong())
            statement.bindLong(25, entity.pixelHeight.toLong())
            val _tmpPaymentType = entity.paymentType
            if (_tmpPaymentType == null) {
                statement.bindNull(26)
            } else {
                statement.bindText(26, _tmpPaymentType)
            }
            statement.bindDouble(27, entity.price.toDouble())
            val _tmpCurrencyType = entity.currencyType
            if (_tmpCurrencyType == null) {
                statement.bindNull(28)
            } else {
                statement.bindText(28, _tmpCurrencyType)
            }
            statement.bindLong(29, entity.version.toLong())
            statement.bindText(30, entity.userChannel)
            // SQLite has no boolean type, so true is stored as 1 and false as 0. The read path
            // treats any nonzero value as true.
            val _tmp = if (entity.publishStatus) 1L else 0L
            statement.bindLong(31, _tmp)
            statement.bindLong(32, entity.updateTimeMs)
            val _tmp_1 = if (entity.freeEditMode) 1L else 0L
            statement.bindLong(33, _tmp_1)
            statement.bindLong(34, entity.dataVersion.toLong())
            val _tmpThumbnails = entity.thumbnails
            // The list is turned into text first. If the converter returns null, the column gets
            // SQL NULL, and on read that NULL is passed back to fromJsonArray.
            val _tmpThumbnails_1 = jsonListConverter.toJsonArray(_tmpThumbnails)
            if (_tmpThumbnails_1 == null) {
                statement.bindNull(35)
            } else {
                statement.bindText(35, _tmpThumbnails_1)
            }
            statement.bindLong(36, entity.pageCount.toLong())
            // downloadUrl, vnflowCodeCover and aiZipUrl, like uuid, categoryId and userChannel,
            // are bound with bindText and no null branch. The read path likewise reads them with
            // getText and no isNull check.
            statement.bindText(37, entity.downloadUrl)
            statement.bindText(38, entity.vnflowCodeCover)
            statement.bindText(39, entity.aiZipUrl)
            val _tmpFeatures = entity.features
            // features goes through the same null-or-text branch as thumbnails, using the
            // string-list converter.
            val _tmpFeatures_1 = stringListConverter.toJsonArray(_tmpFeatures)
            if (_tmpFeatures_1 == null) {
                statement.bindNull(40)
            } else {
                statement.bindText(40, _tmpFeatures_1)
            }
            val _tmpUserNickName = entity.userNickName
            if (_tmpUserNickName == null) {
                statement.bindNull(41)
            } else {
                statement.bindText(41, _tmpUserNickName)
            }
            val _tmpUserAvatarUrl = entity.userAvatarUrl
            if (_tmpUserAvatarUrl == null) {
                statement.bindNull(42)
            } else {
                statement.bindText(42, _tmpUserAvatarUrl)
            }
            val _tmpUsername = entity.username
            if (_tmpUsername == null) {
                statement.bindNull(43)
            } else {
                statement.bindText(43, _tmpUsername)
            }
        }
    }

    /**
     * Deletes by uuid only; no other property of the passed entity affects which rows go.
     */
    private val __deleteAdapterOfOnlineTemplate = object : EntityDeleteOrUpdateAdapter<OnlineTemplate>() {
        override fun createQuery() = "DELETE FROM `OnlineTemplate` WHERE `uuid` = ?"

        override fun bind(statement: SQLiteStatement, entity: OnlineTemplate) {
            // uuid is bound as text with no null check, just as insert binds it at position 2.
            statement.bindText(1, entity.uuid)
        }
    }

    private val __updateAdapterOfOnlineTemplate = object : EntityDeleteOrUpdateAdapter<OnlineTemplate>() {
        // UPDATE OR ABORT rewrites all 43 columns of each row whose uuid matches. If the new
        // values break a constraint, SQLite aborts this statement, undoes its partial change and
        // raises an error to the caller.
        override fun createQuery() = "UPDATE OR ABORT `OnlineTemplate` SET `id` = ?,`uuid` = ?,`categoryId` = ?,`userId` = ?,`type` = ?,`creationType` = ?,`duration` = ?,`tags` = ?,`postId` = ?,`postvideourl` = ?,`maxspeed` = ?,`platform` = ?,`title` = ?,`background` = ?,`params` = ?,`createTime` = ?,`createTimeMs` = ?,`applyNum` = ?,`likeNum` = ?,`commentNum` = ?,`vntUrl` = ?,`clips` = ?,`recommend` = ?,`pixelWidth` = ?,`pixelHeight` = ?,`paymentType` = ?,`price` = ?,`currencyType` = ?,`version` = ?,`userChannel` = ?,`publishStatus` = ?,`updateTimeMs` = ?,`freeEditMode` = ?,`dataVersion` = ?,`thumbnails` = ?,`pageCount` = ?,`downloadUrl` = ?,`vnflowCodeCover` = ?,`aiZipUrl` = ?,`features` = ?,`userNickName` = ?,`userAvatarUrl` = ?,`username` = ? WHERE `uuid` = ?"

        override fun bind(statement: SQLiteStatement, entity: OnlineTemplate) {
            // Positions 1 to 43 mirror the insert adapter exactly, so a column added there must be
            // added here too, in the same slot.
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.uuid)
            statement.bindText(3, entity.categoryId)
            statement.bindLong(4, entity.userId.toLong())
            statement.bindLong(5, entity.type.toLong())
            statement.bindLong(6, entity.creationType.toLong())
            statement.bindLong(7, entity.duration)
            val _tmpTags = entity.tags
            if (_tmpTags == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpTags)
            }
            statement.bindLong(9, entity.postId.toLong())
            val _tmpPostvideourl = entity.postvideourl
            if (_tmpPostvideourl == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpPostvideourl)
            }
            statement.bindDouble(11, entity.maxspeed.toDouble())
            val _tmpPlatform = entity.platform
            if (_tmpPlatform == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmpPlatform)
            }
            val _tmpTitle = entity.title
            if (_tmpTitle == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, _tmpTitle)
            }
            val _tmpBackground = entity.background
            if (_tmpBackground == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, _tmpBackground)
            }
            val _tmpParams = entity.params
            if (_tmpParams == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, _tmpParams)
            }
            val _tmpCreateTime = entity.createTime
            if (_tmpCreateTime == null) {
                statement.bindNull(16)
            } else {
                statement.bindText(16, _tmpCreateTime)
            }
            statement.bindLong(17, entity.createTimeMs)
            statement.bindLong(18, entity.applyNum)
            statement.bindLong(19, entity.likeNum)
            statement.bindLong(20, entity.commentNum)
            val _tmpVntUrl = entity.vntUrl
            if (_tmpVntUrl == null) {
                statement.bindNull(21)
            } else {
                statement.bindText(21, _tmpVntUrl)
            }
            statement.bindLong(22, entity.clips.toLong())
            statement.bindLong(23, entity.recommend.toLong())
            statement.bindLong(24, entity.pixelWidth.toLong())
            statement.bindLong(25, entity.pixelHeight.toLong())
            val _tmpPaymentType = entity.paymentType
            if (_tmpPaymentType == null) {
                statement.bindNull(26)
            } else {
                statement.bindText(26, _tmpPaymentType)
            }
            statement.bindDouble(27, entity.price.toDouble())
            val _tmpCurrencyType = entity.currencyType
            if (_tmpCurrencyType == null) {
                statement.bindNull(28)
            } else {
                statement.bindText(28, _tmpCurrencyType)
            }
            statement.bindLong(29, entity.version.toLong())
            statement.bindText(30, entity.userChannel)
            val _tmp = if (entity.publishStatus) 1L else 0L
            statement.bindLong(31, _tmp)
            statement.bindLong(32, entity.updateTimeMs)
            val _tmp_1 = if (entity.freeEditMode) 1L else 0L
            statement.bindLong(33, _tmp_1)
            statement.bindLong(34, entity.dataVersion.toLong())
            val _tmpThumbnails = entity.thumbnails
            val _tmpThumbnails_1 = jsonListConverter.toJsonArray(_tmpThumbnails)
            if (_tmpThumbnails_1 == null) {
                statement.bindNull(35)
            } else {
                statement.bindText(35, _tmpThumbnails_1)
            }
            statement.bindLong(36, entity.pageCount.toLong())
            statement.bindText(37, entity.downloadUrl)
            statement.bindText(38, entity.vnflowCodeCover)
            statement.bindText(39, entity.aiZipUrl)
            val _tmpFeatures = entity.features
            val _tmpFeatures_1 = stringListConverter.toJsonArray(_tmpFeatures)
            if (_tmpFeatures_1 == null) {
                statement.bindNull(40)
            } else {
                statement.bindText(40, _tmpFeatures_1)
            }
            val _tmpUserNickName = entity.userNickName
            if (_tmpUserNickName == null) {
                statement.bindNull(41)
            } else {
                statement.bindText(41, _tmpUserNickName)
            }
            val _tmpUserAvatarUrl = entity.userAvatarUrl
            if (_tmpUserAvatarUrl == null) {
                statement.bindNull(42)
            } else {
                statement.bindText(42, _tmpUserAvatarUrl)
            }
            val _tmpUsername = entity.username
            if (_tmpUsername == null) {
                statement.bindNull(43)
            } else {
                statement.bindText(43, _tmpUsername)
            }
            // The 44th placeholder is the WHERE uuid. Because position 2 writes back the same uuid
            // it matches on, this update never changes a row's uuid. An entity whose uuid is not
            // in the table updates zero rows.
            statement.bindText(44, entity.uuid)
        }
    }

    /**
     * Passes the whole list to a single adapter call inside one write transaction, so an exception
     * on any element rolls back the rows written before it. An empty list writes nothing.
     */
    override suspend fun insertAll(entities: List<OnlineTemplate>) {
        // The flags ask for a connection that is not read-only and wrap the block in a
        // transaction.
        return performSuspending(database, false, true) { _connection ->
            __insertAdapterOfOnlineTemplate.insert(_connection, entities)
        }
    }

    /**
     * Returns the rowid that the insert adapter reports for the written row, inside its own write
     * transaction.
     */
    override suspend fun insert(entity: OnlineTemplate): Long = performSuspending(database, false, true) { _connection ->
        __insertAdapterOfOnlineTemplate.insertAndReturnId(_connection, entity)
    }

    /**
     * Declared to return Unit, so the affected-row count from handle is dropped, and a caller
     * cannot tell whether any row matched.
     */
    override suspend fun update(entity: OnlineTemplate): Unit = performSuspending(database, false, true) { _connection ->
        __updateAdapterOfOnlineTemplate.handle(_connection, entity)
    }

    /**
     * Returns how many rows had a uuid equal to the entity's, which is 0 when none did.
     */
    override suspend fun delete(entity: OnlineTemplate): Int = performSuspending(database, false, true) { _connection ->
        __deleteAdapterOfOnlineTemplate.handle(_connection, entity)
    }

    /**
     * Reads one page of templates in a category. For example, limit 20 with offset 40 skips the
     * first 40 matching rows and returns up to the next 20. The SQL has no ORDER BY, so which rows
     * fall on a given page follows SQLite's own scan order.
     */
    override suspend fun getPageByCategoryId(
        categoryId: String,
        limit: Int,
        offset: Int,
    ): List<OnlineTemplate> {
        // limit and offset are bound as parameters rather than spliced into the string, so the SQL
        // text is the same on every call.
        val _sql = "SELECT * FROM OnlineTemplate where categoryId = ? limit ? offset ?"
        // Read-only and outside a transaction, unlike every write in this class.
        return performSuspending(database, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // Placeholders are bound in the order they appear: categoryId, then limit, then
                // offset. In SQLite a negative limit means no upper bound, so -1 returns every row
                // from the offset on.
                var _argIndex = 1
                _stmt.bindText(_argIndex, categoryId)
                _argIndex = 2
                _stmt.bindLong(_argIndex, limit.toLong())
                _argIndex = 3
                _stmt.bindLong(_argIndex, offset.toLong())
                // SELECT * returns columns in table order, so each index is looked up by name once
                // before the loop. A column missing from the table throws here, before any row is
                // read.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfUuid = getColumnIndexOrThrow(_stmt, "uuid")
                val _columnIndexOfCategoryId = getColumnIndexOrThrow(_stmt, "categoryId")
                val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCreationType = getColumnIndexOrThrow(_stmt, "creationType")
                val _columnIndexOfDuration = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfTags = getColumnIndexOrThrow(_stmt, "tags")
                val _columnIndexOfPostId = getColumnIndexOrThrow(_stmt, "postId")
                val _columnIndexOfPostvideourl = getColumnIndexOrThrow(_stmt, "postvideourl")
                val _columnIndexOfMaxspeed = getColumnIndexOrThrow(_stmt, "maxspeed")
                val _columnIndexOfPlatform = getColumnIndexOrThrow(_stmt, "platform")
                val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfBackground = getColumnIndexOrThrow(_stmt, "background")
                val _columnIndexOfParams = getColumnIndexOrThrow(_stmt, "params")
                val _columnIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "createTime")
                val _columnIndexOfCreateTimeMs = getColumnIndexOrThrow(_stmt, "createTimeMs")
                val _columnIndexOfApplyNum = getColumnIndexOrThrow(_stmt, "applyNum")
                val _columnIndexOfLikeNum = getColumnIndexOrThrow(_stmt, "likeNum")
                val _columnIndexOfCommentNum = getColumnIndexOrThrow(_stmt, "commentNum")
                val _columnIndexOfVntUrl = getColumnIndexOrThrow(_stmt, "vntUrl")
                val _columnIndexOfClips = getColumnIndexOrThrow(_stmt, "clips")
                val _columnIndexOfRecommend = getColumnIndexOrThrow(_stmt, "recommend")
                val _columnIndexOfPixelWidth = getColumnIndexOrThrow(_stmt, "pixelWidth")
                val _columnIndexOfPixelHeight = getColumnIndexOrThrow(_stmt, "pixelHeight")
                val _columnIndexOfPaymentType = getColumnIndexOrThrow(_stmt, "paymentType")
                val _columnIndexOfPrice = getColumnIndexOrThrow(_stmt, "price")
                val _columnIndexOfCurrencyType = getColumnIndexOrThrow(_stmt, "currencyType")
                val _columnIndexOfVersion = getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfUserChannel = getColumnIndexOrThrow(_stmt, "userChannel")
                val _columnIndexOfPublishStatus = getColumnIndexOrThrow(_stmt, "publishStatus")
                val _columnIndexOfUpdateTimeMs = getColumnIndexOrThrow(_stmt, "updateTimeMs")
                val _columnIndexOfFreeEditMode = getColumnIndexOrThrow(_stmt, "freeEditMode")
                val _columnIndexOfDataVersion = getColumnIndexOrThrow(_stmt, "dataVersion")
                val _columnIndexOfThumbnails = getColumnIndexOrThrow(_stmt, "thumbnails")
                val _columnIndexOfPageCount = getColumnIndexOrThrow(_stmt, "pageCount")
                val _columnIndexOfDownloadUrl = getColumnIndexOrThrow(_stmt, "downloadUrl")
                val _columnIndexOfVnflowCodeCover = getColumnIndexOrThrow(_stmt, "vnflowCodeCover")
                val _columnIndexOfAiZipUrl = getColumnIndexOrThrow(_stmt, "aiZipUrl")
                val _columnIndexOfFeatures = getColumnIndexOrThrow(_stmt, "features")
                val _columnIndexOfUserNickName = getColumnIndexOrThrow(_stmt, "userNickName")
                val _columnIndexOfUserAvatarUrl = getColumnIndexOrThrow(_stmt, "userAvatarUrl")
                val _columnIndexOfUsername = getColumnIndexOrThrow(_stmt, "username")
                // Filled one row at a time; if no row matches, the empty list is returned.
                val _result = mutableListOf<OnlineTemplate>()
                // step returns true while a row is available and false after the last one.
                while (_stmt.step()) {
                    // Each row starts from a default-constructed OnlineTemplate, and every column
                    // is then assigned onto it.
                    val _item = OnlineTemplate()
                    _item.id = _stmt.getLong(_columnIndexOfId).toInt()
                    _item.uuid = _stmt.getText(_columnIndexOfUuid)
                    _item.categoryId = _stmt.getText(_columnIndexOfCategoryId)
                    _item.userId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    _item.type = _stmt.getLong(_columnIndexOfType).toInt()
                    _item.creationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
                    _item.duration = _stmt.getLong(_columnIndexOfDuration)
                    // Nullable text columns are checked with isNull first, so SQL NULL becomes
                    // Kotlin null instead of being read as text.
                    if (_stmt.isNull(_columnIndexOfTags)) {
                        _item.tags = null
                    } else {
                        _item.tags = _stmt.getText(_columnIndexOfTags)
                    }
                    _item.postId = _stmt.getLong(_columnIndexOfPostId).toInt()
                    if (_stmt.isNull(_columnIndexOfPostvideourl)) {
                        _item.postvideourl = null
                    } else {
                        _item.postvideourl = _stmt.getText(_columnIndexOfPostvideourl)
                    }
                    // Reads the stored double and narrows it back to the Float property.
                    _item.maxspeed = _stmt.getDouble(_columnIndexOfMaxspeed).toFloat()
                    if (_stmt.isNull(_columnIndexOfPlatform)) {
                        _item.platform = null
                    } else {
                        _item.platform = _stmt.getText(_columnIndexOfPlatform)
                    }
                    if (_stmt.isNull(_columnIndexOfTitle)) {
                        _item.title = null
                    } else {
                        _item.title = _stmt.getText(_columnIndexOfTitle)
                    }
                    if (_stmt.isNull(_columnIndexOfBackground)) {
                        _item.background = null
                    } else {
                        _item.background = _stmt.getText(_columnIndexOfBackground)
                    }
                    if (_stmt.isNull(_columnIndexOfParams)) {
                        _item.params = null
                    } else {
                        _item.params = _stmt.getText(_columnIndexOfParams)
                    }
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _item.createTime = null
                    } else {
                        _item.createTime = _stmt.getText(_columnIndexOfCreateTime)
                    }
                    _item.createTimeMs = _stmt.getLong(_columnIndexOfCreateTimeMs)
                    _item.applyNum = _stmt.getLong(_columnIndexOfApplyNum)
                    _item.likeNum = _stmt.getLong(_columnIndexOfLikeNum)
                    _item.commentNum = _stmt.getLong(_columnIndexOfCommentNum)
                    if (_stmt.isNull(_columnIndexOfVntUrl)) {
                        _item.vntUrl = null
                    } else {
                        _item.vntUrl = _stmt.getText(_columnIndexOfVntUrl)
                    }
                    _item.clips = _stmt.getLong(_columnIndexOfClips).toInt()
                    _item.recommend = _stmt.getLong(_columnIndexOfRecommend).toInt()
                    _item.pixelWidth = _stmt.getLong(_columnIndexOfPixelWidth).toInt()
                    _item.pixelHeight = _stmt.getLong(_columnIndexOfPixelHeight).toInt()
                    if (_stmt.isNull(_columnIndexOfPaymentType)) {
                        _item.paymentType = null
                    } else {
                        _item.paymentType = _stmt.getText(_columnIndexOfPaymentType)
                    }
                    _item.price = _stmt.getDouble(_columnIndexOfPrice).toFloat()
                    if (_stmt.isNull(_columnIndexOfCurrencyType)) {
                        _item.currencyType = null
                    } else {
                        _item.currencyType = _stmt.getText(_columnIndexOfCurrencyType)
                    }
                    _item.version = _stmt.getLong(_columnIndexOfVersion).toInt()
                    _item.userChannel = _stmt.getText(_columnIndexOfUserChannel)
                    // Any nonzero integer counts as true, matching the 1 or 0 written by the
                    // adapters.
                    val _tmp = _stmt.getLong(_columnIndexOfPublishStatus).toInt()
                    _item.publishStatus = _tmp != 0
                    _item.updateTimeMs = _stmt.getLong(_columnIndexOfUpdateTimeMs)
                    val _tmp_1 = _stmt.getLong(_columnIndexOfFreeEditMode).toInt()
                    _item.freeEditMode = _tmp_1 != 0
                    _item.dataVersion = _stmt.getLong(_columnIndexOfDataVersion).toInt()
                    // The raw text, or null for SQL NULL, is collected first, and fromJsonArray
                    // decides what list a null or empty value becomes.
                    val _tmpThumbnails: String?
                    if (_stmt.isNull(_columnIndexOfThumbnails)) {
                        _tmpThumbnails = null
                    } else {
                        _tmpThumbnails = _stmt.getText(_columnIndexOfThumbnails)
                    }
                    _item.thumbnails = jsonListConverter.fromJsonArray(_tmpThumbnails)
                    _item.pageCount = _stmt.getLong(_columnIndexOfPageCount).toInt()
                    _item.downloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
                    _item.vnflowCodeCover = _stmt.getText(_columnIndexOfVnflowCodeCover)
                    _item.aiZipUrl = _stmt.getText(_columnIndexOfAiZipUrl)
                    val _tmpFeatures: String?
                    if (_stmt.isNull(_columnIndexOfFeatures)) {
                        _tmpFeatures = null
                    } else {
                        _tmpFeatures = _stmt.getText(_columnIndexOfFeatures)
                    }
                    // features is rebuilt the same way, through the string-list converter that
                    // wrote it.
                    _item.features = stringListConverter.fromJsonArray(_tmpFeatures)
                    if (_stmt.isNull(_columnIndexOfUserNickName)) {
                        _item.userNickName = null
                    } else {
                        _item.userNickName = _stmt.getText(_columnIndexOfUserNickName)
                    }
                    if (_stmt.isNull(_columnIndexOfUserAvatarUrl)) {
                        _item.userAvatarUrl = null
                    } else {
                        _item.userAvatarUrl = _stmt.getText(_columnIndexOfUserAvatarUrl)
                    }
                    if (_stmt.isNull(_columnIndexOfUsername)) {
                        _item.username = null
                    } else {
                        _item.username = _stmt.getText(_columnIndexOfUsername)
                    }
                    _result.add(_item)
                }
                // The list is the block's value and so the method's result; the finally below
                // still runs before it is returned.
                _result
            } finally {
                // Closing in finally releases the prepared statement whether the loop finishes or
                // a getter throws partway through a row.
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row in the category with one statement inside a write transaction. A category
     * with no rows deletes nothing and does not fail.
     */
    override suspend fun deleteByCategoryId(categoryId: String) {
        val _sql = "DELETE FROM OnlineTemplate where categoryId = ?"
        return performSuspending(database, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                var _argIndex = 1
                _stmt.bindText(_argIndex, categoryId)
                // A single step runs the DELETE. It yields no rows, so its Boolean result is
                // ignored, and the count of removed rows is not reported.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Empties the whole table with one statement in a write transaction; the removed rows are
     * neither counted nor returned.
     */
    override suspend fun deleteAll() {
        val _sql = "DELETE FROM OnlineTemplate"
        return performSuspending(database, false, true) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                // One step is enough to run the DELETE; the statement is then closed in finally
                // even if the step throws.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
