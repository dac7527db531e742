/*
 * Stands in for the GCM client GoogleCloudMessaging; stand-in, not the real library. Registration
 * never leaves the device: it hands back an id made from the sender id and keeps what it handed out.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleCloudMessaging {
    /**
     * Every registration id handed out, oldest first; tests read it.
     */
    public static final List<String> REGISTERED = Collections.synchronizedList(new ArrayList<String>());

    private static GoogleCloudMessaging instance;

    private final String packageName;

    private GoogleCloudMessaging(Context context) {
        this.packageName = context.getPackageName();
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging(context);
        }
        return instance;
    }

    public String register(String... senderIds) throws IOException {
        String registrationId = "local-" + packageName + "-" + String.join("-", senderIds);
        REGISTERED.add(registrationId);
        return registrationId;
    }
}
