package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.media.Player;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts Main.GameMID in MicroEmulator's headless emulator, as the phone would, and drives it
 * through the host. The game's classes live in the emulator's MIDlet loader, so fields are read by
 * reflection.
 */
final class Game
{
    static final int SOFT1 = 112, SOFT2 = 113, UP = -1, DOWN = -2;
    static final int KEY2 = 50, KEY4 = 52, KEY5 = 53, KEY6 = 54, KEY8 = 56;

    static MIDletAccess host;
    static Object canvas;
    static Object menu;

    /**
     * Starts the MIDlet and waits until its canvas is shown.
     */
    static void launch()
    {
        Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "320", "240",
                "--appclasspath", "target/classes", "Main.GameMID"});
        host = MIDletBridge.getMIDletAccess();
        await("the canvas is shown", 10000, () -> display().getCurrent() != null
                && display().getCurrent().getClass().getName().equals("Main.SheepCrossCanvas"));
        canvas = display().getCurrent();
        menu = get(canvas, "menu");
    }

    /**
     * Starts the MIDlet and waits until it counts in scene 0.
     */
    static void start()
    {
        launch();
        await("counting in scene 0", 30000, () -> num(canvas, "state") == 1);
    }

    /**
     * In a level, waits for the bar to slide away and brings it back with p, so that it stays up
     * for the next 3 s.
     */
    static void barUp()
    {
        await("the bar slides away", 5000, () -> flag(canvas, "timeUp"));
        key(SOFT1);
        await("the bar is back", 2000, () -> num(canvas, "slideOffset") == 0);
    }

    /**
     * From a level, p with the bar up returns to the main menu.
     */
    static void toMainMenu()
    {
        barUp();
        key(SOFT1);
        await("the main menu", 2000, () -> num(canvas, "state") == 0 && num(menu, "screenState") == 0);
    }

    /**
     * Moves the main menu's carousel to an entry and opens it.
     */
    static void openEntry(int entry)
    {
        while(num(menu, "menuSelection") != entry)
            key(KEY6);
        key(KEY5);
    }

    /**
     * Loads a scene through the in-game mode menu, from a level.
     */
    static void loadScene(int scene)
    {
        barUp();
        key(SOFT2);
        while(num(menu, "selectedOption") != scene)
            key(KEY8);
        key(KEY5);
        awaitLevel(scene);
    }

    static void awaitLevel(int scene)
    {
        await("loading", 2000, () -> num(canvas, "state") == 12);
        await("counting in scene " + scene, 10000, () -> num(canvas, "state") == 1);
        assertEquals(scene, num(canvas, "scene"));
    }

    /**
     * The exit ad ends the MIDlet, and the emulator shows its own launcher instead.
     */
    static void awaitMidletEnd()
    {
        await("the MIDlet ends", 10000, () -> MIDletBridge.getCurrentMIDlet() != null
                && !MIDletBridge.getCurrentMIDlet().getClass().getName().equals("Main.GameMID"));
    }

    static Player player()
    {
        return (Player) get(get(menu, "player"), "mediaPlayer");
    }

    static DisplayAccess display()
    {
        return host.getDisplayAccess();
    }

    static void key(int code)
    {
        // The same display takes the release even when the press has ended the MIDlet.
        DisplayAccess display = display();
        display.keyPressed(code);
        display.keyReleased(code);
        pause(150);
    }

    static void await(String what, long millis, BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + millis;
        while(!condition.getAsBoolean())
        {
            assertTrue("timed out waiting until " + what, System.currentTimeMillis() < end);
            pause(5);
        }
    }

    static void pause(long millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch(InterruptedException e)
        {
            throw new RuntimeException(e);
        }
    }

    static Object get(Object owner, String name)
    {
        try
        {
            return field(owner, name).get(owner);
        }
        catch(IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    static int num(Object owner, String name)
    {
        return (Integer) get(owner, name);
    }

    static boolean flag(Object owner, String name)
    {
        return (Boolean) get(owner, name);
    }

    static void set(Object owner, String name, Object value)
    {
        try
        {
            field(owner, name).set(owner, value);
        }
        catch(IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
    }

    private static Field field(Object owner, String name)
    {
        try
        {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field;
        }
        catch(NoSuchFieldException e)
        {
            throw new RuntimeException(e);
        }
    }
}
