package com.valvira.manager.passwords;

import com.valvira.manager.passwords.CallApiAds.CommonAdsApi;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.AppTracker;
import utils.RemoteConfig;

/**
 * Robolectric gives each test a fresh application and storage but keeps the app's static state: reset() puts the
 * static fields of RemoteConfig and CommonAdsApi back to their first values and lets AppTracker open the new
 * test's database through its own initialize; the host then names its VM as Android does.
 */
public final class TestSupport {
    private static final Map<Field, Object> firstValues = new HashMap<>();

    private TestSupport() {}

    public static void reset() throws Exception {
        if (firstValues.isEmpty()) {
            for (Class<?> c : new Class<?>[]{RemoteConfig.class, CommonAdsApi.class}) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.getName().equals("INSTANCE")) continue;
                    f.setAccessible(true);
                    firstValues.put(f, f.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> e : firstValues.entrySet()) {
            Object v = e.getValue();
            e.getKey().set(null, v instanceof List ? new ArrayList<>((List<?>) v) : v);
        }
        Field database = AppTracker.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, null);
        System.clearProperty("remoteconfig.file");
        // Retrofit picks its platform once, by this name: as on a device, callbacks then arrive on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }
}
