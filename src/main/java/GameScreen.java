/*
 * STAND-IN for the game's play screen, which is not in these files. It only lets the menu's
 * hand-offs run: it shows the game in play (its title and Progress.count()); FIRE adds one entry to
 * Progress; keys 1 to 3 save the game into slots 1 to 3; the left soft key saves it into the
 * autosave slot (slot 4) and opens the in-game menu, which this screen then paints and drives until
 * the menu says to leave it.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameScreen extends Canvas {

    /**
     * The in-game menu while it is open, null during play.
     */
    private GameMenu menu;

    public GameScreen() {
        setFullScreenMode(true);
    }

    /**
     * Begins play on this screen with the game that Progress holds.
     */
    public final void start() {
        menu = null;
        repaint();
    }

    protected void paint(Graphics g) {
        MenuScreen.clear(g);
        if (menu != null) {
            menu.paint();
            return;
        }
        App.fonts.drawText(g, 10, 10, Progress.game().title, 0);
        App.fonts.drawText(g, 10, 10 + App.fonts.lineHeight(), String.valueOf(Progress.count()), 1);
    }

    protected void keyPressed(int keyCode) {
        if (menu != null) {
            // Resume, quit and back hand control back; quit has already shown the main menu.
            if (MenuScreen.handleKey(this, menu, keyCode)) {
                menu.release();
                menu = null;
            }
        } else if (keyCode == MenuScreen.KEY_SOFT_LEFT) {
            SaveManager.saveGame(3, true);
            menu = new GameMenu();
            menu.enterSubmenu();
        } else if (keyCode >= KEY_NUM1 && keyCode <= KEY_NUM3) {
            SaveManager.saveGame(keyCode - KEY_NUM1, false);
        } else if (getGameAction(keyCode) == FIRE) {
            Progress.add();
        }
        repaint();
    }
}
