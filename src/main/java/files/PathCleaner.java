/*
 * Deletes the file at path. A null path throws NullPointerException.
 */
package files;

import java.io.File;

public final class PathCleaner {
    public static void remove(String path) {
        new File(path).delete();
    }
}
