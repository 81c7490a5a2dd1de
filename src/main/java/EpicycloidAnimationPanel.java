import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

/**
 * This is the JPanel for the primary animation.
 */

class EpicycloidAnimationPanel extends JPanel
{
    public EpicycloidAnimationPanel(int width, int height)
    {
        setPreferredSize(new Dimension(width,height));
    }

    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        
        Graphics2D g2 = (Graphics2D) g;
        
        // Two pixels are taken off so shapes fit inside the panel.
        int     minDim          = Math.min(getWidth(), getHeight())-2;
        
        int ratio               = 4;                                     // Ratio of the fixed radius to the satellite radius
        int fixedRadius         = minDim/8 ;                            // Radius of the fixed circle
        // Integer division, so small panels can give a zero-size square.
        int satelliteRadius     = fixedRadius/ratio;                // Half the side of the satellite square

        Ellipse2D.Double    fixed      = new Ellipse2D.Double(-fixedRadius,-fixedRadius,fixedRadius<<1,fixedRadius<<1);
        Shape               satellite  = new Rectangle2D.Double(-satelliteRadius,-satelliteRadius,satelliteRadius<<1,satelliteRadius<<1);

        g2.translate(getWidth()/2,getHeight()/2);   // Move the origin to the center

        g2.setStroke(new BasicStroke(1.5f));
        
        // Draw the non-moving circular origin
        g2.setColor(Color.black);
        g2.draw(fixed);
        
        // Draw the moving square    
        g2.setColor(Color.blue);
        
        AffineTransform rotation = new AffineTransform();
        
        double t = 0;
        int steps  = 36;
        double deltat = 2*Math.PI/steps;
        
        // This rotation is overwritten by setToRotation inside the loop, so it has no effect on
        // the drawing.
        rotation.rotate(deltat);
        AffineTransform compound = new AffineTransform();
  
        // Draw the square at successive positions along half of the orbit
        for (int i = 0; i<steps/2; i++)
        {
            // setToTranslation resets compound, so each pass starts from a fresh translation
            // rather than accumulating.
            compound.setToTranslation((fixedRadius+satelliteRadius)*Math.cos(t), -(fixedRadius+satelliteRadius)* Math.sin(t));
            // The negative angle rotates the square the opposite way to the positive angle used on
            // screen, where y points down.
            rotation.setToRotation(-t);
            compound.concatenate(rotation);
            Shape moon = compound.createTransformedShape(satellite); 
            g2.draw(moon);
            t += deltat;
        }
    }
}
