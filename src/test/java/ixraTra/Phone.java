package ixraTra;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

/**
 * Starts ixraTra.IxraTra in MicroEmulator's Headless host, the way the README starts it in the
 * window, and reads what the MIDlet shows and asks of the device.
 */
class Phone {

  static final String AD_IMAGE = "stubs/ad.png";
  static final String AD_URL = "http://localhost/ad";
  /** The URLs the MIDlet asked the device to open through platformRequest. */
  static final Vector urls = new Vector();
  static IxraTra midlet;

  /**
   * Starts the MIDlet, or starts it again as the host's launcher does (the record store stays),
   * with the ad stand-in serving adImage, or no ad when it is null.
   */
  static IxraTra start(String adImage) {
    if (adImage == null) {
      System.clearProperty("adslib.image");
    } else {
      System.setProperty("adslib.image", adImage);
    }
    System.setProperty("adslib.url", AD_URL);
    urls.clear();
    if (midlet == null) {
      Message.addListener((level, title, text, error) -> {
        String lead = "following URL: ";
        if (text.indexOf(lead) >= 0) {
          urls.add(text.substring(text.indexOf(lead) + lead.length()));
        }
      });
      Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "240", "320",
          "--appclassloader", "system", "ixraTra.IxraTra"});
    } else {
      ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
    }
    midlet = (IxraTra) MIDletBridge.getCurrentMIDlet();
    return midlet;
  }

  static Displayable shown() {
    return Display.getDisplay(midlet).getCurrent();
  }

  /** The labels of the commands the shown screen offers, as the host lists them. */
  static String commands() {
    Vector offered = access().getCurrentUI().getCommandsUI();
    String labels = "";
    for (int i = 0; i < offered.size(); i++) {
      labels += " " + ((CommandUI) offered.elementAt(i)).getCommand().getLabel();
    }
    return labels.trim();
  }

  /** Chooses a command of the shown screen, as a soft key does. */
  static void choose(String label) {
    Vector offered = access().getCurrentUI().getCommandsUI();
    for (int i = 0; i < offered.size(); i++) {
      Command command = ((CommandUI) offered.elementAt(i)).getCommand();
      if (command.getLabel().equals(label)) {
        access().commandAction(command, shown());
        return;
      }
    }
    throw new AssertionError("no command " + label + " in " + commands());
  }

  static DisplayAccess access() {
    return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
  }

  static void waitFor(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("waited in vain for " + what);
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }

  static Displayable waitShown(Class screen) {
    waitFor(screen.getSimpleName(), () -> screen.isInstance(shown()));
    return shown();
  }

  static boolean ended(IxraTra m) {
    return MIDletBridge.getMIDletContext(m) == null;
  }

  /** From the menu, play: the round's canvas as the MIDlet shows it. */
  static GameCanvas play() {
    midlet.StartMenuScreen();
    MenuCanvas menu = (MenuCanvas) waitShown(MenuCanvas.class);
    menu.selectedItem = 0;
    menu.keyPressed(-5);
    GameCanvas game = (GameCanvas) waitShown(GameCanvas.class);
    hold();
    return game;
  }

  /**
   * Takes the round off the screen, so that its timer no longer paints it and a test steps its
   * frames alone.
   */
  static void hold() {
    Form held = new Form("held");
    Display.getDisplay(midlet).setCurrent(held);
    waitFor("the round held", () -> shown() == held);
  }

  /** Waits until the host has handled every event the MIDlet has posted so far. */
  static void settle() {
    boolean[] handled = {false};
    Display.getDisplay(midlet).callSerially(() -> handled[0] = true);
    waitFor("the events before", () -> handled[0]);
  }

  /** Paints one frame of the round, which also runs one step of its game. */
  static int[] frame(GameCanvas game) {
    Image screen = Image.createImage(Constants.CANVAS_WIDTH, Constants.CANVAS_HEIGHT);
    game.paint(screen.getGraphics());
    int[] rgb = new int[Constants.CANVAS_WIDTH * Constants.CANVAS_HEIGHT];
    screen.getRGB(rgb, 0, Constants.CANVAS_WIDTH, 0, 0, Constants.CANVAS_WIDTH,
            Constants.CANVAS_HEIGHT);
    return rgb;
  }

  static int[] frames(GameCanvas game, int count) {
    int[] last = null;
    for (int i = 0; i < count; i++) {
      last = frame(game);
    }
    return last;
  }

  static int pixel(int[] screen, int x, int y) {
    return screen[y * Constants.CANVAS_WIDTH + x] & 0xffffff;
  }

  /** The colour at the middle of the screen, where the ready, pause and game-over images lie. */
  static int middle(int[] screen) {
    return pixel(screen, Constants.CANVAS_WIDTH / 2, Constants.CANVAS_HEIGHT / 2);
  }

  /** From the menu, play, and step past "ready": the first frame in which the runner runs. */
  static GameCanvas running() {
    GameCanvas game = play();
    for (int i = 0; middle(frame(game)) == READY; i++) {
      if (i > 30) {
        throw new AssertionError("still ready");
      }
    }
    return game;
  }

  /** Steps frames until the middle of the screen shows colour; returns how many it took. */
  static int framesUntil(GameCanvas game, int colour, int most) {
    for (int i = 1; i <= most; i++) {
      if (middle(frame(game)) == colour) {
        return i;
      }
    }
    throw new AssertionError("no " + Integer.toHexString(colour) + " in " + most + " frames");
  }

  static void press(GameCanvas game, int keyCode) {
    game.keyPressed(keyCode);
    game.keyReleased(keyCode);
  }

  static void touch(GameCanvas game, int x, int y) {
    game.pointerPressed(x, y);
    game.pointerReleased(x, y);
  }

  // the colours of the placeholder art
  static final int READY = 0x28aa3c, PAUSE = 0xf0a01e, GAME_OVER = 0x961414,
          SCORE_SCREEN = 0xe6dcb4, RUNNER = 0x78461e, RUNNER_JUMPING = 0xc86ec8,
          PLATFORM = 0x6e6e82, COIN = 0xfac814, AD = 0x1e78c8, SELECTED_AD_ROW = 0xf6ea2e;
}
