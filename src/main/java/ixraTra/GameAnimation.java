package ixraTra;

import java.util.TimerTask;

/**
 * Runs every 50 ms from GameCanvas's timer. All game updates run in paint, so a tick is a repaint.
 */
class GameAnimation extends TimerTask {

  GameCanvas lc;

  public GameAnimation(GameCanvas lc) {
    this.lc = lc;
  }

  public void run() {
    lc.repaint();
    lc.serviceRepaints();
  }
}
