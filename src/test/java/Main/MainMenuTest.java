/*
 * Runs the main menu's tests on one started emulator, reached from a level: the entry carousel
 * wraps both ways with sliding labels, the eye blinks, and start counting resumes the current
 * scene.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest
{
    @BeforeClass
    public static void start()
    {
        Game.start();
        Game.toMainMenu();
    }

    @Test
    public void theCarouselWrapsBothWaysAndSlidesItsLabels()
    {
        while(Game.num(Game.menu, "menuSelection") != 1)
            Game.key(Game.KEY4);
        Game.key(Game.KEY4);
        // Left from entry 1 wraps to 6, the last entry, and right from 6 back to 1.
        assertEquals(6, Game.num(Game.menu, "menuSelection"));
        // sceneShift is nonzero while a label slides, its sign giving the direction, and reaches 0
        // when it has slid in.
        assertTrue(Game.num(Game.menu, "sceneShift") > 0);
        Game.await("the label slides in", 2000, () -> Game.num(Game.menu, "sceneShift") == 0);
        Game.key(Game.KEY6);
        assertEquals(1, Game.num(Game.menu, "menuSelection"));
        assertTrue(Game.num(Game.menu, "sceneShift") < 0);
    }

    @Test
    public void theEyeBlinksAndStartCountingCountsInTheCurrentScene()
    {
        Game.await("the eye blinks", 3000, () -> Game.num(Game.menu, "eyeFrame") == 1);
        int scene = Game.num(Game.canvas, "scene");
        Game.openEntry(1);
        Game.awaitLevel(scene);
        int count = Game.num(Game.canvas, "sheepCount");
        Game.await("a sheep is counted", 10000, () -> Game.num(Game.canvas, "sheepCount") == count + 1);
        // Going back to the main menu leaves the emulator where the class's tests begin.
        Game.toMainMenu();
    }
}
