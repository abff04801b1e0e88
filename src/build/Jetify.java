// Build step: what Android's Jetifier does for a library compiled against the old support library
// (SmartRefreshLayout's kernel): rewrites its references to android.support classes to their
// AndroidX names, in place. Usage: java -cp <asm, asm-commons> Jetify.java <classes dir>
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public class Jetify {

    /**
     * Prefix pairs of internal names, written with slashes rather than dots. map takes the first
     * pair whose prefix matches, so a specific entry must come before a broader entry of the same
     * package. For example, android/support/v4/view/ViewPager$OnPageChangeListener hits the
     * ViewPager entry and becomes androidx/viewpager/widget/ViewPager$OnPageChangeListener, while
     * android/support/v4/view/ViewCompat falls through to androidx/core/view/ViewCompat.
     */
    private static final String[][] NAMES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] pair : NAMES) {
                    if (name.startsWith(pair[0])) {
                        // Keeps everything after the prefix, so a nested-class suffix such as
                        // $Behavior carries over unchanged.
                        return pair[1] + name.substring(pair[0].length());
                    }
                }
                // No target name starts with an android/support prefix, so a second run over the
                // same directory leaves every name as it is.
                return name;
            }
        };
        List<Path> classes;
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            // The whole list is gathered and the walk stream closed before any file is rewritten.
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            ClassReader reader = new ClassReader(Files.readAllBytes(file));
            // With flag 0 the writer recomputes neither stack sizes nor frames and keeps the ones
            // it is given, so none of the referenced classes has to be loaded.
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, remapper), 0);
            // Overwrites the class file in place with the remapped bytes.
            Files.write(file, writer.toByteArray());
        }
    }
}
