/*
 * Runs each of the three programs through its main method, finds its panel in a showing window,
 * paints that panel into an image and checks pixel colours at points worked out from circle
 * geometry. animation1After first disposes old windows, answers the Animation1 dialog from a
 * second thread and waits for the orbit to end. waitFor polls a condition, shown and find search
 * window trees depth first, and near allows 2 px of slack.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Starts each program as a user does and checks what its panel draws.
 */

public class ProgramsTest
{
    @Test(timeout = 120000)
    public void animation1RollsARingOfTheAnsweredRatio() throws Exception
    {
        // The fixed ring has radius 75 and the rolling ring 75/5 = 15, so after the orbit it sits
        // centred at (390, 300). That puts 405 and (390, 315) on its edge and the dot at the
        // touching point 375.
        BufferedImage image = animation1After("5");
        assertTrue("fixed ring", near(image, 225, 300, Color.black));
        assertTrue("rolling ring", near(image, 405, 300, Color.blue) && near(image, 390, 315, Color.blue));
        assertTrue("dot", near(image, 375, 300, Color.red));
        assertTrue("trace at t = pi/5", near(image, 385, 238, Color.red));
    }

    @Test(timeout = 120000)
    public void animation1TracesElevenCuspsForRatioEleven() throws Exception
    {
        // The ring of radius 75/11 turns 12 times, so at t = pi the dot is outermost, not at a cusp.
        assertTrue("trace at t = pi", near(animation1After("11"), 211, 300, Color.red));
    }

    @Test(timeout = 240000)
    public void animation1TakesRatioOneForAnAnswerItCannotUse() throws Exception
    {
        // Both answers should give ratio 1: a ring of radius 75 centred at 450, whose far edge is
        // at 525.
        for (String answer : new String[] {"x", "0"})
            assertTrue("ring of ratio 1 for " + answer, near(animation1After(answer), 525, 300, Color.blue));
    }

    @Test(timeout = 120000)
    public void circleLimitClosesInOnTheCircle() throws Exception
    {
        // Standard output is captured to read the printed side counts, and the finally block
        // restores it even if waiting throws.
        PrintStream standardOut = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        CircleLimitPanel panel;
        try
        {
            CircleLimit.main(new String[0]);
            panel = shown(JFrame.class, CircleLimitPanel.class);
            waitFor(() -> out.toString().endsWith("360" + System.lineSeparator()) && panel.areaString.equals("70682.246"));
        }
        finally
        {
            System.setOut(standardOut);
        }
        // \R splits on any line break, so each printed line must be one side count, in this order
        // and with nothing else.
        assertArrayEquals("3 4 5 6 8 9 10 12 15 18 20 24 30 36 40 45 60 72 90 120 180 360".split(" "), out.toString().split("\\R"));
        assertEquals(" 942.466", panel.perimeterString);
        assertEquals("70682.246", panel.areaString);

        BufferedImage image = painted(panel);
        // Black pixels are checked every 45 degrees on the radius-150 circle round (300, 300),
        // where the 360-gon lies.
        for (int degrees = 0; degrees < 360; degrees += 45)
            assertTrue("360-gon at " + degrees, near(image, 300 + 150*Math.cos(Math.toRadians(degrees)),
                                                            300 + 150*Math.sin(Math.toRadians(degrees)), Color.black));
    }

    @Test(timeout = 120000)
    public void epicycloidAnimationDrawsSquaresRoundHalfTheOrbit() throws Exception
    {
        EpicycloidAnimation.main(new String[0]);
        BufferedImage image = painted(shown(JFrame.class, EpicycloidAnimationPanel.class));

        assertTrue("fixed circle", near(image, 300, 374, Color.black) && near(image, 226, 300, Color.black));
        // The outer side of each square lies 92 + 18 px from the centre.
        for (int degrees = 0; degrees < 180; degrees += 10)
            assertTrue("square at " + degrees, near(image, 300 + 110*Math.cos(Math.toRadians(degrees)),
                                                           300 - 110*Math.sin(Math.toRadians(degrees)), Color.blue));
        // Screen y grows downward, so (300, 392) is at 270 degrees, on the half where no square is
        // drawn.
        assertFalse("no square at 270", near(image, 300, 392, Color.blue));
    }

    /** Starts Animation1 alone, answers its dialog and paints the panel after the orbit. */
    static BufferedImage animation1After(String answer) throws Exception
    {
        // Windows left from an earlier run are disposed on the event thread so that shown finds
        // only this run's dialog and panel.
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows())
                window.dispose();
        });
        // The answering thread starts before main, because main may block on the dialog until it
        // is answered.
        new Thread(() -> {
            try
            {
                waitFor(() -> shown(JDialog.class, JButton.class) != null);
                SwingUtilities.invokeAndWait(() -> {
                    shown(JDialog.class, JTextField.class).setText(answer);
                    shown(JDialog.class, JButton.class).doClick();
                });
            }
            catch (Exception e) {}
        }).start();
        Animation1.main(new String[0]);
        Animation1Panel panel = shown(JFrame.class, Animation1Panel.class);
        // The frame count must reach its end and t must pass 2π, less half a step to allow for
        // rounding in the summed steps.
        waitFor(() -> panel.frame == panel.frames && panel.t > 2*Math.PI - panel.deltat/2);
        return painted(panel);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException
    {
        // 600 polls of 100 ms is at most 60 s. Time running out does not fail here; the caller's
        // assertions decide the result.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++)
            Thread.sleep(100);
    }

    /** The first component of the given type in a showing window of the other type, or null. */
    static <T> T shown(Class<? extends Window> window, Class<T> type)
    {
        for (Window showing : Window.getWindows())
        {
            T found = window.isInstance(showing) && showing.isShowing() ? find(showing, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    static <T> T find(Container container, Class<T> type)
    {
        for (Component component : container.getComponents())
        {
            if (type.isInstance(component))
                return type.cast(component);
            // Searches nested containers depth first and returns the first match in component
            // order.
            T found = component instanceof Container ? find((Container) component, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    static BufferedImage painted(JPanel panel) throws Exception
    {
        // TYPE_INT_RGB stores no alpha, so getRGB returns opaque values that compare with
        // Color.getRGB.
        BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> panel.paint(image.getGraphics()));
        return image;
    }

    /** Whether a pixel within 2 px of (x, y) has the colour. */
    static boolean near(BufferedImage image, double x, double y, Color color)
    {
        // Checks a 5 by 5 square. A point within 2 px of the image border makes getRGB throw.
        for (int i = -2; i <= 2; i++)
            for (int j = -2; j <= 2; j++)
                if (image.getRGB((int) Math.round(x) + i, (int) Math.round(y) + j) == color.getRGB())
                    return true;
        return false;
    }
}
