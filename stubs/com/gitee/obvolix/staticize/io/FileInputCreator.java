/*
 * Stand-in for an outside library's class (staticize.io): reads templates from the classpath.
 */
package com.gitee.obvolix.staticize.io;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * 从classpath读取模板, 相对于给定的类
 */
public class FileInputCreator implements IReaderCreator {

    private final String prefix;

    private final Class<?> clazz;

    public FileInputCreator(String prefix, Class<?> clazz) {
        this.prefix = prefix;
        this.clazz = clazz;
    }

    @Override
    public Reader create(String path) throws IOException {
        String name = path.startsWith(prefix) ? path.substring(prefix.length()) : path;
        InputStream input = clazz.getResourceAsStream(name);
        if (input == null) {
            throw new FileNotFoundException(prefix + name);
        }
        return new InputStreamReader(input, StandardCharsets.UTF_8);
    }
}
