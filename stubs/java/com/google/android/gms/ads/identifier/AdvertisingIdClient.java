/*
 * Stand-in for Play services' AdvertisingIdClient. The real advertising id library cannot reach an
 * ad-id service here, so this plain class takes its place in the build (the real library is not on
 * the classpath). The id is a random UUID made once per install on the first getInfo() and kept in
 * a private SharedPreferences file of its own.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final String PREFS = "ad_id_stand_in";
    private static final String KEY_ID = "ad_id";

    private final Context context;
    private boolean started;

    public AdvertisingIdClient(Context context, long timeoutMillis, boolean a, boolean b) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized Info getInfo() {
        if (!started) {
            throw new IllegalStateException("AdvertisingIdClient is not started");
        }
        synchronized (AdvertisingIdClient.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String id = prefs.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_ID, id).commit();
            }
            return new Info(id);
        }
    }

    public synchronized void finish() {
        started = false;
    }

    /**
     * Unlike the Play services Info, this one has no isLimitAdTrackingEnabled(); it only holds the
     * id.
     */
    public static final class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
