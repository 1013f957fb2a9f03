/*
 * A framed panel of text lines or list entries. A plain panel scrolls its text one line at a time
 * within its height; a focusable one moves a highlighted entry and keeps it in view.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollPanel {

    private static final int FRAME = 0xC0C0C0;

    /**
     * Set off by every caller; the panel has no behaviour for them on.
     */
    public boolean scrollable;
    public boolean selectable;
    public boolean numbered;
    /**
     * True for a list whose focused entry is highlighted and moved by scrollUp and scrollDown.
     */
    public boolean focusable;

    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Drawn behind the items when not null.
     */
    private Image background;
    private String[] items = new String[0];
    /**
     * The first item shown, and on a focusable panel the highlighted one.
     */
    private int top;
    private int focus;
    private int itemHeight;
    /**
     * How many items fit in the panel's height.
     */
    private int rows;

    public ScrollPanel(int x, int y, int width, int height, Image background) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.background = background;
        layout();
    }

    /**
     * Takes the items, shown from item first on.
     */
    public final void setItems(int first, String[] items) {
        this.items = items;
        top = first;
        focus = first;
    }

    /**
     * Sizes the rows for the flags now set: a focusable panel leaves room around each entry for
     * its highlight.
     */
    public final void layout() {
        itemHeight = App.fonts.lineHeight() + (focusable ? 4 : 0);
        rows = height / itemHeight;
    }

    public final void scrollUp() {
        if (focusable) {
            if (focus > 0)
                focus--;
            if (focus < top)
                top = focus;
        } else if (top > 0) {
            top--;
        }
    }

    public final void scrollDown() {
        if (focusable) {
            if (focus < items.length - 1)
                focus++;
            if (focus >= top + rows)
                top = focus - rows + 1;
        } else if (top < items.length - rows) {
            top++;
        }
    }

    public final void paint() {
        paintItems();
        paintFrame();
    }

    public final void paintItems() {
        Graphics g = App.graphics;
        if (background != null)
            g.drawImage(background, x, y, Graphics.TOP | Graphics.LEFT);
        int offset = (itemHeight - App.fonts.lineHeight()) / 2;
        for (int i = top; i < items.length && i < top + rows; i++) {
            int itemY = y + (i - top) * itemHeight;
            App.fonts.drawText(g, x, itemY + offset, items[i], 1);
            if (focusable && i == focus)
                Highlight.draw(x - 3, itemY, width + 6, itemHeight - 1);
        }
    }

    public final void paintFrame() {
        App.graphics.setColor(FRAME);
        App.graphics.drawRect(x - 4, y - 2, width + 8, height + 4);
    }
}
