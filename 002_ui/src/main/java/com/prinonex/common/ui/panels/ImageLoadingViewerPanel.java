package com.prinonex.common.ui.panels;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * The panel is its own mouse listener for dragging and wheel zoom.
 */
public class ImageLoadingViewerPanel extends JPanel implements MouseMotionListener, MouseListener, MouseWheelListener{
    
    protected BufferedImage image;
    protected boolean isScaled = true;
    protected boolean fixRatio = true;
    
    protected int x0 = 0;
    protected int y0 = 0;
    protected int xold, yold, xchange, ychange;
    protected double scaleMin = 1.0;
    protected double scaleMax;
    protected double scale;
    protected boolean isSetupMaxScale = false;
    
    /**
     * the variable is used to avoid masking image
     * when zooming image
     */
    private boolean isZooming = false;
    
    
    /**
     * Create an image viewer panel that can scale image follow
     * dimension of panel
     * @param image show
     * @param isScaled true if image will be scaled follow panel
     */
    public ImageLoadingViewerPanel(BufferedImage image, boolean isScaled){
        super(true);
        this.image = image;
        this.isScaled = isScaled;
        // The two-argument form always starts with fixRatio off; the three-argument form sets it
        // afterwards.
        fixRatio = false;
        addMouseListener(this);
        addMouseMotionListener(this);
        addMouseWheelListener(this);
    }

    /**
     * The field fixRatio is used to declare fix
     * ratio when resizing
     * @param image show
     * @param isScaled true if image will be scaled follow panel
     * @param isFixRatio true if the image keeps its ratio when zooming
     */
    public ImageLoadingViewerPanel(BufferedImage image, boolean isScaled, boolean isFixRatio) {
        this(image, isScaled);
        this.fixRatio = isFixRatio;
    }
    
    @Override
    public void paint(Graphics g) {
        super.paint(g);

        if (image != null) {
            if (isScaled)// scale follow panel's dimension
            {
                if (!isSetupMaxScale) {// we initialize this at first time.
                    // The fit scale is the smaller of the width and height ratios, computed once
                    // on first paint: panel 800x600 and image 1600x800 give min(0.5, 0.75) = 0.5.
                    scaleMax = (double)getWidth() / (double)image.getWidth();
                    scaleMax = scaleMax < (double)getHeight() / (double)image.getHeight() ? scaleMax : (double)getHeight() / (double)image.getHeight();
                    scale = scaleMax;
                    isSetupMaxScale = true;
                }
                
                /** 
                 * fix ratio area when scaling if fixRatio == true
                 */
                if(fixRatio && isZooming){
                    AffineTransform at = new AffineTransform();
                    at.setToScale(scale, scale);
                    BufferedImage mBufferedImage = new BufferedImage((int) (scale*image.getWidth()),(int) (scale*image.getHeight()), BufferedImage.TYPE_INT_RGB);
                    Graphics2D g2d = mBufferedImage.createGraphics();
                    g2d.drawImage(image,at, null);
                    // Centres the scaled image, then adds the pan offset.
                    g.drawImage(mBufferedImage, (int)(getWidth() - scale*image.getWidth())/2 + x0+xchange,
                            y0 + ychange+(int)(getHeight() - scale*image.getHeight())/2, null);
                }else{
                    // resize image to correspond panel's dimension
                    BufferedImage mBufferedImage = new BufferedImage(getWidth(),getHeight(),BufferedImage.TYPE_INT_RGB);
                    AffineTransform at = new AffineTransform();
                    // Scales x and y independently, so the aspect ratio is not kept. TYPE_INT_RGB
                    // has no alpha, so transparent pixels show as black.
                    at.setToScale((double)getWidth()/(double)image.getWidth(), (double)getHeight()/(double)image.getHeight());
                    Graphics2D g2d = mBufferedImage.createGraphics();
                    g2d.drawImage(image,at, null);
                    g.drawImage(mBufferedImage, 0,0, null);
                }
            } else// draw with the image's dimension
            {
                g.drawImage(image, x0 + xchange, y0 + ychange, null);
                scale = scaleMin;
            }
        }
    }

    /**
     * Return true if the image display is scaled with the screen dimension
     */
    public boolean isScaled() {
        return isScaled;
    }

    /**
     * Set the state of the image indicating whether the image display should be scaled
     * with the screen dimension or not.
     * @param isScaled
     */
    public void setScaled(boolean isScaled) {
        this.isScaled = isScaled;
        repaint();
    }

    /**
     * Return true if the image display keep the same ratio when zooming
     */
    public boolean isFixRatio() {
        return fixRatio;
    }

    /**
     * Set the state of the image display whether it keeps the same ratio when zooming
     * @param fixRatio
     */
    public void setFixRatio(boolean fixRatio) {
        this.fixRatio = fixRatio;
        repaint();
    }        
    
    @Override
    public void mouseMoved(MouseEvent e) {
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // The offset is measured from the press point, not the previous drag event; mouseReleased
        // folds it into x0 and y0.
        xchange = e.getX() - xold;
        ychange = e.getY() - yold;
        repaint();
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        xold = e.getX();
        yold = e.getY();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        x0 += xchange;
        y0 += ychange;
        // the drag offset is now part of the origin
        xchange = 0;
        ychange = 0;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Zooms the image by a factor of 1.1 per wheel step
     *
     * @param e
     */
    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {

        /**
         * zoom/scale image with fixed ratio
         */
        if(fixRatio)    {
            isZooming = true;
            double lscale = e.getWheelRotation();
            // Each notch multiplies scale by 1.1 per rotation unit: +1 gives x1.1 and -2 gives
            // 1/1.21.
            lscale = Math.pow(1.1,lscale);
            scale *= lscale;
            // scaleMin acts as the upper bound and scaleMax as the lower one: with a fit scale of
            // 0.5, scale stays within 0.5..1.0.
            if(scale > scaleMin)    {
                scale = scaleMin;
            }else if(scale < scaleMax)  {
                scale = scaleMax;
            }
            repaint();
        }
    }
}
