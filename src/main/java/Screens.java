/*
 * Switches the phone's screen and ends the program for the menu: show makes a screen current, and
 * close destroys the MIDlet and tells the host so.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public final class Screens {

    private App app;
    private Display display;

    public Screens(App app, Display display) {
        this.app = app;
        this.display = display;
    }

    public final void show(Displayable screen) {
        display.setCurrent(screen);
    }

    public final void close() {
        app.destroyApp(true);
        app.notifyDestroyed();
    }
}
