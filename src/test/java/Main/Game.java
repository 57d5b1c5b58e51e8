package Main;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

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
     * Starts the MIDlet and waits until it counts in scene 0.
     */
    static void start() throws Exception
    {
        Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "320", "240",
                "--appclasspath", "target/classes", "Main.GameMID"});
        host = MIDletBridge.getMIDletAccess();
        await("the canvas is shown", 10000, () -> display().getCurrent() != null
                && display().getCurrent().getClass().getName().equals("Main.SheepCrossCanvas"));
        canvas = display().getCurrent();
        menu = get(canvas, "menu");
        await("counting in scene 0", 30000, () -> num(canvas, "state") == 1);
    }

    static DisplayAccess display()
    {
        return host.getDisplayAccess();
    }

    static void key(int code)
    {
        display().keyPressed(code);
        display().keyReleased(code);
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
