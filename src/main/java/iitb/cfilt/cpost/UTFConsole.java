package iitb.cfilt.cpost;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Standard output in UTF-8, so that Devanagari prints correctly.
 */
public class UTFConsole {

	public static PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
}
