package Main;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Holds the background music player and its volume control. GameView leaves mediaPlayer null when
 * the music cannot be opened, and every call then does nothing.
 */
final class SoundPlayer implements PlayerListener
{
    Player mediaPlayer;
    VolumeControl volumeControl;

    /**
     * Volume in percent, 0..100.
     */
    final void setVolume(int percent)
    {
        if(volumeControl != null)
            volumeControl.setLevel(percent);
    }

    // starts the player unless it is missing or closed
    final void play()
    {
        if(mediaPlayer == null || mediaPlayer.getState() == Player.CLOSED)
            return;
        try
        {
            mediaPlayer.start();
        }
        catch(MediaException e)
        {
            e.printStackTrace();
            System.out.println(e);
        }
    }

    // stops the player only while it is started, so a closed player is never touched
    final void stop()
    {
        if(mediaPlayer == null || mediaPlayer.getState() != Player.STARTED)
            return;
        try
        {
            mediaPlayer.stop();
        }
        catch(MediaException e)
        {
            e.printStackTrace();
            System.out.println(e);
        }
    }

    public void playerUpdate(Player player, String event, Object eventData)
    {
    }
}
