package ixraTra;

import javax.microedition.lcdui.Image;

/**
 * Scales every image the game draws, and holds the back button that the round and the full-screen
 * ad draw in the bottom-right corner.
 */
public class LoadingCanvas {

  public static Image back;

  static {
    try {
      // The back button is as big as one frame of the pause and sound buttons: 30x30 at 240x320.
      back = scaleImage(Image.createImage("/res/back.png"), (int) (Constants.CANVAS_WIDTH * 0.125),
              (int) (Constants.CANVAS_HEIGHT * 0.09375));
    } catch (Exception e) {
      System.out.println("Exception loading back " + e);
    }
  }

  /**
   * Nearest-neighbour scaling to w x h, keeping the alpha of every pixel.
   */
  public static Image scaleImage(Image src, int w, int h) {
    int srcW = src.getWidth();
    int srcH = src.getHeight();
    int[] srcRGB = new int[srcW * srcH];
    int[] dstRGB = new int[w * h];
    src.getRGB(srcRGB, 0, srcW, 0, 0, srcW, srcH);
    for (int y = 0; y < h; y++) {
      int srcRow = (y * srcH / h) * srcW;
      for (int x = 0; x < w; x++) {
        dstRGB[y * w + x] = srcRGB[srcRow + x * srcW / w];
      }
    }
    return Image.createRGBImage(dstRGB, w, h, true);
  }
}
