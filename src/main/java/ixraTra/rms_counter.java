/*
 * Stores string settings as records of the form "#name#value" in the "counter" record store,
 * opening and closing the store on each call. Get reads a value by name, and Set rewrites matching
 * records or falls back to Add, which appends a new record.
 */
package ixraTra;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class rms_counter {
  // store name
  static String rsName = "counter";

  // record store
  private static RecordStore rs;

  private rms_counter() {
  }

  // returns the value of a
  // parameter

  public static String Get(String param) {
    // Scans record ids 1 through the record count and keeps the text after the marker in the last
    // match, e.g. "#score#12" gives "12"; returns "" when nothing matches and null on a store
    // error.
    String tmpParam = null;
    String tmpVal = null;
    int i = 0;
    byte[] dataRecord = null;
    String valueRecord = "";

    try {
      rs = RecordStore.openRecordStore(rsName, true);
      for (i = 1; i <= rs.getNumRecords(); i++) {
        tmpParam = "#" + param + "#";
        dataRecord = rs.getRecord(i);
        // Bytes and strings convert with the platform default encoding in every method.
        tmpVal = new String(dataRecord);
        if (tmpVal.indexOf(tmpParam) > -1) {
          valueRecord = tmpVal.substring(tmpVal.indexOf(tmpParam) + tmpParam.length());
        }
      }
      rs.closeRecordStore();
      return valueRecord;
    } catch (RecordStoreException ex) {
      return null;
    }

  }
  // set the value of a parameter

  public static String Set(String param, String val) {
    String tmpParam = null;
    String tmpVal = null;
    int i = 0;
    byte[] dataRecord = null;
    String valueRecord = "";
    try {
      rs = RecordStore.openRecordStore(rsName, true);
      for (i = 1; i <= rs.getNumRecords(); i++) {
        tmpParam = "#" + param + "#";
        dataRecord = rs.getRecord(i);
        tmpVal = new String(dataRecord);
        if (tmpVal.indexOf(tmpParam) > -1) {
          valueRecord = "#" + param + "#" + val;
          rs.setRecord(i, valueRecord.getBytes(), 0, valueRecord.getBytes().length);
        }
      }
      rs.closeRecordStore();
      // The reference comparison holds because valueRecord is still the "" literal only when no
      // record matched.
      if (valueRecord == "") {
        Add(param, val);
      }
      return "";
    } catch (RecordStoreException ex) {
      return ex.getMessage();
    }

  }

  // add a record

  public static String Add(String param, String val) {
 try {
      rs = RecordStore.openRecordStore(rsName, true);
      val = "#" + param + "#" + val;

      rs.addRecord(val.getBytes(), 0, val.getBytes().length);

      rs.closeRecordStore();
      return "";
    } catch (RecordStoreException ex) {
      return ex.getMessage();
    }
  }
}
