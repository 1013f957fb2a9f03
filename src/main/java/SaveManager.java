/*
 * Saves and options in the phone's record store. Record 1 holds the four options; records 2 to 5
 * hold the four save slots, where an empty record is an empty slot. A slot's record is its time,
 * its autosave flag, the game's title and its number of entries.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class SaveManager {

    private static final String STORE = "save";
    private static final int OPTIONS = 1;
    private static final int FIRST_SLOT = 2;
    private static final int SLOTS = 4;

    /**
     * Opens the store, made with an empty record for the options and for each slot the first time.
     */
    private static RecordStore open() throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(STORE, true);
        while (store.getNumRecords() < FIRST_SLOT - 1 + SLOTS)
            store.addRecord(new byte[0], 0, 0);
        return store;
    }

    /**
     * Reads count records from recordId on, in one opening of the store; a record that can't be
     * read is null.
     */
    private static byte[][] read(int recordId, int count) {
        byte[][] records = new byte[count][];
        try {
            RecordStore store = open();
            for (int i = 0; i < count; i++)
                records[i] = store.getRecord(recordId + i);
            store.closeRecordStore();
        } catch (RecordStoreException e) {
        }
        return records;
    }

    private static void write(int recordId, byte[] data) {
        try {
            RecordStore store = open();
            store.setRecord(recordId, data, 0, data.length);
            store.closeRecordStore();
        } catch (RecordStoreException e) {
        }
    }

    /**
     * The four slots, with null for an empty one.
     */
    public static SaveSlot[] loadSlots() {
        SaveSlot[] slots = new SaveSlot[SLOTS];
        byte[][] records = read(FIRST_SLOT, SLOTS);
        for (int i = 0; i < SLOTS; i++) {
            byte[] data = records[i];
            if (data == null || data.length == 0)
                continue;
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            try {
                long timestamp = in.readLong();
                boolean autosave = in.readBoolean();
                slots[i] = new SaveSlot(i, timestamp, autosave, new SaveRecord(in.readUTF(), in.readInt()));
            } catch (IOException e) {
            }
        }
        return slots;
    }

    public static void deleteSlot(int slot) {
        write(FIRST_SLOT + slot, new byte[0]);
    }

    /**
     * Saves the game in play into slot (0 to 3), now.
     */
    public static void saveGame(int slot, boolean autosave) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeLong(System.currentTimeMillis());
            out.writeBoolean(autosave);
            out.writeUTF(Progress.game().title);
            out.writeInt(Progress.game().entries);
        } catch (IOException e) {
        }
        write(FIRST_SLOT + slot, bytes.toByteArray());
    }

    /**
     * Saves the four options.
     */
    public static void save() {
        write(OPTIONS, new byte[] { flag(App.soundOn), flag(App.vibrationOn), flag(App.hintsOn), flag(App.extraOn) });
    }

    /**
     * Restores the options that save stored; while none are stored they keep their defaults.
     */
    public static void loadOptions() {
        byte[] data = read(OPTIONS, 1)[0];
        if (data == null || data.length < 4)
            return;
        App.soundOn = data[0] != 0;
        App.vibrationOn = data[1] != 0;
        App.hintsOn = data[2] != 0;
        App.extraOn = data[3] != 0;
    }

    private static byte flag(boolean on) {
        return (byte) (on ? 1 : 0);
    }
}
