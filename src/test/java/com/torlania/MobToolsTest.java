/*
 * Exercises FileCache, JsonMapper and Logger from com.mob.tools.support directly, without any app
 * screen. One test writes values and reads them back through a second cache, round-trips a nested
 * map through JSON, and checks where log output goes with logging on and then off. The other test
 * feeds in missing keys, wrong value types and malformed JSON.
 */
package com.torlania;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mob.tools.support.FileCache;
import com.mob.tools.support.JsonMapper;
import com.mob.tools.support.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The public calls of com.mob.tools.support (FileCache, JsonMapper, Logger). */
@RunWith(RobolectricTestRunner.class)
public class MobToolsTest {

    @Test
    public void cacheJsonAndLogWork() {
        Context app = RuntimeEnvironment.getApplication();
        String path = new File(app.getFilesDir(), "cache/mob.cache").getPath();
        FileCache cache = new FileCache();
        // Values written here must be readable by a second FileCache that loads the same path, so
        // each put has to reach the file.
        cache.load(path);
        cache.putString("name", "遛吧");
        cache.putLong("count", 42L);
        cache.putObject("list", new ArrayList<>(Arrays.asList("a", "b")));
        FileCache reloaded = new FileCache();
        reloaded.load(path);
        assertEquals("遛吧", reloaded.getString("name"));
        assertEquals(42L, reloaded.getLong("count"));
        assertEquals(Arrays.asList("a", "b"), reloaded.getObject("list"));

        HashMap<String, Object> inner = new HashMap<>();
        inner.put("score", 5);
        HashMap<String, Object> map = new HashMap<>();
        map.put("title", "遛吧app");
        map.put("inner", inner);
        map.put("ids", new int[] {1, 2});
        JsonMapper mapper = new JsonMapper();
        // The map is turned into JSON and parsed back; the int array returns as a List of Integers
        // and the inner map returns as an equal map.
        HashMap back = mapper.parseJsonToMap(mapper.toJsonString(map));
        assertEquals("遛吧app", back.get("title"));
        assertEquals(inner, back.get("inner"));
        assertEquals(Arrays.asList(1, 2), back.get("ids"));

        Logger.init(app);
        ShadowLog.clear();
        // With logging on, info returns a positive value and the formatted message reaches the log
        // at INFO level.
        assertTrue(Logger.info("shared %s", "ok") > 0);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.INFO && l.msg.endsWith("shared ok")));
        Logger.disableLogging(); // then messages go out as a broadcast, to this app alone
        Logger.info("off");
        List<Intent> sent = shadowOf((Application) app).getBroadcastIntents();
        // The last broadcast sent must be limited to this app's package.
        assertEquals(app.getPackageName(), sent.get(sent.size() - 1).getPackage());
    }

    @Test
    public void missingAndMalformedValues() {
        FileCache cache = new FileCache();
        cache.load(new File(RuntimeEnvironment.getApplication().getFilesDir(), "none.cache").getPath());
        cache.putString("text", "not a number");
        // A stored string that is not a number reads as 0 through getLong, and getObject returns
        // null both for an absent key and for a value stored as a string.
        assertEquals(0L, cache.getLong("text"));
        assertNull(cache.getObject("absent"));
        assertNull(cache.getObject("text"));

        JsonMapper mapper = new JsonMapper();
        // Broken or empty JSON yields an empty map, while a top-level array comes back wrapped
        // under the key fakelist.
        assertTrue(mapper.parseJsonToMap("{not json").isEmpty());
        assertTrue(mapper.parseJsonToMap("").isEmpty());
        assertEquals(Arrays.asList(1, "x"), mapper.parseJsonToMap("[1,\"x\"]").get("fakelist"));
    }
}
