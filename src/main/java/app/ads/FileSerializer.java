/*
 * Reads a value from a file stream, writes one back to an output stream, and supplies a default
 * value.
 */
package app.ads;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public interface FileSerializer {
    Object readFrom(FileInputStream input);

    Object defaultValue();

    void writeTo(Object value, FileOutputStream output) throws IOException;
}
