package app.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Whole-file text helpers. The readers return null when the file cannot be read.
 */
public abstract class FileUtil {

	public static String readText(String path, String charset)
	{
		try (FileInputStream in = new FileInputStream(path))
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return out.toString(charset);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/**
	 * The lines without their line ends; a final line end starts no empty line.
	 */
	public static String[] readLines(String path)
	{
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8")))
		{
			ArrayList<String> lines = new ArrayList<String>();
			for (String line; (line = reader.readLine()) != null;)
				lines.add(line);
			return lines.toArray(new String[0]);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	public static void writeText(String path, String text) throws IOException
	{
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8"))
		{
			writer.write(text);
		}
	}
}
