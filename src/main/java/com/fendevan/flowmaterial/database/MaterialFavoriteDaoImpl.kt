/*
 * Implements the MaterialFavorite DAO on a Room database. Suspend reads and writes run through
 * performSuspending, and observers built with createFlow run their query again whenever the tables
 * they name change. Plain writes go through three statement adapters, which bind a
 * MaterialFavorite's fields into fixed INSERT, DELETE and UPDATE statements. getAllFavorites joins
 * each favorite to its Material in three steps: it gathers the favorite ids into an ArrayMap, has
 * loadRelatedMaterials fill that map from the Material table, then pairs each favorite row with
 * its map entry. loadRelatedMaterials uses the two converter instances for every row it decodes.
 */
package com.fendevan.flowmaterial.database

import androidx.collection.ArrayMap
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.database.converter.IntListTypeConverter
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialAndFavorite
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import com.fendevan.flowmaterial.api.model.Tag
import com.fendevan.flowmaterial.api.model.Thumbnail
import report.model.TagConverter
import app.material.db.MaterialFavoriteDao
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Each method prepares and closes its statements inside the block that Room hands a connection to,
 * so no statement outlives the call.
 */
class MaterialFavoriteDaoImpl(private val database: RoomDatabase) : MaterialFavoriteDao {

    /**
     * Turns the NOT NULL tags text of each Material row read in loadRelatedMaterials into a Tag
     * list.
     */
    private val __tagListConverter = TagConverter()

    /**
     * Turns the nullable framesDurations text into a List<Int>? in loadRelatedMaterials.
     */
    private val __intListConverter = IntListTypeConverter()

    /**
     * insert and insertAll both use this adapter. Its statement is INSERT OR REPLACE, so a
     * conflicting row is replaced instead of failing the write.
     */
    private val __insertAdapterOfMaterialFavorite = MaterialFavoriteInsertAdapter()

    private val __deleteAdapterOfMaterialFavorite = MaterialFavoriteDeleteAdapter()

    private val __updateAdapterOfMaterialFavorite = MaterialFavoriteUpdateAdapter()

    /**
     * Runs read-only and outside a transaction, and reads at most the first matching row. It
     * returns null when no row has the given materialId.
     */
    override suspend fun findFavorite(materialId: String): MaterialFavorite? {
        val _sql: String = "SELECT * FROM MaterialFavorite WHERE materialId = ?"
        return performSuspending(database, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, materialId)
                // SELECT * gives no fixed column order, so the indexes are looked up by name. A
                // missing column throws instead of letting the code read the wrong one.
                val _columnIndexOfMaterialId: Int = getColumnIndexOrThrow(_stmt, "materialId")
                val _columnIndexOfTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
                val _columnIndexOfFavoriteTimeMs: Int = getColumnIndexOrThrow(_stmt, "favoriteTimeMs")
                val _result: MaterialFavorite?
                if (_stmt.step()) {
                    val _tmpMaterialId: String
                    _tmpMaterialId = _stmt.getText(_columnIndexOfMaterialId)
                    val _tmpTopCategory: String
                    _tmpTopCategory = _stmt.getText(_columnIndexOfTopCategory)
                    val _tmpFavoriteTimeMs: Long
                    _tmpFavoriteTimeMs = _stmt.getLong(_columnIndexOfFavoriteTimeMs)
                    _result = MaterialFavorite(
                        materialId = _tmpMaterialId,
                        topCategory = _tmpTopCategory,
                        favoriteTimeMs = _tmpFavoriteTimeMs,
                    )
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs in a write transaction. The adapter's WHERE uses the same materialId that it writes, so
     * this changes topCategory and favoriteTimeMs of an existing row and changes nothing when no
     * row matches.
     */
    override suspend fun update(favorite: MaterialFavorite) {
        performSuspending(database, false, true) { _connection ->
            __updateAdapterOfMaterialFavorite.handle(_connection, favorite)
        }
    }

    override fun observeFavoriteCount(): Flow<Int> {
        val _sql: String = "SELECT COUNT(*) FROM MaterialFavorite"
        // Watches only the MaterialFavorite table, so each insert, update or delete there makes
        // the flow count again and emit the new value.
        return createFlow(database, false, arrayOf("MaterialFavorite")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _result: Int
                // COUNT(*) yields one row even for an empty table, giving 0 there. The else branch
                // is reached only if step reports no row.
                if (_stmt.step()) {
                    // getLong then toInt keeps the exact value for any count up to Int.MAX_VALUE.
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Counts only the rows whose topCategory equals the argument. The flow still runs again on any
     * change to the table, including changes to rows of other categories.
     */
    override fun countFavorites(topCategory: String): Flow<Int> {
        val _sql: String = "SELECT COUNT(*) FROM MaterialFavorite where topCateGory = ?"
        return createFlow(database, false, arrayOf("MaterialFavorite")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, topCategory)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getAllFavorites(): Flow<List<MaterialAndFavorite>> {
        // Newest first: favorites with favoriteTimeMs 300 and 100 come out in that order.
        val _sql: String = "SELECT * FROM MaterialFavorite ORDER BY favoriteTimeMs DESC"
        // Watches both tables, so a change to a Material row also emits the list again. It runs in
        // a transaction so that both reads see the same data.
        return createFlow(database, true, arrayOf("Material", "MaterialFavorite")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfMaterialId: Int = getColumnIndexOrThrow(_stmt, "materialId")
                val _columnIndexOfTopCategory: Int = getColumnIndexOrThrow(_stmt, "topCategory")
                val _columnIndexOfFavoriteTimeMs: Int = getColumnIndexOrThrow(_stmt, "favoriteTimeMs")
                // Keys are the favorites' materialIds with null placeholders. ArrayMap keeps one
                // entry per id, so each Material is fetched once.
                val _collectionMaterial: ArrayMap<String, Material?> = ArrayMap()
                while (_stmt.step()) {
                    val _key: String
                    _key = _stmt.getText(_columnIndexOfMaterialId)
                    _collectionMaterial.put(_key, null)
                }
                // reset rewinds the statement, so the second loop walks the same rows again from
                // the first one.
                _stmt.reset()
                // Must run between the two loops, because it replaces the null placeholders with
                // Materials before they are paired below.
                loadRelatedMaterials(_connection, _collectionMaterial)
                val _result: MutableList<MaterialAndFavorite> = mutableListOf<MaterialAndFavorite>()
                while (_stmt.step()) {
                    val _item: MaterialAndFavorite
                    val _tmpFavorite: MaterialFavorite
                    val _tmpMaterialId_1: String
                    _tmpMaterialId_1 = _stmt.getText(_columnIndexOfMaterialId)
                    val _tmpTopCategory: String
                    _tmpTopCategory = _stmt.getText(_columnIndexOfTopCategory)
                    val _tmpFavoriteTimeMs: Long
                    _tmpFavoriteTimeMs = _stmt.getLong(_columnIndexOfFavoriteTimeMs)
                    _tmpFavorite = MaterialFavorite(
                        materialId = _tmpMaterialId_1,
                        topCategory = _tmpTopCategory,
                        favoriteTimeMs = _tmpFavoriteTimeMs,
                    )
                    val _tmpMaterialId_2: String
                    _tmpMaterialId_2 = _stmt.getText(_columnIndexOfMaterialId)
                    // A favorite whose Material row is absent keeps the null placeholder, so its
                    // pair carries material = null.
                    val _tmpMaterial: Material?
                    _tmpMaterial = _collectionMaterial.get(_tmpMaterialId_2)
                    _item = MaterialAndFavorite(
                        materialFavorite = _tmpFavorite,
                        material = _tmpMaterial,
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Returns the row id that insertAndReturnId reports. Under OR REPLACE, a conflicting row is
     * removed and the new one is written in its place.
     */
    override suspend fun insert(favorite: MaterialFavorite): Long {
        return performSuspending(database, false, true) { _connection ->
            __insertAdapterOfMaterialFavorite.insertAndReturnId(_connection, favorite)
        }
    }

    /**
     * Every entity in the list goes through the same INSERT OR REPLACE statement within one
     * transaction. An empty list writes nothing.
     */
    override suspend fun insertAll(favorites: List<MaterialFavorite>) {
        return performSuspending(database, false, true) { _connection ->
            __insertAdapterOfMaterialFavorite.insert(_connection, favorites)
        }
    }

    /**
     * Returns how many rows the adapter's DELETE removed, or 0 when no row has that materialId.
     */
    override suspend fun delete(favorite: MaterialFavorite): Int =
        performSuspending(database, false, true) { _connection ->
            __deleteAdapterOfMaterialFavorite.handle(_connection, favorite)
        }

    /**
     * Deletes by id alone, so the caller does not need to load the favorite first. Deleting an id
     * that is not stored raises no error.
     */
    override suspend fun deleteFavorite(materialId: String) {
        val _sql: String = "DELETE FROM MaterialFavorite WHERE materialId = ?"
        performSuspending(database, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, materialId)
                // step runs the DELETE; its boolean result is not used.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    // Fills each key of the map with the Material whose uniqueId matches; maps above 999 keys are fetched in chunks.
    private fun loadRelatedMaterials(_connection: SQLiteConnection,
        _map: ArrayMap<String, Material?>) {
        // An empty map needs no query and returns at once, leaving nothing to fill.
        if (_map.isEmpty()) {
            return
        }
        // 999 is SQLite's long-standing default limit on bind parameters per statement.
        // recursiveFetchArrayMap splits the keys into chunks of at most 999, loads each chunk
        // through this method and copies the results back into _map. For example, 2,500 keys run
        // as chunks of 999, 999 and 502.
        if (_map.size > 999) {
            recursiveFetchArrayMap(_map, false) { _tmpMap ->
                loadRelatedMaterials(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        // The column order here fixes the numeric indexes assigned below, so reordering or adding
        // columns means renumbering them.
        _stringBuilder.append("SELECT `categoryId`,`downloadUrl`,`name`,`createdAtMs`,`suffix`,`uniqueId`,`tags`,`height`,`width`,`author`,`paymentType`,`price`,`type`,`resizeOptions`,`fileMd5`,`sortIndex`,`meta`,`textStyleType`,`topCategory`,`recentUsedTime`,`localStatus`,`resourceLibraryType`,`updateTimeMs`,`filePath`,`framesDirPath`,`framesDurations`,`originLocalFilePath`,`duration`,`flexboxHeight`,`flexboxWidth`,`thumbnail_address`,`thumbnail_height`,`thumbnail_width`,`screen_thumbnail_address`,`screen_thumbnail_height`,`screen_thumbnail_width`,`thumbnail_large_thumbnail_address`,`thumbnail_large_thumbnail_height`,`thumbnail_large_thumbnail_width` FROM `Material` WHERE `uniqueId` IN (")
        val _inputSize: Int = _map.size
        // Adds one placeholder per key, so three keys give IN (?,?,?).
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        var _argIndex: Int = 1
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Binds the keys in the map's iteration order from index 1, matching the placeholders
            // one for one.
            for (_item: String in _map.keys) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            // uniqueId is at position 5 of the SELECT list, so it is found here. Without it, the
            // method would return with every value still null.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "uniqueId")
            if (_itemKeyIndex == -1) {
                return
            }
            // These are positional indexes, valid only while they follow the order of the SELECT
            // list above.
            val _columnIndexOfCategoryId: Int = 0
            val _columnIndexOfDownloadUrl: Int = 1
            val _columnIndexOfName: Int = 2
            val _columnIndexOfCreatedAtMs: Int = 3
            val _columnIndexOfSuffix: Int = 4
            val _columnIndexOfUniqueId: Int = 5
            val _columnIndexOfTags: Int = 6
            val _columnIndexOfHeight: Int = 7
            val _columnIndexOfWidth: Int = 8
            val _columnIndexOfAuthor: Int = 9
            val _columnIndexOfPaymentType: Int = 10
            val _columnIndexOfPrice: Int = 11
            val _columnIndexOfType: Int = 12
            val _columnIndexOfResizeOptions: Int = 13
            val _columnIndexOfFileMd5: Int = 14
            val _columnIndexOfSortIndex: Int = 15
            val _columnIndexOfMeta: Int = 16
            val _columnIndexOfTextStyleType: Int = 17
            val _columnIndexOfTopCategory: Int = 18
            val _columnIndexOfRecentUsedTime: Int = 19
            val _columnIndexOfLocalStatus: Int = 20
            val _columnIndexOfResourceLibraryType: Int = 21
            val _columnIndexOfUpdateTimeMs: Int = 22
            val _columnIndexOfFilePath: Int = 23
            val _columnIndexOfFramesDirPath: Int = 24
            val _columnIndexOfFramesDurations: Int = 25
            val _columnIndexOfOriginLocalFilePath: Int = 26
            val _columnIndexOfDuration: Int = 27
            val _columnIndexOfFlexboxHeight: Int = 28
            val _columnIndexOfFlexboxWidth: Int = 29
            val _columnIndexOfThumbnailAddress: Int = 30
            val _columnIndexOfThumbnailHeight: Int = 31
            val _columnIndexOfThumbnailWidth: Int = 32
            val _columnIndexOfScreenThumbnailAddress: Int = 33
            val _columnIndexOfScreenThumbnailHeight: Int = 34
            val _columnIndexOfScreenThumbnailWidth: Int = 35
            val _columnIndexOfThumbnailLargeThumbnailAddress: Int = 36
            val _columnIndexOfThumbnailLargeThumbnailHeight: Int = 37
            val _columnIndexOfThumbnailLargeThumbnailWidth: Int = 38
            while (_stmt.step()) {
                val _tmpKey: String
                _tmpKey = _stmt.getText(_itemKeyIndex)
                // Builds a Material only for a key that is still in the map. Under the IN filter,
                // every returned row should pass this check.
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: Material
                    val _tmpCategoryId: String
                    _tmpCategoryId = _stmt.getText(_columnIndexOfCategoryId)
                    val _tmpDownloadUrl: String
                    _tmpDownloadUrl = _stmt.getText(_columnIndexOfDownloadUrl)
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpCreatedAtMs: Long
                    _tmpCreatedAtMs = _stmt.getLong(_columnIndexOfCreatedAtMs)
                    val _tmpSuffix: String?
                    if (_stmt.isNull(_columnIndexOfSuffix)) {
                        _tmpSuffix = null
                    } else {
                        _tmpSuffix = _stmt.getText(_columnIndexOfSuffix)
                    }
                    val _tmpUniqueId: String
                    _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
                    // An embedded Thumbnail is null only when all three of its columns are NULL;
                    // otherwise it is built from all three columns.
                    val _tmpThumbnail: Thumbnail?
                    if (_stmt.isNull(_columnIndexOfThumbnailAddress) && _stmt.isNull(_columnIndexOfThumbnailHeight) &&
                            _stmt.isNull(_columnIndexOfThumbnailWidth)) {
                        _tmpThumbnail = null
                    } else {
                        val _tmpAddress: String
                        _tmpAddress = _stmt.getText(_columnIndexOfThumbnailAddress)
                        val _tmpHeight: Int
                        _tmpHeight = _stmt.getLong(_columnIndexOfThumbnailHeight).toInt()
                        val _tmpWidth: Int
                        _tmpWidth = _stmt.getLong(_columnIndexOfThumbnailWidth).toInt()
                        _tmpThumbnail = Thumbnail(_tmpAddress,_tmpHeight,_tmpWidth)
                    }
                    // Follows the same all-NULL rule as the first thumbnail; the large thumbnail
                    // below does too.
                    val _tmpScreenThumbnail: Thumbnail?
                    if (_stmt.isNull(_columnIndexOfScreenThumbnailAddress) &&
                            _stmt.isNull(_columnIndexOfScreenThumbnailHeight) &&
                            _stmt.isNull(_columnIndexOfScreenThumbnailWidth)) {
                        _tmpScreenThumbnail = null
                    } else {
                        val _tmpAddress_1: String
                        _tmpAddress_1 = _stmt.getText(_columnIndexOfScreenThumbnailAddress)
                        val _tmpHeight_1: Int
                        _tmpHeight_1 = _stmt.getLong(_columnIndexOfScreenThumbnailHeight).toInt()
                        val _tmpWidth_1: Int
                        _tmpWidth_1 = _stmt.getLong(_columnIndexOfScreenThumbnailWidth).toInt()
                        _tmpScreenThumbnail = Thumbnail(_tmpAddress_1,_tmpHeight_1,_tmpWidth_1)
                    }
                    val _tmpThumbnailLarge: Thumbnail?
                    if (_stmt.isNull(_columnIndexOfThumbnailLargeThumbnailAddress) &&
                            _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailHeight) &&
                            _stmt.isNull(_columnIndexOfThumbnailLargeThumbnailWidth)) {
                        _tmpThumbnailLarge = null
                    } else {
                        val _tmpAddress_2: String
                        _tmpAddress_2 = _stmt.getText(_columnIndexOfThumbnailLargeThumbnailAddress)
                        val _tmpHeight_2: Int
                        _tmpHeight_2 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailHeight).toInt()
                        val _tmpWidth_2: Int
                        _tmpWidth_2 = _stmt.getLong(_columnIndexOfThumbnailLargeThumbnailWidth).toInt()
                        _tmpThumbnailLarge = Thumbnail(_tmpAddress_2,_tmpHeight_2,_tmpWidth_2)
                    }
                    val _tmpTags: List<Tag>
                    val _tmp: String
                    _tmp = _stmt.getText(_columnIndexOfTags)
                    _tmpTags = __tagListConverter.parseTags(_tmp)
                    val _tmpHeight_3: Int
                    _tmpHeight_3 = _stmt.getLong(_columnIndexOfHeight).toInt()
                    val _tmpWidth_3: Int
                    _tmpWidth_3 = _stmt.getLong(_columnIndexOfWidth).toInt()
                    val _tmpAuthor: String?
                    if (_stmt.isNull(_columnIndexOfAuthor)) {
                        _tmpAuthor = null
                    } else {
                        _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
                    }
                    val _tmpPaymentType: String
                    _tmpPaymentType = _stmt.getText(_columnIndexOfPaymentType)
                    val _tmpPrice: Double
                    _tmpPrice = _stmt.getDouble(_columnIndexOfPrice)
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpResizeOptions: String?
                    if (_stmt.isNull(_columnIndexOfResizeOptions)) {
                        _tmpResizeOptions = null
                    } else {
                        _tmpResizeOptions = _stmt.getText(_columnIndexOfResizeOptions)
                    }
                    val _tmpFileMd5: String?
                    if (_stmt.isNull(_columnIndexOfFileMd5)) {
                        _tmpFileMd5 = null
                    } else {
                        _tmpFileMd5 = _stmt.getText(_columnIndexOfFileMd5)
                    }
                    val _tmpSortIndex: Int
                    _tmpSortIndex = _stmt.getLong(_columnIndexOfSortIndex).toInt()
                    val _tmpMeta: String?
                    if (_stmt.isNull(_columnIndexOfMeta)) {
                        _tmpMeta = null
                    } else {
                        _tmpMeta = _stmt.getText(_columnIndexOfMeta)
                    }
                    val _tmpTextStyleType: Int?
                    if (_stmt.isNull(_columnIndexOfTextStyleType)) {
                        _tmpTextStyleType = null
                    } else {
                        _tmpTextStyleType = _stmt.getLong(_columnIndexOfTextStyleType).toInt()
                    }
                    val _tmpTopCategory: String?
                    if (_stmt.isNull(_columnIndexOfTopCategory)) {
                        _tmpTopCategory = null
                    } else {
                        _tmpTopCategory = _stmt.getText(_columnIndexOfTopCategory)
                    }
                    val _tmpRecentUsedTime: Long
                    _tmpRecentUsedTime = _stmt.getLong(_columnIndexOfRecentUsedTime)
                    val _tmpLocalStatus: Int
                    _tmpLocalStatus = _stmt.getLong(_columnIndexOfLocalStatus).toInt()
                    val _tmpResourceLibraryType: Int
                    _tmpResourceLibraryType = _stmt.getLong(_columnIndexOfResourceLibraryType).toInt()
                    val _tmpUpdateTimeMs: Long
                    _tmpUpdateTimeMs = _stmt.getLong(_columnIndexOfUpdateTimeMs)
                    val _tmpFilePath: String?
                    if (_stmt.isNull(_columnIndexOfFilePath)) {
                        _tmpFilePath = null
                    } else {
                        _tmpFilePath = _stmt.getText(_columnIndexOfFilePath)
                    }
                    val _tmpFramesDirPath: String?
                    if (_stmt.isNull(_columnIndexOfFramesDirPath)) {
                        _tmpFramesDirPath = null
                    } else {
                        _tmpFramesDirPath = _stmt.getText(_columnIndexOfFramesDirPath)
                    }
                    // A NULL column reaches fromJsonArray as null rather than being skipped.
                    val _tmpFramesDurations: List<Int>?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfFramesDurations)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfFramesDurations)
                    }
                    _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1)
                    val _tmpOriginLocalFilePath: String?
                    if (_stmt.isNull(_columnIndexOfOriginLocalFilePath)) {
                        _tmpOriginLocalFilePath = null
                    } else {
                        _tmpOriginLocalFilePath = _stmt.getText(_columnIndexOfOriginLocalFilePath)
                    }
                    val _tmpDuration: Long
                    _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
                    _item_1 = Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreenThumbnail,_tmpThumbnailLarge,_tmpTags,_tmpHeight_3,_tmpWidth_3,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath,_tmpDuration)
                    // flexboxHeight and flexboxWidth are not passed to the constructor, so they
                    // are set on the object after it is built.
                    _item_1.flexboxHeight = _stmt.getLong(_columnIndexOfFlexboxHeight).toInt()
                    _item_1.flexboxWidth = _stmt.getLong(_columnIndexOfFlexboxWidth).toInt()
                    // Replaces the null placeholder. Keys with no matching row stay null for
                    // getAllFavorites.
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Binds materialId, topCategory and favoriteTimeMs to placeholders 1 to 3, in the order of the
     * column list.
     */
    class MaterialFavoriteInsertAdapter : EntityInsertAdapter<MaterialFavorite>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `MaterialFavorite` (`materialId`,`topCategory`,`favoriteTimeMs`) VALUES (?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: MaterialFavorite) {
            statement.bindText(1, entity.materialId)
            statement.bindText(2, entity.topCategory)
            statement.bindLong(3, entity.favoriteTimeMs)
        }
    }

    /**
     * Matches on materialId only, so the other fields of the passed favorite do not affect which
     * row is removed.
     */
    class MaterialFavoriteDeleteAdapter : EntityDeleteOrUpdateAdapter<MaterialFavorite>() {
        protected override fun createQuery(): String =
            "DELETE FROM `MaterialFavorite` WHERE `materialId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: MaterialFavorite) {
            statement.bindText(1, entity.materialId)
        }
    }

    /**
     * materialId is bound twice, as the new value in SET and as the key in WHERE, so the id itself
     * never changes. OR ABORT undoes this statement's changes on a constraint violation.
     */
    class MaterialFavoriteUpdateAdapter : EntityDeleteOrUpdateAdapter<MaterialFavorite>() {
        protected override fun createQuery(): String =
            "UPDATE OR ABORT `MaterialFavorite` SET `materialId` = ?,`topCategory` = ?,`favoriteTimeMs` = ? WHERE `materialId` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: MaterialFavorite) {
            statement.bindText(1, entity.materialId)
            statement.bindText(2, entity.topCategory)
            statement.bindLong(3, entity.favoriteTimeMs)
            statement.bindText(4, entity.materialId)
        }
    }

    /**
     * Both functions return empty lists, so no auto-migration spec classes and no required
     * converter classes are reported.
     */
    companion object {
        public fun getAutoMigrationSpecs(): List<KClass<*>> = emptyList()

        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
