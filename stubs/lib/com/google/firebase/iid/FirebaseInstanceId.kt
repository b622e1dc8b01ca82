// Stand-in for Firebase's instance id (firebase-iid), written for this app: the token is made
// locally, once per process, since no Firebase project is set up here.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstanceId private constructor() {

    private val localToken: String = "local-" + UUID.randomUUID().toString()

    val instanceId: Task<InstanceIdResult>
        get() = Tasks.forResult(object : InstanceIdResult {
            override fun getId(): String = localToken.substring(6, 14)
            override fun getToken(): String = localToken
        })

    companion object {
        private val shared by lazy { FirebaseInstanceId() }

        @JvmStatic
        fun getInstance(): FirebaseInstanceId = shared
    }
}
