/*
 * Extracts a zip stored as a raw resource into a folder. The folder is created if absent and the
 * named check file is deleted first. Every entry is then written to unzipPath followed by the
 * entry name, and the method returns true unless an IOException is thrown.
 */
package com.torlania.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils
{
  private static boolean deleteFile(File file)
  {
    if (file.exists())
    {
      file.delete();
    }
    return false;
  }

  /**
   * 解压zip文件
   * @param resId 资源ID
   * @param unzipPath 解压到哪里
   * @param checkFile 检查的文件，存在时先删除
   */
  public static boolean unzipRawResource(Context context,int resId,
          String unzipPath,String checkFile) throws IOException
  {
    File unzipFolder = new File(unzipPath);
    // 存在文件夹就不创建了
    if (!unzipFolder.exists())
      unzipFolder.mkdirs();
    // 删除已有的检查文件，结果恒为false
    boolean checkFileExist = deleteFile(new File(unzipPath+checkFile));
    if (!checkFileExist)
    {
        InputStream io=context.getResources().openRawResource(resId);
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(io));
        ZipEntry ze = null;
        while ((ze = zin.getNextEntry()) != null)
        {
          FileOutputStream out = null;
          // A 2048-byte buffer is allocated for each entry, and its length also sets the
          // BufferedOutputStream size.
          byte b[] = new byte[2048];
          // No directories are created per entry, so the folder of a nested entry must already
          // exist, or FileOutputStream throws FileNotFoundException.
          out = new FileOutputStream(unzipPath+ze.getName());
          BufferedOutputStream os = new BufferedOutputStream(out, b.length);
          int j = 0;
          // read returns -1 at the end of the current entry, not the end of the zip, so this loop
          // copies exactly one entry.
          while((j = zin.read(b, 0, b.length)) != -1)
          {
            os.write(b, 0, j);
          }
          os.flush();
          os.close();
        }
        // 关闭流
        zin.close();
        io.close();
    }
    return !checkFileExist;
  }
}
