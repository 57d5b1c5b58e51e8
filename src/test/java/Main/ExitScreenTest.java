/*
 * Opens main menu entry 6, where p returns to the main menu (screen state 0) and q, on a second
 * opening, ends the MIDlet.
 */
package Main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExitScreenTest
{
    @Test
    public void pGoesBackAndQEndsTheMidlet()
    {
        Game.start();
        Game.toMainMenu();
        Game.openEntry(6);
        assertEquals(6, Game.num(Game.menu, "screenState"));
        Game.key(Game.SOFT1);
        assertEquals(0, Game.num(Game.menu, "screenState"));
        Game.openEntry(6);
        Game.key(Game.SOFT2);
        Game.awaitMidletEnd();
    }
}
