/*
 * One game as stored: its title and its number of entries.
 */
public final class SaveRecord {

    public String title;
    public int entries;

    public SaveRecord(String title, int entries) {
        this.title = title;
        this.entries = entries;
    }
}
