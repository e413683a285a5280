/*
 * Builds a Retrofit client over a Gson-backed HTTP API and shows a three-screen Compose flow:
 * login, panel, then directory. onCreate must assign api before setContent, because every screen's
 * loading lambda reads it. Screens fetch through cargar, which starts at null and fills in when
 * the suspend call returns. Until data arrives, or forever if the call fails, a screen shows
 * nothing from that call.
 */
package com.garvevex.controlescolarapp

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.*
import com.garvevex.controlescolarapp.models.*
import com.garvevex.controlescolarapp.network.*
import com.garvevex.controlescolarapp.ui.theme.*
import kotlinx.coroutines.launch
import retrofit2.*
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.*

class ApiResponse

interface ApiService {
    @GET("login") suspend fun login(@Query("curp") curp: String, @Query("pin") pin: String): LoginResponse
    /**
     * Unlike the other endpoints this one is not suspend; it returns a Call that sends nothing
     * until it is executed or enqueued.
     */
    @GET("registrarToken") fun registrarToken(@Query("matricula") matricula: String, @Query("token") token: String): Call<ApiResponse>
    @GET("panel") suspend fun panel(@Query("curp") curp: String): PanelResponse
    @GET("directorio") suspend fun directorio(): DirectorioResponse
}

class MainActivity : ComponentActivity() {
    lateinit var api: ApiService
    /**
     * The panel screen reads this field for its request; the login screen's text field keeps its
     * own local state, also named curp.
     */
    var curp = ""

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        api = Retrofit.Builder().baseUrl(getString(R.string.base_url)).addConverterFactory(GsonConverterFactory.create())
            .build().create()
        setContent { ControlEscolarAppTheme { Pantallas() } }
    }
}

@Composable
fun MainActivity.Pantallas() {
    val navController = rememberNavController()
    NavHost(navController, "login") {
        composable("login") {
            var curp by remember { mutableStateOf("") }
            var pin by remember { mutableStateOf("") }
            Column {
                TextField(curp, { curp = it }, label = { Text("CURP") })
                TextField(pin, { pin = it }, label = { Text("PIN") })
                // The request runs in the activity's lifecycle scope, so it is cancelled when the
                // activity is destroyed, not when this screen leaves composition.
                Button({ lifecycleScope.launch { loginAndRegister(curp, pin, navController) } }) { Text("Entrar") }
            }
        }
        composable("panel") {
            Column {
                cargar { api.panel(curp) }?.run {
                    Text("Entradas: $entradas\nSalidas: $salidas\nIncidencias: $incidencias\nCalendario: $calendario")
                }
                Button({ navController.navigate("directorio") }) { Text("Directorio") }
            }
        }
        composable("directorio") {
            cargar { api.directorio() }?.run {
                // The list is shown only when success is true and contactos is non-null; otherwise
                // the error field is interpolated, which prints null when it is absent.
                Text(contactos?.takeIf { success }?.joinToString("\n\n") { "${it.Nombre}\n${it.Cargo}\n${it.Telefono}" } ?: "$error")
            }
        }
    }
}

@Composable
private fun <T> cargar(call: suspend () -> T) = produceState<T?>(null) {
    value = try { call() } catch (e: Exception) { Log.e("API", "Excepción: ${e.message}"); null }
}.value
