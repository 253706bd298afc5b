/*
 * Checks a downloaded diff against the local data files and merges it into new copies. applyDiff
 * reads the list of changed files from the diff folder. For each file it checks every deletion
 * against a checksum of the current line, applies the field updates and writes a "_merge" copy.
 * validateAndMark runs it and records the outcome as "1" or "0" in a "valid" file, which isValid
 * later reads and clearValid removes.
 */
package app.bus;

import java.io.File;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

import app.util.FileUtil;

public abstract class CodeValidator {

	public static boolean debug;
	private static String crcMsg = "^^", checkMsg = "^!"; // ^^ marks a CRC32 checksum, ^! the plain line

	/**
	 * With useCrc set, returns the decimal CRC32 of the string's bytes in the platform default
	 * charset. Otherwise, or if that fails, it returns the input unchanged, so the "^!" form
	 * compares the line text itself.
	 */
	public static String checksumKey(String input, boolean useCrc) {
		if (useCrc) {
			try {
				byte bytes[] = input.getBytes();
				Checksum checksum = new CRC32();
				checksum.update(bytes, 0, bytes.length);
				input = String.valueOf(checksum.getValue());// crc32 value
			} catch (Exception e) {

			}
		}
		return input;
	}

	public static boolean applyDiff(String originPath, String tmpPath) {
		try {
			String version = FileUtil.readText(tmpPath + "/diffversion",
					"UTF-8");

			// A "badversion" marker rejects the whole diff before any file is touched.
			if (version != null && version.equals("badversion"))
				return false;
			String lines[] = FileUtil.readLines(tmpPath + "/difffile");
			if (lines == null)
				return false;
			for (int i = 0; i < lines.length; i++) {

				String filename = lines[i];
				String datas[] = FileUtil.readLines(originPath + "/" + filename);
				if (datas == null)
					return false;
				String diff[] = FileUtil.readLines(tmpPath + "/" + filename);
				if (diff == null)
					return false;
				// A one-line diff has nothing to apply, since its last line is always skipped, so
				// no merge file is written for it.
				if (diff.length == 1)
					continue;
				StringBuilder appendLines = new StringBuilder();
				String deleteLines = "-";
				int no = 0;
				for (int j = 0; j < diff.length - 1; j++) { // the last line is not applied
					String diffLine = diff[j];
					if (diffLine.startsWith("$")) {
						// "$" lines carry a six-digit record index followed by a new value for the
						// second comma field; e.g. "$000003X" turns record 3 "a,b,c" into "a,X,c".
						int index = Integer.parseInt(diffLine.substring(1, 7));
						String extraStr = diffLine.substring(7);
						StringBuilder sbuilder = new StringBuilder();
						String rec[] = datas[index].split(",");

						sbuilder.append(rec[0] + "," + extraStr);
						for (int k = 2; k < rec.length; k++)
							sbuilder.append("," + rec[k]);
						datas[index] = sbuilder.toString();
					} else if (!diffLine.startsWith("-")) {
						appendLines.append(diffLine + "\n");
						++no;
					} else { // -<index>^^<crc32> or -<index>^!<line>
						int pos = diff[j].indexOf(crcMsg);
						boolean useCrc = true;

						if (pos < 0) {
							pos = diff[j].indexOf(checkMsg);
							if (pos < 0) {
								return false;
							} else {
								useCrc = false;
							}
						}
						// The index sits between "-" and the marker. The text after the
						// two-character marker must match the checksum of that record, or the
						// whole diff fails.
						int index = Integer.parseInt(diff[j].substring(1, pos));
						if (!diff[j].substring(pos + 2).equals(
								checksumKey(datas[index], useCrc)))
							return false;
						// Indexes build up as "-3-12-", so the "-j-" lookup below matches whole
						// numbers only and 1 never matches 12.
						deleteLines += index + "-";
					}
				}
				String tmpfile = tmpPath + "/" + filename + "_merge";

				try {
					// Added lines come first in the merged output, followed by each original line
					// not marked for deletion, in original order.
					for (int j = 0; j < datas.length; j++) {
						if (!deleteLines.contains("-" + j + "-")) {
							appendLines.append(datas[j] + "\n");
							++no;
						}
					}
				} catch (Exception e) {

				}
				FileUtil.writeText(tmpfile, appendLines.toString());
				if (debug)
					System.out.println(tmpfile + " Line: old:" + datas.length
							+ " New:" + no);

			}
			return true;
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean isValid(String path) {
		try {
			String valid = FileUtil.readText(path + "/valid", "UTF-8");
			if (valid != null && valid.equals("1"))
				return true;
		} catch (Exception e) {
		}
		return false;
	}

	public static boolean validateAndMark(String oldPath, String diffPath) {
		try {
			boolean result = applyDiff(oldPath, diffPath);
			FileUtil.writeText(diffPath + "/valid", result ? "1" : "0");
			return result;
		} catch (Exception e) {
			return false;
		}
	}

	public static void clearValid(String routePath) {
		try {
			File fvalid = new File(routePath + "/valid");
			if (fvalid.exists())
				fvalid.delete();
		} catch (Exception e) {

		}
	}

}
