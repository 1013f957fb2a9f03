/*
 * The game in play. It has progress that a new start would lose once it has an entry; play adds
 * one entry at a time.
 */
public final class Progress {

    private static SaveRecord game = new SaveRecord("", 0);

    public static long count() {
        return game.entries;
    }

    /**
     * Starts a fresh game, with no entries, at the first entry of the list.
     */
    public static void reset() {
        game = new SaveRecord(App.texts.get(TextIds.menuIds[0]), 0);
    }

    /**
     * Continues the game that record holds; record itself stays as it is.
     */
    public static void load(SaveRecord record) {
        game = new SaveRecord(record.title, record.entries);
    }

    public static void add() {
        game.entries++;
    }

    public static SaveRecord game() {
        return game;
    }
}
