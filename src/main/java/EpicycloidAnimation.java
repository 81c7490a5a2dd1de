import javax.swing.JFrame;

/**
 * Starts the EpicycloidAnimationPanel in a window of its own.
 */

public class EpicycloidAnimation
{
    public static void main(String[] args)
    {
        JFrame frame = new JFrame("Square round a circle");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // ProgramsTest checks pixels around (300, 300), half of this 600 size.
        frame.add(new EpicycloidAnimationPanel(600, 600));
        frame.pack();
        frame.setVisible(true);
    }
}
