/*
 * Draws a red circle of radius 150 and, every half second, an inscribed regular polygon with more
 * sides, printing its perimeter and area above it. The constructor gathers the divisors of 360 in
 * ascending order and starts a background thread. Each pass of run takes the next divisor, traces
 * that polygon, formats its perimeter and area into strings, publishes the polygon through a
 * volatile field and requests a repaint. paintComponent reads those fields on the event thread and
 * draws the polygon only once one has been published.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.JPanel;

class CircleLimitPanel extends JPanel  implements Runnable
{
     int width  = 600;
     int height = width;
     
     int radius  = width/4;
     TreeSet<Integer> factors = new TreeSet<>();
     Iterator<Integer> iterator;

     volatile Path2D.Double regularPolygon;
     String  perimeterString = "";
     String  areaString = "";
     
    public CircleLimitPanel()
    {
        setPreferredSize(new Dimension(width,height));
        setBackground(Color.white);
        
        // Generate a set of appropriate factors of 360 for use in the limiting polygon
        
        int f = 2;
        // The pre-increment makes 3 the first value tested, so 1 and 2 never become side counts,
        // while 360 itself does; the set ends up holding 22 sizes.
        while (++f <= 360)
            if (360 % f == 0)
                factors.add(f);
        
        iterator = factors.iterator();
        
        Thread thread = new Thread(this);
        thread.start();
    }

    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        
        Graphics2D g2 = (Graphics2D) g;
        
        // Write the basic data
        
        g2.setFont(new Font("Courier",Font.BOLD,12));
        g2.drawString("   Radius:  "+radius,30,30);
        g2.drawString("Perimiter: "+perimeterString,30,60);
        g2.drawString("     Area: "+areaString,30,90);
        
        g2.translate(getWidth()/2,getHeight()/2);   // Move the origin to the center
        
        g2.setColor(Color.red);
        g2.draw(new Ellipse2D.Double(-radius,-radius,2*radius,2*radius));
        
        if (regularPolygon != null)
        {
            g2.setColor(Color.black);
            g2.draw(regularPolygon);
        } 
    }

    @Override
    public void run()
    {
        while (iterator.hasNext())
        {
            
            // Limiting polygons
            
            // Built apart and shown only when whole, as paintComponent draws it on the event thread.
            Path2D.Double polygon = new Path2D.Double();

            int f = iterator.next();
            System.out.println(f);
            
            int i = 0;
            double  t = 0;
            double  deltat = 2*Math.PI/f;

            polygon.moveTo(radius* Math.cos(t), radius* Math.sin(t));
        
            // After f steps t reaches 2π, so the last lineTo comes back to the starting point and
            // closes the outline.
            while (i<f)
            {
                i++;
                t += deltat;
                polygon.lineTo(radius* Math.cos(t), radius* Math.sin(t));
            }

            // Each side is the chord between angles 0 and deltat, scaled by radius; with f 3 and
            // radius 150 that is about 259.8, for a perimeter near 779.4, and the area adds f
            // triangles of radius squared times sin(deltat)/2.
            perimeterString = String.format("%8.3f",f*radius*Math.sqrt(Math.pow(Math.cos(deltat)-1,2)+Math.pow(Math.sin(deltat),2)));
            areaString = String.format("%8.3f",f*radius*radius*Math.sin(deltat)/2);

            regularPolygon = polygon;
            repaint();
            try {Thread.sleep(500);} catch( InterruptedException e) {}
        }
    }
}
