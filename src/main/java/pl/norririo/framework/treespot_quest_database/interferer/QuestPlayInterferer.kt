package pl.norririo.framework.treespot_quest_database.interferer

import android.database.sqlite.SQLiteDatabase
import pl.norririo.framework.core_database.main.DatabaseInterferer

/**
 * Adds the tables of the user's play to the quest database. They are not part of the shipped
 * structure, so a newer structure leaves them, and the user's progress, in place.
 */
object QuestPlayInterferer : DatabaseInterferer {
    const val QUEST_PLAY = "quest_play"
    const val QUEST_TASK_PLAY = "quest_task_play"

    override fun onDatabaseOpened(database: SQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS $QUEST_PLAY (quest_id INTEGER PRIMARY KEY, status INTEGER, " +
                "start_time INTEGER, finish_time INTEGER, password TEXT, user_name TEXT)"
        )
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS $QUEST_TASK_PLAY (task_id INTEGER PRIMARY KEY, quest_id INTEGER, " +
                "solved INTEGER, answers TEXT, used_hint INTEGER)"
        )
    }

    /** Values of quest_play.status. */
    const val STATUS_STARTED = 1
    const val STATUS_FINISHED = 2
}
