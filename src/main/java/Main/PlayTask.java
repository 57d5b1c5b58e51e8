package Main;

/**
 * Restarts the music with a loop count and volume; GameView.playMusic runs it on its own thread.
 */
final class PlayTask implements Runnable
{
    private SoundPlayer player;
    /**
     * -1 loops for ever.
     */
    private int loopCount;
    private int volume;

    PlayTask(SoundPlayer player, int loopCount, int volume)
    {
        this.player = player;
        this.loopCount = loopCount;
        this.volume = volume;
    }

    public void run()
    {
        // The loop count can only be set on a player that is not started.
        player.stop();
        player.mediaPlayer.setLoopCount(loopCount);
        player.setVolume(volume);
        player.play();
    }
}
