/*
 * Tests the key-value helper rms_counter against the "counter" record store: reading absent keys,
 * replacing a value with Set, and reading among duplicates written with Add. The host starts once
 * for the class, and each test begins with the store deleted, so record counts start from zero.
 */
package ixraTra;

import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The "counter" record store that keeps the high score, in MicroEmulator's record store. */
public class RmsCounterTest {

  @BeforeClass
  public static void start() {
    Phone.start(null);
  }

  @Before
  public void emptyStore() throws Exception {
    try {
      RecordStore.deleteRecordStore("counter");
    } catch (Exception e) {
      // there is none yet
    }
  }

  static int records() throws Exception {
    // Opening with create set makes a missing store read as zero records instead of throwing.
    RecordStore store = RecordStore.openRecordStore("counter", true);
    int records = store.getNumRecords();
    store.closeRecordStore();
    return records;
  }

  @Test
  public void aMissingKeyReadsEmpty() throws Exception {
    rms_counter.Set("HighScore", "10.0");
    // Neither a suffix nor a prefix of a stored key matches it; both read as the empty string.
    assertEquals("", rms_counter.Get("Score"));
    assertEquals("", rms_counter.Get("High"));
  }

  @Test
  public void setAddsANewKeyOnceAndThenReplacesItsValue() throws Exception {
    rms_counter.Set("HighScore", "10.0");
    rms_counter.Set("Sound", "true");
    rms_counter.Set("HighScore", "20.0");
    assertEquals("20.0", rms_counter.Get("HighScore"));
    assertEquals("true", rms_counter.Get("Sound"));
    // Only two records for two keys, so the second Set of HighScore replaced its record instead of
    // adding one.
    assertEquals(2, records());
  }

  @Test
  public void ofSeveralRecordsOfOneKeyTheLastIsRead() {
    rms_counter.Add("HighScore", "10.0");
    rms_counter.Add("HighScore", "20.0");
    assertEquals("20.0", rms_counter.Get("HighScore"));
  }
}
