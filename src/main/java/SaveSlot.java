/*
 * One saved game in a save slot: when it was saved, whether play saved it on its own, its slot
 * (0 to 3) and the game itself.
 */
public final class SaveSlot {

    public int index;
    public long timestamp;
    public boolean autosave;
    public SaveRecord info;

    public SaveSlot(int index, long timestamp, boolean autosave, SaveRecord info) {
        this.index = index;
        this.timestamp = timestamp;
        this.autosave = autosave;
        this.info = info;
    }

    /**
     * Takes the saved game out of its slot: Progress continues it and the slot is emptied.
     */
    public final void clear() {
        Progress.load(info);
        SaveManager.deleteSlot(index);
    }
}
