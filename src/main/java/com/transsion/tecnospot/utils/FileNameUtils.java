package com.transsion.tecnospot.utils;

import java.io.File;
import java.io.IOException;

/** File names for uploads. */
public class FileNameUtils {

    /** The name of the file that file stands for, with its links and relative parts resolved. */
    public static String getFileName(File file) throws IOException {
        return file.getCanonicalFile().getName();
    }
}
