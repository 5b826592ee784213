package ixraTra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

  /** The start with no ad leads to the menu, and play there starts a round that runs. */
  @Test
  public void startLeadsThroughTheMenuToARunningRound() {
    IxraTra midlet = Phone.start(null);
    MenuCanvas menu = (MenuCanvas) Phone.waitShown(MenuCanvas.class);
    menu.keyPressed(-5);
    Phone.waitShown(GameCanvas.class);
    // Only running frames, painted by the round's own timer, write the record.
    Phone.waitFor("a running frame", () -> "0.0".equals(rms_counter.Get("HighScore")));
    assertEquals(midlet.gameCanvas, Phone.shown());
  }
}
