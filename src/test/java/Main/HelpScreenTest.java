/*
 * Opens main menu entry 5 and checks that its text is cut into lines no wider than 130 px, each
 * ending at a space or a newline, and that holding down or up scrolls exactly to the bottom or top
 * bound.
 */
package Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class HelpScreenTest
{
    @Test
    public void theTextIsCutAtSpacesWithin130PixelsAndScrollsBetweenItsBounds()
    {
        Game.start();
        Game.toMainMenu();
        Game.openEntry(5);
        assertEquals(5, Game.num(Game.menu, "screenState"));
        Vector lines = (Vector) Game.get(Game.menu, "textLines");
        String text = (String) Game.get(Game.menu, "helpText");
        int at = 0;
        for(Object line : lines)
        {
            String cut = (String) line;
            assertTrue(cut + " fits", AboutScreenTest.FONT.stringWidth(cut) <= 130);
            // Searching from just past the previous line finds each cut in order, leaving at on
            // the text character right after it.
            at = text.indexOf(cut, at) + cut.length();
            // A line either keeps its trailing space or stops right before a newline of the text.
            assertTrue(cut + " ends at a space or a newline", cut.endsWith(" ") || text.charAt(at) == '\n');
        }
        // The bottom bound is the lines' total height less 120 px; e.g. 20 lines of 15 px give 300
        // - 120 = 180.
        int cap = lines.size() * AboutScreenTest.FONT.getHeight() - 120;
        Game.display().keyPressed(Game.DOWN);
        Game.await("scrolled to the bottom", 5000, () -> Game.num(Game.menu, "textScrollOffset") == cap);
        // Holding the key a further 200 ms at the bound checks that the offset stays there instead
        // of passing it.
        Game.pause(200);
        Game.display().keyReleased(Game.DOWN);
        assertEquals(cap, Game.num(Game.menu, "textScrollOffset"));
        Game.display().keyPressed(Game.UP);
        Game.await("scrolled to the top", 5000, () -> Game.num(Game.menu, "textScrollOffset") == 0);
        Game.pause(200);
        Game.display().keyReleased(Game.UP);
        assertEquals(0, Game.num(Game.menu, "textScrollOffset"));
        Game.key(Game.SOFT1);
        assertEquals(0, Game.num(Game.menu, "screenState"));
    }
}
