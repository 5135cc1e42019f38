/*
 * Runs ExampleServer on typed commands and checks the health printed after each one.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class HarderModTest {
    /**
     * Gives one current/max line per command, with the "health " prefix dropped.
     */
    private static String run(String commands) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(commands.getBytes()));
        System.setOut(new PrintStream(out));
        ExampleServer.main(null);
        System.setOut(console);
        return out.toString().replace("health ", "");
    }

    @Test
    public void maxHealthFollowsLevel() {
        // Levels 0, 2, 5 and 12 give max 6, 8, 12 and 20, applied on the next tick.
        assertEquals("6.0/6.0\n12.0/12.0\n12.0/12.0\n8.0/8.0\n8.0/8.0\n20.0/20.0\n6.0/6.0\n",
            run("xp 5 tick 1 xp 2 tick 1 xp 12 tick 1 respawn"));
    }

    @Test
    public void starvationHurtsOnEasyAndNormal() {
        // Easy wears health to 1 of 6 over 400 ticks; creative and hard hold it, then normal
        // reaches 0.
        assertEquals("6.0/6.0\n".repeat(3) + "20.0/20.0\n".repeat(4) + "1.0/6.0\n".repeat(7) + "0.0/6.0\n",
            run("xp 10 food 0 difficulty normal tick 80 difficulty easy tick 80 xp 0 tick 400 mode creative tick 80 "
                + "mode survival difficulty hard tick 80 difficulty normal tick 80"));
    }
}
