/*
 * Checks the in-game bar in scene 0 on one started emulator: it slides away 3 s after it is shown,
 * p with it away only brings it back, q opens the mode menu, and p with it up leaves for the main
 * menu.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class InGameBarTest
{
    @BeforeClass
    public static void start()
    {
        Game.start();
    }

    @Test
    public void theBarSlidesAwayAfterThreeSecondsAndAKeyBringsItBack()
    {
        Game.barUp();
        // startTime is read right after barUp, so the 3 s run from the p that brought the bar
        // back; the check accepts up to 900 ms late.
        long shown = (Long) Game.get(Game.canvas, "startTime");
        Game.await("the bar slides away", 5000, () -> Game.flag(Game.canvas, "timeUp"));
        long elapsed = System.currentTimeMillis() - shown;
        assertTrue("slid after " + elapsed + " ms", elapsed >= 3000 && elapsed < 3900);
        // slideOffset 20 is the bar fully away and 0 fully shown.
        Game.await("the bar is out of sight", 2000, () -> Game.num(Game.canvas, "slideOffset") == 20);
        // p with the bar away only brings it back: the level goes on.
        Game.key(Game.SOFT1);
        assertEquals(1, Game.num(Game.canvas, "state"));
        Game.await("the bar is back", 2000, () -> Game.num(Game.canvas, "slideOffset") == 0);
        assertEquals(1, Game.num(Game.canvas, "state"));
        assertFalse(Game.flag(Game.canvas, "menuActive"));
    }

    @Test
    public void qOpensTheModeMenuWhoseChoiceWrapsAndPClosesIt()
    {
        Game.barUp();
        Game.key(Game.SOFT2);
        assertTrue(Game.flag(Game.canvas, "menuActive"));
        // The in-game mode menu uses the menu's screen state 2, as the main menu's mode entry
        // does.
        assertEquals(2, Game.num(Game.menu, "screenState"));
        assertEquals(0, Game.num(Game.menu, "selectedOption"));
        Game.key(Game.KEY2);
        // The three options wrap: up from 0 gives 2, and down from 2 gives 0.
        assertEquals(2, Game.num(Game.menu, "selectedOption"));
        Game.key(Game.KEY8);
        assertEquals(0, Game.num(Game.menu, "selectedOption"));
        long before = System.currentTimeMillis();
        Game.key(Game.SOFT1);
        assertFalse(Game.flag(Game.canvas, "menuActive"));
        assertEquals(0, Game.num(Game.canvas, "slideOffset"));
        // Closing the menu restarts the bar's timer, so it stays up another 3 s.
        assertTrue((Long) Game.get(Game.canvas, "startTime") >= before);
        Game.key(Game.SOFT2);
        Game.key(Game.KEY8);
        // In the mode menu q, like fire, loads the chosen option, here scene 1.
        Game.key(Game.SOFT2);
        Game.awaitLevel(1);
        assertFalse(Game.flag(Game.canvas, "menuActive"));
    }

    @Test
    public void pWithTheBarUpReturnsToTheMainMenu()
    {
        Game.barUp();
        Game.key(Game.SOFT1);
        assertEquals(0, Game.num(Game.canvas, "state"));
        assertEquals(0, Game.num(Game.menu, "screenState"));
        Game.openEntry(1);
        // Start counting returns to the same scene, so the emulator is left counting for the other
        // tests.
        Game.awaitLevel(Game.num(Game.canvas, "scene"));
    }
}
