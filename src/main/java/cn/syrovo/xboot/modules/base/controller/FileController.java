/*
 * REST endpoint that streams a locally stored file by id. It looks up the File record and answers
 * 404 when the record is missing. Otherwise it sets the content type and length from the record
 * and lets FileUtil write the bytes found at the stored url.
 */
package cn.syrovo.xboot.modules.base.controller;

import cn.syrovo.xboot.common.utils.FileUtil;
import cn.syrovo.xboot.modules.base.entity.File;
import cn.syrovo.xboot.modules.base.service.FileService;
import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import javax.servlet.http.HttpServletResponse;

/**
 * 本地存储文件的访问地址（LOCAL_OSS 的 endpoint + "/" + 文件 id），与云存储的公开地址一样无需登录
 */
@RestController
@Api(description = "本地文件访问接口")
@RequestMapping("/xboot/file")
public class FileController {

    @Autowired
    private FileService fileService;

    @Autowired
    private FileUtil fileUtil;

    @ApiOperation(value = "按文件id输出本地存储的文件")
    @GetMapping(value = "/{id}")
    public void view(@PathVariable String id, HttpServletResponse response) {
        File file = fileService.get(id);
        if (file == null) {
            // No body is written; the caller gets an empty 404 response.
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        response.setContentType(file.getType());
        // Requires a non-null size. The header uses the stored size, so it must match the bytes
        // FileUtil writes.
        response.addHeader("Content-Length", file.getSize().toString());
        fileUtil.view(file.getUrl(), response);
    }
}
