/*
 * The suite starts on the main menu, and the exit row closes it.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartIT extends Phone {

    @Test
    public void startsOnTheMainMenu() throws Exception {
        assertEquals("MenuScreen", screen());
        assertEquals(0, page());
        Drawn drawn = paint();
        for (int id : new int[] { 0, 1, 3, 4, 5, 6 })
            assertTrue("text " + id, drawn.texts.contains(text(id)));
        assertFalse("row 2 is hidden", drawn.texts.contains(text(2)));
        assertTrue(drawn.texts.contains("OK"));
        // The title alone: no back arrow while there is no progress.
        assertEquals(1, drawn.images.size());
        assertEquals(get(menu(), "titleImage"), drawn.images.get(0));
    }

    @Test
    public void exitAsksThenClosesOnYes() throws Exception {
        press(DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
        assertEquals(6, row());
        assertTrue(paint().shows(text(32)));
        press(RIGHT, FIRE);
        assertTrue("no keeps the program", running());
        assertFalse(boxOpen());
        press(FIRE, LEFT, SOFT_RIGHT);
        assertFalse("yes destroys the MIDlet", running());
    }
}
