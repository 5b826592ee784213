package ixraTra;

/**
 * The screen size the game is laid out for, and the two ids handed to the ad library.
 */
public class Constants {

  public static final int CANVAS_WIDTH = 240;
  public static final int CANVAS_HEIGHT = 320;
  public static final String MLID = "ixraTra";
  public static final String AppStore = "generic";
}
