/*
 * Builds and unpacks zip archives. addToZip walks a file tree recursively into a ZipOutputStream
 * that the caller owns, prefixing entry names with folder paths. The other methods use zip4j.
 * Extraction first detects the file-name encoding with ZipHeaderReader, then applies it through
 * applyCharset before extractAll. checkPassword opens every entry to test a password. createZip
 * and zipFolder add files or a folder with DEFLATE at NORMAL level, and zipFolder uses AES when a
 * password is given. Methods that take runInThread return zip4j's ProgressMonitor, so callers can
 * follow the work when it runs in the background.
 */
package app.permission;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import archive.EncodingInfo;
import archive.ZipHeaderReader;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;
import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * description:<br>用于创建zip压缩包或解压zip压缩包。<br>
 * 创建时，仅支持zip。<br>
 * 解压支持zip。<br>
 */
public class ZipUtils {

    /**
     * 批量压缩文件夹
     *
     * @param file        file
     * @param zipOut      zipOut
     * @param baseDirName 文件夹名称
     */
    public static void addToZip(File file, ZipOutputStream zipOut, String baseDirName) {
        // A directory adds its own name to the prefix. Folder "docs" holding "a.txt", with
        // baseDirName "", yields the entry "docs/a.txt". Only files create entries, so empty
        // folders leave nothing in the archive.
        if (file.isDirectory()) {
            addDirectoryToZip(file, zipOut, baseDirName);
        } else {
            addFileToZip(file, zipOut, baseDirName);
        }
    }

    /**
     * 添加一个文件夹至zip压缩包中
     */
    private static void addDirectoryToZip(File file, ZipOutputStream zipOut, String baseDirName) {
        if (!file.exists()) return;
        File[] listFiles = file.listFiles();
        for (int i = 0; i < listFiles.length; i++) {
            // Each child receives the current prefix plus this directory's name and "/".
            addToZip(listFiles[i], zipOut, baseDirName + file.getName() + "/");
        }
    }

    /**
     * 添加一个文件至zip压缩包中
     */
    private static void addFileToZip(File file, ZipOutputStream zipOut, String baseDirName) {
        if (!file.exists()) return;
        try (BufferedInputStream fis = new BufferedInputStream(new FileInputStream(file))) {
            ZipEntry zipEntry = new ZipEntry(baseDirName + file.getName());
            // putNextEntry closes any previous entry. Closing or finishing the stream itself is
            // left to the caller.
            zipOut.putNextEntry(zipEntry);
            int read;
            byte[] buffer = new byte[8192];
            // Copies the file in 8 KB chunks until read returns -1.
            while ((read = fis.read(buffer, 0, 8192)) != -1) {
                zipOut.write(buffer, 0, read);
            }
            fis.close();
        } catch (Exception e) {
            // Any I/O error is rethrown unchecked, which ends the whole recursive walk.
            throw new RuntimeException(e);
        }
    }

    /**
     * 为zip4j设置检测到的字符集编码
     *
     * @param headerReader 压缩包头信息读取器
     * @param encodingInfo 检测到的编码信息
     * @param zipFile      net.lingala.zip4j.ZipFile
     */
    private static void applyCharset(ZipHeaderReader headerReader, EncodingInfo encodingInfo, ZipFile zipFile) throws Exception {
        if (encodingInfo != null) {
            String charSet = encodingInfo.getCharset();
            if (charSet != null) {
                // A GB-family charset name is always applied. A UTF name is applied only in the
                // case handled below. Any other name, or a null encodingInfo or charset, leaves
                // zip4j's own charset in place.
                if (charSet.startsWith("gb") || charSet.startsWith("GB")) {
                    zipFile.setCharset(Charset.forName(charSet));
                } else if (charSet.startsWith("UTF") || charSet.startsWith("utf")) {
                    // UTF编码仅在包含 __MACOSX 条目时设置
                    List<FileHeader> fileHeaders = headerReader.getFileHeaders();
                    // A null header list leaves the charset unchanged.
                    if (fileHeaders != null) {
                        for (FileHeader fileHeader : fileHeaders) {
                            if (fileHeader.getFileName().startsWith("__MACOSX")) {
                                // 是mac的压缩包
                                zipFile.setCharset(Charset.forName(charSet));
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 验证压缩密码
     *
     * @param filePath filePath
     * @param password password
     * @return true=有效
     */
    public static boolean checkPassword(String filePath, String password) {
        // A null password is passed as a null char array. The zip4j ZipFile is closed when the
        // block exits.
        try (ZipFile zipFile = new ZipFile(filePath, password != null ? password.toCharArray() : null)) {
            // An encrypted archive with a null or empty password is rejected before any entry is
            // read.
            if (zipFile.isEncrypted() && android.text.TextUtils.isEmpty(password)) {
                return false;
            }

            List<FileHeader> fileHeaders = zipFile.getFileHeaders();
            for (FileHeader header : fileHeaders) {
                // Opening a stream makes zip4j read each entry's encryption header. A wrong
                // password makes it throw a ZipException.
                zipFile.getInputStream(header);
            }
            return true;
        } catch (Exception e) {
            // Only a ZipException of type WRONG_PASSWORD returns false. Any other failure, such as
            // a missing or corrupt file, still returns true.
            return !(e instanceof ZipException) || ((ZipException) e).getType() != ZipException.Type.WRONG_PASSWORD;
        }
    }

    /**
     * 解压缩zip
     *
     * @param file        file
     * @param destination destination
     * @param password    password
     * @param runInThread 是否在后台线程中执行
     * @return progressMonitor
     */
    public static ProgressMonitor extractZipWithMonitor(File file, String destination, String password, boolean runInThread) throws Exception {
        // The headers are read on their own first, so the name encoding is known before the
        // ZipFile used for extraction is opened.
        ZipHeaderReader headerReader = new ZipHeaderReader(file, password != null ? password.toCharArray() : null);
        EncodingInfo encodingInfo = headerReader.detectEncoding();

        ZipFile zipFile = new ZipFile(file, password != null ? password.toCharArray() : null);
        // The charset must be set before extractAll, because entry names are decoded during
        // extraction.
        applyCharset(headerReader, encodingInfo, zipFile);

        // When true, extractAll returns at once and the monitor reports progress. When false,
        // extraction finishes before the method returns.
        zipFile.setRunInThread(runInThread);
        zipFile.extractAll(destination);
        return zipFile.getProgressMonitor();
    }

    /**
     * 解压缩zip
     *
     * @param file        源文件
     * @param destination 释放地点
     * @param password    可空，压缩密码
     */
    public static void extractZip(File file, String destination, String password) throws Exception {
        // Runs in the calling thread, so the returned monitor is not needed and is discarded.
        extractZipWithMonitor(file, destination, password, false);
    }

    /**
     * 解压文件
     *
     * @param zipFilePath   文件路径
     * @param destFilePath 目标文件路径
     */
    public static void extractZipFile(String zipFilePath, String destFilePath) throws Exception {
        // Follows the same detection steps as extractZipWithMonitor, but without a password and
        // always in the calling thread.
        ZipHeaderReader headerReader = new ZipHeaderReader(zipFilePath);
        EncodingInfo encodingInfo = headerReader.detectEncoding();

        ZipFile zipFile = new ZipFile(zipFilePath);
        applyCharset(headerReader, encodingInfo, zipFile);
        zipFile.extractAll(destFilePath);
    }

    /**
     * 将文件列表压缩为zip
     *
     * @param archiveFile archiveFile
     * @param fileList    fileList
     */
    public static void createZip(String archiveFile, List<File> fileList) throws Exception {
        // The archive has no password, so the added files are stored unencrypted.
        ZipFile zipFile = new ZipFile(archiveFile, null);
        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(CompressionMethod.DEFLATE);
        parameters.setCompressionLevel(CompressionLevel.NORMAL);
        zipFile.addFiles(fileList, parameters);
    }

    /**
     * 压缩文件夹至zip
     *
     * @param destFile    destFile
     * @param password    password
     * @param srcFolder   srcFolder
     * @param runInThread runInThread
     * @return progressMonitor
     */
    public static ProgressMonitor zipFolder(String destFile, String password, String srcFolder, Boolean runInThread) throws Exception {
        ZipFile zipFile = new ZipFile(destFile, password != null ? password.toCharArray() : null);
        zipFile.setRunInThread(runInThread);

        ZipParameters parameters = new ZipParameters();
        parameters.setCompressionMethod(CompressionMethod.DEFLATE);
        parameters.setCompressionLevel(CompressionLevel.NORMAL);
        // 有密码时使用AES加密
        if (!TextUtils.isEmpty(password)) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.AES);
        }

        // In background mode this call returns while compression goes on, and the returned monitor
        // tracks its progress.
        zipFile.addFolder(new File(srcFolder), parameters);
        return zipFile.getProgressMonitor();
    }

}
