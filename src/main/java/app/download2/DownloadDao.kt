/*
 * Declares Room queries over the requests table of fetch2 DownloadInfo rows: lookups by status,
 * group, file and id, plus insert, update and delete.
 */
package app.download2

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2.database.DownloadInfo

@Dao
interface DownloadDao {
    /**
     * Both status lookups put higher priority first, and within one priority this one puts newer
     * rows first while the next puts older rows first.
     */
    @Query("SELECT * FROM requests WHERE _status = :status ORDER BY _priority DESC, _created DESC") fun findByStatusDesc(status: Status): List<DownloadInfo>
    @Query("SELECT * FROM requests WHERE _status = :status ORDER BY _priority DESC, _created ASC") fun findByStatusAsc(status: Status): List<DownloadInfo>
    @Query("SELECT * FROM requests WHERE _group = :group") fun findByGroup(group: Int): List<DownloadInfo>
    /**
     * Null when no row holds the file.
     */
    @Query("SELECT * FROM requests WHERE _file = :file") fun findByFile(file: String): DownloadInfo?
    @Query("SELECT * FROM requests WHERE _id IN (:ids)") fun findByIds(ids: List<Int>): List<DownloadInfo>
    @Query("SELECT * FROM requests") fun get(): List<DownloadInfo>

    /**
     * With ABORT, inserting a row whose key already exists fails instead of replacing it; the
     * returned Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT) fun insert(downloadInfo: DownloadInfo): Long
    @Update(onConflict = OnConflictStrategy.REPLACE) fun update(download: DownloadInfo)
    @Update(onConflict = OnConflictStrategy.REPLACE) fun updateAll(downloadInfoList: List<DownloadInfo>)

    @Delete fun delete(downloadInfo: DownloadInfo)
    @Delete fun deleteAll(downloadInfoList: List<DownloadInfo>)
}
