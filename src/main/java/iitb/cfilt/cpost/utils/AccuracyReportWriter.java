package iitb.cfilt.cpost.utils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes an accuracy report to the file named by its argument. Callers write their lines through
 * out; done writes the accuracy and closes the report.
 */
public class AccuracyReportWriter {

	public PrintStream out;

	public AccuracyReportWriter(String filename) {
		try {
			out = new PrintStream(new FileOutputStream(filename), true, StandardCharsets.UTF_8);
		} catch (FileNotFoundException e) {
			throw new RuntimeException("Cannot write report " + filename, e);
		}
	}

	public void done(double accuracy) {
		out.println("Accuracy : " + accuracy);
		out.close();
	}
}
