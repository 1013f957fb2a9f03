/*
 * Plays one track at a time, looping, through the MIDP media API.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class Sound {

    private Player player;

    /**
     * Stops what plays and starts track from its beginning, looping until stop.
     */
    public final void play(String track) {
        stop();
        try {
            player = Manager.createPlayer(getClass().getResourceAsStream(track), "audio/midi");
            player.setLoopCount(-1);
            player.start();
        } catch (Exception e) {
            player = null;
        }
    }

    public final void stop() {
        if (player != null) {
            player.close();
            player = null;
        }
    }
}
