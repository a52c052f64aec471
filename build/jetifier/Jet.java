/*
 * Runs Jetifier over arguments read as input/output path pairs. It builds one processor from the
 * default config, transforms all pairs in a single call and prints the result. It then fails if
 * any output path is not a file.
 */
import com.android.tools.build.jetifier.core.config.*;
import com.android.tools.build.jetifier.processor.*;
import java.io.File;
import java.util.*;

/** Build step: turns the support-library jars/AARs given as (input, output) pairs into androidx ones. */
public class Jet {
    public static void main(String[] a) {
        Config c = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor p = Processor.Companion.createProcessor3(c, false, false, false, false, false, null);
        Set<FileMapping> s = new HashSet<>();
        // A trailing unpaired argument is skipped: with 5 arguments, i takes only 0 and 2. The
        // output's parent folders are created first so the processor has a place to write.
        for (int i = 0; i + 1 < a.length; i += 2) {
            new File(a[i + 1]).getAbsoluteFile().getParentFile().mkdirs();
            s.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
        }
        System.out.println("jetifier: " + p.transform2(s, true, false));
        // Starts at 1 so only the output paths, the odd indexes, are checked.
        for (int i = 1; i < a.length; i += 2) {
            if (!new File(a[i]).isFile()) {
                throw new IllegalStateException("jetifier wrote no " + a[i]);
            }
        }
    }
}
