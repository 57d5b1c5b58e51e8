/*
 * Opens main menu entry 2, the mode screen: its three options wrap, p goes back to the main menu,
 * and fire loads the chosen scene.
 */
package Main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ModeScreenTest
{
    @Test
    public void theChoiceWrapsPGoesBackAndFireLoadsTheChosenScene()
    {
        Game.start();
        Game.toMainMenu();
        Game.openEntry(2);
        assertEquals(2, Game.num(Game.menu, "screenState"));
        Game.key(Game.KEY2);
        assertEquals(2, Game.num(Game.menu, "selectedOption"));
        Game.key(Game.KEY8);
        assertEquals(0, Game.num(Game.menu, "selectedOption"));
        Game.key(Game.SOFT1);
        assertEquals(0, Game.num(Game.menu, "screenState"));
        Game.openEntry(2);
        Game.key(Game.KEY8);
        // Fire on option 1, chosen by one press down, loads scene 1.
        Game.key(Game.KEY5);
        Game.awaitLevel(1);
    }
}
