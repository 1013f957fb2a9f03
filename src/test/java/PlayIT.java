/*
 * The in-game menu, and the way back from every page.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class PlayIT extends Phone {

    @Test
    public void inGameMenuResumesOpensPagesAndQuits() throws Exception {
        // Two FIRE presses into a new game make progress 2, so a "2" is drawn, and quitting later
        // must keep that count.
        play(2);
        assertTrue(paint().texts.contains("2"));
        press(SOFT_LEFT);
        assertEquals(5, page());
        // Opening the in-game menu is expected to have already filled slot 3 as an autosave.
        assertTrue((Boolean) get(slot(3), "autosave"));
        Drawn drawn = paint();
        for (int id : new int[] { 21, 3, 4, 5, 6 })
            assertTrue("text " + id, drawn.texts.contains(text(id)));
        press(FIRE);
        assertNull("resume goes back to play", menu());
        press(SOFT_LEFT);
        // After back, page 5 is expected to sit at row 0: the inner DOWN presses plus the next
        // round's DOWN reach rows 1, 2 and 3 in turn, and then row 4 for the box below.
        for (int row = 1; row <= 3; row++) {
            press(DOWN, FIRE);
            assertEquals(new int[] { 3, 6, 7 }[row - 1], page());
            press(SOFT_LEFT);
            assertEquals(5, page());
            for (int i = 0; i < row; i++)
                press(DOWN);
        }
        press(DOWN, FIRE);
        assertTrue(paint().shows(text(32)));
        // LEFT then FIRE takes the box's left answer, which must reach the main page and leave
        // progress at 2.
        press(LEFT, FIRE);
        assertEquals("MenuScreen", screen());
        assertEquals(0, page());
        assertEquals(2, progress());
    }

    @Test
    public void backLeavesEachPageForTheRowThatOpenedIt() throws Exception {
        int[][] rowsAndPages = { { 0, 8 }, { 1, 1 }, { 3, 3 }, { 4, 6 }, { 5, 7 } };
        for (int[] rowAndPage : rowsAndPages) {
            // Row 2 is absent from the pairs, and the DOWN count only works because back keeps the
            // row that opened the page, as checked below.
            while (row() < rowAndPage[0])
                press(DOWN);
            press(FIRE);
            assertEquals(rowAndPage[1], page());
            press(SOFT_LEFT);
            assertEquals(0, page());
            assertEquals(rowAndPage[0], row());
        }
        press(SOFT_LEFT);
        assertEquals("no progress: the main page stays", "MenuScreen", screen());
        play(1);
        quit();
        press(DOWN, DOWN, FIRE, SOFT_LEFT);
        assertEquals(2, row());
        // UP UP returns to row 0, and page 8 opens; back from the page that its row 1 opened then
        // returns to row 1.
        press(UP, UP, FIRE, DOWN, FIRE, SOFT_LEFT);
        assertEquals(8, page());
        assertEquals(1, row());
        press(SOFT_LEFT, SOFT_LEFT);
        assertEquals("progress: back to play", "GameScreen", screen());
    }
}
