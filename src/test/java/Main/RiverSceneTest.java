/*
 * Loads scene 1, the river scene, on one started emulator: a sheep crossing the river is counted,
 * while fire during the lift sinks it and it climbs out uncounted.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class RiverSceneTest
{
    @BeforeClass
    public static void start()
    {
        Game.start();
        Game.loadScene(1);
    }

    @Test
    public void eachSheepOverTheRiverIsCounted()
    {
        int count = Game.num(Game.canvas, "sheepCount");
        Game.await("a sheep is counted", 10000, () -> Game.num(Game.canvas, "sheepCount") == count + 1);
    }

    @Test
    public void fireWhileLiftedSinksTheSheepAndItClimbsOutUncounted()
    {
        // Here the sheep is lifted 10 px further right than at the hurdle, at 160.
        Game.await("a sheep is lifted", 10000, () -> Game.num(Game.canvas, "sheepX") == HurdleSceneTest.LIFT_X + 10);
        int count = Game.num(Game.canvas, "sheepCount");
        Game.key(Game.KEY5);
        // frameIndex above 6 is taken as the sink under way while animMode is still 1.
        Game.await("it sinks into the river", 5000, () -> Game.num(Game.canvas, "frameIndex") > 6);
        assertEquals(1, Game.num(Game.canvas, "animMode"));
        Game.await("it climbs out", 10000, () -> Game.num(Game.canvas, "animMode") == 0);
        // After climbing out the sheep is back right of the 212 mark.
        assertTrue(Game.num(Game.canvas, "sheepX") > 212);
        assertEquals(count, Game.num(Game.canvas, "sheepCount"));
    }
}
