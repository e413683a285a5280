/*
 * Logs a user in through the suspending api.login call with a CURP and PIN. On success it saves
 * the returned matricula in private shared preferences, starts FCM token registration for that
 * matricula, stores the CURP on the activity and navigates to "panel".
 */
package com.garvevex.controlescolarapp

import android.content.Context
import android.util.Log
import androidx.navigation.NavHostController
import com.google.firebase.messaging.FirebaseMessaging
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

suspend fun MainActivity.loginAndRegister( curp:String, pin:String, navController: NavHostController){
    try {

        val response = api.login(curp, pin)
        if (response.success) {
            val sharedPref = getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
            sharedPref.edit()
                .putString("matricula", response.matricula)
                .apply()

// ✅ Registrar token FCM con matrícula
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val deviceToken = task.result
                    // A null matricula is sent as an empty string.
                    val matricula = response.matricula ?: ""

                    api.registrarToken(
                        matricula = matricula,
                        token = deviceToken
                    ).enqueue(object : Callback<ApiResponse> {
                        // Both callbacks ignore the outcome, so token registration never affects
                        // the login flow.
                        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                        }

                        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                        }
                    })
                }
            }

            // This runs without waiting for the token listener to finish.
            this.curp = curp
            navController.navigate("panel")
            Log.d("LOGIN", "EXITOSO")
        } else {

            Log.d("LOGIN", "Error: ${response.error}")

        }
    } catch (e: Exception) {

        // Any exception in the try block is only logged.
        Log.e("LOGIN", "Excepción: ${e.message}")

    }
}
