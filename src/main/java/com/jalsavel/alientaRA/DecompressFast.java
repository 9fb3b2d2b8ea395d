/*
 * Stores the zip path and target folder at construction, and unzip then streams the zip once,
 * turning each entry name into a path by plain string concatenation with the location. It returns
 * true after the last entry; on any IOException it logs under the tag "Decompress" and returns
 * false, leaving whatever was already written in place.
 */
package com.jalsavel.alientaRA;

import android.util.Log;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts every entry of a zip, folders included, under a location that ends with "/".
 */
public class DecompressFast {

    private String _zipFile;
    private String _location;

    public DecompressFast(String zipFile, String location) {
        _zipFile = zipFile;
        _location = location;
    }

    public Boolean unzip() {
        try (InputStream fin = new FileInputStream(_zipFile);
             ZipInputStream zin = new ZipInputStream(fin)) {
            ZipEntry ze;
            while ((ze = zin.getNextEntry()) != null) {
                File f = new File(_location + ze.getName());
                if (ze.isDirectory()) {
                    f.mkdirs();
                    continue;
                }
                // Needed even when the zip lists its folders, since a file entry may come before
                // its folder entry or without one.
                f.getParentFile().mkdirs();
                try (OutputStream fout = new FileOutputStream(f)) {
                    // IOUtils.copy reads zin only to the end of the current entry, so the next
                    // getNextEntry call starts at the following entry.
                    IOUtils.copy(zin, fout);
                }
            }
            return true;
        } catch (IOException e) {
            Log.e("Decompress", "unzip", e);
            return false;
        }
    }
}
