/*
 * Pauses the MIDlet through the host while counting and checks that the sheep and the music stop,
 * then that startApp restarts both.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class PauseResumeTest
{
    @Test
    public void pauseStopsTheLevelAndItsMusicAndStartAppResumesThem() throws Exception
    {
        Game.start();
        // PlayTask restarts the tune on its own thread at the level's start.
        Game.pause(1000);
        assertEquals(Player.STARTED, Game.player().getState());
        Game.host.pauseApp();
        // After 200 ms to settle, sheepX is read twice 300 ms apart; equal values show the level's
        // motion has stopped.
        Game.pause(200);
        int x = Game.num(Game.canvas, "sheepX");
        Game.pause(300);
        assertEquals(x, Game.num(Game.canvas, "sheepX"));
        assertNotEquals(Player.STARTED, Game.player().getState());
        Game.host.startApp();
        // Music and motion must each resume within 3 s.
        Game.await("the music plays again", 3000, () -> Game.player().getState() == Player.STARTED);
        Game.await("the sheep moves on", 3000, () -> Game.num(Game.canvas, "sheepX") != x);
    }
}
