// Stand-in for Firebase Cloud Messaging: its token is made on the device.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Tasks
import java.util.UUID

object FirebaseMessaging {
    val token = Tasks.forResult(UUID.randomUUID().toString())
    fun getInstance() = this
}
