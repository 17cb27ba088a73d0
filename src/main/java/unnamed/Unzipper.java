/*
 * unzipFile opens the file and hands the stream to unzipStream, which walks entries in archive
 * order: directory entries are created, and file entries get their parent folders and are copied
 * out.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.io.ByteStreamsKt;

/** Unpacks a zip archive under destDir; name is the caller's build name. */
public final class Unzipper {

    public static void unzipFile(File zip, File destDir, String name) throws IOException {
        // Closing this FileInputStream also ends reading of the archive wrapped around it.
        try (InputStream in = new FileInputStream(zip)) {
            unzipStream(in, destDir, name);
        }
    }

    public static void unzipStream(InputStream in, File destDir, String name) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        // getNextEntry moves past the rest of the previous entry and returns null at the end.
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            // Names resolve under destDir, e.g. roms/a.bin with destDir files gives
            // files/roms/a.bin.
            File file = new File(destDir, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            // A file entry may come with no directory entry before it, so its folders are made
            // here.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // Copies only the current entry, in 8 KB chunks, replacing any existing file.
                ByteStreamsKt.copyTo(zip, out, 8192);
            }
        }
    }
}
