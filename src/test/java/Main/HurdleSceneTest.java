/*
 * Runs two tests in scene 0, the hurdle scene, on one started emulator: a sheep that is lifted and
 * lands is counted once, while fire during the lift makes it leap and come back uncounted.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class HurdleSceneTest
{
    /**
     * Where the lifted sheep stands: (320 - sheep frame width 40 / 2) / 2.
     */
    static final int LIFT_X = 150;

    @BeforeClass
    public static void start()
    {
        Game.start();
    }

    @Test
    public void eachSheepLandingLeftOfTheHurdleIsCounted()
    {
        int count = Game.num(Game.canvas, "sheepCount");
        Game.await("a sheep is lifted", 10000, () -> Game.num(Game.canvas, "sheepX") == LIFT_X);
        Game.await("it lands and is counted", 5000, () -> Game.num(Game.canvas, "sheepCount") == count + 1);
        // A counted sheep has landed at or left of 320 / 3 - 40 = 66, a third of the screen less a
        // frame width.
        assertTrue(Game.num(Game.canvas, "sheepX") <= 320 / 3 - 40);
    }

    @Test
    public void fireWhileLiftedLeapsAndComesBackUncounted()
    {
        Game.await("a sheep is lifted", 10000, () -> Game.num(Game.canvas, "sheepX") == LIFT_X);
        int count = Game.num(Game.canvas, "sheepCount");
        Game.key(Game.KEY5);
        assertEquals(1, Game.num(Game.canvas, "animMode"));
        Game.await("the leap ends", 5000, () -> Game.num(Game.canvas, "animMode") == 0);
        // After the leap the sheep is back right of the 212 mark, two thirds of the screen.
        assertTrue(Game.num(Game.canvas, "sheepX") > 212);
        assertEquals(count, Game.num(Game.canvas, "sheepCount"));
    }
}
