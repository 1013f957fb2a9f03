/*
 * The MIDlet, and the static holder that GameMenu and the screens read: the full-screen size, the
 * texts and fonts, the screens, the Graphics being painted, the four options, the sound and the
 * program's name and version. The first startApp creates them all, restores the saved options and
 * shows the main menu; a later startApp, after a pause, finds them made and creates nothing anew.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class App extends MIDlet {

    public static int screenWidth;
    public static int screenHeight;
    public static Texts texts;
    public static Fonts fonts;
    public static Screens screens;
    /**
     * Index 0 is the main menu screen; indexes 1, 4 and 6 are the one play screen.
     */
    public static Displayable[] screenList;
    /**
     * The Graphics of the screen being painted; each screen sets it before drawing.
     */
    public static Graphics graphics;
    public static boolean soundOn = true;
    public static boolean vibrationOn = true;
    public static boolean hintsOn = true;
    public static boolean extraOn;
    public static Sound sound;
    /**
     * The program's name and version, from the MIDlet-Name and MIDlet-Version properties.
     */
    public static String titleText;
    private static Display display;

    protected void startApp() {
        if (screens != null)
            return;
        display = Display.getDisplay(this);
        screens = new Screens(this, display);
        // The play screen is full-screen, so its size is the size every page is laid out for.
        GameScreen game = new GameScreen();
        screenWidth = game.getWidth();
        screenHeight = game.getHeight();
        texts = new Texts("/data/texts.txt");
        fonts = new Fonts();
        sound = new Sound();
        titleText = getAppProperty("MIDlet-Name") + " " + getAppProperty("MIDlet-Version");
        SaveManager.loadOptions();

        screenList = new Displayable[7];
        screenList[1] = game;
        screenList[4] = game;
        screenList[6] = game;
        screenList[0] = new MenuScreen();
        if (soundOn)
            sound.play(Tracks.menu);
        screens.show(screenList[0]);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        sound.stop();
    }

    /**
     * Vibrates the phone for ms milliseconds.
     */
    public static void vibrate(int ms) {
        display.vibrate(ms);
    }
}
