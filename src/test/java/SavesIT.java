/*
 * New game, the list, load, delete, and the options kept between starts.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SavesIT extends Phone {

    @Test
    public void newGameAsksOnlyWhenThereIsProgress() throws Exception {
        press(FIRE, FIRE);
        assertEquals("no progress: it starts at once", "GameScreen", screen());
        assertEquals(text(543), gameTitle());
        press(FIRE, FIRE);
        quit();
        press(FIRE, FIRE);
        assertTrue(paint().shows(text(31)));
        // RIGHT then FIRE takes the right answer, which leaves the page that the first FIRE
        // opened.
        press(RIGHT, FIRE);
        assertEquals("no stays", 8, page());
        assertEquals(2, progress());
        // FIRE reopens the box, and LEFT then FIRE takes the left answer.
        press(FIRE, LEFT, FIRE);
        assertEquals("GameScreen", screen());
        assertEquals("yes resets Progress", 0, progress());
    }

    @Test
    public void listScrollsAndStartsTheChosenRecord() throws Exception {
        // FIRE opens page 8, and its second row opens the list, page 9.
        press(FIRE, DOWN, FIRE);
        assertEquals(9, page());
        assertTrue(paint().texts.contains(text(543)));
        // Twelve DOWN presses from row 0 end on row 11, so the selection stops there.
        for (int i = 0; i < 12; i++)
            press(DOWN);
        assertEquals(11, row());
        Drawn drawn = paint();
        assertTrue("the highlight is kept in view", drawn.texts.contains(text(554)));
        assertFalse(drawn.texts.contains(text(543)));
        // Row 10 is started, so its title must be text 553.
        press(UP, FIRE);
        assertEquals("GameScreen", screen());
        assertEquals(text(553), gameTitle());
        press(FIRE);
        quit();
        // The same path now picks the first record while there is progress from the FIRE above.
        press(FIRE, DOWN, FIRE, FIRE);
        assertTrue("with progress text 31 is asked", paint().shows(text(31)));
        press(LEFT, FIRE);
        assertEquals(text(543), gameTitle());
        assertEquals(0, progress());
    }

    @Test
    public void loadResumesAnOccupiedSlotAndEmptiesIt() throws Exception {
        // FIRE on the first slot of page 1 while that slot is empty.
        press(DOWN, FIRE, FIRE);
        assertEquals("an empty slot does nothing", 1, page());
        assertEquals("MenuScreen", screen());
        press(SOFT_LEFT);
        play(3);
        // These presses are expected to fill slot 1, which is drawn, loaded and checked below.
        press(KEY_2, FIRE, FIRE);
        quit();
        press(DOWN, FIRE);
        Drawn drawn = paint();
        assertTrue(drawn.texts.contains(text(543)));
        assertTrue(drawn.texts.contains("AUTOSAVE"));
        assertTrue(drawn.texts.contains(text(27)));
        // One drawn text must look like a time: two digits, a colon and two digits.
        assertTrue(drawn.texts.stream().anyMatch(s -> s.matches("\\d\\d:\\d\\d")));
        press(DOWN, FIRE);
        assertTrue("with progress text 30 is asked", paint().shows(text(30)));
        press(LEFT, FIRE);
        assertEquals("GameScreen", screen());
        // The progress that play(3) made before saving comes back.
        assertEquals("the saved game, not the one in play", 3, progress());
        assertNull("the slot is emptied", slot(1));
    }

    @Test
    public void deleteAsksForAnOccupiedSlotAndEmptiesIt() throws Exception {
        play(1);
        press(KEY_1);
        quit();
        press(DOWN, DOWN, FIRE, FIRE);
        assertEquals(2, page());
        assertTrue(paint().shows(text(28)));
        // RIGHT then FIRE declines, so slot 0 is kept.
        press(RIGHT, FIRE);
        assertNotNull(slot(0));
        press(FIRE, LEFT, FIRE);
        assertNull(slot(0));
        Drawn drawn = paint();
        assertTrue(drawn.shows(text(29)));
        // Exactly three rows draw text 27 once slot 0 is emptied and the list is read again.
        assertEquals("the list is reloaded", 3, drawn.texts.stream().filter(text(27)::equals).count());
        // FIRE closes the notice, and DOWN FIRE then picks slot 1, which this test never filled.
        press(FIRE, DOWN, FIRE);
        assertTrue("an empty slot: the notice at once", boxOpen());
        assertTrue(paint().shows(text(29)));
    }

    @Test
    public void optionsAreKeptBetweenStarts() throws Exception {
        // DOWN DOWN FIRE opens the options, FIRE turns sound off, three DOWN presses reach the
        // extras row, and RIGHT turns extras on.
        press(DOWN, DOWN, FIRE, FIRE, DOWN, DOWN, DOWN, RIGHT, SOFT_LEFT);
        // Unlike start, restart keeps the in-memory record stores, so these values must survive a
        // fresh start.
        restart();
        assertEquals(false, app("soundOn"));
        assertEquals(true, app("vibrationOn"));
        assertEquals(true, app("hintsOn"));
        assertEquals(true, app("extraOn"));
    }
}
