/*
 * Stand-in for the ad network's SDK, which no registry serves: it shows no ad. The start ad hands
 * straight on to the game and the exit ad ends the MIDlet.
 */
package Main;

import java.util.Hashtable;

public class VservManager
{
    private GameMID midlet;

    public VservManager(GameMID midlet, Hashtable config)
    {
        this.midlet = midlet;
    }

    public void showAtStart()
    {
        midlet.constructorMainApp();
    }

    public void showAtEnd()
    {
        midlet.notifyDestroyed();
    }
}
