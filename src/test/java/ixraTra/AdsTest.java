/*
 * Tests the ad flows from start to end: the start ad, the menu banners, the ad rows of a round,
 * the full-screen ad after game over, and the exit ad. Each test starts the MIDlet with or without
 * an ad image named by the adslib.image property. It then drives the screens through the helpers'
 * commands, keys and touches, and checks which screen is shown and which URLs the device was asked
 * to open. The URL checks count entries in Phone.urls, which start empties.
 */
package ixraTra;

import static ixraTra.Phone.choose;
import static ixraTra.Phone.commands;
import static ixraTra.Phone.frame;
import static ixraTra.Phone.framesUntil;
import static ixraTra.Phone.middle;
import static ixraTra.Phone.pixel;
import static ixraTra.Phone.press;
import static ixraTra.Phone.touch;
import static ixraTra.Phone.urls;
import static ixraTra.Phone.waitFor;
import static ixraTra.Phone.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;

import org.junit.Test;

/** The ads, served by the ad library's stand-in from stubs/ad.png, or not served at all. */
public class AdsTest {

  static void waitUrls(int count) {
    // Waits until exactly count URLs are recorded, then checks that each one is the served ad URL.
    waitFor(count + " URLs", () -> urls.size() == count);
    for (int i = 0; i < count; i++) {
      assertEquals(Phone.AD_URL, urls.elementAt(i));
    }
  }

  /** Waits for an ad to arrive on the shown WrapperAd. */
  static void waitAd() {
    waitShown(WrapperAd.class);
    // The ad has arrived once the shown screen offers the Click and Option commands, in that
    // order.
    waitFor("the ad", () -> commands().equals("Click Option"));
  }

  static void skipStartAd() {
    waitAd();
    choose("Option");
    choose("Skip");
    waitShown(MenuCanvas.class);
  }

  @Test
  public void startAdOffersClickAndOptionThenSkipLeadsToTheMenu() {
    Phone.start(Phone.AD_IMAGE);
    waitAd();
    choose("Click");
    waitUrls(1);
    choose("Option");
    assertEquals("Skip", commands());
    choose("Skip");
    waitShown(MenuCanvas.class);
  }

  @Test
  public void withNoAdTheMenuFollowsAndExitEndsTheMidlet() {
    IxraTra midlet = Phone.start(null);
    MenuCanvas menu = (MenuCanvas) waitShown(MenuCanvas.class);
    // At 240x320 a release at y 190 lies in the exit row, which spans 170 to 209.
    menu.pointerReleased(120, 190);
    waitFor("the end", () -> Phone.ended(midlet));
  }

  @Test
  public void theStartAdGivesUpAfterThirtyTicks() {
    IxraTra midlet = Phone.start(null);
    waitShown(MenuCanvas.class);
    // This WrapperAd is shown by hand and its ticks are stepped here, so the count is exact: 29
    // ticks must leave it showing, and the thirtieth must lead to the menu.
    WrapperAd waiting = new WrapperAd();
    waiting.aMidlet = midlet;
    Display.getDisplay(midlet).setCurrent(waiting);
    waitShown(WrapperAd.class);
    WrapperAnimation tick = new WrapperAnimation(waiting);
    for (int i = 0; i < 29; i++) {
      tick.run();
    }
    // Lets any screen change the 29 ticks have already posted take effect before the check.
    Phone.settle();
    assertSame("still waiting", waiting, Phone.shown());
    tick.run();
    waitShown(MenuCanvas.class);
  }

  @Test
  public void exitAdOffersClickAndOptionThenExitEndsTheMidlet() {
    IxraTra midlet = Phone.start(Phone.AD_IMAGE);
    skipStartAd();
    MenuCanvas menu = (MenuCanvas) Phone.shown();
    menu.keyPressed(-2);
    menu.keyPressed(-5);
    waitAd();
    choose("Click");
    waitUrls(1);
    choose("Option");
    assertEquals("Exit", commands());
    assertFalse(Phone.ended(midlet));
    choose("Exit");
    waitFor("the end", () -> Phone.ended(midlet));
  }

  @Test
  public void theAdRowsOfTheRoundOpenTheirUrls() {
    Phone.start(Phone.AD_IMAGE);
    skipStartAd();
    waitFor("the banner", () -> MenuCanvas.addURL != null);
    GameCanvas game = Phone.running();
    // (120, 25) lies in the round's top banner band, which must show the served ad's colour.
    assertEquals(Phone.AD, pixel(frame(game), 120, 25));
    // Up selects the top ad row. Two downs then pass the game row to reach the bottom ad row, and
    // two touches on the top and bottom bands open two more URLs.
    game.keyPressed(-1);
    press(game, -5);
    waitUrls(1);
    game.keyPressed(-2);
    game.keyPressed(-2);
    press(game, -5);
    waitUrls(2);
    touch(game, 120, 20);
    touch(game, 120, 300);
    waitUrls(4);
  }

  @Test
  public void theFullScreenAdFollowsGameOver() {
    IxraTra midlet = Phone.start(Phone.AD_IMAGE);
    skipStartAd();
    GameCanvas game = Phone.running();
    // With no jumps the runner falls into the first gap, and the full-screen ad then replaces the
    // game-over image in the middle of the screen.
    framesUntil(game, Phone.GAME_OVER, 60);
    framesUntil(game, Phone.AD, 90);
    press(game, -5);
    waitUrls(1);
    // A touch away from the back button opens the ad again; the right soft key then leaves for the
    // menu.
    touch(game, 120, 160);
    waitUrls(2);
    press(game, -7);
    waitShown(MenuCanvas.class);

    // The second round reuses the same canvas, so this checks that it restarts from ready.
    game = Phone.play();
    assertSame(midlet.gameCanvas, game);
    assertEquals("a fresh round", Phone.READY, middle(frame(game)));
    game = Phone.running();
    framesUntil(game, Phone.AD, 150);
    // (230, 310) lies inside the 30x30 back button, so the ad leads to the menu without opening a
    // URL, and the count stays at the two from the first round.
    touch(game, 230, 310);
    waitShown(MenuCanvas.class);
    assertEquals(2, urls.size());
  }
}
