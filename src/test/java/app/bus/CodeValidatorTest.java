/*
 * Runs CodeValidator on temporary folders: an origin folder holding a stops file, and a diff
 * folder whose difffile lists the changed files, each given as its own file of diff lines.
 * validateAndMark writes the merged text to a file named after the changed file plus _merge, and
 * writes a valid file holding "1" or "0". isValid reads that mark and clearValid deletes it.
 */
package app.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CodeValidatorTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	static final String STOPS = "a,old0,x\nb,old1,y\nc,old2,z\nd,old3,w\n";

	/** A new folder holding the given files: name, text, name, text... */
	String folder(String... files) throws Exception {
		File folder = temp.newFolder();
		for (int i = 0; i < files.length; i += 2)
			Files.write(new File(folder, files[i]).toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
		return folder.getPath();
	}

	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void aGoodDiffIsMergedAndMarkedValid() throws Exception {
		String origin = folder("stops", STOPS);
		String diff = folder("difffile", "stops\n", "stops",
				"n1,new,q\n-1^^3683926337\n-2^!c,old2,z\n$000003NEW3\n-0^!a,old0,x\n");

		assertTrue(CodeValidator.validateAndMark(origin, diff));

		// The four origin lines merged with the diff lines give three lines: the new line first,
		// then the kept a line, then d with its middle field replaced.
		assertEquals("n1,new,q\na,old0,x\nd,NEW3,w\n", read(diff + "/stops_merge"));
		assertEquals("1", read(diff + "/valid"));
		assertTrue(CodeValidator.isValid(diff));
	}

	@Test
	public void aBadDiffIsMarkedInvalidAndTheMarkCanBeCleared() throws Exception {
		String origin = folder("stops", STOPS);
		// Each folder fails in a different way: one adds a diffversion file, one carries a
		// different number after "-1^^", and one lists a routes file that the origin folder lacks.
		String[] badDiffs = {
				folder("diffversion", "badversion", "difffile", "stops\n", "stops", "n1,new,q\nend\n"),
				folder("difffile", "stops\n", "stops", "-1^^12345\nend\n"),
				folder("difffile", "routes\n", "routes", "n1,new,q\nend\n") };
		for (String diff : badDiffs) {
			// The folder path is the assertion message, so a failure names the bad diff that
			// passed.
			assertFalse(diff, CodeValidator.validateAndMark(origin, diff));
			assertEquals("0", read(diff + "/valid"));
			assertFalse(CodeValidator.isValid(diff));
		}

		String good = folder("difffile", "stops\n", "stops", "n1,new,q\nend\n");
		assertTrue(CodeValidator.validateAndMark(origin, good));
		// Even after a successful mark, clearValid removes the valid file, and isValid then
		// reports false.
		CodeValidator.clearValid(good);
		assertFalse(new File(good, "valid").exists());
		assertFalse(CodeValidator.isValid(good));
	}
}
