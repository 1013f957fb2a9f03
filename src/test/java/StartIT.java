/*
 * Jobs 1 and 10: the suite starts on the main menu, and the exit row closes it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class StartIT {

    @Before
    public void start() throws Exception {
        Phone.start();
    }

    @Test
    public void startsOnTheMainMenu() throws Exception {
        assertEquals("MenuScreen", Phone.screen());
        assertEquals(0, Phone.page());
        Phone.Drawn drawn = Phone.paint();
        for (int id : new int[] { 0, 1, 3, 4, 5, 6 })
            assertTrue("text " + id, drawn.texts.contains(Phone.text(id)));
        assertFalse("row 2 is hidden", drawn.texts.contains(Phone.text(2)));
        assertTrue(drawn.texts.contains("OK"));
        // The title alone: no back arrow while there is no progress.
        assertEquals(1, drawn.images.size());
        assertEquals(Phone.get(Phone.menu(), "titleImage"), drawn.images.get(0));
    }

    @Test
    public void exitAsksThenClosesOnYes() throws Exception {
        Phone.press(Phone.UP);
        assertEquals(0, Phone.row());
        Phone.press(Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.DOWN, Phone.FIRE);
        assertEquals(6, Phone.row());
        assertTrue(Phone.paint().shows(Phone.text(32)));
        Phone.press(Phone.RIGHT, Phone.FIRE);
        assertTrue("no keeps the program", Phone.running());
        assertFalse(Phone.boxOpen());
        Phone.press(Phone.FIRE, Phone.LEFT, Phone.SOFT_RIGHT);
        assertFalse("yes destroys the MIDlet", Phone.running());
    }
}
