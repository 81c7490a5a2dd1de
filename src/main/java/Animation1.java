import javax.swing.JFrame;

/**
 * Starts the Animation1Panel in a window of its own.
 */

public class Animation1
{
    /**
     * Closing the window ends the whole program; the tests dispose windows instead.
     */
    public static void main(String[] args)
    {
        JFrame frame = new JFrame("Rolling ring");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(new Animation1Panel());
        frame.pack();
        frame.setVisible(true);
    }
}
