/*
 * The sound tracks that App.sound plays, by resource path.
 */
public final class Tracks {

    public static final String menu = "/data/sound/menu.mid";
}
