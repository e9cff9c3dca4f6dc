/*
 * Downloads a URL by streaming it into a temporary file in a given directory and then renaming
 * that file to the target. Both download overloads follow this flow and differ in the temp-file
 * prefix and in the parameter names. An I/O error is printed and swallowed. The finally block
 * deletes the temp file unless the rename step was reached. copyStream moves the bytes in
 * 8192-byte chunks.
 */
package com.velroto.superyellowpage.download;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DownloadFile {

    private static final int BUFFER_SIZE = 8192;
    
    
    public static void download(final String url, final File dest, final File cache){
    	
        File temp = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            // The partial download stays in cache until copying finishes, so dest only appears
            // once the file is complete.
            temp = File.createTempFile("download",".tmp", cache);
            input = new URL(url).openStream();
            output = new BufferedOutputStream(new FileOutputStream(temp));
            copyStream(input,output);
            // Closing here flushes the buffered bytes before the rename; the close in finally then
            // repeats it.
            output.close();
            temp.renameTo(dest);
            // 下载完成后不再删除临时文件
            temp = null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (temp != null)
                try {temp.delete(); } catch (Exception e) {}
            if (input!= null)
                try {input.close(); } catch (Exception e) {}
            if (output != null)
			    try { output.close(); } catch (Exception e) {}
        }
    }
    
    //带有下载文件名称变量
    public static void download(final String url, final File src, final File des, String fileName) {
    	
        File temp = null;
        InputStream input = null;
        OutputStream output = null;
        try {
            // Here des is the directory for the temp file, whose prefix is "download" plus
            // fileName, and src is the rename target.
            temp = File.createTempFile("download"+fileName,".tmp", des);
            input = new URL(url).openStream();
            output = new BufferedOutputStream(new FileOutputStream(temp));
            copyStream(input,output);
            output.close();
            temp.renameTo(src);
            // 下载完成后不再删除临时文件
            temp = null;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (temp != null)
                try {temp.delete(); } catch (Exception e) {}
            if (input!= null)
                try {input.close(); } catch (Exception e) {}
            if (output != null)
			    try {output.close(); } catch (Exception e) {}
        }
    }
    public static void copyStream(final InputStream input,final OutputStream output)
    throws IOException
    {
        copyStream(input, output, new byte[BUFFER_SIZE], BUFFER_SIZE);
    }

    public static void copyStream(final InputStream input,final OutputStream output,final byte[] buffer,final int bufferSize)
    throws IOException
    {
        try {
            int count;
            // read returns -1 at end of stream; each chunk writes only the count bytes actually
            // read.
            while((count = input.read(buffer, 0, bufferSize)) != -1)
                output.write(buffer, 0, count);
        } catch (IOException e) {
            throw e;
        }
    }
}
