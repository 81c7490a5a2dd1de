import javax.swing.JFrame;

/**
 * Starts the CircleLimitPanel in a window of its own.
 */

public class CircleLimit
{
    public static void main(String[] args)
    {
        JFrame frame = new JFrame("Circle limit");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new CircleLimitPanel());
        // pack sizes the window to the panel's preferred size.
        frame.pack();
        frame.setVisible(true);
    }
}
