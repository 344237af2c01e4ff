package iitb.cfilt.cpost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Appends UTF-8 text to a file. Every write is flushed at once, because some callers keep a
 * static writer that is never closed.
 */
public class UTFWriter {

	private OutputStreamWriter writer;

	public UTFWriter(File file) throws IOException {
		writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF8");
	}

	/**
	 * Writes the text as it is: no length prefix, no newline.
	 */
	public void writeUTF(String text) throws IOException {
		writer.write(text);
		writer.flush();
	}

	public void close() throws IOException {
		writer.close();
	}
}
