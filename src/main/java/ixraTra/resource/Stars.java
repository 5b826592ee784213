/*
 * Loads a coin sprite sheet scaled to the canvas screen size and wraps it in a five-frame animated
 * sprite; load() must run before createSprite(), and every other method forwards to that sprite.
 */
package ixraTra.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import ixraTra.GameCanvas;
import ixraTra.LoadingCanvas;

public class Stars {
    Image mStarImage;
    Sprite mStarSprite;
    GameCanvas GC;

    public Stars(GameCanvas canvas) {
        GC = canvas;
    }

    public void load() {
        try {
            // sprite sheet holds 5 coin frames side by side
            int TempCoinX = 5 * ((int) (GC.ScreenW * 0.10416666666666669));
            int TempCoinY = (int) (GC.ScreenH * 0.084375);
            mStarImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/coin.png"), TempCoinX, TempCoinY);
        } catch (Exception e) {
            // On failure mStarImage stays unset, so a later createSprite() call cannot build the
            // sprite.
            System.out.println("Exception loading Bomb " + e);
        }
    }

    public void createSprite() {
        // Integer division splits the sheet into five equal frames, so a 125-pixel-wide sheet
        // gives 25-pixel frames.
        mStarSprite = new Sprite(mStarImage, mStarImage.getWidth() / 5, mStarImage.getHeight());

    }

    public void setPosition(int x, int y) {
        mStarSprite.setPosition(x, y);
    }

    public void setVisibility(boolean value) {
        mStarSprite.setVisible(value);
    }

    public void move(int valueX, int valueY) {
        mStarSprite.move(valueX, valueY);
    }

    public Sprite getSprite() {
        return mStarSprite;
    }

    public void repeat() {
        // Each call advances one frame, and Sprite wraps from the last frame back to the first.
        mStarSprite.nextFrame();
    }

    public void draw(Graphics g) {
        mStarSprite.paint(g);
    }
}
