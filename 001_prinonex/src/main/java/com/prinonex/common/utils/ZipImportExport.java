/*
 * Builds and extracts zip archives on disk, copying data in 1024-byte chunks. exportFileAsZip
 * packs only the top-level regular files of one subfolder. generateCompressedFile packs a whole
 * folder tree, recursing through compressSubDirectory and adding folder entries. decompressFile
 * writes each entry under a destination folder after isInsideFolder confirms the resolved path
 * stays inside it. exportFileAsZip passes IOExceptions to its caller; the other two report errors
 * through Exceptions.printStackTrace and return.
 */
package com.prinonex.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.openide.util.Exceptions;

public class ZipImportExport {

    public static void exportFileAsZip(String filePath) throws IOException {
        byte[] buffer = new byte[1024];
        // The archive is a sibling of filePath named with an added extension; its content comes
        // from filePath/datascanner.
        try (FileOutputStream fout = new FileOutputStream(filePath + ".petrahub");
                ZipOutputStream zout = new ZipOutputStream(fout)) {

            File dir = new File(filePath + File.separator + "datascanner");
            // If that folder is missing, an archive with no entries is still written.
            if (!dir.isDirectory()) {
                System.out.println(filePath + " is not a directory");
            } else {
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // Subfolders are skipped and entries are named by file name alone, so nested
                    // content is left out.
                    if (files[i].isDirectory()) {
                        continue;
                    }
                    System.out.println("Adding " + files[i].getName());
                    try (FileInputStream fin = new FileInputStream(files[i])) {
                        zout.putNextEntry(new ZipEntry(files[i].getName()));
                        int length;
                        while ((length = fin.read(buffer)) > 0) {
                            zout.write(buffer, 0, length);
                        }
                        zout.closeEntry();
                    }
                }
            }
            // Closing finishes the zip structure, so the message prints only after the archive is
            // complete.
            zout.close();
            fout.close();
            System.out.println("Zip file has been created!");
        }
    }

    public static void generateCompressedFile(String zipFilepath, String sourceFolderpath) {

        FileOutputStream fileOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {

            File zipFile = new File(zipFilepath);
            // The file is created if it is absent, and FileOutputStream then truncates any
            // existing content.
            if (!zipFile.exists()) {
                boolean result = zipFile.createNewFile();
                System.out.println("result = " + result);
            }
            fileOutputStream = new FileOutputStream(zipFile);
            zipOutputStream = new ZipOutputStream(fileOutputStream);
            compressSubDirectory(zipOutputStream, sourceFolderpath, "");

        } catch (FileNotFoundException ex) {

            Exceptions.printStackTrace(ex);

        } catch (IOException ex) {

            Exceptions.printStackTrace(ex);

        } finally {

            try {

                // The zip stream is closed first so it can write its closing records through the
                // file stream before that stream closes.
                if (zipOutputStream != null) {
                    zipOutputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }

            } catch (IOException ex) {

                Exceptions.printStackTrace(ex);

            }

        }
    }

    //checks for sub-directories and files within these directories for compression.
    private static void compressSubDirectory(ZipOutputStream zipOutputStream, String sourceFolderpath,
            String zipPath) throws FileNotFoundException, IOException {

        // zipPath is the entry-name prefix, "" at the top level; a.txt inside a folder docs
        // becomes "docs/a.txt".
        File currentFolder = new File(sourceFolderpath);
        File[] folderContents = currentFolder.listFiles();

        for (File file : folderContents) {

            if (!file.isDirectory()) {

                FileInputStream fileInputStream = new FileInputStream(file);

                byte[] byteBuffer = new byte[1024];
                int length = 1;

                System.out.println("regular file zipentry = " + zipPath + file.getName());

                zipOutputStream.putNextEntry(new ZipEntry(zipPath + file.getName()));

                while ((length = fileInputStream.read(byteBuffer)) > 0) {

                    zipOutputStream.write(byteBuffer, 0, length);

                }

                zipOutputStream.closeEntry();

                fileInputStream.close();

            } else {

                System.out.println("directory zip entry  = " + zipPath + file.getName() + "/");

                // The trailing slash marks a folder entry, which is written even when the folder
                // is empty.
                zipOutputStream.putNextEntry(new ZipEntry(zipPath + file.getName() + "/"));

                // Reads from the canonical path on disk but names entries by the relative prefix,
                // so the archive holds no absolute paths.
                compressSubDirectory(zipOutputStream, file.getCanonicalPath(), zipPath + file.getName() + "/");

            }

        }

    }


    public static void decompressFile(String compressedFilepath, String destinationFolderpath) {

        try (ZipFile compressedFile = new ZipFile(compressedFilepath)) {

            File destinationFolder = new File(destinationFolderpath);

            Enumeration<? extends ZipEntry> entries = compressedFile.entries();

            while (entries.hasMoreElements()) {

                ZipEntry zipEntry = entries.nextElement();

                // Entry names are resolved against the destination, and a name such as "../x" can
                // land outside it.
                File currentFile = new File(destinationFolder, zipEntry.getName());

                System.out.println(currentFile.getCanonicalFile());

                // This runs before anything is created; one entry outside the folder stops the
                // remaining extraction through the catch below, and files already written stay on
                // disk.
                if (!isInsideFolder(destinationFolder, currentFile)) {
                    throw new IOException("Zip entry is outside of the target folder: " + zipEntry.getName());
                }

                if (zipEntry.isDirectory()) {

                    System.out.println("directory zipentry = " + zipEntry.getName());

                    currentFile.mkdirs();

                } else {

                    // The parent folders are created here because a file entry can come before its
                    // folder entry, or have none at all.
                    currentFile.getParentFile().mkdirs();

                    try (InputStream inputStream = compressedFile.getInputStream(zipEntry);
                            OutputStream outputStream = new FileOutputStream(currentFile)) {

                        byte[] byteBuffer = new byte[1024];
                        int length = 1;
                        System.out.println("file zipentry = " + zipEntry.getName());

                        while ((length = inputStream.read(byteBuffer)) > 0) {

                            outputStream.write(byteBuffer, 0, length);

                        }

                    }

                }

            }

        } catch (IOException ex) {

            Exceptions.printStackTrace(ex);

        }

    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        // The separator is appended so that a sibling such as /data/out2/a is not accepted as
        // inside /data/out; the folder path itself also passes, as with an entry named "./".
        String prefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
        return filePath.equals(folderPath) || filePath.startsWith(prefix);
    }
}
