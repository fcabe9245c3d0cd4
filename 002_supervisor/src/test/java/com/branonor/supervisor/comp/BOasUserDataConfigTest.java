/*
 * Tests the per-user key/value store kept under the WebService. It covers put, get, delete and
 * clear per user, key validation, quotas with spilling to files under userdata/<user>/<key>, flush
 * and station save, and the disabled state. boot() starts a fresh example station and clears all
 * stored data as admin. as() creates each BUser once in a local container, outside the
 * UserService, and wraps it in a BasicContext.
 */
package com.branonor.supervisor.comp;

import static org.junit.jupiter.api.Assertions.*;

import com.branonor.supervisor.ExampleStation;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.baja.sys.BComponent;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.user.BUser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BOasUserDataConfigTest
{
  @TempDir Path tmp;
  ExampleStation ex;
  BOasUserDataConfig data;
  /**
   * These users exist only to build contexts; they are never added to the station.
   */
  final BComponent users = new BComponent();

  @BeforeEach void boot() throws Exception
  {
    ex = new ExampleStation(tmp);
    data = (BOasUserDataConfig)ex.get("station:|slot:/Services/WebService/UserDataConfig");
    data.clearAll(as("admin"));
  }

  @AfterEach void stop() { ex.close(); }

  Context as(String name)
  {
    if (users.get(name) == null) users.add(name, new BUser());
    return new BasicContext((BUser)users.get(name));
  }

  @Test
  void putGetDeleteClearPerUser() throws Exception
  {
    data.put("colour", "blue", as("ann"));
    data.put("colour", "red", as("bob"));
    data.put("size", "9", as("ann"));
    assertEquals("blue", data.get("colour", as("ann")));
    assertEquals("red", data.get("colour", as("bob")));
    data.delete("colour", as("ann"));
    assertNull(data.get("colour", as("ann")));
    data.clear(as("ann"));
    assertNull(data.get("size", as("ann")));
    assertEquals("red", data.get("colour", as("bob")));
    data.clearAll(as("admin"));
    assertNull(data.get("colour", as("bob")));
  }

  @Test
  void keysAreValidated()
  {
    // A 33-character key is rejected, as are slashes, leading or trailing spaces and parent paths,
    // while inner spaces, underscores and dots are accepted.
    assertThrows(IllegalArgumentException.class, () -> data.put("k".repeat(33), "x", as("ann")));
    for (String bad : new String[] { "a/b", " lead", "trail ", "../up" })
      assertThrows(IllegalArgumentException.class, () -> data.put(bad, "x", as("ann")), bad);
    assertDoesNotThrow(() -> data.put("my key_1.v", "x", as("ann")));
  }

  @Test
  void quotasLimitUsersAndMoveTheOldestToPermanentStorage() throws Exception
  {
    // Ann's 15000 characters plus 2000 more exceed her quota. The second put is dropped without an
    // exception, so get returns null.
    data.put("a", "x".repeat(15000), as("ann"));
    data.put("b", "y".repeat(2000), as("ann"));
    assertNull(data.get("b", as("ann")), "over the user quota");

    // Eight more users of 15000 characters each push the total up, and the oldest user, ann, is
    // moved out to a file.
    for (int i = 0; i < 8; i++) data.put("a", "z".repeat(15000), as("u" + i));
    assertTrue(Files.exists(ex.file("userdata/ann/a")), "the oldest user went to permanent storage");
    assertEquals(15000, data.get("a", as("ann")).length(), "and is read back from there");

    data.put("a", "v".repeat(10000), as("vic"));
    // u1 writes when the total is near the quota and is expected to keep that write.
    data.put("b", "w".repeat(1100), as("u1"));
    assertEquals("w".repeat(1100), data.get("b", as("u1")), "the oldest user writing near the total quota keeps its write");

    data.flush(as("admin"));
    // This delete happens after a flush; nine more users then push ann out again, and the deleted
    // key must not come back from the file.
    data.delete("a", as("ann"));
    for (int i = 0; i < 9; i++) data.put("a", "z".repeat(15000), as("w" + i));
    assertNull(data.get("a", as("ann")), "a key deleted before the user was moved out stays deleted");

    // Files written directly for cy already total 17000 characters, which exceeds the user quota,
    // so reading them throws instead of loading.
    Files.writeString(Files.createDirectories(ex.file("userdata/cy")).resolve("a"), "x".repeat(15000));
    Files.writeString(ex.file("userdata/cy/b"), "y".repeat(2000));
    assertThrows(IllegalStateException.class, () -> data.get("a", as("cy")), "saved data over the user quota");
    data.flush(as("admin"));
    assertTrue(Files.exists(ex.file("userdata/cy/b")), "is not erased by the next flush");
  }

  @Test
  void flushAndStationSaveMoveDataToPermanentStorage() throws Exception
  {
    data.put("k", "v1", as("ann"));
    // A flush writes the value to the user's file as-is.
    data.flush(as("ann"));
    assertEquals("v1", Files.readString(ex.file("userdata/ann/k")));
    data.put("lang", "de", as("ann"));
    assertEquals("v1", data.get("k", as("ann")), "a put after a flush keeps the saved keys");

    data.put("k", "v2", as("ann"));
    // A station save writes the pending data as well.
    ex.stations.get(0).save();
    assertEquals("v2", Files.readString(ex.file("userdata/ann/k")));
    data.delete("lang", as("ann"));
    data.flush(as("ann"));
    assertEquals("v2", Files.readString(ex.file("userdata/ann/k")), "a delete after a save keeps the other keys");
  }

  @Test
  void nothingHappensWhileDisabled() throws Exception
  {
    data.put("k", "v", as("ann"));
    // While the store is disabled, put is ignored and get returns null; data from before is served
    // again once it is enabled, and k2 was never stored.
    data.setEnabled(false);
    data.put("k2", "v", as("ann"));
    assertNull(data.get("k", as("ann")));
    data.setEnabled(true);
    assertEquals("v", data.get("k", as("ann")));
    assertNull(data.get("k2", as("ann")));
  }
}
