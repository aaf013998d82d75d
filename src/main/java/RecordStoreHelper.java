/*
 * Wraps one record store held in the store field, which openStore must set before the other
 * methods run; strings go in as default-encoded bytes and come back by record ID. Failures are
 * printed and swallowed.
 */
import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Keeps strings in a record store, read back in the order they were added.
 */
final class RecordStoreHelper {

    private RecordStore store;

    void openStore(String name) {
        try {
            store = RecordStore.openRecordStore(name, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Vector readRecords() {
        Vector records = new Vector();
        try {
            // Record IDs start at 1; any failing read, such as a deleted ID, stops the loop and
            // returns the strings read so far.
            for (int id = 1; id < store.getNextRecordID(); id++) {
                records.addElement(new String(store.getRecord(id)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return records;
    }

    void addRecord(String record) {
        try {
            byte[] data = record.getBytes();
            store.addRecord(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void closeStore() {
        try {
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
