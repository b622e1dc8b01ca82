// Stand-in for Firebase's instance id result (firebase-iid), written for this app.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
