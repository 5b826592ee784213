/*
 * Draws a two-layer parallax background. Each layer is painted twice, side by side, and scrolled
 * left at its own speed, wrapping by one screen width so the screen stays covered. It also wraps a
 * bottom strip image in a sprite. loadDayBGImage must run before createSprite, because the sprite
 * is built from BGStrip. setCoordinates sets the start positions and speeds used by the repeat
 * methods.
 */
package ixraTra.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import ixraTra.GameCanvas;
import ixraTra.LoadingCanvas;

public class Background {

    GameCanvas GC;
    /**
     * Static, so every Background instance shares the same loaded images.
     */
    public static Image BGStrip;
    public static Image BG1layer1, BG1layer2, BG1layer1Rpt, BG1layer2Rpt;
    private int BGLayer2_X, BGLayer_2TempX, BGLayer2_Y, BGLayer_2TempY2;
    private int BGLayer1_X, BGLayer_1TempX, BGLayer1_Y, BGLayer_1TempY2;
    public int Layer_2move, Layer_1move;

    private Sprite BGStripSprite;

    public Background(GameCanvas canvas) {
        this.GC = canvas;
    }

    public void setCoordinates() {

        BGLayer2_X = 0;
        BGLayer2_Y = 0;
        // The repeat copy starts one screen width to the right of the first copy.
        BGLayer_2TempX = BGLayer2_X + GC.getWidth();
        BGLayer_2TempY2 = 0;

        // For a 240 px wide screen, layer 2 moves 5 px and layer 1 moves 2 px per call, giving the
        // parallax effect.
        Layer_2move = GC.ScreenW / 48;
        Layer_1move = GC.ScreenW / 120;
    }

    public void loadDayBGImage(int imgNo) {

        try {
            BG1layer1 = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/BG1layer1_" + imgNo + ".png"), GC.ScreenW, GC.ScreenH);
            BG1layer1Rpt = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/BG1layer1_" + imgNo + ".png"), GC.ScreenW, GC.ScreenH);
            BG1layer2 = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/BG1layer2_" + imgNo + ".png"), GC.ScreenW, GC.ScreenH);
            BG1layer2Rpt = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/BG1layer2_" + imgNo + ".png"), GC.ScreenW, GC.ScreenH);

            // The strip keeps full width but is 0.1875 of the height, for example 60 px on a 320
            // px tall screen.
            BGStrip = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/strip.png"), GC.ScreenW, (int) (GC.ScreenH * .1875));
        } catch (Exception e) {
            System.out.println("Exce background " + e);
        }
    }

    public void deleteBackground() {
        if (BG1layer1 != null) {
            BG1layer1 = null;
        }
        if (BG1layer2 != null) {
            BG1layer2 = null;
        }
    }

    public void draw(Graphics g) {
        g.drawImage(BG1layer1, BGLayer1_X, BGLayer1_Y, 0);
        g.drawImage(BG1layer1Rpt, BGLayer_1TempX, BGLayer_1TempY2, 0);
        g.drawImage(BG1layer2, BGLayer2_X, BGLayer2_Y, 0);
        g.drawImage(BG1layer2Rpt, BGLayer_2TempX, BGLayer_2TempY2, 0);
    }

    /**
     * Trace with width 240 and move 5: after 48 calls X = -240 and Temp = 0. On the next call Temp
     * becomes -5, so X jumps to 235, and the two copies swap leading roles.
     */
    public void repeatLayer2() {

        BGLayer2_X -= Layer_2move;

        BGLayer_2TempX -= Layer_2move;
        if (BGLayer_2TempX < 0) {
            BGLayer2_X = BGLayer_2TempX + GC.getWidth();
        }
        if (BGLayer2_X < 0) {
            BGLayer_2TempX = BGLayer2_X + GC.getWidth();
        }
    }

    public void repeatLayer1() {

        BGLayer1_X -= Layer_1move;

        BGLayer_1TempX -= Layer_1move;
        if (BGLayer_1TempX < 0) {
            BGLayer1_X = BGLayer_1TempX + GC.getWidth();
        }
        if (BGLayer1_X < 0) {
            BGLayer_1TempX = BGLayer1_X + GC.getWidth();
        }
    }

    public void createSprite() {
        BGStripSprite = new Sprite(BGStrip);

    }

    public Sprite getSprite() {
        return BGStripSprite;
    }

    public void drawStrip(Graphics g) {
        BGStripSprite.paint(g);

    }
}
