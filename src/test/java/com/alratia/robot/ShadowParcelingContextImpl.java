package com.alratia.robot;

import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * On a device sendBroadcast parcels the intent when it is sent; Robolectric hands the same object to the
 * receivers later on the main looper. The app reuses its broadcast intents and removes the extras right after
 * sending (ControlPresenter, LocatePresenter, BaseApplication), so the receivers would see no extras. This sends
 * a copy, as the device does. Registered for every run in robolectric.properties.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class ShadowParcelingContextImpl extends ShadowContextImpl {
    /**
     * Only this sendBroadcast overload is replaced; other overloads still deliver the original
     * object.
     */
    @Implementation
    @Override
    protected void sendBroadcast(Intent intent) {
        // The Intent copy constructor copies the extras into a new Bundle, so removing them from
        // the original leaves this copy intact.
        super.sendBroadcast(new Intent(intent));
    }
}
