package Main;

import static org.junit.Assert.assertEquals;

import javax.microedition.media.Player;

import org.junit.Test;

public class MusicTest
{
    @Test
    public void theTuneStartsAtStartUpAndLoopsInALevel() throws Exception
    {
        Game.launch();
        Player player = Game.player();
        assertEquals(Player.STARTED, player.getState());
        Game.await("counting", 30000, () -> Game.num(Game.canvas, "state") == 1);
        Game.pause(1000);
        // The tune lasts 60 s: past its end a looping player starts over instead of closing.
        player.setMediaTime(59800000L);
        Game.pause(1500);
        assertEquals(Player.STARTED, player.getState());
    }
}
