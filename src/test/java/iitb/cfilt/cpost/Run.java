package iitb.cfilt.cpost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Test helper: runs a program's main with standard output and error captured, and reads and
 * writes UTF-8 files.
 */
public class Run {

	public static final String CONFIG = "Resources/hindiConfig";

	public interface Main {
		void run() throws Exception;
	}

	/**
	 * Returns what the program printed, UTFConsole included; what went to standard error follows a
	 * "STDERR:" line.
	 */
	public static String main(Main main) throws Exception {
		PrintStream out = System.out, err = System.err, console = UTFConsole.out;
		ByteArrayOutputStream outBytes = new ByteArrayOutputStream(), errBytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(outBytes, true, "UTF8"));
		System.setErr(new PrintStream(errBytes, true, "UTF8"));
		UTFConsole.out = System.out;
		try {
			main.run();
		} finally {
			System.setOut(out);
			System.setErr(err);
			UTFConsole.out = console;
		}
		String printed = outBytes.toString("UTF8");
		String errors = errBytes.toString("UTF8");
		return errors.isEmpty() ? printed : printed + "STDERR:\n" + errors;
	}

	public static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	public static void write(String path, String text) throws Exception {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
