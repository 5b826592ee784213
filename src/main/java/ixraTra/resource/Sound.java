/*
 * Loads the background MIDI tune from resources once, and starts or stops it when asked with the
 * BG_SOUND code.
 */
package ixraTra.resource;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import ixraTra.IxraTra;

/**
 * Wraps a single looping MIDI player. Each call checks IxraTra.isSoundOn against "true" at the
 * time of the call, and does nothing when the player could not be created.
 */
public class Sound {

    public static final int BG_SOUND = 1;

    private Player gameBGSound;

    /**
     * The player is built only if sound is on at construction. If sound is switched on later, play
     * and stop do nothing, because gameBGSound stays null.
     */
    public Sound() {

        if (IxraTra.isSoundOn.equals("true")) {
            loadSound();
        }
    }

    public void play(int sound) {

        if (IxraTra.isSoundOn.equals("true") && gameBGSound != null) {
            // Codes other than BG_SOUND are ignored.
            switch (sound) {
                case BG_SOUND:
                    playMusic(BG_SOUND);
                    break;

            }
        }
    }

    public void stop(int sound) {
        if (IxraTra.isSoundOn.equals("true") && gameBGSound != null) {
            switch (sound) {
                case BG_SOUND:
                    stopMusic(BG_SOUND);
                    break;
            }
        }
    }

    /**
     * A failed create leaves gameBGSound null and returns early. Realize and prefetch failures are
     * only printed, and the player is kept.
     */
    private void loadSound() {
        try {

            gameBGSound = Manager.createPlayer(getClass().getResourceAsStream("/res/sound/horse.mid"), "audio/midi");

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        if (gameBGSound == null) {
            return;
        }
        // A loop count of -1 makes the tune repeat until it is stopped.
        gameBGSound.setLoopCount(-1);
        try {

            // Realizing and prefetching ahead of time acquires the resources start needs, so
            // playback can begin with less delay.
            gameBGSound.realize();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        try {

            gameBGSound.prefetch();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * In the media API, start resumes from the point where stop paused the player, not from the
     * beginning.
     */
    private void playMusic(int sound) {
        try {
            switch (sound) {
                case BG_SOUND:
                    gameBGSound.start();
                    System.out.println("Sound is playing :");
                    break;
            }
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    private void stopMusic(int sound) {
        try {
            switch (sound) {
                case BG_SOUND:
                    gameBGSound.stop();
                    break;
            }
        } catch (MediaException ex) {
            ex.printStackTrace();
        }

    }
}
