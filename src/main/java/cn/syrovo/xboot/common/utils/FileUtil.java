/*
 * Local file storage plus the Redis-held storage settings used by every uploader. The key OSS_USED
 * names the active service, and that name is itself the Redis key of the service's JSON setting,
 * so getOssSetting() reads Redis twice. Local writes go under the active setting's filePath,
 * checkStoredUrl limits remote reads to addresses under the active service's base, and view,
 * download and deleteFile act on whatever path or URL the caller passes.
 */
package cn.syrovo.xboot.common.utils;

import cn.syrovo.xboot.modules.base.vo.OssSetting;
import com.alibaba.fastjson.JSON;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.util.ResourceUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.server.ResponseStatusException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * 本地文件存储与读取；存储设置为 Redis 中以 OSS_USED 所指名称保存的 JSON
 */
@Component
public class FileUtil {

    @Autowired
    private StringRedisTemplate redisTemplate;

    public OssSetting getOssSetting() {
        String used = redisTemplate.opsForValue().get("OSS_USED");
        return used == null ? null : getOssSetting(used);
    }

    /**
     * 指定存储的设置
     */
    public OssSetting getOssSetting(String serviceName) {
        // A missing key gives fastjson a null string, which it parses to null rather than
        // throwing.
        return JSON.parseObject(redisTemplate.opsForValue().get(serviceName), OssSetting.class);
    }

    /**
     * 只允许访问当前存储服务发出的文件地址（本地存储为 http + endpoint，云存储为 http + domain 之下），其他地址答 403
     */
    public void checkStoredUrl(String url) {
        String used = redisTemplate.opsForValue().get("OSS_USED");
        OssSetting os = used == null ? null : getOssSetting(used);
        // For LOCAL_OSS with http H and endpoint E, the prefix is H+E+"/"; for any other service
        // it is H+domain+"/". The trailing slash stops a host that merely begins with the domain
        // from passing the prefix check.
        String base = os == null ? null : os.getHttp() + ("LOCAL_OSS".equals(used) ? os.getEndpoint() : os.getDomain()) + "/";
        if (base == null || url == null || !url.startsWith(base)) {
            throw new ResponseStatusException(HttpStatus.FORBIDDEN, "非本系统存储的文件地址");
        }
    }

    /**
     * 保存上传文件到本地目录，返回存储路径
     */
    public String localUpload(MultipartFile file, String key) {
        File target = localFile(key);
        try (InputStream in = file.getInputStream()) {
            // Files.copy without options fails if the target already exists, and that failure is
            // rethrown wrapped in UncheckedIOException, so each upload needs a fresh key such as
            // the one renamePic returns.
            Files.copy(in, target.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return target.getPath();
    }

    /**
     * 保存文本到本地目录，返回存储路径
     */
    public String localUploadByText(String text, String key) throws IOException {
        File target = localFile(key);
        // Files.write overwrites an existing file, unlike localUpload.
        Files.write(target.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return target.getPath();
    }

    private File localFile(String key) {
        File folder = new File(getOssSetting().getFilePath());
        // The result of mkdirs is ignored; a folder that cannot be made shows up later as an
        // IOException when the file is written.
        folder.mkdirs();
        return new File(folder, key);
    }

    /**
     * 输出本地文件到响应
     */
    public void view(String path, HttpServletResponse response) {
        try {
            Files.copy(Paths.get(path), response.getOutputStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 下载地址（http、file 或 classpath）内容并以给定文件名输出
     */
    public void download(String url, String name, HttpServletRequest request, HttpServletResponse response) {
        try (InputStream in = ResourceUtils.getURL(url).openStream()) {
            // The name is URL-encoded so that non-ASCII file names survive the header; URLEncoder
            // turns spaces into "+".
            response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(name, "UTF-8"));
            response.setContentType("application/octet-stream;charset=UTF-8");
            in.transferTo(response.getOutputStream());
        } catch (IOException e) {
            throw new IllegalStateException("下载文件失败：" + url, e);
        }
    }

    /**
     * 读取存储服务的文件地址或本地路径上的 Word 文本
     */
    public String readWordOnline(String urlOrPath) throws IOException {
        // A value not starting with "http" is read as a local path and skips the address check;
        // http and https addresses must pass checkStoredUrl before they are opened.
        if (!urlOrPath.startsWith("http")) {
            return ReadWordUtil.readWord(urlOrPath);
        }
        checkStoredUrl(urlOrPath);
        try (InputStream in = new URL(urlOrPath).openStream()) {
            return ReadWordUtil.readWord(in);
        }
    }

    /**
     * 将文本写入指定文件
     */
    public void getFileInputStream(String text, String localFileName) throws IOException {
        Files.write(Paths.get(localFileName), text.getBytes(StandardCharsets.UTF_8));
    }

    public void deleteFile(String path) throws IOException {
        // A missing file is not an error.
        Files.deleteIfExists(Paths.get(path));
    }
}
