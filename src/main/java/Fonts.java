/*
 * The menu's font and the text drawing around it. Texts are drawn with their top-left corner at the
 * point given, in one of two colours: 0 for headings, values and slot numbers, 1 for rows and
 * labels.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Fonts {

    private static final int[] COLOURS = { 0xFFCC33, 0xFFFFFF };

    private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    public final void drawText(Graphics g, int x, int y, String text, int colour) {
        g.setFont(font);
        g.setColor(COLOURS[colour]);
        g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Draws the lines one lineHeight apart, the first with its top at y.
     */
    public final void drawLines(Graphics g, String[] lines, int x, int y, int colour) {
        for (int i = 0; i < lines.length; i++)
            drawText(g, x, y + i * lineHeight(), lines[i], colour);
    }

    public final int textWidth(String text) {
        return font.stringWidth(text);
    }

    public final int lineHeight() {
        return font.getHeight();
    }

    /**
     * Splits text at its line breaks and wraps each part at its blanks, so that no line is wider
     * than width; a word wider than width on its own is cut where it reaches width.
     */
    public final String[] wrapText(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0)
                end = text.length();
            String line = "";
            int wordStart = start;
            while (wordStart <= end) {
                int wordEnd = text.indexOf(' ', wordStart);
                if (wordEnd < 0 || wordEnd > end)
                    wordEnd = end;
                String word = text.substring(wordStart, wordEnd);
                wordStart = wordEnd + 1;
                String joined = line.length() == 0 ? word : line + " " + word;
                if (textWidth(joined) <= width) {
                    line = joined;
                    continue;
                }
                if (line.length() > 0)
                    lines.addElement(line);
                while (word.length() > 1 && textWidth(word) > width) {
                    int cut = word.length() - 1;
                    while (cut > 1 && textWidth(word.substring(0, cut)) > width)
                        cut--;
                    lines.addElement(word.substring(0, cut));
                    word = word.substring(cut);
                }
                line = word;
            }
            lines.addElement(line);
            start = end + 1;
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /**
     * Makes text one line for a list entry: each line break or run of blanks becomes one space.
     */
    public final String compact(String text) {
        StringBuffer result = new StringBuffer();
        boolean blank = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') {
                blank = true;
                continue;
            }
            if (blank)
                result.append(' ');
            blank = false;
            result.append(c);
        }
        if (blank)
            result.append(' ');
        return result.toString();
    }
}
