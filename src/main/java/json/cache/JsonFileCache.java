/*
 * Caches string values as UTF-8 text files in a "JsonCache" folder under the app cache directory,
 * one file per key. store hands the value to writeAtomic, which stages it in a temporary file and
 * keeps a backup of the old content. load returns null when no file exists for a key.
 */
package json.cache;

import android.content.Context;

import dk.ixlaren.trygoverskud.MainApplication;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.text.StringsKt;

import logging.Logger;

import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlin.io.NoSuchFileException;

import viewmodel.BaseService;

public final class JsonFileCache extends BaseService {
  private final File getCacheDirectory() {
    File cacheDir = MainApplication.Companion.getInstance().getCacheDir();
    File file = new File(cacheDir, "JsonCache");
    // The folder is created on every lookup if it is absent; a SecurityException is logged and the
    // path is still returned.
    if(!file.exists()) {
      try {
        file.mkdir();
      } catch(SecurityException ex) {
        Logger.debug(ex, "Failed to create cache dir");
      }
    }

    return file;
  }

  private final File getFileForKey(final String key) {
    return new File(this.getCacheDirectory(), this.toFileName(key));
  }

  private final String toFileName(final String key) {
    return this.sanitizeFileName(key);
  }

  // Replaces characters that are not allowed in file names with "_".
  private final String sanitizeFileName(final String key) {
    List<String> sequence = CollectionsKt.listOf("/", ":", "@", "*", "?");
    String result = key;

    String character;
    // Each pass replaces one character across the whole string, case-sensitively, so
    // "user@host:80" becomes "user_host_80"; distinct keys such as "a/b" and "a:b" share one file.
    for(Iterator iterator = sequence.iterator(); iterator.hasNext(); result = StringsKt.replace(result, character, "_", false)) {
      character = (String)iterator.next();
    }

    return result;
  }

  // Writes to a temporary file and moves it into place; the previous content is restored if the write fails.
  private final void writeAtomic(final File file, final String value) throws IOException {
    Context context = MainApplication.Companion.getInstance();
    File directory = context.getCacheDir();
    // Backup and temp files get random UUID names in the cache root, outside the key folder.
    File backupFile = new File(directory, UUID.randomUUID().toString());
    File tempFile = new File(directory, UUID.randomUUID().toString());
    String name;
    try {
      if (file.exists()) {
        file.renameTo(backupFile);
      }
      tempFile.createNewFile();
      FilesKt.writeText(tempFile, value, Charsets.UTF_8);
      tempFile.renameTo(file);
      if (backupFile.exists()) {
        backupFile.delete();
      }
    } catch (SecurityException ex) {
      name = "Failed to write to file atomic, filepath: " + file.getPath();
      Logger.debug(ex, name);
    } catch (NoSuchFileException ex) {
      name = "Failed to write to file atomic, filepath: " + file.getPath();
      Logger.debug(ex, name);
    } catch (FileAlreadyExistsException ex) {
      name = "Failed to write to file atomic, filepath: " + file.getPath();
      Logger.debug(ex, name);
    } finally {
      // If the move left the target in place the backup is dropped; if the target is missing, the
      // backup is renamed back into place.
      if (backupFile.exists()) {
        if (file.exists()) {
          backupFile.delete();
        } else {
          backupFile.renameTo(file);
        }
      }

      if (tempFile.exists()) {
        tempFile.delete();
      }

    }

  }

  public final String load(final String key) {
    File file = this.getFileForKey(key);
    return !file.exists() ? null : FilesKt.readText(file, Charsets.UTF_8);
  }

  public final void store(final String key, final String value) {
    try {
      File file = this.getFileForKey(key);
      // Since the file now exists, writeAtomic always moves it to a backup before writing.
      if (!file.exists()) {
        file.createNewFile();
      }

      this.writeAtomic(file, value);
    } catch (Throwable thrown) {
      // Any failure, including an IOException from writeAtomic, is rethrown as the same throwable,
      // without wrapping.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the throwable passes unchanged.
    throw (T) thrown;
  }
}
