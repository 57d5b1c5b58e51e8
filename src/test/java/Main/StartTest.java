/*
 * Launches the game through its logos and loading and checks it ends up counting (state 1) in
 * scene 0.
 */
package Main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest
{
    @Test
    public void logosAndLoadingLeadToCountingInTheHurdleScene() throws Exception
    {
        Game.start();
        assertEquals(1, Game.num(Game.canvas, "state"));
        assertEquals(0, Game.num(Game.canvas, "scene"));
    }
}
