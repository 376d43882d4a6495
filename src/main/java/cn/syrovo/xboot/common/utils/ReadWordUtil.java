/*
 * Extracts plain text from Word files given as an upload, a path or a stream. The first two
 * overloads open and close a stream and hand it to readWord(InputStream), which picks the parser
 * from the leading bytes rather than the file extension. A helper also downloads a URL into a
 * folder, and another deletes recursively.
 */
package cn.syrovo.xboot.common.utils;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.springframework.web.multipart.MultipartFile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 读取 Word（.doc / .docx）文本
 */
public class ReadWordUtil {

    /**
     * download4Path 未指定目录时的下载目录
     */
    public static final String DEFAULT_DIR = "C:/test/";

    public static String readWord(MultipartFile file) throws IOException {
        try (InputStream in = file.getInputStream()) {
            return readWord(in);
        }
    }

    public static String readWord(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return readWord(in);
        }
    }

    public static String readWord(InputStream in) throws IOException {
        // The buffered wrapper supports mark and reset, so the magic bytes can be peeked and the
        // stream rewound before a parser reads it.
        InputStream stream = FileMagic.prepareToCheckMagic(new BufferedInputStream(in));
        if (FileMagic.valueOf(stream) == FileMagic.OOXML) {
            try (XWPFWordExtractor extractor = new XWPFWordExtractor(new XWPFDocument(stream))) {
                return extractor.getText();
            }
        }
        // All non-OOXML content, the binary .doc format included, goes to the older extractor,
        // which fails on bytes that are not a Word binary.
        try (WordExtractor extractor = new WordExtractor(stream)) {
            return extractor.getText();
        }
    }

    /**
     * 下载文件到目录（为空时用 DEFAULT_DIR），返回本地路径
     */
    public static String download4Path(String url, String dir) throws IOException {
        File folder = new File(StringUtils.isBlank(dir) ? DEFAULT_DIR : dir);
        folder.mkdirs();
        // The name is the text after the last "/", query string included; a URL ending in "/" is
        // saved as "download", and an existing file is overwritten.
        String name = url.substring(url.lastIndexOf("/") + 1);
        File target = new File(folder, StringUtils.isBlank(name) ? "download" : name);
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return target.getPath();
    }

    /**
     * 删除文件或目录及其内容
     */
    public static void deleteFile(File file) {
        // listFiles returns null for a plain file, so the loop is skipped; children go first
        // because a non-empty folder cannot be deleted, and the results of delete are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
