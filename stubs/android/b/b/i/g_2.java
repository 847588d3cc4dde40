package b.b.i;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for a class of an obfuscated library that can't be had: a(paperId) is the folder of
 * that listening paper's downloaded files on the device, ending with a separator.
 */
public class g_2 {

    public static String a(long paperId) {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "waiyu"
                + File.separator + "paper" + File.separator + paperId + File.separator;
    }
}
