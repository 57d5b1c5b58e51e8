/*
 * Ends the road scene's count, then p hands on to the exit ad, which ends the MIDlet.
 */
package Main;

import org.junit.Test;

public class EndOfCountExitTest
{
    @Test
    public void pAtTheEndHintHandsOnToTheExitAd()
    {
        Game.start();
        Game.loadScene(2);
        EndOfCountTest.endTheCount();
        Game.key(Game.SOFT1);
        Game.awaitMidletEnd();
    }
}
