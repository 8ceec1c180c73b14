/*
 * Copies a raw resource byte for byte into a named file, creating the target directory first.
 */
package com.torlania.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil
{
    // 把raw资源复制到dirPath目录下的fileName
    public static void copyRawFile(Context context, int resId,
            String dirPath, String fileName) throws IOException
    {
        File dir = new File(dirPath);
        // If the directory cannot be made, the FileOutputStream below throws an IOException.
        if (!dir.exists())
            dir.mkdirs();
        InputStream in = context.getResources().openRawResource(resId);
        // An existing file with this name is truncated and overwritten.
        OutputStream out = new FileOutputStream(new File(dir, fileName));
        try
        {
            byte[] b = new byte[2048];
            int n;
            // read returns -1 at end of stream, and each pass writes only the n bytes just read,
            // since the last chunk is usually shorter than 2048.
            while ((n = in.read(b)) != -1)
            {
                out.write(b, 0, n);
            }
        }
        finally
        {
            out.close();
            in.close();
        }
    }
}
