package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class EndOfCountTest
{
    @BeforeClass
    public static void start()
    {
        Game.start();
        Game.loadScene(2);
    }

    /**
     * Lets sheep number 9999 walk off the left edge of the road scene.
     */
    static void endTheCount()
    {
        Game.await("a sheep comes in from the right", 10000, () -> Game.num(Game.canvas, "sheepX") > RoadSceneTest.MARK);
        Game.set(Game.canvas, "sheepCount", 9998);
        Game.await("the count ends", 15000, () -> Game.flag(Game.canvas, "ended"));
        assertEquals(9999, Game.num(Game.canvas, "sheepCount"));
    }

    @Test
    public void qReloadsTheSceneAndTheAfterAdScreenEndsTheMidlet() throws Exception
    {
        endTheCount();
        Game.key(Game.SOFT2);
        Game.awaitLevel(2);
        assertEquals(0, Game.num(Game.canvas, "sheepCount"));
        assertFalse(Game.flag(Game.canvas, "ended"));

        // 600 s after the end the after-ad screen shows; p there returns to the main menu.
        endTheCount();
        Game.set(Game.canvas, "endTime", System.currentTimeMillis() - 599500L);
        Game.await("the after-ad screen", 3000, () -> Game.flag(Game.canvas, "adShown"));
        assertFalse(Game.flag(Game.canvas, "ended"));
        Game.key(Game.SOFT1);
        assertEquals(0, Game.num(Game.canvas, "state"));
        assertEquals(0, Game.num(Game.menu, "screenState"));

        // Left alone, it counts down 3, 2, 1 and the exit ad ends the MIDlet at 604 s, also when
        // the game was hidden as the 600 s mark passed.
        Game.openEntry(1);
        Game.awaitLevel(2);
        endTheCount();
        Game.host.pauseApp();
        Game.set(Game.canvas, "endTime", System.currentTimeMillis() - 601000L);
        Game.host.startApp();
        Game.await("the countdown", 3000, () -> Game.num(Game.canvas, "elapsedSeconds") == 602);
        assertTrue(Game.flag(Game.canvas, "adShown"));
        Game.awaitMidletEnd();
    }
}
