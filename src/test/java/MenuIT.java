/*
 * Moving through the pages, and the controls page.
 */
import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class MenuIT extends Phone {

    @Test
    public void movesWithinEachPageSkippingTheHiddenRow() throws Exception {
        // Up on row 0 stays on row 0.
        press(UP);
        assertEquals(0, row());
        press(DOWN);
        assertEquals(1, row());
        press(DOWN);
        assertEquals("row 2 is skipped while there is no progress", 3, row());
        press(UP);
        assertEquals(1, row());
        // Six downs from row 1 stop on row 6, the page's last row.
        press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
        assertEquals(6, row());
        // Three ups from row 6 reach row 3, and select there opens the options page; the four
        // downs then stop on its last row.
        press(UP, UP, UP, FIRE, DOWN, DOWN, DOWN, DOWN);
        assertEquals(3, page());
        assertEquals("the options page has four rows", 3, row());
    }

    @Test
    public void controlsShowTwoColumnsAndIgnoreMoves() throws Exception {
        // The downs go to row 1, skip row 2 to reach row 3, then go to row 4; select there opens
        // the controls page, where the moves leave row 0.
        press(DOWN, DOWN, DOWN, FIRE, DOWN, UP, DOWN);
        assertEquals(6, page());
        assertEquals(0, row());
        Drawn drawn = paint();
        assertTrue(drawn.texts.contains(text(4).toUpperCase()));
        // Texts 24 and 25 hold the two columns as line-broken lists.
        String[] keys = text(24).split("\n");
        String[] actions = text(25).split("\n");
        assertEquals("the columns match line for line", keys.length, actions.length);
        for (int i = 0; i < keys.length; i++)
            assertTrue(drawn.texts.contains(keys[i]) && drawn.texts.contains(actions[i]));
    }

    @Test
    public void textsWrapWithinTheWidthAndCompactToOneLine() throws Exception {
        Object fonts = app("fonts");
        // At 60 px, "one" ends at the line break; "three" fits, but joining the long word would
        // not, so "three" takes a line of its own and the word is cut into pieces.
        String[] lines = (String[]) call(fonts, "wrapText", "one\nthree supercalifragilisticexpialidocious", 60);
        assertEquals("one", lines[0]);
        assertEquals("three", lines[1]);
        assertEquals("a word too wide is cut", "supercalifragilisticexpialidocious",
                String.join("", Arrays.copyOfRange(lines, 2, lines.length)));
        for (String line : lines)
            assertTrue(line, (Integer) call(fonts, "textWidth", line) <= 60);
        // The line break and the two blanks after it become a single space.
        assertEquals("Level 1: Meadow", call(fonts, "compact", "Level 1:\n  Meadow"));
    }
}
