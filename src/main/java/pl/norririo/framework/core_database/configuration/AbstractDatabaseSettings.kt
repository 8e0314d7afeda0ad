package pl.norririo.framework.core_database.configuration

/**
 * The app's settings for its guide database.
 */
abstract class AbstractDatabaseSettings
