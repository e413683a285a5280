// Stand-in for Firebase Cloud Messaging: its token is made on the device.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Tasks

object FirebaseMessaging {
    val token = Tasks.forResult(java.util.UUID.randomUUID().toString())
    fun getInstance() = this
}
