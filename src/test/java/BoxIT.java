/*
 * The help panel of the about page, and the yes/no box.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class BoxIT extends Phone {

    private static final String NOTICE = "\u00a9 2006.";
    private static final String SUPPORT = "Support: help@publisher.example";

    @Test
    public void aboutShowsTheHelpAndScrollsWithinIt() throws Exception {
        // From row 0, four downs reach row 4, and select opens the about page.
        press(DOWN, DOWN, DOWN, DOWN, FIRE);
        assertEquals(7, page());
        Drawn top = paint();
        assertTrue(top.texts.contains(app("titleText")));
        assertTrue(top.shows(NOTICE));
        assertTrue("text 26 less its first two characters", top.shows(" " + text(26).substring(2)));
        assertFalse(top.shows(text(26)));
        // The help is longer than the panel, so scrolling is needed to reach its last line.
        assertFalse("the help is longer than the panel", top.shows(SUPPORT));
        press(DOWN);
        assertFalse(paint().shows(NOTICE));
        for (int i = 0; i < 20; i++)
            press(DOWN);
        Drawn end = paint();
        assertTrue(end.shows(SUPPORT));
        press(DOWN);
        // The panel's scrollDown stops once top reaches the item count less the rows that fit.
        assertEquals("it stops at its end", end.texts, paint().texts);
        // Twenty-two ups are more than the twenty-one downs, so the panel comes back to its first
        // line.
        for (int i = 0; i < 22; i++)
            press(UP);
        assertEquals(top.texts, paint().texts);
    }

    @Test
    public void boxIsAnsweredByTheNextSelect() throws Exception {
        // Select on row 6 opens a yes/no question.
        press(DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
        Drawn drawn = paint();
        assertTrue(drawn.texts.contains("Yes") && drawn.texts.contains("No"));
        press(UP, DOWN);
        assertEquals("nothing moves while a box is open", 6, row());
        assertTrue(boxOpen());
        // With no answer taken, isDone is false.
        press(FIRE);
        assertFalse("an unanswered question is dropped", boxOpen());
        // Select reopens the question; left answers yes, right then answers no, and the last
        // answer stands.
        press(FIRE, LEFT, RIGHT, FIRE);
        assertTrue("the last answer, no, counts", running());
        assertFalse(boxOpen());

        // A notice: the delete page's answer for an empty slot.
        play(1);
        quit();
        // This is the delete page, with its box open on a notice.
        press(DOWN, DOWN, FIRE, FIRE);
        assertEquals(2, page());
        assertTrue(boxOpen());
        assertFalse(paint().texts.contains("Yes"));
        press(LEFT, FIRE);
        assertFalse("select dismisses a notice", boxOpen());
    }
}
