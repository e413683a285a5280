/*
 * Drives the whole app under Robolectric against a local Python HTTP server. It covers a refused
 * login, an accepted one, token registration checked through the server's printed output, and
 * finally the directory screen.
 */
package com.garvevex.controlescolarapp

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun flujoCompleto() {
        val proceso = ProcessBuilder("python3", "stubs/server.py").start()
        Runtime.getRuntime().addShutdownHook(Thread(proceso::destroy))
        val servicio = proceso.inputStream.bufferedReader()
        // Blocks until the server prints its first line, which the test takes as the sign that it
        // is ready before any request is sent.
        servicio.readLine()
        val prefs = rule.activity.getSharedPreferences("AppPrefs", android.content.Context.MODE_PRIVATE)
        rule.onNodeWithText("CURP").performTextInput("GOMA100101HDFRRN01")
        rule.onNodeWithText("PIN").performTextInput("0000")
        rule.onNodeWithText("Entrar").performClick()
        // Waits until anything is logged under tag LOGIN; that is the only signal that the attempt
        // with PIN 0000 has finished.
        rule.waitUntil(5000) { rule.waitForIdle(); ShadowLog.getLogsForTag("LOGIN").any() }
        // A refused login must leave no matricula saved in AppPrefs.
        assertNull(prefs.getString("matricula", null))
        rule.onNodeWithText("PIN").performTextReplacement("1234")
        rule.onNodeWithText("Entrar").performClick()
        rule.waitUntilExactlyOneExists(hasText("Entradas: 07:45\nSalidas: 14:00\nIncidencias: Ninguna\nCalendario: Examen"), 5000)
        assertEquals("A001", prefs.getString("matricula", null))
        val token = "token A001 ${FirebaseMessaging.getInstance().token.result}"
        // Skips server output lines until one equals the expected token line; checking ready()
        // first keeps readLine from blocking the polling loop.
        rule.waitUntil(5000) { servicio.ready() && servicio.readLine() == token }
        rule.onNodeWithText("Directorio").performClick()
        // The true argument makes this a substring match, so other contacts can share the same
        // text node.
        rule.waitUntilExactlyOneExists(hasText("Laura Pérez\nDirectora\n555-0101", true), 5000)
    }
}
