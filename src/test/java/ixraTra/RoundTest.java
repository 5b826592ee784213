/*
 * Tests a round frame by frame. Each Phone.frame paints the canvas off screen and so runs one game
 * step, and the test checks the colours of the placeholder art at fixed pixels. The host starts
 * once for the class with no ad, and each test deletes the "counter" store first, so the high
 * score starts unset. The tests cover the run into the first gap, jumping, coins, the platform
 * order, the stored record, pause, sound, the ways back to the menu, ad-row selection and a
 * changed screen size.
 */
package ixraTra;

import static ixraTra.Phone.frame;
import static ixraTra.Phone.frames;
import static ixraTra.Phone.framesUntil;
import static ixraTra.Phone.middle;
import static ixraTra.Phone.pixel;
import static ixraTra.Phone.press;
import static ixraTra.Phone.running;
import static ixraTra.Phone.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** A round, started from the menu with no ad served. */
public class RoundTest {

  @BeforeClass
  public static void start() {
    Phone.start(null);
    Phone.waitShown(MenuCanvas.class);
  }

  @Before
  public void noRecord() {
    try {
      RecordStore.deleteRecordStore("counter");
    } catch (Exception e) {
      // there is none yet
    }
  }

  /** Whether the round's music plays, as its MMAPI player tells. */
  static boolean music(GameCanvas game) throws Exception {
    // Reads the round's private player through reflection, so renaming gameSound or gameBGSound
    // breaks this helper.
    Field sound = GameCanvas.class.getDeclaredField("gameSound");
    sound.setAccessible(true);
    Object gameSound = sound.get(game);
    Field player = gameSound.getClass().getDeclaredField("gameBGSound");
    player.setAccessible(true);
    return ((Player) player.get(gameSound)).getState() == Player.STARTED;
  }

  /** Steps frames pressing 5 after each, so the runner jumps whenever it stands. */
  static int[] jumping(GameCanvas game, int count) {
    int[] screen = null;
    for (int i = 0; i < count; i++) {
      screen = frame(game);
      // Key code 53 is the 5 key. Pressing it after every frame starts a new jump as soon as the
      // runner stands again.
      press(game, 53);
    }
    return screen;
  }

  @Test
  public void aRoundRunsUntilTheRunnerFallsThenShowsTheScore() {
    GameCanvas game = Phone.play();
    assertEquals(Phone.READY, middle(frame(game)));
    game = running();
    assertFalse("the platforms scroll", Arrays.equals(frame(game), frame(game)));
    framesUntil(game, Phone.GAME_OVER, 60);
    framesUntil(game, Phone.SCORE_SCREEN, 90);
    // The record is written even for a round that scored nothing.
    assertEquals("0.0", rms_counter.Get("HighScore"));

    game = Phone.play();
    assertEquals("a fresh round", Phone.READY, middle(frame(game)));
  }

  @Test
  public void fiveJumpsAndCarriesTheRunnerOverTheGap() {
    // With no jump the runner falls into the first gap: game over 50 frames into the run.
    assertEquals(50, framesUntil(running(), Phone.GAME_OVER, 60));

    // A jump pressed 37 frames into the run takes effect in the next frame, where (27, 150) shows
    // the jumping colour.
    GameCanvas game = running();
    frames(game, 37);
    press(game, 53);
    assertEquals(Phone.RUNNER_JUMPING, pixel(frame(game), 27, 150));
    // Thirty frames later the runner stands past the gap at the same pixel, and the round goes on.
    int[] screen = frames(game, 30);
    assertEquals("landed beyond the gap", Phone.RUNNER, pixel(screen, 27, 150));
    assertNotEquals(Phone.GAME_OVER, middle(screen));
  }

  @Test
  public void eachWaveBringsSixCoinsOfTenEach() {
    GameCanvas game = running();
    // After 120 jumping frames the first wave shows at the right edge. Fifty more frames collect
    // all six coins, 60 points, and the record follows the score.
    int[] screen = jumping(game, 120);
    assertEquals("the first wave flies in", Phone.COIN, pixel(screen, 230, 133));
    screen = jumping(game, 50);
    assertEquals("60.0", rms_counter.Get("HighScore"));
    for (int i = 0; i < screen.length; i++) {
      assertNotEquals("every coin touched is gone", Phone.COIN, screen[i] & 0xffffff);
    }
    // A hundred more frames bring and collect the second wave, for 120 in all.
    jumping(game, 100);
    assertEquals("120.0", rms_counter.Get("HighScore"));
  }

  @Test
  public void platformsEnterInTurnAndTheFirstFollowsTheLast() {
    GameCanvas game = running();
    // How many frames each platform covers the right edge: its width over the 5-pixel step.
    StringBuffer covered = new StringBuffer();
    // Counts consecutive frames with the platform colour at (237, 262); the first frame without it
    // closes the run.
    int covering = 0;
    for (int i = 0; i < 700; i++) {
      if (pixel(jumping(game, 1), 237, 262) == Phone.PLATFORM) {
        covering++;
      } else if (covering > 0) {
        covered.append(covering).append(' ');
        covering = 0;
      }
    }
    // At 5 pixels a frame these runs mean widths of 150, 80, 400, 190 and 240; the sixth run, 30
    // again, is the first platform coming back.
    assertTrue(covered.toString(), covered.toString().startsWith("30 16 80 38 48 30 "));
  }

  @Test
  public void theRecordOutlivesARoundAndARestart() {
    // A stored record higher than the round's score is kept, and it survives starting the MIDlet
    // again because the record store stays.
    rms_counter.Set("HighScore", "30.0");
    GameCanvas game = running();
    framesUntil(game, Phone.SCORE_SCREEN, 150);
    assertEquals("30.0", rms_counter.Get("HighScore"));

    Phone.start(null);
    Phone.waitShown(MenuCanvas.class);
    // Ten running frames are enough for the score to be written, and that write must not lower the
    // record.
    frames(running(), 10);
    assertEquals("30.0", rms_counter.Get("HighScore"));
  }

  @Test
  public void pauseHoldsTheRoundAndTheMusicUntilResumed() throws Exception {
    GameCanvas game = running();
    assertTrue(music(game));
    // The left soft key, -6, toggles pause: the middle shows the pause image and the music player
    // leaves the started state.
    press(game, -6);
    int[] paused = frame(game);
    assertEquals(Phone.PAUSE, middle(paused));
    assertFalse(music(game));
    assertArrayEquals("a paused round does not move", paused, frames(game, 5));
    press(game, -6);
    assertNotEquals(Phone.PAUSE, middle(frame(game)));
    assertTrue(music(game));

    // A touch at (10, 300) hits the pause button; a touch in the middle of the screen resumes the
    // round.
    touch(game, 10, 300);
    assertEquals("the pause button pauses", Phone.PAUSE, middle(frame(game)));
    touch(game, 120, 160);
    assertNotEquals("a touch on the middle resumes", Phone.PAUSE, middle(frame(game)));
    // Select also resumes a round paused by -6.
    press(game, -6);
    press(game, -5);
    assertNotEquals("select resumes", Phone.PAUSE, middle(frame(game)));
  }

  @Test
  public void starAndTheSoundButtonMuteAndUnmuteTheMusic() throws Exception {
    GameCanvas game = running();
    assertTrue(music(game));
    // Key code 42, the star key, mutes the music; the few frames that follow let the round act on
    // the press.
    press(game, 42);
    frames(game, 3);
    assertFalse(music(game));
    press(game, 42);
    frame(game);
    assertTrue(music(game));
    // A touch at (15, 65) hits the sound button, which mutes the music once more.
    touch(game, 15, 65);
    frame(game);
    assertFalse(music(game));
  }

  @Test
  public void rightSoftKeyAndTheBackButtonLeadToTheMenu() {
    // The right soft key and a touch on the back button at (230, 310) each end the round; running
    // starts a fresh round from the menu for the second case.
    press(running(), -7);
    Phone.waitShown(MenuCanvas.class);
    touch(running(), 230, 310);
    Phone.waitShown(MenuCanvas.class);
  }

  @Test
  public void upAndDownPauseAndWrapAcrossTheAdRows() {
    GameCanvas game = running();
    // Down from the game row pauses and selects the bottom ad row, drawn in the selection colour
    // at (120, 268). A second down wraps to the top row at (120, 50).
    game.keyPressed(-2);
    int[] screen = frame(game);
    assertEquals(Phone.PAUSE, middle(screen));
    assertEquals("bottom ad row", Phone.SELECTED_AD_ROW, pixel(screen, 120, 268));
    game.keyPressed(-2);
    screen = frame(game);
    assertEquals("wrapped to the top ad row", Phone.SELECTED_AD_ROW, pixel(screen, 120, 50));
    assertNotEquals(Phone.SELECTED_AD_ROW, pixel(screen, 120, 268));
    // Up runs the other way, from top to bottom and then from bottom back to the game row, where
    // neither ad row is highlighted.
    game.keyPressed(-1);
    screen = frame(game);
    assertEquals("wrapped to the bottom ad row", Phone.SELECTED_AD_ROW, pixel(screen, 120, 268));
    game.keyPressed(-1);
    screen = frame(game);
    assertNotEquals(Phone.SELECTED_AD_ROW, pixel(screen, 120, 268));
    assertNotEquals(Phone.SELECTED_AD_ROW, pixel(screen, 120, 50));
    press(game, -5);
    assertFalse("select on the game row resumes", Arrays.equals(frame(game), frame(game)));
  }

  @Test
  public void anotherScreenSizeShowsTheMessageAndIgnoresKeys() {
    GameCanvas game = running();
    // A landscape size makes the round draw a dark message in place of the game, and the pause key
    // sent meanwhile has no effect.
    game.sizeChanged(320, 240);
    assertEquals(0x191919, pixel(frame(game), 5, 5));
    press(game, -6);
    // Back at 240x320 the round stands still until select sets it going.
    game.sizeChanged(240, 320);
    int[] screen = frame(game);
    assertNotEquals(0x191919, pixel(screen, 5, 5));
    assertNotEquals("the key was ignored", Phone.PAUSE, middle(screen));
    press(game, -5);
    assertFalse("select sets the round going", Arrays.equals(frame(game), frame(game)));
  }
}
