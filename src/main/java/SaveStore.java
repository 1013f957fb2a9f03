/*
 * The games of the list on page 9: one for each of TextIds.menuIds, titled with its text. Nothing
 * writes them, so they are built here rather than read from a store.
 */
public final class SaveStore {

    public static SaveRecord[] loadAll() {
        SaveRecord[] records = new SaveRecord[TextIds.menuIds.length];
        for (int i = 0; i < records.length; i++)
            records[i] = new SaveRecord(App.texts.get(TextIds.menuIds[i]), 0);
        return records;
    }
}
