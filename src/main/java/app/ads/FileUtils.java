/*
 * Static file helpers that build a path inside a created subdirectory, create or replace
 * directories, delete trees depth-first and write a whole byte array. resolveFile calls
 * ensureDirectory first, and the methods share no state.
 */
package app.ads;

import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.common.util.h_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class FileUtils {
   public static File resolveFile(File parent, String directoryName, String fileName) {
      // Both names must be non-empty or null is returned. The subdirectory is created with
      // replaceFile false, so an existing plain file with that name is kept.
      if (!TextUtils.isEmpty(directoryName) && !TextUtils.isEmpty(fileName)) {
         File directory = ensureDirectory(new File(parent, directoryName), false);
         return new File(directory, fileName);
      } else {
         return null;
      }
   }

   public static File ensureDirectory(File directory, boolean replaceFile) {
      if (replaceFile && directory.exists() && !directory.isDirectory()) {
         directory.delete();
      }

      // A failed mkdirs is ignored and the directory object is returned anyway, so callers must
      // check exists() themselves.
      if (!directory.exists()) {
         directory.mkdirs();
      }

      return directory;
   }

   public static boolean deleteRecursively(File file) {
      if (!file.exists()) {
         return true;
      } else {
         File[] children = file.listFiles();
         boolean allDeleted = true;
         if (children != null) {
            for (File child : children) {
               // A null entry or a failed child deletion marks the whole result as failed
               allDeleted = child != null && deleteRecursively(child) && allDeleted;
            }
         }

         // Children are removed first because a non-empty directory cannot be deleted. The
         // directory itself is still tried even after a child fails.
         return file.delete() && allDeleted;
      }
   }

   public static boolean writeBytes(File file, byte[] bytes) {
      FileOutputStream stream = null;

      try {
         // The stream is opened before the read-only flag is set, so this write goes through the
         // descriptor that is already open.
         stream = new FileOutputStream(file);
         // On API 34 and above the file is marked read-only before writing
         if (Build.VERSION.SDK_INT >= 34) {
            file.setReadOnly();
         }

         stream.write(bytes);
         stream.flush();
         return true;
      } catch (IOException e) {
         return false;
      } finally {
         h_2.a(stream);
      }
   }
}
