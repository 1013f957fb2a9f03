/*
 * The main menu screen: a full-screen Canvas that owns one GameMenu and paints it. Keys follow one
 * map, shared with the play screen's in-game menu through handleKey: UP and DOWN move, FIRE and the
 * right soft key select, LEFT and RIGHT answer yes and no in a box and switch options, the left soft
 * key goes back.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends Canvas {

    /**
     * Key codes of the soft keys, which have no game action: the left one sits under the back
     * arrow, the right one under the "OK" label.
     */
    public static final int KEY_SOFT_LEFT = -6;
    public static final int KEY_SOFT_RIGHT = -7;
    private static final int BACKGROUND = 0x101830;

    private GameMenu menu;

    public MenuScreen() {
        setFullScreenMode(true);
        menu = new GameMenu();
    }

    /**
     * Hands one key press to menu by the key map. Returns what handleSelect or goBack returned,
     * true when the menu says to leave it, and false for every other key.
     */
    public static boolean handleKey(Canvas screen, GameMenu menu, int keyCode) {
        if (keyCode == KEY_SOFT_LEFT)
            return menu.goBack();
        if (keyCode == KEY_SOFT_RIGHT)
            return menu.handleSelect();
        switch (screen.getGameAction(keyCode)) {
            case UP:
                menu.moveUp();
                break;
            case DOWN:
                menu.moveDown();
                break;
            case FIRE:
                return menu.handleSelect();
            case LEFT:
                menu.toggleOption();
                break;
            case RIGHT:
                menu.handleActionKey();
                break;
        }
        return false;
    }

    /**
     * Makes g the Graphics that GameMenu and the drawing helpers use, and clears the screen.
     */
    public static void clear(Graphics g) {
        App.graphics = g;
        g.setColor(BACKGROUND);
        g.fillRect(0, 0, App.screenWidth, App.screenHeight);
    }

    protected void paint(Graphics g) {
        clear(g);
        menu.paint();
    }

    protected void keyPressed(int keyCode) {
        // Back on the main page leaves the menu; with a game in play it returns to it.
        if (keyCode == KEY_SOFT_LEFT) {
            if (menu.goBack() && Progress.count() > 0L)
                App.screens.show(App.screenList[1]);
        } else {
            handleKey(this, menu, keyCode);
        }
        repaint();
    }

    /**
     * Play may have saved since the menu was last shown, so each showing starts on the main page
     * with the slots read anew.
     */
    protected void showNotify() {
        menu.setSelection(0);
        menu.reloadSlots();
    }
}
