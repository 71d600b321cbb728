/*
 * Stand-in for an outside library's class (staticize.parse): parses a template with FreeMarker.
 */
package com.gitee.obvolix.staticize.parse;

import com.gitee.obvolix.staticize.common.IMetaData;
import com.gitee.obvolix.staticize.exception.TagException;
import com.gitee.obvolix.staticize.exception.TemplateException;
import com.gitee.obvolix.staticize.io.IReaderCreator;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.IOException;
import java.io.Reader;

/**
 * 模板解析器
 */
public class TagParser {

    private static final Configuration CONFIG = new Configuration(Configuration.VERSION_2_3_32);

    private final IReaderCreator input;

    public TagParser(IReaderCreator input) {
        this.input = input;
    }

    /** reads and parses the template at the path **/
    public IMetaData parse(String path) throws TagException, TemplateException {
        if (path == null) {
            throw new TagException("template path is blank", null);
        }
        Template template;
        try (Reader reader = input.create(path)) {
            template = new Template(path, reader, CONFIG);
        } catch (freemarker.core.ParseException e) {
            throw new TemplateException(e.getMessage(), e);
        } catch (IOException e) {
            throw new TagException("template read failed: " + path, e);
        }
        return new IMetaData() {

            @Override
            public String getRealPath() {
                return path;
            }

            @Override
            public Template getTemplate() {
                return template;
            }
        };
    }
}
