package ixraTra;

import java.util.TimerTask;

/**
 * Runs every 50 ms from GameCanvas's timer. All game updates run in paint, so a tick is a repaint.
 */
class GameAnimation extends TimerTask {

  GameCanvas canvas;

  public GameAnimation(GameCanvas canvas) {
    this.canvas = canvas;
  }

  public void run() {
    canvas.repaint();
    canvas.serviceRepaints();
  }
}
