package pl.norririo.framework.core_database.main

/**
 * Takes part in a database's life beside its manager.
 */
interface DatabaseInterferer
