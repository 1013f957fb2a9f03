/*
 * The row highlight. It is drawn after the row's text, so it is a frame that leaves the text
 * inside it readable.
 */
public final class Highlight {

    private static final int COLOUR = 0xFFCC33;

    public static void draw(int x, int y, int w, int h) {
        App.graphics.setColor(COLOUR);
        App.graphics.drawRect(x, y, w, h);
    }
}
