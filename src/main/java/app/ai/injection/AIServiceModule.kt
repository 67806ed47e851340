/*
 * Provides the AI history databases, and the DAOs read from them, starting from a Context.
 */
package app.ai.injection

import android.content.Context
import com.fendevan.ai.component.dao.AIHistoryDao
import com.fendevan.ai.component.dao.AIHistoryDatabase
import com.fendevan.ai.component.dao.AIShareMarketKeyDao
import com.fendevan.ai.component.dao.NewAIHistoryDatabase

class AIServiceModule {

    fun provideAIHistoryDatabase(context: Context): AIHistoryDatabase = AIHistoryDatabase.getDatabase(context)

    fun provideNewAIHistoryDatabase(context: Context): NewAIHistoryDatabase = NewAIHistoryDatabase.getDatabase(context)

    /**
     * Both DAOs here come from NewAIHistoryDatabase, so callers of either DAO share that one
     * database.
     */
    fun provideAIHistoryDao(database: NewAIHistoryDatabase): AIHistoryDao = database.aiHistoryDao()

    fun provideNewAIHistoryDao(database: NewAIHistoryDatabase): AIShareMarketKeyDao = database.aiShareMarketKeyDao()
}
