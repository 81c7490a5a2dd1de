import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This is the JPanel for the primary animation
 */

class Animation1Panel extends JPanel implements Runnable
{
    int width  = 600;
    int height = width;
    Shape   fixed;                  // Reference to the fixed ring
    Shape   outer;                  // The outer, orbiting ring
    Shape   dot;
    Shape   movedDot;

    int frame = 0;
    int frames = 360;                   // number of frames in the animation
    double  deltat = 2*Math.PI/frames;  // The increment of time per frame (1/360th of a cycle)
    double t  = 0;                      // The Parameter

    int fixedRadius;                // The radius of the fixed ring
    double orbitRadius;             // The radius of the orbiting ring
    
    double dotOffset;
    ArrayList<Point2D.Double>  points = new ArrayList<>(frames);

    Point2D from;
    Point2D to;
   
    public Animation1Panel()
    {
        setPreferredSize(new Dimension(width,height));
        setBackground(Color.white);

        // The Animation parameters.
        String ratioInput = JOptionPane.showInputDialog("Enter the ratio of the fixed circle to the orbiting circle [1..12]...","1");
        
        // Cancel, non-numeric input or a ratio below 1 keeps the dialog's default of 1.
        int ratio = 1;
        try {ratio = Math.max(1, Integer.parseInt(ratioInput));} catch( NumberFormatException e) {}
        
        fixedRadius    = width / 8;
        // With ratio 5 on width 600, fixedRadius 75 gives orbitRadius 15; the dialog runs on the
        // constructing thread before the animation starts.
        orbitRadius    = (double)fixedRadius/ratio;
        dotOffset      = orbitRadius;
        
        fixed  = new Ellipse2D.Double(-fixedRadius,-fixedRadius,fixedRadius*2,fixedRadius*2);
        outer  = new Ellipse2D.Double(-orbitRadius,-orbitRadius,orbitRadius*2,orbitRadius*2);
        dot    = new Ellipse2D.Double(-dotOffset-4,-4,8,8);
        // Seeds the trace with the dot's starting position at t = 0, so the first drawn segment
        // starts there.
        points.add(new Point2D.Double(fixedRadius +orbitRadius-dotOffset,0));
        
        Thread thread = new Thread(this);
        thread.start();
    }
    
    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        
        Graphics2D g2 = (Graphics2D) g;
        
        g2.translate(getWidth()/2,getHeight()/2);   // Move the origin to the center
        
        g2.setColor(Color.black);
        g2.draw(fixed);
    
        AffineTransform tr = new AffineTransform();
        
        tr.setToTranslation((fixedRadius+orbitRadius)* Math.cos(t),-(fixedRadius+orbitRadius)* Math.sin(t)); 
        
        AffineTransform rotation = new AffineTransform();
        // (75+15)/15 = 6, so the ring turns 6 times per orbit; with ratio 11 it turns 12 times.
        rotation.setToRotation(-(fixedRadius+orbitRadius)/orbitRadius*t);
        
        tr.concatenate(rotation);
        
        g2.setColor(Color.blue);
        g2.draw(tr.createTransformedShape(outer));
 
        g2.setColor(Color.red);
        
        movedDot = tr.createTransformedShape(dot);
        g2.fill(movedDot);
        // Records the dot centre from its integer bounds, so the trace is snapped to whole pixels.
        // A point is added on every paint, including repaints not caused by the animation thread.
        points.add(new Point2D.Double(movedDot.getBounds().x+4, movedDot.getBounds().y+4));
        
        for (int j = 1; j < points.size(); j++) 
        {
        
            from = points.get(j-1);
            to   = points.get(j);
            g2.drawLine((int)from.getX(),(int)from.getY(),(int)to.getX(),(int)to.getY());
        }
    }

    @Override
    public void run()
    {
        // Runs exactly 360 frames, one full orbit, then the thread ends and t stays at 2π.
        while (frame < frames)
        {
            // Do the animation
            frame++;
            t += deltat;      // Modify the parameter value
            repaint();
            
            // About 10 ms per frame; an interrupt only shortens one pause and does not stop the
            // loop.
            try {Thread.sleep(10);} catch( InterruptedException e) {}
        }
    }
}
