package com.garvevex.controlescolarapp

import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.google.firebase.messaging.FirebaseMessaging
import java.io.BufferedReader
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    companion object {
        lateinit var servicio: BufferedReader

        @BeforeClass @JvmStatic fun iniciaServicio() {
            val proceso = ProcessBuilder("python3", "stubs/server.py").start()
            Runtime.getRuntime().addShutdownHook(Thread(proceso::destroy))
            servicio = proceso.inputStream.bufferedReader()
            servicio.readLine()
        }
    }

    private fun entra(pin: String) {
        rule.onNodeWithText("CURP").performTextInput("GOMA100101HDFRRN01")
        rule.onNodeWithText("PIN").performTextInput(pin)
        rule.onNodeWithText("Entrar").performClick()
        rule.waitUntil(5000) { rule.waitForIdle(); ShadowLog.getLogsForTag("LOGIN").any() }
    }

    private fun matricula() = rule.activity.getSharedPreferences("AppPrefs", 0).getString("matricula", null)

    @Test fun pinIncorrectoSeQuedaEnLogin() {
        entra("0000")
        rule.onNodeWithText("Entrar").assertExists()
        assertNull(matricula())
    }

    @Test fun loginAbrePanelRegistraTokenYDirectorio() {
        entra("1234")
        rule.waitUntilExactlyOneExists(hasText("Entradas: 07:45\nSalidas: 14:00\nIncidencias: Ninguna\nCalendario: Examen 20/12"), 5000)
        assertEquals("A001", matricula())
        val token = FirebaseMessaging.getInstance().token.result
        rule.waitUntil(5000) { servicio.ready() && servicio.readLine() == "token A001 $token" }
        rule.onNodeWithText("Directorio").performClick()
        rule.waitUntilExactlyOneExists(hasText("Laura Pérez\nDirectora\n555-0101", true), 5000)
    }
}
