/*
 * Stand-in for an outside library's class (staticize.publish): renders a template into a file.
 */
package com.gitee.obvolix.staticize.publish;

import com.gitee.obvolix.staticize.common.IMetaData;
import com.gitee.obvolix.staticize.exception.TemplateException;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * 文件发布器
 */
public class FilePublisher {

    private final IMetaData template;

    private final String folder;

    public FilePublisher(IMetaData template, String folder) {
        this.template = template;
        this.folder = folder;
    }

    /** renders the template with the params into folder/path, in UTF-8 **/
    public void publish(Map<String, Object> params, String path) throws IOException, TemplateException {
        File file = new File(folder, path);
        File parent = file.getAbsoluteFile().getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("folder creation failed: " + parent);
        }
        try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
            template.getTemplate().process(params, writer);
        } catch (freemarker.template.TemplateException e) {
            throw new TemplateException(e.getMessage(), e);
        }
    }
}
