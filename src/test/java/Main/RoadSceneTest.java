/*
 * Loads scene 2, the road scene, on one started emulator and checks that the sheep waits on the
 * 212 mark, is counted once past the left third, that fire arms a jump over the car, and that a
 * reload right after a count still counts the next sheep.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class RoadSceneTest
{
    /**
     * Two thirds of the 320 px screen, where the sheep stops.
     */
    static final int MARK = 212;

    @BeforeClass
    public static void start()
    {
        Game.start();
        Game.loadScene(2);
    }

    @Test
    public void theSheepStopsOnTheMarkAndIsCountedOncePastTheLeftThird()
    {
        Game.await("the sheep reaches the mark", 10000, () -> Game.num(Game.canvas, "sheepX") == MARK);
        // Still at 212 after 100 ms shows the sheep waits on the mark.
        Game.pause(100);
        assertEquals(MARK, Game.num(Game.canvas, "sheepX"));
        int count = Game.num(Game.canvas, "sheepCount");
        Game.await("it is counted", 10000, () -> Game.num(Game.canvas, "sheepCount") == count + 1);
        // Counted at or left of 320 / 3 - 40 = 66.
        assertTrue(Game.num(Game.canvas, "sheepX") <= 320 / 3 - 40);
        Game.await("it comes back from the right", 10000, () -> Game.num(Game.canvas, "sheepX") > MARK);
        // Coming back in from the right must not count the same sheep again.
        assertEquals(count + 1, Game.num(Game.canvas, "sheepCount"));
    }

    @Test
    public void fireBeforeTheMiddleArmsAJumpThatStartsPastIt()
    {
        Game.await("the sheep reaches the mark", 10000, () -> Game.num(Game.canvas, "sheepX") == MARK);
        int count = Game.num(Game.canvas, "sheepCount");
        Game.key(Game.KEY5);
        // Fire at the mark only sets pendingJump; the jump starts later, once the sheep is left of
        // 160, the middle.
        assertTrue(Game.flag(Game.canvas, "pendingJump"));
        assertEquals(0, Game.num(Game.canvas, "animMode"));
        Game.await("the jump starts", 5000, () -> Game.num(Game.canvas, "animMode") == 1);
        assertTrue(Game.num(Game.canvas, "sheepX") < 320 / 2);
        Game.await("the car reaches the road overlay", 5000, () -> Game.num(Game.canvas, "hurdleIndex") == 5);
        Game.await("the jump ends", 5000, () -> Game.num(Game.canvas, "animMode") == 0);
        // The jump ends with the sheep back right of the mark and uncounted.
        assertTrue(Game.num(Game.canvas, "sheepX") > MARK);
        assertEquals(count, Game.num(Game.canvas, "sheepCount"));
    }

    @Test
    public void aReloadRightAfterACountStillCountsTheNextSheep()
    {
        // Waiting for the bar to slide away first makes the next p only bring it back instead of
        // leaving for the main menu.
        Game.await("the bar slides away", 5000, () -> Game.flag(Game.canvas, "timeUp"));
        Game.await("a sheep on the mark", 10000, () -> Game.num(Game.canvas, "sheepX") == MARK);
        int count = Game.num(Game.canvas, "sheepCount");
        Game.key(Game.SOFT1);
        Game.await("it is counted", 5000, () -> Game.num(Game.canvas, "sheepCount") == count + 1);
        Game.key(Game.SOFT2);
        // q and fire reload the option selected in the mode menu, awaited as scene 2.
        Game.key(Game.KEY5);
        Game.awaitLevel(2);
        Game.await("the next sheep passes the left third", 10000, () -> Game.num(Game.canvas, "sheepX") < 0);
        // The reload restarts the count at 0, so the next sheep past the left edge makes it 1.
        assertEquals(1, Game.num(Game.canvas, "sheepCount"));
    }
}
