/*
 * Writes two event JSON strings through the logging database's event DAO and checks that getAll
 * returns them in insertion order.
 */
package com.qualaro.logging.database

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logging.LoggingEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoggingDatabaseTest {
    @Test
    fun loggedEventsAreReadBackInOrder() = runBlocking(Dispatchers.IO) {
        val dao = LoggingDatabase.getDatabase(RuntimeEnvironment.getApplication()).eventDao()
        dao.insert(LoggingEntity("""{"name":"add_to_cart"}"""))
        dao.insert(LoggingEntity("""{"name":"checkout"}"""))

        // Events are compared as the exact stored strings, so any change to their text on the way
        // in or out would fail here.
        assertEquals(listOf("""{"name":"add_to_cart"}""", """{"name":"checkout"}"""), dao.getAll().map { it.event })
    }
}
