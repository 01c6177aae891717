// The host's part (stands in for FML's mod-file scanning and the game's resource manager): lists the files under a
// path prefix in every directory and jar on java.class.path.
package net.minecraftforge.fml.loading;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class ClasspathResources {
    private ClasspathResources() {
    }

    /** Resource names ("a/b/c.ext") that start with pathPrefix and end with suffix, sorted. */
    public static TreeSet<String> list(String pathPrefix, String suffix) {
        TreeSet<String> names = new TreeSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (entry.isEmpty())
                continue;
            Path p = Path.of(entry);
            try {
                if (Files.isDirectory(p)) {
                    try (Stream<Path> files = Files.walk(p)) {
                        files.map(f -> p.relativize(f).toString().replace(File.separatorChar, '/'))
                                .filter(n -> n.startsWith(pathPrefix) && n.endsWith(suffix)).forEach(names::add);
                    }
                } else if (Files.isRegularFile(p) && entry.endsWith(".jar")) {
                    try (JarFile jar = new JarFile(p.toFile())) {
                        for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); ) {
                            String n = en.nextElement().getName();
                            if (n.startsWith(pathPrefix) && n.endsWith(suffix))
                                names.add(n);
                        }
                    }
                }
            } catch (IOException e) {
                System.err.println("[ClasspathResources] cannot read " + entry + ": " + e);
            }
        }
        return names;
    }
}
