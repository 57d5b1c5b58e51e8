/*
 * Opens main menu entry 3 and checks that the volume level stays within 0 to 6 and that fire
 * closes the screen.
 */
package Main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MusicScreenTest
{
    @Test
    public void theVolumeLevelIsClampedToZeroToSix()
    {
        Game.start();
        Game.toMainMenu();
        Game.openEntry(3);
        assertEquals(3, Game.num(Game.menu, "screenState"));
        // The level starts at 2, so three left presses test the floor of 0 and seven right presses
        // the ceiling of 6.
        assertEquals(2, Game.num(Game.menu, "volumeLevel"));
        for(int i = 0; i < 3; i++)
            Game.key(Game.KEY4);
        assertEquals(0, Game.num(Game.menu, "volumeLevel"));
        for(int i = 0; i < 7; i++)
            Game.key(Game.KEY6);
        assertEquals(6, Game.num(Game.menu, "volumeLevel"));
        Game.key(Game.KEY5);
        assertEquals(0, Game.num(Game.menu, "screenState"));
    }
}
